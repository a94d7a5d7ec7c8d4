// Stand-in for Iris's CapturedRenderingState: render state captured for the uniforms (called members only).
package net.irisshaders.iris.uniforms;

import org.joml.Matrix4f;

public class CapturedRenderingState {
	public static final CapturedRenderingState INSTANCE = new CapturedRenderingState();

	private int currentRenderedEntity;
	private float tickDelta;
	private final Matrix4f gbufferModelView = new Matrix4f();
	private final Matrix4f gbufferProjection = new Matrix4f();

	private CapturedRenderingState() {
	}

	/** The shader pack's id of the entity being drawn (entityId). */
	public int getCurrentRenderedEntity() {
		return this.currentRenderedEntity;
	}

	public void setCurrentEntity(int entity) {
		this.currentRenderedEntity = entity;
	}

	public float getTickDelta() {
		return this.tickDelta;
	}

	public void setTickDelta(float tickDelta) {
		this.tickDelta = tickDelta;
	}

	public Matrix4f getGbufferModelView() {
		return this.gbufferModelView;
	}

	public void setGbufferModelView(Matrix4f modelView) {
		this.gbufferModelView.set(modelView);
	}

	public Matrix4f getGbufferProjection() {
		return this.gbufferProjection;
	}

	public void setGbufferProjection(Matrix4f projection) {
		this.gbufferProjection.set(projection);
	}
}
