/*
 * Intercepts a single file dropped onto the shader pack list. A .txt file, or a PNG that carries
 * encoded settings when the screenshot feature is on, is imported as options for the current pack.
 * The original drop handling is then cancelled. In every other case the method returns early and
 * the normal pack-drop handling runs.
 */
package com.brarorel.irisadditions.mixin.features.dropSettingsInSelectionScreen;

import com.brarorel.irisadditions.core.feature.Features;
import com.brarorel.irisadditions.core.log.Log;
import com.brarorel.irisadditions.steganography.ShaderSteganography;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Locale;

import net.irisshaders.iris.Iris;
import net.irisshaders.iris.gui.screen.ShaderPackScreen;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = ShaderPackScreen.class, remap = false)
public abstract class ShaderPackScreenMixin {
	@Shadow
	public abstract void importPackOptions(Path file);

	@Inject(method = "onPackListFilesDrop", at = @At("HEAD"), cancellable = true)
	private void irisAdditions$importDroppedSettings(final List<Path> paths, final CallbackInfo ci) {
		// Drops of several files always go to the original handler.
		if (!Features.DROP_SETTINGS_IN_SELECTION_SCREEN.isEnabled() || paths.size() != 1) {
			return;
		}

		final Path file = paths.get(0);
		// Locale.ROOT makes ".PNG" match no matter which default locale is set.
		final String name = file.toString().toLowerCase(Locale.ROOT);
		// Because of short-circuiting, the PNG is decoded only when its name ends in .png and the
		// screenshot feature is enabled. A non-null result means settings were found.
		final boolean isSettings = name.endsWith(".txt")
				|| (name.endsWith(".png")
				&& Features.SHADER_SETTINGS_IN_SCREENSHOTS.isEnabled()
				&& ShaderSteganography.decodeFromPngFile(file) != null);
		// A directory with a matching name, or having no pack loaded, falls through to the
		// original handler.
		if (!isSettings || !Files.isRegularFile(file) || Iris.getCurrentPack().isEmpty()) {
			return;
		}

		irisAdditions$debugLog("Importing dropped settings file: " + file.getFileName());
		this.importPackOptions(file);
		// Cancelling stops the file from being treated as a pack drop.
		ci.cancel();
	}

	@Unique
	private static void irisAdditions$debugLog(final String message) {
		Log.debug("[ShaderPackScreenMixin] " + message);
	}
}
