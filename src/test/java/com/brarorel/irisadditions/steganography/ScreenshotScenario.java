package com.brarorel.irisadditions.steganography;

import com.brarorel.irisadditions.core.feature.Feature;
import com.brarorel.irisadditions.core.feature.FeatureGroups;
import com.mojang.blaze3d.pipeline.RenderTarget;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import javax.imageio.ImageIO;

import net.irisshaders.iris.Iris;
import net.irisshaders.iris.gui.screen.ShaderPackScreen;
import net.minecraft.client.Minecraft;
import net.minecraft.client.Screenshot;

/** Runs inside the game: a pack with a changed option, screenshots of it, and files dropped on the pack list or the option menu. */
public final class ScreenshotScenario {
	private ScreenshotScenario() {}

	/** Loads a pack whose option BLOOM (default 2) is set to 3. */
	public static void loadPack(String gameDir) throws Exception {
		new Minecraft(new File(gameDir));
		Path shaders = Files.createDirectories(Path.of(gameDir, "shaderpacks/Pack/shaders"));
		Files.writeString(shaders.resolve("final.fsh"), "#define BLOOM 2 // [1 2 3]\nvoid main() {}\n");
		Files.createDirectories(Path.of(gameDir, "config"));
		Files.writeString(Path.of(gameDir, "config/iris.properties"), "shaderPack=Pack\n");
		Iris.onEarlyInitialize();
		setBloom("3");
	}

	public static void setBloom(String value) throws Exception {
		Iris.getShaderPackOptionQueue().put("BLOOM", value);
		Iris.reload();
	}

	public static String bloom() {
		return Iris.getCurrentPack().orElseThrow().getShaderPackOptions().getOptionValues().getStringValue("BLOOM").orElse("2");
	}

	/** Saves a screenshot of a patterned frame of the given size; returns the bits it changed, or "too small". */
	public static String screenshot(String gameDir, String name, int size) throws Exception {
		RenderTarget frame = new RenderTarget(size, size);
		for (int i = 0; i < size * size; i++) {
			frame.setColor(i % size, i / size, 0xFF000000 | i * 40503);
		}
		Screenshot.grab(new File(gameDir), name, frame, message -> { });
		BufferedImage saved = ImageIO.read(Path.of(gameDir, "screenshots", name).toFile());
		int changedBits = 0;
		for (int i = 0; i < size * size; i++) {
			changedBits |= saved.getRGB(i % size, i / size) ^ frame.getColor(i % size, i / size);
		}
		return Integer.toHexString(changedBits);
	}

	public static String featureOn(String id) {
		return String.valueOf(FeatureGroups.all().stream().flatMap(group -> group.byId(id).stream()).anyMatch(Feature::isEnabled));
	}

	public static String decode(String file) {
		return String.valueOf(ShaderSteganography.decodeFromPngFile(Path.of(file)));
	}

	/** Drops the files on the pack list; returns the option afterwards and whether the pack folder got a copy. */
	public static String drop(String gameDir, String file) {
		new ShaderPackScreen(null).onPackListFilesDrop(List.of(Path.of(file)));
		return bloom() + " " + Files.exists(Path.of(gameDir, "shaderpacks", Path.of(file).getFileName().toString()));
	}

	/** Drops the file on the screen with the option menu open; returns the option afterwards. */
	public static String dropOnOptionMenu(String file) {
		ShaderPackScreen screen = new ShaderPackScreen(null);
		screen.openOptionMenu();
		screen.onFilesDrop(List.of(Path.of(file)));
		return bloom();
	}
}
