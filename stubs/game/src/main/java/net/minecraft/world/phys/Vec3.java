// Stand-in for Minecraft's Vec3: holds only the members this mod and the other stand-ins call.
package net.minecraft.world.phys;

import org.joml.Vector3f;

public class Vec3 {
	public static final Vec3 ZERO = new Vec3(0.0, 0.0, 0.0);

	public final double x;
	public final double y;
	public final double z;

	public Vec3(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	/** subtract */
	public Vec3 m_82546_(Vec3 other) {
		return new Vec3(x - other.x, y - other.y, z - other.z);
	}

	/** toVector3f */
	public Vector3f m_252839_() {
		return new Vector3f((float) x, (float) y, (float) z);
	}

	@Override
	public boolean equals(Object other) {
		return other instanceof Vec3 vec && Double.compare(vec.x, x) == 0 && Double.compare(vec.y, y) == 0 && Double.compare(vec.z, z) == 0;
	}

	@Override
	public int hashCode() {
		return Double.hashCode(x) * 961 + Double.hashCode(y) * 31 + Double.hashCode(z);
	}

	@Override
	public String toString() {
		return "(" + x + ", " + y + ", " + z + ")";
	}
}
