// Stand-in for Sodium's TerrainRenderPass: one pass of chunk terrain drawing (called members only).
package me.jellysquid.mods.sodium.client.render.chunk.terrain;

public class TerrainRenderPass {
	private final String name;
	private final boolean reverseOrder;

	public TerrainRenderPass(String name, boolean reverseOrder) {
		this.name = name;
		this.reverseOrder = reverseOrder;
	}

	/** Translucent passes draw their sections back to front. */
	public boolean isReverseOrder() {
		return this.reverseOrder;
	}

	@Override
	public String toString() {
		return this.name;
	}
}
