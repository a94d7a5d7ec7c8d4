// Stand-in for Iris's PipelineManager: holds the pipeline of the loaded shader pack (called members only).
package net.irisshaders.iris.pipeline;

public class PipelineManager {
	private WorldRenderingPipeline pipeline;

	/** The current pipeline, or null while no shader pack pipeline exists. */
	public WorldRenderingPipeline getPipelineNullable() {
		return this.pipeline;
	}

	public void setPipeline(WorldRenderingPipeline pipeline) {
		this.pipeline = pipeline;
	}
}
