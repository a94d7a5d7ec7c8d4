// Stand-in for Minecraft's BlockItem: holds only the members this mod and the other stand-ins call.
package net.minecraft.world.item;

import net.minecraft.world.level.block.Block;

public class BlockItem extends Item {
	private final Block block;

	public BlockItem(Block block) {
		this.block = block;
	}

	/** getBlock */
	public Block m_40614_() {
		return block;
	}
}
