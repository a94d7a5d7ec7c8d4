// Stand-in for Iris's GlStateManagerAccessor: reads GlStateManager's private texture state (called members only).
package net.irisshaders.iris.mixin;

import com.mojang.blaze3d.platform.GlStateManager;

import java.lang.reflect.Field;

public interface GlStateManagerAccessor {
	/** The active texture unit, counted from 0. */
	static int getActiveTexture() {
		return GlStateManager._getActiveTexture() - 33984;
	}

	/** The state of every texture unit, indexed by unit. */
	static GlStateManager.TextureState[] getTEXTURES() {
		try {
			Field textures = GlStateManager.class.getDeclaredField("TEXTURES");
			textures.setAccessible(true);
			return (GlStateManager.TextureState[]) textures.get(null);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException("GlStateManager has no TEXTURES", e);
		}
	}
}
