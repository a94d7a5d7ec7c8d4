// Stand-in for Iris's WorldRenderingPipeline: the pipeline that draws the level with a shader pack (called members only).
package net.irisshaders.iris.pipeline;

import net.irisshaders.iris.compat.dh.DHCompat;

public interface WorldRenderingPipeline {
	WorldRenderingPhase getPhase();

	void setPhase(WorldRenderingPhase phase);

	DHCompat getDHCompat();
}
