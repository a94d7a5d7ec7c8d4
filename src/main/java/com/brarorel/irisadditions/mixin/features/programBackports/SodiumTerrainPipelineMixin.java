/*
 * Inside patchShaders, replaces the shadow program source read from the ProgramSet with
 * ShadowVariants.terrainSource when that static field is set. IrisChunkProgramOverridesMixin sets
 * it only around its own patchShaders call, so each backported terrain pass is patched from its
 * own source.
 */
package com.brarorel.irisadditions.mixin.features.programBackports;

import com.llamalad7.mixinextras.injector.ModifyExpressionValue;
import com.brarorel.irisadditions.programs.ShadowVariants;

import java.util.Optional;

import net.irisshaders.iris.pipeline.SodiumTerrainPipeline;
import net.irisshaders.iris.shaderpack.programs.ProgramSource;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

@Mixin(value = SodiumTerrainPipeline.class, remap = false)
public abstract class SodiumTerrainPipelineMixin {
	@ModifyExpressionValue(method = "patchShaders", at = @At(value = "INVOKE", target = "Lnet/irisshaders/iris/shaderpack/programs/ProgramSet;getShadow()Ljava/util/Optional;"))
	private Optional<ProgramSource> irisAdditions$useShadowSource(final Optional<ProgramSource> original) {
		// Null means no override is active, so the regular shadow Optional, possibly empty, is
		// used.
		return ShadowVariants.terrainSource != null ? Optional.of(ShadowVariants.terrainSource) : original;
	}
}
