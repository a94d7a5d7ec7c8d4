// Stand-in for Sodium's DefaultTerrainRenderPasses: the standard terrain passes (called members only).
package me.jellysquid.mods.sodium.client.render.chunk.terrain;

public final class DefaultTerrainRenderPasses {
	public static final TerrainRenderPass SOLID = new TerrainRenderPass("solid", false);
	public static final TerrainRenderPass CUTOUT = new TerrainRenderPass("cutout", false);
	public static final TerrainRenderPass TRANSLUCENT = new TerrainRenderPass("translucent", true);

	private DefaultTerrainRenderPasses() {
	}
}
