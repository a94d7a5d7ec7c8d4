// Stand-in for the Distant Horizons API's EDhApiTerrainVertexFormat: the layout of LOD terrain vertices (called members only).
package com.seibel.distanthorizons.api.enums.rendering;

public enum EDhApiTerrainVertexFormat {
	/** Position, meta, colour and material. */
	POS_META_COLOR_MATERIAL,
	/** The above plus a normal, a texture UV and a position offset. */
	POS_META_COLOR_MATERIAL_NORMAL_TEXTURE_OFFSET
}
