// Stand-in for Iris's HorizonRenderer: the ring that hides the void below the horizon, built as vertices without GL (called members only).
package net.irisshaders.iris.pathways;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.VertexFormat;

import java.util.List;

import net.minecraft.class_287;
import net.minecraft.class_289;
import net.minecraft.class_4588;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.ShaderInstance;

import org.joml.Matrix4f;

public class HorizonRenderer {
	private static final float TOP = 16.0F;
	private static final float BOTTOM = -16.0F;
	/** Sides of the polygon that stands for the horizon's circle. */
	private static final int SIDES = 8;

	private final Matrix4f modelView = new Matrix4f();
	private final Matrix4f projection = new Matrix4f();
	private int currentRenderDistance;
	private class_287 buffer;
	private int indexCount;
	private ShaderInstance shader;

	public HorizonRenderer() {
		this.currentRenderDistance = Minecraft.m_91087_().f_91066_.m_193772_();
		this.rebuildBuffer();
	}

	private void rebuildBuffer() {
		class_287 builder = class_289.getInstance().method_60827(VertexFormat.class_5596.QUADS, DefaultVertexFormat.POSITION);
		this.buildHorizon(this.currentRenderDistance * 16, builder);
		this.buffer = builder;
	}

	/** A band of quads from y = -16 to 16 around the camera, at the render distance in blocks. */
	private void buildHorizon(int radius, class_4588 consumer) {
		for (int i = 0; i < SIDES; i++) {
			double start = 2.0 * Math.PI * i / SIDES;
			double end = 2.0 * Math.PI * (i + 1) / SIDES;
			float x0 = (float) (radius * Math.cos(start));
			float z0 = (float) (radius * Math.sin(start));
			float x1 = (float) (radius * Math.cos(end));
			float z1 = (float) (radius * Math.sin(end));
			consumer.method_22912(x0, BOTTOM, z0);
			consumer.method_22912(x0, TOP, z0);
			consumer.method_22912(x1, TOP, z1);
			consumer.method_22912(x1, BOTTOM, z1);
		}
	}

	/** Rebuilds when the render distance changed, then takes the draw's matrices, shader and index count. */
	public void renderHorizon(Matrix4f modelView, Matrix4f projection, ShaderInstance shader) {
		int renderDistance = Minecraft.m_91087_().f_91066_.m_193772_();
		if (renderDistance != this.currentRenderDistance) {
			this.currentRenderDistance = renderDistance;
			this.rebuildBuffer();
		}
		RenderSystem.class_5590 indices = RenderSystem.getSequentialBuffer(VertexFormat.class_5596.QUADS);
		this.indexCount = indices.indexCount(this.buffer.vertices().size());
		this.modelView.set(modelView);
		this.projection.set(projection);
		this.shader = shader;
	}

	public VertexFormat.class_5596 getMode() {
		return this.buffer.mode();
	}

	public List<float[]> getVertices() {
		return this.buffer.vertices();
	}

	/** The indices the last draw used. */
	public int getIndexCount() {
		return this.indexCount;
	}

	public ShaderInstance getShader() {
		return this.shader;
	}
}
