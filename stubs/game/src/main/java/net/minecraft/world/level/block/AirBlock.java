// Stand-in for Minecraft's AirBlock: the block whose states count as air.
package net.minecraft.world.level.block;

public class AirBlock extends Block {
	public AirBlock() {
		super(state -> 0);
	}
}
