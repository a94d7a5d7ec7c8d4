package com.brarorel.irisadditions.steganography;

import com.brarorel.irisadditions.core.log.Log;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;

import javax.imageio.ImageIO;

/**
 * Hides shader settings text in the lowest bits of an image's pixels and reads it back. The bits
 * run through the red, green and blue channels of each pixel in row order (alpha is left alone):
 * first a marker, then the text's length in bytes, then the text in ISO-8859-1.
 */
public final class ShaderSteganography {
	/** "IAss": an image whose first bits don't spell it holds no settings. */
	private static final int MARKER = 0x49417373;

	private static final int HEADER_BITS = 64;

	private ShaderSteganography() {}

	/** Hides the text in the ARGB pixels. Returns false, changing nothing, if they are too few for it. */
	public static boolean embed(int[] argb, String text) {
		byte[] bytes = text.getBytes(StandardCharsets.ISO_8859_1);
		if (HEADER_BITS + bytes.length * 8L > argb.length * 3L) {
			return false;
		}
		int bit = writeInt(argb, 0, MARKER);
		bit = writeInt(argb, bit, bytes.length);
		for (byte b : bytes) {
			for (int i = 7; i >= 0; i--) {
				setBit(argb, bit++, (b >> i) & 1);
			}
		}
		return true;
	}

	/** The text hidden in the ARGB pixels, or null if they hold none. */
	public static String decode(int[] argb) {
		if (argb.length * 3L < HEADER_BITS || readInt(argb, 0) != MARKER) {
			return null;
		}
		int length = readInt(argb, 32);
		if (length < 0 || HEADER_BITS + length * 8L > argb.length * 3L) {
			return null;
		}
		byte[] bytes = new byte[length];
		for (int i = 0; i < length; i++) {
			bytes[i] = (byte) readBits(argb, HEADER_BITS + i * 8, 8);
		}
		return new String(bytes, StandardCharsets.ISO_8859_1);
	}

	/** The settings hidden in a PNG file, or null if it holds none or can't be read. */
	public static String decodeFromPngFile(Path file) {
		try {
			BufferedImage image = ImageIO.read(file.toFile());
			if (image == null) {
				return null;
			}
			return decode(image.getRGB(0, 0, image.getWidth(), image.getHeight(), null, 0, image.getWidth()));
		} catch (IOException e) {
			Log.warn("Could not read " + file.getFileName() + ": " + e.getMessage());
			return null;
		}
	}

	private static int writeInt(int[] argb, int bit, int value) {
		for (int i = 31; i >= 0; i--) {
			setBit(argb, bit++, (value >>> i) & 1);
		}
		return bit;
	}

	private static int readInt(int[] argb, int bit) {
		return (int) readBits(argb, bit, 32);
	}

	private static long readBits(int[] argb, int bit, int count) {
		long value = 0;
		for (int i = 0; i < count; i++) {
			value = (value << 1) | getBit(argb, bit + i);
		}
		return value;
	}

	/** Bit n sits in pixel n / 3, channel n % 3: red, green, then blue. */
	private static int shift(int bit) {
		return 16 - 8 * (bit % 3);
	}

	private static void setBit(int[] argb, int bit, int value) {
		int shift = shift(bit);
		argb[bit / 3] = (argb[bit / 3] & ~(1 << shift)) | (value << shift);
	}

	private static int getBit(int[] argb, int bit) {
		return (argb[bit / 3] >> shift(bit)) & 1;
	}
}
