/*
 * After method_62320 of class_9976 returns, calls method_22993 on its class_4597 argument right
 * away. This happens only when the rain render stage fix is enabled and Iris reports a shader pack
 * in use.
 */
package com.brarorel.irisadditions.mixin.fixes.rainRenderStageFix;

import com.llamalad7.mixinextras.sugar.Local;
import com.brarorel.irisadditions.core.feature.Fixes;

import net.irisshaders.iris.Iris;
import net.minecraft.class_4597;
import net.minecraft.class_9976;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_9976.class)
public abstract class WeatherEffectRendererMixin {
    @Inject(method = "method_62320", at = @At("RETURN"))
    private void irisAdditions$drawRainInItsStage(CallbackInfo ci, @Local(argsOnly = true) class_4597 source) {
        // Both conditions must hold; otherwise the source is left as it was.
        if (!Fixes.RAIN_RENDER_STAGE.isEnabled() || !Iris.isPackInUseQuick()) {
            return;
        }

        // Sources of any other class_4597 type are skipped, since method_22993 is reached only
        // through class_4598.
        if (source instanceof class_4597.class_4598 buffers) {
            buffers.method_22993();
        }
    }
}
