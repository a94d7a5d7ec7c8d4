// Stand-in for Minecraft's BlockTags: holds the block tags the stand-in game knows (Blocks fills them).
package net.minecraft.tags;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;

public final class BlockTags {
	public static final TagKey<Block> LOGS = create("logs");
	public static final TagKey<Block> CANDLES = create("candles");

	private BlockTags() {}

	private static TagKey<Block> create(String name) {
		return TagKey.create(BuiltInRegistries.f_256975_, new ResourceLocation(ResourceLocation.DEFAULT_NAMESPACE, name));
	}
}
