/*
 * Hooks construction of the Iris rendering pipeline so that a shader pack's realtime settings can
 * register extra custom uniforms. The wrapped call is the CustomUniforms builder's build, which
 * receives an array of uniform-registering consumers. The settings are looked up from the pack
 * options of the ProgramSet passed to the pipeline constructor.
 */
package com.brarorel.irisadditions.mixin.features.realtimeSettings;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.llamalad7.mixinextras.sugar.Local;
import com.brarorel.irisadditions.realtime.RealtimePacks;
import com.brarorel.irisadditions.realtime.RealtimeSettings;

import java.util.function.Consumer;

import net.irisshaders.iris.gl.uniform.UniformHolder;
import net.irisshaders.iris.pipeline.IrisRenderingPipeline;
import net.irisshaders.iris.shaderpack.programs.ProgramSet;
import net.irisshaders.iris.uniforms.custom.CustomUniforms;

import org.apache.commons.lang3.ArrayUtils;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

@Mixin(value = IrisRenderingPipeline.class, remap = false)
public abstract class IrisRenderingPipelineMixin {
	@WrapOperation(
		method = "<init>",
		at = @At(
			value = "INVOKE",
			target = "Lnet/irisshaders/iris/uniforms/custom/CustomUniforms$Builder;build([Ljava/util/function/Consumer;)Lnet/irisshaders/iris/uniforms/custom/CustomUniforms;"
		)
	)
	private CustomUniforms irisAdditions$addRealtimeUniforms(
		final CustomUniforms.Builder builder,
		final Consumer<UniformHolder>[] uniforms,
		final Operation<CustomUniforms> original,
		@Local(argsOnly = true) final ProgramSet programSet
	) {
		final RealtimeSettings settings = RealtimePacks.of(programSet.getPack().getShaderPackOptions());
		// When the pack has no realtime settings, the build call goes through with the original
		// array.
		if (settings.isEmpty())
			return original.call(builder, uniforms);
		// ArrayUtils.add returns a new array with the settings' registerUniforms appended after
		// the existing consumers, so the pack's own uniform consumers are still passed and the
		// original array is not modified.
		return original.call(builder, ArrayUtils.add(uniforms, (Consumer<UniformHolder>) settings::registerUniforms));
	}
}
