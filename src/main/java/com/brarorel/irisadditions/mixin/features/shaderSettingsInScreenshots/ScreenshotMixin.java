/*
 * Hooks the game's one-argument screenshot capture so that each image it returns is passed to
 * NativeImageEmbedHelper.markAsScreenshot before the caller gets it, then writes a debug line.
 * Only this synchronous overload is targeted.
 */
package com.brarorel.irisadditions.mixin.features.shaderSettingsInScreenshots;

import com.mojang.blaze3d.pipeline.RenderTarget;
import com.mojang.blaze3d.platform.NativeImage;
import com.brarorel.irisadditions.core.log.Log;
import com.brarorel.irisadditions.steganography.NativeImageEmbedHelper;

import net.minecraft.client.Screenshot;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(Screenshot.class)
public abstract class ScreenshotMixin {
    /**
     * Injecting at RETURN runs after the image is built, so the return value can be read; the
     * callback leaves that value unchanged.
     */
    @Inject(
            method = "takeScreenshot(Lcom/mojang/blaze3d/pipeline/RenderTarget;)Lcom/mojang/blaze3d/platform/NativeImage;",
            at = @At("RETURN")
    )
    private static void irisAdditions$markImage(RenderTarget renderTarget, CallbackInfoReturnable<NativeImage> cir) {
        NativeImage image = cir.getReturnValue();
        NativeImageEmbedHelper.markAsScreenshot(image);
        // Appending the image's string form shows which instance was marked.
        irisAdditions$debugLog("Marked NativeImage as screenshot (1-arg synchronous takeScreenshot return): " + image);
    }

    @Unique
    private static void irisAdditions$debugLog(String message) {
        // The class prefix lets these messages be told apart from other debug output.
        Log.debug("[ScreenshotMixin] " + message);
    }
}
