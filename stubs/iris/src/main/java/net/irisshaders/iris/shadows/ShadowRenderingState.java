// Stand-in for Iris's ShadowRenderingState: whether the shadow pass is drawing right now (called members only).
package net.irisshaders.iris.shadows;

public final class ShadowRenderingState {
	private static boolean rendering;

	private ShadowRenderingState() {
	}

	public static boolean areShadowsCurrentlyBeingRendered() {
		return rendering;
	}

	/** Set by the shadow pass when it starts (true) and ends (false). */
	public static void setShadowsBeingRendered(boolean shadowsBeingRendered) {
		rendering = shadowsBeingRendered;
	}
}
