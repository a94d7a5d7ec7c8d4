// Stand-in for Minecraft's BuiltInRegistries: holds only the members this mod and the other stand-ins call.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

public final class BuiltInRegistries {
	/** BLOCK */
	public static final Registry<Block> f_256975_ = new Registry<>(ResourceLocation.parse("minecraft:block"));
	public static final Registry<EntityType<?>> ENTITY_TYPE = new Registry<>(ResourceLocation.parse("minecraft:entity_type"));

	static {
		// The registries exist before their contents register themselves into them.
		Blocks.bootstrap();
		EntityType.bootstrap();
	}

	private BuiltInRegistries() {}
}
