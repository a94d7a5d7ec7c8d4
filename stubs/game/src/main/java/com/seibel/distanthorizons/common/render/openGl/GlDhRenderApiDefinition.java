// Stand-in for Distant Horizons' GlDhRenderApiDefinition: the GL renderer's settings (called members only).
package com.seibel.distanthorizons.common.render.openGl;

import com.seibel.distanthorizons.api.enums.rendering.EDhApiTerrainVertexFormat;

public class GlDhRenderApiDefinition {
	private final EDhApiTerrainVertexFormat terrainVertexFormat;

	public GlDhRenderApiDefinition() {
		this(EDhApiTerrainVertexFormat.POS_META_COLOR_MATERIAL);
	}

	public GlDhRenderApiDefinition(EDhApiTerrainVertexFormat terrainVertexFormat) {
		this.terrainVertexFormat = terrainVertexFormat;
	}

	/** The vertex format LOD terrain buffers are built in. */
	public EDhApiTerrainVertexFormat getTerrainVertexFormat() {
		return this.terrainVertexFormat;
	}
}
