// Stand-in for Iris's held item uniforms: the light of the item the player holds (called members only).
package net.irisshaders.iris.uniforms;

import net.irisshaders.iris.api.v0.item.IrisItemLightProvider;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.item.ItemStack;

public final class HeldItemUniforms {
	private HeldItemUniforms() {
	}

	/** heldBlockLightValue: the light the player's held item gives off, 0 for an empty hand or no player. */
	public static int getHeldBlockLightValue() {
		LocalPlayer player = Minecraft.m_91087_().f_91074_;
		ItemStack stack = player == null ? null : player.getMainHandItem();
		return stack != null && stack.getItem() instanceof IrisItemLightProvider light ? light.getLightEmission(player, stack) : 0;
	}
}
