// Stand-in for Minecraft's RenderSystem: holds only the members this mod and the other stand-ins call.
package com.mojang.blaze3d.systems;

import com.mojang.blaze3d.vertex.VertexFormat;

public final class RenderSystem {
	private static final class_5590 sharedSequential = new class_5590(1, 1);
	private static final class_5590 sharedSequentialQuad = new class_5590(4, 6);

	private RenderSystem() {}

	/** The index buffer that draws a mode's vertices in order: quads take 6 indices per 4 vertices. */
	public static class_5590 getSequentialBuffer(VertexFormat.class_5596 mode) {
		return mode == VertexFormat.class_5596.QUADS ? sharedSequentialQuad : sharedSequential;
	}

	/** AutoStorageIndexBuffer: indexStride indices for every vertexStride vertices. */
	public static final class class_5590 {
		private final int vertexStride;
		private final int indexStride;

		class_5590(int vertexStride, int indexStride) {
			this.vertexStride = vertexStride;
			this.indexStride = indexStride;
		}

		/** How many indices draw the given number of vertices. */
		public int indexCount(int vertexCount) {
			return vertexCount / vertexStride * indexStride;
		}
	}
}
