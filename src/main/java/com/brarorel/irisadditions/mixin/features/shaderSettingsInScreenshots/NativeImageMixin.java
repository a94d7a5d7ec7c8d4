package com.brarorel.irisadditions.mixin.features.shaderSettingsInScreenshots;

import com.brarorel.irisadditions.steganography.NativeImageEmbedHelper;
import com.mojang.blaze3d.platform.NativeImage;

import java.nio.file.Path;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(NativeImage.class)
public abstract class NativeImageMixin {
	/** A screenshot marked by ScreenshotMixin gets the settings hidden in it as it is written. */
	@Inject(method = "writeToFile(Ljava/nio/file/Path;)V", at = @At("HEAD"))
	private void irisAdditions$embedSettings(Path path, CallbackInfo ci) {
		NativeImageEmbedHelper.embedIfMarked((NativeImage) (Object) this);
	}
}
