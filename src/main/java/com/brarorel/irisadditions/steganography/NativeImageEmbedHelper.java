package com.brarorel.irisadditions.steganography;

import com.brarorel.irisadditions.core.feature.Features;
import com.brarorel.irisadditions.core.log.Log;
import com.mojang.blaze3d.platform.NativeImage;

import java.io.IOException;
import java.io.StringWriter;
import java.io.UncheckedIOException;
import java.util.Collections;
import java.util.Properties;
import java.util.Set;
import java.util.WeakHashMap;

import net.irisshaders.iris.Iris;
import net.irisshaders.iris.shaderpack.option.values.MutableOptionValues;

/** Remembers which images are screenshots, and hides the active pack's settings in them when they are saved. */
public final class NativeImageEmbedHelper {
	private static final Set<NativeImage> SCREENSHOTS = Collections.synchronizedSet(Collections.newSetFromMap(new WeakHashMap<>()));

	private NativeImageEmbedHelper() {}

	private static void debugLog(String message) {
		Log.debug("[NativeImageEmbedHelper] " + message);
	}

	public static void markAsScreenshot(NativeImage image) {
		SCREENSHOTS.add(image);
	}

	/** Called as an image is written to a file: a marked screenshot gets the settings hidden in its pixels. */
	public static void embedIfMarked(NativeImage image) {
		if (!SCREENSHOTS.remove(image) || !Features.SHADER_SETTINGS_IN_SCREENSHOTS.isEnabled()) {
			return;
		}
		String settings = currentSettings();
		if (settings == null) {
			return;
		}

		int width = image.getWidth();
		int[] argb = new int[width * image.getHeight()];
		for (int i = 0; i < argb.length; i++) {
			argb[i] = image.getPixel(i % width, i / width);
		}
		if (!ShaderSteganography.embed(argb, settings)) {
			Log.warn("The screenshot is too small to hold the shader settings, so it is saved without them.");
			return;
		}
		for (int i = 0; i < argb.length; i++) {
			image.setPixel(i % width, i / width, argb[i]);
		}
		debugLog("Embedded the shader settings in " + image);
	}

	/** The active pack's option values in the form of its settings file, or null without a pack. */
	private static String currentSettings() {
		return Iris.getCurrentPack().map(pack -> {
			MutableOptionValues values = pack.getShaderPackOptions().getOptionValues().mutableCopy();
			Properties properties = new Properties();
			values.getBooleanValues().forEach((name, value) -> properties.setProperty(name, Boolean.toString(value)));
			values.getStringValues().forEach(properties::setProperty);
			StringWriter text = new StringWriter();
			try {
				properties.store(text, null);
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
			return text.toString();
		}).orElse(null);
	}
}
