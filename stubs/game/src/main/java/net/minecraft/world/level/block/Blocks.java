// Stand-in for Minecraft's Blocks: a few blocks and their tags, registered in BuiltInRegistries.
package net.minecraft.world.level.block;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;

public final class Blocks {
	public static final Block AIR = register("air", new AirBlock());
	public static final Block STONE = register("stone", new Block(state -> 0));
	/**
	 * Unlike the game's, water and the logs here have no properties, so one state each.
	 */
	public static final Block WATER = register("water", new Block(state -> 0));
	public static final Block OAK_LOG = register("oak_log", new Block(state -> 0));
	public static final Block BIRCH_LOG = register("birch_log", new Block(state -> 0));
	public static final Block GLOWSTONE = register("glowstone", new Block(state -> 15));
	public static final Block REDSTONE_LAMP = register("redstone_lamp",
		new Block(state -> state.getValue(BlockStateProperties.LIT) ? 15 : 0, BlockStateProperties.LIT));
	public static final Block CANDLE = register("candle",
		new Block(state -> state.getValue(BlockStateProperties.LIT) ? 3 * state.getValue(BlockStateProperties.CANDLES) : 0,
			BlockStateProperties.CANDLES, BlockStateProperties.LIT));

	static {
		// The same keys as BlockTags'; built here so that loading either class first works.
		Registry<Block> blocks = BuiltInRegistries.f_256975_;
		// The game fills tags from data packs; here logs holds just these two.
		blocks.bindTag(TagKey.create(blocks, location("logs")), OAK_LOG, BIRCH_LOG);
		blocks.bindTag(TagKey.create(blocks, location("candles")), CANDLE);
	}

	private Blocks() {}

	/** Makes sure the blocks are registered. */
	public static void bootstrap() {
	}

	private static ResourceLocation location(String name) {
		return new ResourceLocation(ResourceLocation.DEFAULT_NAMESPACE, name);
	}

	private static Block register(String name, Block block) {
		return BuiltInRegistries.f_256975_.register(location(name), block);
	}
}
