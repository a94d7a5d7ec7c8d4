// Stand-in for Minecraft's Options: holds only the members this mod and the other stand-ins call.
package net.minecraft.client;

public class Options {
	private final OptionInstance<Double> glintStrength = new OptionInstance<>(0.75);
	private final OptionInstance<Integer> mipmapLevels = new OptionInstance<>(4);
	private final OptionInstance<Integer> renderDistance = new OptionInstance<>(12);

	/** glintStrength */
	public OptionInstance<Double> m_267782_() {
		return glintStrength;
	}

	/** mipmapLevels */
	public OptionInstance<Integer> m_232119_() {
		return mipmapLevels;
	}

	/** renderDistance, in chunks */
	public OptionInstance<Integer> m_231984_() {
		return renderDistance;
	}

	/** getEffectiveRenderDistance: the render distance in chunks */
	public int m_193772_() {
		return renderDistance.m_231551_();
	}
}
