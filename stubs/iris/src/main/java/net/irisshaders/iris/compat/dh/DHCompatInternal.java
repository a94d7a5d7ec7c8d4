// Stand-in for Iris's DHCompatInternal: the pipeline's Distant Horizons programs, when Distant Horizons is installed (called members only).
package net.irisshaders.iris.compat.dh;

public class DHCompatInternal {
	/** Whether the shader pack's programs replace Distant Horizons' own. */
	public boolean shouldOverride;

	private final IrisLodRenderProgram solidProgram;

	public DHCompatInternal(IrisLodRenderProgram solidProgram) {
		this.solidProgram = solidProgram;
		this.shouldOverride = solidProgram != null;
	}

	public IrisLodRenderProgram getSolidShader() {
		return this.solidProgram;
	}
}
