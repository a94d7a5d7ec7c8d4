// Stand-in for Iris's IrisLodRenderProgram: a shader program Distant Horizons draws LODs with (called members only).
package net.irisshaders.iris.compat.dh;

import org.joml.Matrix4f;
import org.lwjgl.opengl.GL32;

public class IrisLodRenderProgram {
	private static IrisLodRenderProgram bound;

	private final String name;
	private final int id;
	private final Matrix4f projection = new Matrix4f();
	private final Matrix4f modelView = new Matrix4f();
	private float partialTicks;

	/** Links the GL program {@code id}, whose shaders are already attached. */
	public IrisLodRenderProgram(String name, int id) {
		this.name = name;
		this.id = id;
		GL32.glLinkProgram(id);
	}

	public String getName() {
		return this.name;
	}

	public int getId() {
		return this.id;
	}

	public void bind() {
		bound = this;
	}

	public static IrisLodRenderProgram getBound() {
		return bound;
	}

	/** Takes the matrices and frame time the next LOD draw uses. */
	public void fillUniformData(Matrix4f projection, Matrix4f modelView, float partialTicks) {
		this.projection.set(projection);
		this.modelView.set(modelView);
		this.partialTicks = partialTicks;
	}

	public Matrix4f getProjection() {
		return new Matrix4f(this.projection);
	}

	public Matrix4f getModelView() {
		return new Matrix4f(this.modelView);
	}

	public float getPartialTicks() {
		return this.partialTicks;
	}
}
