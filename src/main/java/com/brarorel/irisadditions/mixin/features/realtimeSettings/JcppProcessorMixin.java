/*
 * Appends text from the active realtime settings to the output of Iris's GLSL preprocessor, right
 * where glslPreprocessSource collects its lines.
 */
package com.brarorel.irisadditions.mixin.features.realtimeSettings;

import com.llamalad7.mixinextras.injector.ModifyExpressionValue;
import com.llamalad7.mixinextras.sugar.Local;
import com.brarorel.irisadditions.realtime.RealtimePacks;

import net.irisshaders.iris.shaderpack.preprocessor.JcppProcessor;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

@Mixin(value = JcppProcessor.class, remap = false)
public abstract class JcppProcessorMixin {
	@ModifyExpressionValue(
		method = "glslPreprocessSource",
		at = @At(
			value = "INVOKE",
			target = "Lnet/irisshaders/iris/shaderpack/preprocessor/GlslCollectingListener;collectLines()Ljava/lang/String;"
		)
	)
	private static String irisAdditions$declareRealtimeUniforms(final String collectedLines, @Local StringBuilder source) {
		// The settings are read from RealtimePacks.ACTIVE at call time, so the appended
		// declarations belong to whichever settings are set while this source is being provided,
		// and they are built from the source StringBuilder local.
		return collectedLines + RealtimePacks.ACTIVE.get().declarationsFor(source);
	}
}
