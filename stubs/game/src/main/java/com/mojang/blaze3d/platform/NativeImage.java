// Stand-in for Minecraft's NativeImage: holds only the members this mod and the other stand-ins call.
package com.mojang.blaze3d.platform;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.imageio.ImageIO;

/**
 * Pixels are kept as ARGB ints, row by row from the top. getPixel/setPixel take ARGB; getPixelRGBA/setPixelRGBA
 * take the game's other order, ABGR (red in the lowest byte).
 */
public final class NativeImage implements AutoCloseable {
	private final int width;
	private final int height;
	private int[] pixels;

	public NativeImage(int width, int height, boolean useCalloc) {
		if (width <= 0 || height <= 0) {
			throw new IllegalArgumentException("Invalid texture size: " + width + "x" + height);
		}
		this.width = width;
		this.height = height;
		this.pixels = new int[width * height];
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	private int index(int x, int y) {
		if (pixels == null) {
			throw new IllegalStateException("Image is not allocated.");
		}
		if (x < 0 || x >= width || y < 0 || y >= height) {
			throw new IllegalArgumentException(String.format("(%s, %s) outside of image bounds (%s, %s)", x, y, width, height));
		}
		return y * width + x;
	}

	public int getPixel(int x, int y) {
		return pixels[index(x, y)];
	}

	public void setPixel(int x, int y, int argb) {
		pixels[index(x, y)] = argb;
	}

	public int getPixelRGBA(int x, int y) {
		return swapRedBlue(getPixel(x, y));
	}

	public void setPixelRGBA(int x, int y, int abgr) {
		setPixel(x, y, swapRedBlue(abgr));
	}

	private static int swapRedBlue(int color) {
		return (color & 0xFF00FF00) | ((color >> 16) & 0xFF) | ((color & 0xFF) << 16);
	}

	public void writeToFile(File file) throws IOException {
		writeToFile(file.toPath());
	}

	/** Writes the image as a PNG, alpha included. */
	public void writeToFile(Path path) throws IOException {
		BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
		image.setRGB(0, 0, width, height, pixels, 0, width);
		Path parent = path.toAbsolutePath().getParent();
		if (parent != null) {
			Files.createDirectories(parent);
		}
		if (!ImageIO.write(image, "png", path.toFile())) {
			throw new IOException("No PNG writer");
		}
	}

	/** Reads a PNG (or any image ImageIO knows). */
	public static NativeImage read(InputStream stream) throws IOException {
		BufferedImage image = ImageIO.read(stream);
		if (image == null) {
			throw new IOException("Not an image");
		}
		NativeImage result = new NativeImage(image.getWidth(), image.getHeight(), false);
		image.getRGB(0, 0, result.width, result.height, result.pixels, 0, result.width);
		return result;
	}

	@Override
	public void close() {
		pixels = null;
	}

	@Override
	public String toString() {
		return "NativeImage[" + width + "x" + height + "]";
	}
}
