// Stand-in for Minecraft's Player: holds only the members this mod and the other stand-ins call.
package net.minecraft.world.entity.player;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class Player extends LivingEntity {
	public Player(Level level) {
		super(EntityType.PLAYER, level);
	}

	public void startFallFlying() {
		fallFlying = true;
	}

	public void stopFallFlying() {
		fallFlying = false;
	}
}
