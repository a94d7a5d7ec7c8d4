// Stand-in for Minecraft's Player: holds only the members this mod and the other stand-ins call.
package net.minecraft.world.entity.player;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Player extends LivingEntity {
	private ItemStack mainHandItem;

	public Player(Level level) {
		super(EntityType.PLAYER, level);
	}

	public void startFallFlying() {
		fallFlying = true;
	}

	public void stopFallFlying() {
		fallFlying = false;
	}

	/** The held item, or null for an empty hand. */
	public ItemStack getMainHandItem() {
		return mainHandItem;
	}

	public void setMainHandItem(ItemStack stack) {
		mainHandItem = stack;
	}
}
