// Stand-in for Iris's BlendModeOverride: a program's blending override (called members only).
package net.irisshaders.iris.gl.blending;

public class BlendModeOverride {
	/** Blending switched off. */
	public static final BlendModeOverride OFF = new BlendModeOverride(false);

	private final boolean blending;

	public BlendModeOverride(boolean blending) {
		this.blending = blending;
	}

	public boolean isBlending() {
		return this.blending;
	}
}
