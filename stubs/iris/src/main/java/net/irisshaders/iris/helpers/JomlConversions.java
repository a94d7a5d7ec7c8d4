// Stand-in for Iris's JomlConversions (called members only): converts the game's vectors to JOML ones.
package net.irisshaders.iris.helpers;

import net.minecraft.world.phys.Vec3;

import org.joml.Vector3d;

public final class JomlConversions {
	private JomlConversions() {
	}

	public static Vector3d fromVec3(final Vec3 vec) {
		return new Vector3d(vec.x, vec.y, vec.z);
	}
}
