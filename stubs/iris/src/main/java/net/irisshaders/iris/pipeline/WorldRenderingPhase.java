// Stand-in for Iris's WorldRenderingPhase: which part of the level is being drawn (called members only).
package net.irisshaders.iris.pipeline;

public enum WorldRenderingPhase {
	NONE,
	SKY,
	TERRAIN_SOLID,
	TERRAIN_CUTOUT,
	ENTITIES,
	BLOCK_ENTITIES,
	TERRAIN_TRANSLUCENT,
	HAND_SOLID
}
