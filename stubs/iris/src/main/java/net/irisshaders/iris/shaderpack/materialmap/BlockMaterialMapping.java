// Stand-in for Iris's BlockMaterialMapping (called members only): turns the entries of block.properties into ids of block states.
package net.irisshaders.iris.shaderpack.materialmap;

import it.unimi.dsi.fastutil.ints.Int2ObjectMap;
import it.unimi.dsi.fastutil.objects.Object2IntMap;
import it.unimi.dsi.fastutil.objects.Object2IntOpenHashMap;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.irisshaders.iris.Iris;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;

public class BlockMaterialMapping {
	private BlockMaterialMapping() {
	}

	/** Unlisted states map to -1. */
	public static Object2IntMap<BlockState> createBlockStateIdMap(final Int2ObjectMap<List<BlockEntry>> blockPropertiesMap) {
		final Object2IntMap<BlockState> blockStateIds = new Object2IntOpenHashMap<>();
		blockStateIds.defaultReturnValue(-1);
		for (final Int2ObjectMap.Entry<List<BlockEntry>> ids : blockPropertiesMap.int2ObjectEntrySet()) {
			for (final BlockEntry entry : ids.getValue()) {
				addBlockStates(entry, blockStateIds, ids.getIntKey());
			}
		}
		return blockStateIds;
	}

	/** The layer of each listed block; blocks the game does not have are left out. */
	public static Map<Block, BlockRenderType> createBlockTypeMap(final Map<NamespacedId, BlockRenderType> blockPropertiesMap) {
		final Map<Block, BlockRenderType> blockTypes = new HashMap<>();
		blockPropertiesMap.forEach((id, type) -> findBlock(id).ifPresent(block -> blockTypes.put(block, type)));
		return blockTypes;
	}

	/** Gives the id to every state of the entry's block whose properties have the entry's values. */
	private static void addBlockStates(final BlockEntry blockEntry, final Object2IntMap<BlockState> blockStateIdMap, final int id) {
		final Optional<Block> block = findBlock(blockEntry.id());
		if (block.isEmpty()) {
			return;
		}
		for (final BlockState state : block.get().m_49965_().getPossibleStates()) {
			if (matches(block.get(), state, blockEntry.propertyPredicates())) {
				// A plain put lets a later entry overwrite an id already given to this state,
				// whereas Iris uses putIfAbsent and keeps the id that reached the state first.
				blockStateIdMap.put(state, id);
			}
		}
	}

	private static boolean matches(final Block block, final BlockState state, final Map<String, String> predicates) {
		for (final Map.Entry<String, String> predicate : predicates.entrySet()) {
			final Property<?> property = block.m_49965_().m_61081_(predicate.getKey());
			// A property the block does not have makes this entry match none of the block's states
			// here, whereas Iris logs the unknown property and ignores just that predicate, so the
			// entry's other predicates still decide which states match.
			if (property == null) {
				Iris.logger.warn("Property " + predicate.getKey() + " does not exist on " + block);
				return false;
			}
			final Optional<?> value = property.m_6215_(predicate.getValue());
			if (value.isEmpty() || !value.get().equals(state.getValues().get(property))) {
				return false;
			}
		}
		return true;
	}

	private static Optional<Block> findBlock(final NamespacedId id) {
		final ResourceLocation location = ResourceLocation.tryParse(id.getNamespace() + ":" + id.getName());
		return location == null ? Optional.empty() : Optional.ofNullable(BuiltInRegistries.f_256975_.get(location));
	}
}
