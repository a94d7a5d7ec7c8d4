/*
 * Gives Iris the light a held block item emits, starting from its block's default state. While
 * HELD_LIGHT_LEVEL is enabled, each key in the stack's BlockStateTag that names a property of that
 * block is applied to the state with the stored value. The light is then read from the adjusted
 * state, so a stack with no tag, unknown keys or rejected values gives the default state's light.
 */
package com.brarorel.irisadditions.mixin.fixes.heldLightLevelFix;

import com.brarorel.irisadditions.core.feature.Fixes;

import net.irisshaders.iris.api.v0.item.IrisItemLightProvider;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;

@Mixin(BlockItem.class)
public abstract class BlockItemMixin implements IrisItemLightProvider {
	@Override
	public int getLightEmission(Player player, ItemStack stack) {
		BlockState state = ((BlockItem) (Object) this).m_40614_().m_49966_();
		if (Fixes.HELD_LIGHT_LEVEL.isEnabled()) {
			// apply the properties stored in the item's BlockStateTag
			CompoundTag itemTag = stack.m_41737_("BlockStateTag");
			if (itemTag != null) {
				for (String key : itemTag.m_128431_()) {
					Property<?> property = state.m_60734_().m_49965_().m_61081_(key);
					if (property != null) {
						state = irisAdditions$setValue(state, property, itemTag.m_128423_(key).m_7916_());
					}
				}
			}
		}
		return state.m_60791_();
	}

	/**
	 * Binding the property's type T lets the stored value be set on the state. When the property
	 * yields no value for the text, the state is returned as it was; for example, a value the
	 * property does not accept changes nothing.
	 */
	@Unique
	private static <T extends Comparable<T>> BlockState irisAdditions$setValue(
		BlockState state, Property<T> prop, String value
	) {
		return prop.m_6215_(value).map((v) -> state.m_61124_(prop, v)).orElse(state);
	}
}
