// Stand-in for Iris's IrisItemLightProvider: the light an item gives off when held (called members only).
package net.irisshaders.iris.api.v0.item;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public interface IrisItemLightProvider {
	/** Light level 0-15; items give off none unless they say otherwise. */
	default int getLightEmission(Player player, ItemStack stack) {
		return 0;
	}
}
