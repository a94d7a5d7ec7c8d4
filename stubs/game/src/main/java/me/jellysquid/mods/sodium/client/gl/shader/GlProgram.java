// Stand-in for Sodium's GlProgram: a linked chunk shader program and its interface, kept without GL (called members only).
package me.jellysquid.mods.sodium.client.gl.shader;

public class GlProgram<T> {
	private final String name;
	private final T shaderInterface;
	private boolean deleted;

	public GlProgram(String name, T shaderInterface) {
		this.name = name;
		this.shaderInterface = shaderInterface;
	}

	public String getName() {
		return this.name;
	}

	public T getInterface() {
		return this.shaderInterface;
	}

	public boolean isDeleted() {
		return this.deleted;
	}

	public void delete() {
		this.deleted = true;
	}
}
