// Stand-in for Minecraft's LevelRenderer: holds only the members this mod and the other stand-ins call.
package net.minecraft.client.renderer;

import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.rendertype.RenderTypes;

public class LevelRenderer {
	private final Minecraft minecraft;
	/** Set when every chunk has to be built again; the next frame's chunk update clears it. */
	public boolean needsFullRenderChunkUpdate;
	/** How often allChanged ran with a level loaded. */
	private int reloads;

	public LevelRenderer(Minecraft minecraft) {
		this.minecraft = minecraft;
	}

	/** allChanged: drops the built chunks so they are built again, with the current block ids. */
	public void m_109818_() {
		if (minecraft.f_91073_ != null) {
			needsFullRenderChunkUpdate = true;
			reloads++;
		}
	}

	public int getReloads() {
		return reloads;
	}

	/** renderSky: of the sky, only the stars are drawn here. */
	public void renderSky(class_4597 source) {
		drawStars(source);
	}

	/** Four small quads high above the camera. */
	private void drawStars(class_4597 source) {
		class_4588 buffer = source.getBuffer(RenderTypes.stars());
		for (int i = 0; i < 4; i++) {
			buffer.method_22912(i, 100, 0).method_22912(i + 1, 100, 0).method_22912(i + 1, 100, 1).method_22912(i, 100, 1);
		}
	}
}
