// Stand-in for the shader stage Iris's transformers patch: a stage of a shader program and its GL shader type.
package net.irisshaders.iris.pipeline.transform;

import net.irisshaders.iris.gl.shader.ShaderType;

public enum ShaderStage {
	VERTEX(ShaderType.VERTEX),
	GEOMETRY(ShaderType.GEOMETRY),
	FRAGMENT(ShaderType.FRAGMENT);

	public final ShaderType glShaderType;

	ShaderStage(ShaderType glShaderType) {
		this.glShaderType = glShaderType;
	}
}
