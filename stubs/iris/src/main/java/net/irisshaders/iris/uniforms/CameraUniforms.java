// Stand-in for Iris's CameraUniforms: the camera position uniforms (called members only).
package net.irisshaders.iris.uniforms;

import net.minecraft.client.Minecraft;
import net.minecraft.world.phys.Vec3;

import org.joml.Vector3d;

public final class CameraUniforms {
	private CameraUniforms() {
	}

	/** The camera's world position, as a new vector on each call. */
	public static Vector3d getUnshiftedCameraPosition() {
		Vec3 position = Minecraft.m_91087_().f_91063_.m_109153_().m_90583_();
		return new Vector3d(position.x, position.y, position.z);
	}
}
