// Stand-in for Minecraft's LivingEntity: holds only the members this mod and the other stand-ins call.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

public class LivingEntity extends Entity {
	protected boolean fallFlying;

	public LivingEntity(EntityType<?> type, Level level) {
		super(type, level);
	}

	/** isFallFlying */
	public boolean m_21255_() {
		return fallFlying;
	}
}
