// Stand-in for Minecraft's Camera: holds only the members this mod and the other stand-ins call.
package net.minecraft.client;

import net.minecraft.core.BlockPos;
import net.minecraft.world.phys.Vec3;

public class Camera {
	private Vec3 position = Vec3.ZERO;
	private BlockPos blockPosition = BlockPos.ZERO;

	public void setPosition(Vec3 position) {
		this.position = position;
		this.blockPosition = BlockPos.containing(position.x, position.y, position.z);
	}

	/** getPosition */
	public Vec3 m_90583_() {
		return position;
	}

	/** getBlockPosition */
	public BlockPos m_90588_() {
		return blockPosition;
	}
}
