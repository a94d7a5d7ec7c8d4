/*
 * Lets a shader pack's block map list block tags, marked by a "%" at the start of the namespace or
 * the name, and expands each tag into the blocks it holds. While Iris builds the block state id
 * map, tag entries are kept out of addBlockStates. Once the map is returned, each tag entry is
 * resolved against the registry, and each member block is added under the tag's numeric id with
 * the entry's property predicates. Tags are dropped from the render type map with a fatal log
 * line. With BLOCK_TAG_SUPPORT off, isTag is always false, so all three hooks leave Iris
 * unchanged.
 */
package com.brarorel.irisadditions.mixin.features.blockTagSupport;

import com.brarorel.irisadditions.core.feature.Features;

import it.unimi.dsi.fastutil.ints.Int2ObjectMap;
import it.unimi.dsi.fastutil.objects.Object2IntMap;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.irisshaders.iris.Iris;
import net.irisshaders.iris.shaderpack.materialmap.BlockEntry;
import net.irisshaders.iris.shaderpack.materialmap.BlockMaterialMapping;
import net.irisshaders.iris.shaderpack.materialmap.BlockRenderType;
import net.irisshaders.iris.shaderpack.materialmap.NamespacedId;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyVariable;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = BlockMaterialMapping.class, remap = false)
public abstract class BlockMaterialMappingMixin {

	/**
	 * Shadow of Iris's addBlockStates, called by addTag for each block in a tag, so those calls
	 * also pass through the head hook below.
	 */
	@Shadow
	private static void addBlockStates(BlockEntry blockEntry, Object2IntMap<BlockState> blockStateIdMap, int id) {
	}

	@Inject(
		method = "addBlockStates",
		at = @At("HEAD"),
		cancellable = true
	)
	private static void irisAdditions$leaveOutTags(
		final BlockEntry entry,
		final Object2IntMap<BlockState> blockStateIdMap,
		final int id,
		final CallbackInfo ci
	) {
		// Cancelling stops Iris from treating a tag entry as a single block.
		if (irisAdditions$isTag(entry.id())) {
			ci.cancel();
		}
	}

	@Inject(
		method = "createBlockStateIdMap",
		at = @At("RETURN")
	)
	private static void irisAdditions$addTags(
		final Int2ObjectMap<List<BlockEntry>> blockPropertiesMap,
		final CallbackInfoReturnable<Object2IntMap<BlockState>> ci
	) {
		blockPropertiesMap.forEach((intId, blockEntries) -> {
			for (final BlockEntry entry : blockEntries) {
				if (irisAdditions$isTag(entry.id())) {
					// Runs after Iris has filled the map, so tag blocks go into the returned map
					// under the same int id as the entry that named the tag.
					irisAdditions$addTag(entry, ci.getReturnValue(), intId);
				}
			}
		});
	}

	@ModifyVariable(method = "createBlockTypeMap", at = @At("HEAD"), argsOnly = true)
	private static Map<NamespacedId, BlockRenderType> irisAdditions$skipTags(final Map<NamespacedId, BlockRenderType> blockTypes) {
		// Filters a copy while iterating the original key set, so removals neither disturb the
		// loop nor change the caller's map.
		final Map<NamespacedId, BlockRenderType> blocks = new HashMap<>(blockTypes);

		for (final NamespacedId id : blockTypes.keySet()) {
			if (!irisAdditions$isTag(id)) {
				continue;
			}

			Iris.logger.fatal("Cannot use a tag in the render type map: " + id.getNamespace() + ":" + id.getName());
			blocks.remove(id);
		}

		return blocks;
	}

	@Unique
	private static boolean irisAdditions$isTag(final NamespacedId id) {
		return
			Features.BLOCK_TAG_SUPPORT.isEnabled()
				&&
			(
				id.getNamespace().startsWith("%")
					||
				id.getName().startsWith("%")
			);
	}

	@Unique
	private static void irisAdditions$addTag(
		final BlockEntry entry,
		final Object2IntMap<BlockState> blockStateIdMap,
		final int intId
	) {
		// Strips every "%": namespace "%minecraft" with name "logs" becomes "minecraft:logs",
		// which is then compared case-insensitively with each tag's location.
		final String name =
			(
				entry.id().getNamespace() + ":" + entry.id().getName()
			).replace("%", "");

		final Optional<TagKey<Block>> tag =
			BuiltInRegistries.f_256975_.m_203613_()
				.filter(t -> t.f_203868_().toString().equalsIgnoreCase(name))
				.findFirst();

		// An unknown tag adds no block states and only logs a warning.
		if (tag.isEmpty()) {
			Iris.logger.warn("Failed to find the tag " + name);
			return;
		}

		for (final Holder<Block> block : BuiltInRegistries.f_256975_.m_206058_(tag.get())) {
			final ResourceLocation id = BuiltInRegistries.f_256975_.m_7981_(block.m_203334_());

			BlockMaterialMappingMixin.addBlockStates(
				new BlockEntry(
					new NamespacedId(id.m_135827_(), id.m_135815_()),
					entry.propertyPredicates()
				),
				blockStateIdMap,
				intId
			);
		}
	}
}
