// Stand-in for Iris's IrisTerrainPass: the terrain passes Iris builds a chunk program for (called members only).
package net.irisshaders.iris.compat.sodium.impl.shader_overrides;

import me.jellysquid.mods.sodium.client.render.chunk.terrain.DefaultTerrainRenderPasses;
import me.jellysquid.mods.sodium.client.render.chunk.terrain.TerrainRenderPass;

public enum IrisTerrainPass {
	SHADOW(DefaultTerrainRenderPasses.SOLID, true),
	SHADOW_CUTOUT(DefaultTerrainRenderPasses.CUTOUT, true),
	GBUFFER_SOLID(DefaultTerrainRenderPasses.SOLID, false),
	GBUFFER_CUTOUT(DefaultTerrainRenderPasses.CUTOUT, false),
	GBUFFER_TRANSLUCENT(DefaultTerrainRenderPasses.TRANSLUCENT, false);

	private final TerrainRenderPass terrainPass;
	private final boolean shadow;

	IrisTerrainPass(TerrainRenderPass terrainPass, boolean shadow) {
		this.terrainPass = terrainPass;
		this.shadow = shadow;
	}

	public boolean isShadow() {
		return this.shadow;
	}

	public TerrainRenderPass toTerrainPass() {
		return this.terrainPass;
	}

	/** The pass that draws Sodium's pass; in the shadow pass everything but cutout uses the solid shadow program. */
	public static IrisTerrainPass of(TerrainRenderPass pass, boolean shadow) {
		if (shadow) {
			return pass == DefaultTerrainRenderPasses.CUTOUT ? SHADOW_CUTOUT : SHADOW;
		}
		if (pass == DefaultTerrainRenderPasses.CUTOUT) {
			return GBUFFER_CUTOUT;
		}
		return pass.isReverseOrder() ? GBUFFER_TRANSLUCENT : GBUFFER_SOLID;
	}
}
