// Stand-in for Iris's WorldRenderingSettings (called members only): the id maps of the pack in use.
package net.irisshaders.iris.shaderpack.materialmap;

import it.unimi.dsi.fastutil.objects.Object2IntFunction;
import it.unimi.dsi.fastutil.objects.Object2IntMap;

import java.util.Map;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public final class WorldRenderingSettings {
	public static final WorldRenderingSettings INSTANCE = new WorldRenderingSettings();

	private Object2IntMap<BlockState> blockStateIds;
	private Object2IntFunction<NamespacedId> entityIds;
	private Object2IntFunction<NamespacedId> itemIds;
	private Map<Block, BlockRenderType> blockTypeIds;

	private WorldRenderingSettings() {
	}

	/** Null while no pack with a block id map is in use. */
	public Object2IntMap<BlockState> getBlockStateIds() {
		return this.blockStateIds;
	}

	public void setBlockStateIds(final Object2IntMap<BlockState> blockStateIds) {
		this.blockStateIds = blockStateIds;
	}

	/** Null while no pack with an entity id map is in use. */
	public Object2IntFunction<NamespacedId> getEntityIds() {
		return this.entityIds;
	}

	public void setEntityIds(final Object2IntFunction<NamespacedId> entityIds) {
		this.entityIds = entityIds;
	}

	/** Null while no pack with an item id map is in use. */
	public Object2IntFunction<NamespacedId> getItemIds() {
		return this.itemIds;
	}

	public void setItemIds(final Object2IntFunction<NamespacedId> itemIds) {
		this.itemIds = itemIds;
	}

	/** The layer each listed block is drawn in. */
	public void setBlockTypeIds(final Map<Block, BlockRenderType> blockTypeIds) {
		this.blockTypeIds = blockTypeIds;
	}
}
