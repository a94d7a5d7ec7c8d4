/*
 * Lets the horizon be rebuilt as a cone-shaped fan instead of Iris's own shape. Each rebuildBuffer
 * call caches the fix's on/off state in a per-instance flag. That call swaps the builder's mode,
 * buildHorizon is replaced by the cone vertices, and renderHorizon requests a sequential buffer in
 * the same mode. Because all three read the one cached flag, toggling the fix only takes effect at
 * the next rebuild.
 */
package com.brarorel.irisadditions.mixin.fixes.horizonPerformanceFix;

import com.mojang.blaze3d.vertex.VertexFormat;
import com.brarorel.irisadditions.core.feature.Fixes;
import com.brarorel.irisadditions.core.log.Log;

import net.irisshaders.iris.pathways.HorizonRenderer;
import net.minecraft.class_4588;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyArg;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = HorizonRenderer.class, remap = false)
public abstract class HorizonRendererMixin {
    /**
     * Defaults to false, so until the first rebuild every injector keeps the original behaviour.
     */
    @Unique
    private boolean irisAdditions$useFan;

    @Inject(method = "rebuildBuffer", at = @At("HEAD"))
    private void irisAdditions$chooseShape(CallbackInfo ci) {
        this.irisAdditions$useFan = Fixes.HORIZON_PERFORMANCE.isEnabled();
        irisAdditions$debugLog("Building the horizon, as a triangle fan: " + this.irisAdditions$useFan);
    }

    @Unique
    private static void irisAdditions$debugLog(String message) {
        Log.debug("[HorizonRendererMixin] " + message);
    }

    @ModifyArg(
            method = "rebuildBuffer",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/class_289;method_60827(Lcom/mojang/blaze3d/vertex/VertexFormat$class_5596;Lcom/mojang/blaze3d/vertex/VertexFormat;)Lnet/minecraft/class_287;",
                    remap = true
            ),
            index = 0
    )
    private VertexFormat.class_5596 irisAdditions$buildAsFan(VertexFormat.class_5596 mode) {
        // Only argument 0, the mode, is replaced; the vertex format argument is left untouched.
        return this.irisAdditions$useFan ? VertexFormat.class_5596.field_27381 : mode;
    }

    @Inject(
            method = "buildHorizon",
            at = @At("HEAD"),
            cancellable = true
    )
    private void irisAdditions$buildCone(int radius, class_4588 consumer, CallbackInfo ci) {
        // With the fix off, returning without cancelling lets the original buildHorizon write its
        // own vertices.
        if (!this.irisAdditions$useFan) {
            return;
        }

        // Example: radius 512 gives ring points 256 from the centre, while radius 100 stays 100.
        int cappedRadius = Math.min(radius, 256);

        // Cone as a triangle fan: centre below, then a closed ring of 9 points above
        consumer.method_22912(0.0F, -16.0F, 0.0F);
        // i runs from 0 to 8, giving nine points with angle stepping by -π/4. At i = 8 the angle
        // is -2π, which repeats the i = 0 point (radius, 16, 0) within float rounding and closes
        // the ring.
        for (int i = 0; i <= 8; ++i) {
            float angle = (float) (-i * Math.PI / 4.0D);
            float x = (float) (cappedRadius * Math.cos(angle));
            float z = (float) (cappedRadius * Math.sin(angle));
            consumer.method_22912(x, 16.0F, z);
        }

        // Cancelling skips the original body, so its vertices are not appended after the cone's.
        ci.cancel();
    }

    @ModifyArg(
            method = "renderHorizon",
            at = @At(
                    value = "INVOKE",
                    target = "Lcom/mojang/blaze3d/systems/RenderSystem;getSequentialBuffer(Lcom/mojang/blaze3d/vertex/VertexFormat$class_5596;)Lcom/mojang/blaze3d/systems/RenderSystem$class_5590;",
                    remap = true
            )
    )
    private VertexFormat.class_5596 irisAdditions$drawAsFan(VertexFormat.class_5596 mode) {
        // Uses the same cached flag as the build step, so the requested buffer matches the mode
        // the vertices were written in.
        return this.irisAdditions$useFan ? VertexFormat.class_5596.field_27381 : mode;
    }
}
