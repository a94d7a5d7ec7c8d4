// Stand-in for Minecraft's Entity: holds only the members this mod and the other stand-ins call.
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.util.Mth;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;

public class Entity {
	private final EntityType<?> type;
	protected Level level;
	private Vec3 position = Vec3.ZERO;
	/** The position at the previous tick, which partial ticks start from. */
	public double xo;
	public double yo;
	public double zo;
	private float xRot;
	private float yRot;
	private Entity vehicle;
	private boolean swimming;

	public Entity(EntityType<?> type, Level level) {
		this.type = type;
		this.level = level;
	}

	/** getType */
	public EntityType<?> m_6095_() {
		return type;
	}

	public Level level() {
		return level;
	}

	public Vec3 position() {
		return position;
	}

	public void setPos(double x, double y, double z) {
		position = new Vec3(x, y, z);
	}

	/** Starts a new tick: the current position becomes the previous one. */
	public void setOldPos() {
		xo = position.x;
		yo = position.y;
		zo = position.z;
	}

	public float getXRot() {
		return xRot;
	}

	public void setXRot(float xRot) {
		this.xRot = xRot;
	}

	public float getYRot() {
		return yRot;
	}

	public void setYRot(float yRot) {
		this.yRot = yRot;
	}

	/** getVehicle */
	public Entity m_20202_() {
		return vehicle;
	}

	/** isPassenger */
	public boolean m_20159_() {
		return vehicle != null;
	}

	public boolean startRiding(Entity vehicle) {
		if (vehicle == this) {
			return false;
		}
		this.vehicle = vehicle;
		return true;
	}

	public void stopRiding() {
		vehicle = null;
	}

	/** isInWater: the block at the entity's feet is water. */
	public boolean m_20069_() {
		return isWaterAt(position.y);
	}

	/** isUnderWater: the block at the entity's eyes is water. */
	public boolean m_5842_() {
		return isWaterAt(position.y + type.getEyeHeight());
	}

	private boolean isWaterAt(double y) {
		return level != null && level.m_8055_(BlockPos.containing(position.x, y, position.z)).m_60734_() == Blocks.WATER;
	}

	public void setSwimming(boolean swimming) {
		this.swimming = swimming;
	}

	/** isVisuallySwimming */
	public boolean m_6069_() {
		return swimming;
	}

	/** getLookAngle: the unit vector the entity looks along. */
	public Vec3 m_20156_() {
		double pitch = Math.toRadians(xRot);
		double yaw = Math.toRadians(-yRot);
		return new Vec3(Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
	}

	/** getPosition: the position between the previous and the current tick. */
	public Vec3 m_20318_(float partialTicks) {
		return new Vec3(
			Mth.lerp(partialTicks, xo, position.x),
			Mth.lerp(partialTicks, yo, position.y),
			Mth.lerp(partialTicks, zo, position.z)
		);
	}
}
