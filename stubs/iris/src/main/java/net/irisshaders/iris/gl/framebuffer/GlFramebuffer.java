// Stand-in for Iris's GlFramebuffer: a framebuffer's draw buffers and its binding, kept without GL (called members only).
package net.irisshaders.iris.gl.framebuffer;

import java.util.Arrays;

public class GlFramebuffer {
	private static GlFramebuffer bound;

	private final int[] drawBuffers;

	public GlFramebuffer(int[] drawBuffers) {
		this.drawBuffers = drawBuffers.clone();
	}

	public int[] getDrawBuffers() {
		return this.drawBuffers.clone();
	}

	public void bind() {
		bound = this;
	}

	public static GlFramebuffer getBound() {
		return bound;
	}

	@Override
	public String toString() {
		return "GlFramebuffer" + Arrays.toString(this.drawBuffers);
	}
}
