// Stand-in for Iris's ShaderType: the GL shader stage (called members only).
package net.irisshaders.iris.gl.shader;

public enum ShaderType {
	VERTEX(0x8B31),
	GEOMETRY(0x8DD9),
	FRAGMENT(0x8B30);

	public final int id;

	ShaderType(int id) {
		this.id = id;
	}
}
