// Stand-in for Minecraft's WorldBorder: holds only the members this mod and the other stand-ins call.
package net.minecraft.world.level.border;

import net.minecraft.core.BlockPos;

public class WorldBorder {
	private double centerX;
	private double centerZ;
	private double size = 5.9999968E7;

	public void setCenter(double x, double z) {
		this.centerX = x;
		this.centerZ = z;
	}

	public void setSize(double size) {
		this.size = size;
	}

	public double getMinX() {
		return centerX - size / 2.0;
	}

	public double getMaxX() {
		return centerX + size / 2.0;
	}

	public double getMinZ() {
		return centerZ - size / 2.0;
	}

	public double getMaxZ() {
		return centerZ + size / 2.0;
	}

	/** isWithinBounds: true when the block lies at least partly inside the border. */
	public boolean m_61937_(BlockPos pos) {
		return pos.m_123341_() + 1 > getMinX() && pos.m_123341_() < getMaxX()
			&& pos.m_123343_() + 1 > getMinZ() && pos.m_123343_() < getMaxZ();
	}
}
