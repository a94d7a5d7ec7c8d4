/*
 * With BLOCK_TAG_SUPPORT on, each value stored to the first Int2ObjectMap local in parseBlockMap
 * is replaced by a new empty linked map, so ids are iterated in insertion order, as the forEach in
 * BlockMaterialMappingMixin does when adding tags. With the feature off the stored map is kept.
 */
package com.brarorel.irisadditions.mixin.features.blockTagSupport;

import com.brarorel.irisadditions.core.feature.Features;

import it.unimi.dsi.fastutil.ints.Int2ObjectLinkedOpenHashMap;
import it.unimi.dsi.fastutil.ints.Int2ObjectMap;

import java.util.List;

import net.irisshaders.iris.shaderpack.IdMap;
import net.irisshaders.iris.shaderpack.materialmap.BlockEntry;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

@Mixin(value = IdMap.class, remap = false)
public abstract class IdMapMixin {

	@ModifyVariable(
		method = "parseBlockMap", 
		at = @At(
			value = "STORE"
		),
		ordinal = 0
	)
	private static Int2ObjectMap<List<BlockEntry>> irisAdditions$keepFileOrder(final Int2ObjectMap<List<BlockEntry>> entriesById) {
		return
			Features.BLOCK_TAG_SUPPORT.isEnabled()
				?
			new Int2ObjectLinkedOpenHashMap<>()
				:
			entriesById;
	}
}
