// Stand-in for Minecraft's Mth: holds only the members this mod and the other stand-ins call.
package net.minecraft.util;

public final class Mth {
	private Mth() {}

	/** clamp */
	public static float m_14036_(float value, float min, float max) {
		return value < min ? min : Math.min(value, max);
	}

	public static double lerp(double delta, double start, double end) {
		return start + delta * (end - start);
	}

	public static int floor(double value) {
		return (int) Math.floor(value);
	}
}
