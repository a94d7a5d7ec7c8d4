// Stand-in for Minecraft's BlockStateProperties: the properties of the stand-in game's blocks.
package net.minecraft.world.level.block.state.properties;

public final class BlockStateProperties {
	public static final BooleanProperty LIT = BooleanProperty.create("lit");
	public static final IntegerProperty CANDLES = IntegerProperty.create("candles", 1, 4);

	private BlockStateProperties() {}
}
