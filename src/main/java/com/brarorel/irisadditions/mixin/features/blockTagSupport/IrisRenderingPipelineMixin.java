/*
 * With BLOCK_TAG_SUPPORT on, moves construction of the block state id map from the pipeline
 * constructor to the first beginLevelRendering call. The constructor receives an empty map
 * instead, and the first frame builds the real map from the pack's block properties and installs
 * it in WorldRenderingSettings. A per-pipeline flag then makes later frames skip the work.
 */
package com.brarorel.irisadditions.mixin.features.blockTagSupport;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.brarorel.irisadditions.core.feature.Features;

import it.unimi.dsi.fastutil.ints.Int2ObjectMap;
import it.unimi.dsi.fastutil.objects.Object2IntMap;
import it.unimi.dsi.fastutil.objects.Object2IntMaps;

import java.util.List;

import net.irisshaders.iris.pipeline.IrisRenderingPipeline;
import net.irisshaders.iris.shaderpack.ShaderPack;
import net.irisshaders.iris.shaderpack.materialmap.BlockEntry;
import net.irisshaders.iris.shaderpack.materialmap.BlockMaterialMapping;
import net.irisshaders.iris.shaderpack.materialmap.WorldRenderingSettings;
import net.minecraft.client.Minecraft;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = IrisRenderingPipeline.class, remap = false)
public abstract class IrisRenderingPipelineMixin {

	@Shadow
	@Final
	private ShaderPack pack;

	/**
	 * Kept per instance, so each new pipeline builds its map once; it is set only after the map is
	 * installed, so a throw leaves it false and the next frame tries again.
	 */
	@Unique
	private boolean irisAdditions$initializedBlockIds;

    @WrapOperation(
        method = "<init>",
        at = @At(
			value = "INVOKE",
			target = "Lnet/irisshaders/iris/shaderpack/materialmap/BlockMaterialMapping;createBlockStateIdMap(Lit/unimi/dsi/fastutil/ints/Int2ObjectMap;)Lit/unimi/dsi/fastutil/objects/Object2IntMap;"
		)
    )
    private Object2IntMap<BlockState> irisAdditions$createBlockIdsLater(
		final Int2ObjectMap<List<BlockEntry>> blockProperties,
		final Operation<Object2IntMap<BlockState>> original
	) {
		// The empty map is what the pipeline holds until its first level render.
		return Features.BLOCK_TAG_SUPPORT.isEnabled()
			? Object2IntMaps.emptyMap()
			: original.call(blockProperties);
    }

	@Inject(
		method = "beginLevelRendering",
		at = @At("HEAD")
	)
	private void irisAdditions$initializeBlockIds(final CallbackInfo ci) {

		// With the feature off, the constructor built the map as usual, so nothing is deferred
		// here.
		if (irisAdditions$initializedBlockIds || !Features.BLOCK_TAG_SUPPORT.isEnabled()) {
			return;
		}

		WorldRenderingSettings.INSTANCE.setBlockStateIds(
			BlockMaterialMapping.createBlockStateIdMap(pack.getIdMap().getBlockProperties())
		);

		Minecraft.m_91087_().f_91060_.m_109818_();

		irisAdditions$initializedBlockIds = true;
	}
}
