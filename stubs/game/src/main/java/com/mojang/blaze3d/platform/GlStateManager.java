// Stand-in for Minecraft's GlStateManager: holds only the members this mod and the other stand-ins call.
package com.mojang.blaze3d.platform;

import java.util.stream.IntStream;

/** Tracks the active texture unit and each unit's bound texture, as the game does, without calling GL. */
public final class GlStateManager {
	private static final TextureState[] TEXTURES = IntStream.range(0, 12).mapToObj(i -> new TextureState()).toArray(TextureState[]::new);
	private static int activeTexture;

	private GlStateManager() {}

	/** Takes GL_TEXTURE0 + unit (33984 + unit). */
	public static void _activeTexture(int texture) {
		activeTexture = texture - 33984;
	}

	public static void _bindTexture(int texture) {
		TEXTURES[activeTexture].binding = texture;
	}

	public static int _getActiveTexture() {
		return activeTexture + 33984;
	}

	public static class TextureState {
		public int binding;
	}
}
