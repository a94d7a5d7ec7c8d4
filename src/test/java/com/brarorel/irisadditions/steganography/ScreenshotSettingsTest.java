package com.brarorel.irisadditions.steganography;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.brarorel.irisadditions.start.GameRun;

import java.awt.image.BufferedImage;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.Test;

class ScreenshotSettingsTest {
	private static final String SCENARIO = ScreenshotScenario.class.getName();

	@Test
	void screenshotsCarryTheSettingsAndDropsImportThem() throws Throwable {
		GameRun run = GameRun.start("fabric", "iris=1.10.0", "client");
		String dir = run.gameDir.toString();
		run.call(SCENARIO, "loadPack", dir);
		assertEquals("3", run.call(SCENARIO, "bloom"));

		// Only the lowest bit of red, green and blue changes, and the settings read back.
		assertEquals("10101", run.call(SCENARIO, "screenshot", dir, "shot.png", 64));
		String shot = run.gameDir.resolve("screenshots/shot.png").toString();
		assertTrue(run.call(SCENARIO, "decode", shot).contains("BLOOM=3"));
		// Too small for the settings: saved unchanged, with a warning.
		assertEquals("0", run.call(SCENARIO, "screenshot", dir, "tiny.png", 4));
		assertTrue(run.log().contains("too small to hold the shader settings"));

		// The screenshot alone, dropped on the pack list, imports its options; a plain PNG goes to
		// the original handler, which copies it into the shaderpacks folder.
		run.call(SCENARIO, "setBloom", "2");
		assertEquals("3 false", run.call(SCENARIO, "drop", dir, shot));
		Path plain = run.gameDir.resolve("plain.png");
		ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_ARGB), "png", plain.toFile());
		assertEquals("null", run.call(SCENARIO, "decode", plain.toString()));
		assertEquals("3 true", run.call(SCENARIO, "drop", dir, plain.toString()));
		Path txt = Files.writeString(run.gameDir.resolve("preset.txt"), "BLOOM=1\n");
		assertEquals("1 false", run.call(SCENARIO, "drop", dir, txt.toString()));

		// With drops on the pack list left to Iris, the screenshot dropped on the open option menu
		// imports its options, and a plain PNG none.
		setFeature(run, "dropSettingsInSelectionScreen", false);
		run.call(SCENARIO, "setBloom", "2");
		assertEquals("3", run.call(SCENARIO, "dropOnOptionMenu", shot));
		assertEquals("3", run.call(SCENARIO, "dropOnOptionMenu", plain.toString()));
		run.call(SCENARIO, "setBloom", "1");
		setFeature(run, "dropSettingsInSelectionScreen", true);

		// Turned off while the game runs: nothing is hidden, and a PNG is not read.
		setFeature(run, "shaderSettingsInScreenshots", false);
		assertEquals("0", run.call(SCENARIO, "screenshot", dir, "off.png", 64));
		assertEquals("1 true", run.call(SCENARIO, "drop", dir, shot));
	}

	/** Edits the config while the game runs and waits until the feature reads so. */
	private static void setFeature(GameRun run, String feature, boolean on) throws Throwable {
		Path config = run.gameDir.resolve("config/irisAdditionsSettings.toml");
		Files.writeString(config, Files.readString(config).replace(feature + " = " + !on, feature + " = " + on));
		for (int i = 0; i < 100 && !run.call(SCENARIO, "featureOn", feature).equals(String.valueOf(on)); i++) {
			Thread.sleep(50);
		}
	}
}
