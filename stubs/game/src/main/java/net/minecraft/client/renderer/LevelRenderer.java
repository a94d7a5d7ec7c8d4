// Stand-in for Minecraft's LevelRenderer: holds only the members this mod and the other stand-ins call.
package net.minecraft.client.renderer;

import net.minecraft.client.Minecraft;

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
}
