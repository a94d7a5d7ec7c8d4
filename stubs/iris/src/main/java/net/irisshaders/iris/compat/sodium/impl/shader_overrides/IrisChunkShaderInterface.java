// Stand-in for Iris's IrisChunkShaderInterface: what a chunk program was built from (called members only).
package net.irisshaders.iris.compat.sodium.impl.shader_overrides;

public class IrisChunkShaderInterface {
	private final String programName;
	private final String vertexSource;
	private final String fragmentSource;

	public IrisChunkShaderInterface(String programName, String vertexSource, String fragmentSource) {
		this.programName = programName;
		this.vertexSource = vertexSource;
		this.fragmentSource = fragmentSource;
	}

	/** The pack program the sources come from, e.g. "shadow_cutout". */
	public String getProgramName() {
		return this.programName;
	}

	public String getVertexSource() {
		return this.vertexSource;
	}

	public String getFragmentSource() {
		return this.fragmentSource;
	}
}
