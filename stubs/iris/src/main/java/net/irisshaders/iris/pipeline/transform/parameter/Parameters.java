// Stand-in for Iris's transformer Parameters: what a GLSL transformer is told about the shader it patches (called members only).
package net.irisshaders.iris.pipeline.transform.parameter;

import net.irisshaders.iris.pipeline.transform.ShaderStage;

public class Parameters {
	public final ShaderStage type;

	public Parameters(ShaderStage type) {
		this.type = type;
	}
}
