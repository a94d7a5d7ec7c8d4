// Stand-in for Iris's IrisRenderSystem: Iris's GL helpers, kept on GlStateManager's state (called members only).
package net.irisshaders.iris.gl;

import com.mojang.blaze3d.platform.GlStateManager;

public final class IrisRenderSystem {
	private IrisRenderSystem() {
	}

	/** Binds the texture to the unit, leaving the active unit as it was. */
	public static void bindTextureToUnit(int target, int unit, int texture) {
		int previous = GlStateManager._getActiveTexture();
		GlStateManager._activeTexture(33984 + unit);
		GlStateManager._bindTexture(texture);
		GlStateManager._activeTexture(previous);
	}

	/** The video memory in bytes as the driver reports it; without a driver query it is unknown, 0. */
	public static long getVRAM() {
		return 0L;
	}
}
