// Stand-in for Minecraft's HitResult: holds only the members this mod and the other stand-ins call.
package net.minecraft.world.phys;

public abstract class HitResult {
	protected final Vec3 location;

	protected HitResult(Vec3 location) {
		this.location = location;
	}

	public Vec3 getLocation() {
		return location;
	}

	/** getType */
	public abstract Type m_6662_();

	public enum Type {
		MISS,
		BLOCK,
		ENTITY
	}
}
