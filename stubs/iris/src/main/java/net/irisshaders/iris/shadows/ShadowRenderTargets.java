// Stand-in for Iris's ShadowRenderTargets: the shadow colour targets and the framebuffers drawn into them (called members only).
package net.irisshaders.iris.shadows;

import com.google.common.collect.ImmutableSet;

import net.irisshaders.iris.gl.framebuffer.GlFramebuffer;

public class ShadowRenderTargets {
	private final int colorTargetCount;

	public ShadowRenderTargets(int colorTargetCount) {
		this.colorTargetCount = colorTargetCount;
	}

	public int getColorTargetCount() {
		return this.colorTargetCount;
	}

	/** A framebuffer drawing into the given shadowcolor targets. */
	public GlFramebuffer createShadowFramebuffer(ImmutableSet<Integer> stageWritesToAlt, int[] drawBuffers) {
		for (int drawBuffer : drawBuffers) {
			if (drawBuffer < 0 || drawBuffer >= this.colorTargetCount) {
				throw new IllegalArgumentException("No shadowcolor" + drawBuffer + " among " + this.colorTargetCount + " shadow color targets");
			}
		}
		return new GlFramebuffer(drawBuffers);
	}
}
