/*
 * Gives Sodium terrain separate shadow programs per pass when PROGRAM_BACKPORTS is on. While
 * createShaders runs, each shadow pass builds its program from its own pack source: ShadowCutout
 * for the cutout pass, or ShadowSolid plus an extra ShadowWater program for the solid pass. Each
 * build records a framebuffer with that source's draw buffers under its terrain pass. At draw time
 * getProgramOverride swaps in the water program for reverse-order passes during shadow rendering,
 * and bindFramebuffer picks the recorded framebuffer for the pass. The water program and the
 * framebuffer map are reset at the start of every createShaders and deleteShaders call.
 */
package com.brarorel.irisadditions.mixin.features.programBackports;

import com.google.common.collect.ImmutableSet;
import com.llamalad7.mixinextras.injector.ModifyExpressionValue;
import com.llamalad7.mixinextras.injector.ModifyReturnValue;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.llamalad7.mixinextras.sugar.Local;
import com.brarorel.irisadditions.core.feature.Features;
import com.brarorel.irisadditions.programs.ShadowVariants;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import me.jellysquid.mods.sodium.client.gl.shader.GlProgram;
import me.jellysquid.mods.sodium.client.render.chunk.terrain.DefaultTerrainRenderPasses;
import me.jellysquid.mods.sodium.client.render.chunk.terrain.TerrainRenderPass;
import me.jellysquid.mods.sodium.client.render.chunk.vertex.format.ChunkVertexType;

import net.irisshaders.iris.Iris;
import net.irisshaders.iris.compat.sodium.impl.shader_overrides.IrisChunkProgramOverrides;
import net.irisshaders.iris.compat.sodium.impl.shader_overrides.IrisChunkShaderInterface;
import net.irisshaders.iris.compat.sodium.impl.shader_overrides.IrisTerrainPass;
import net.irisshaders.iris.gl.framebuffer.GlFramebuffer;
import net.irisshaders.iris.pipeline.SodiumTerrainPipeline;
import net.irisshaders.iris.shaderpack.loading.ProgramId;
import net.irisshaders.iris.shaderpack.programs.ProgramSource;
import net.irisshaders.iris.shadows.ShadowRenderingState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = IrisChunkProgramOverrides.class, remap = false)
public abstract class IrisChunkProgramOverridesMixin {
	/**
	 * Keyed by Sodium terrain pass; a pass with no entry keeps the framebuffer the pipeline would
	 * have bound.
	 */
	@Unique
	private final Map<TerrainRenderPass, GlFramebuffer> irisAdditions$shadowFramebuffers = new HashMap<>();

	/**
	 * Set only while the feature is on and the solid shadow pass was built; null means the water
	 * override is inactive.
	 */
	@Unique
	private GlProgram<IrisChunkShaderInterface> irisAdditions$shadowWater;

	@Shadow
	private GlProgram<IrisChunkShaderInterface> createShader(final IrisTerrainPass pass, final SodiumTerrainPipeline pipeline, final ChunkVertexType vertexType) {
		throw new AssertionError();
	}

	@Inject(method = { "createShaders", "deleteShaders" }, at = @At("HEAD"))
	private void irisAdditions$clearShadowPrograms(final CallbackInfo ci) {
		// The water program is held only in this field, so it is deleted before being dropped,
		// whether the shaders are being rebuilt or torn down.
		if (irisAdditions$shadowWater != null)
			irisAdditions$shadowWater.delete();

		irisAdditions$shadowWater = null;
		irisAdditions$shadowFramebuffers.clear();
	}

	@WrapOperation(method = "createShaders", at = @At(value = "INVOKE", target = "Lnet/irisshaders/iris/compat/sodium/impl/shader_overrides/IrisChunkProgramOverrides;createShader"))
	private GlProgram<IrisChunkShaderInterface> irisAdditions$buildShadowPrograms(final IrisChunkProgramOverrides overrides, final IrisTerrainPass pass, final SodiumTerrainPipeline pipeline, final ChunkVertexType vertexType, final Operation<GlProgram<IrisChunkShaderInterface>> original) {
		// Non-shadow passes, and every pass while the feature is off, go straight to the original
		// createShader call.
		if (Features.PROGRAM_BACKPORTS.isEnabled() && pass.isShadow()) {
			if (pass == IrisTerrainPass.SHADOW_CUTOUT) return irisAdditions$buildShadowProgram(ProgramId.ShadowCutout, pass.toTerrainPass(), pass, pipeline, vertexType);

			// The solid shadow pass also builds the separate water shadow program
			irisAdditions$shadowWater = irisAdditions$buildShadowProgram(ProgramId.valueOf("ShadowWater"), DefaultTerrainRenderPasses.TRANSLUCENT, pass, pipeline, vertexType);
			return irisAdditions$buildShadowProgram(ProgramId.ShadowSolid, pass.toTerrainPass(), pass, pipeline, vertexType);
		}
		return original.call(overrides, pass, pipeline, vertexType);
	}

	@Unique
	private GlProgram<IrisChunkShaderInterface> irisAdditions$buildShadowProgram(final ProgramId id, final TerrainRenderPass terrainPass, final IrisTerrainPass pass, final SodiumTerrainPipeline pipeline, final ChunkVertexType vertexType) {
		// Casts the active pipeline to the accessor to reach its private resolver and shadow
		// render targets.
		final IrisRenderingPipelineAccessor iris = (IrisRenderingPipelineAccessor) Iris.getPipelineManager().getPipelineNullable();
		// An empty result means no framebuffer is recorded for this pass and patchShaders sees the
		// regular shadow source.
		final Optional<ProgramSource> source = iris.irisAdditions$getResolver().resolve(id);

		source.ifPresent(program -> {
			// Without explicit draw buffers the framebuffer gets attachments 0 and 1; otherwise
			// the program's own list is used.
			final int[] drawBuffers = program.getDirectives().hasUnknownDrawBuffers() ? new int[] { 0, 1 } : program.getDirectives().getDrawBuffers();

			irisAdditions$shadowFramebuffers.put(terrainPass, iris.irisAdditions$getShadowRenderTargets().createShadowFramebuffer(ImmutableSet.of(), drawBuffers));
		});

		// Patch the terrain shaders against this program's source instead of the generic shadow program
		ShadowVariants.terrainSource = source.orElse(null);

		// The finally clears the static source even if patching throws, so a later patch never
		// sees a stale override.
		try {
			pipeline.patchShaders(vertexType);
		} finally {
			ShadowVariants.terrainSource = null;
		}

		// Built after this id's patch and before the next id's, so each pass is created from the
		// shaders patched for its own source.
		return createShader(pass, pipeline, vertexType);
	}

	@ModifyReturnValue(method = "getProgramOverride", at = @At("RETURN"))
	private GlProgram<IrisChunkShaderInterface> irisAdditions$useShadowWater(final GlProgram<IrisChunkShaderInterface> original, final TerrainRenderPass pass, final ChunkVertexType vertexType) {
		// Both conditions must hold, so translucent drawing outside shadow rendering keeps the
		// original program.
		final boolean drawsShadowWater = pass.isReverseOrder() && ShadowRenderingState.areShadowsCurrentlyBeingRendered();

		return drawsShadowWater && irisAdditions$shadowWater != null ? irisAdditions$shadowWater : original;
	}

	@ModifyExpressionValue(method = "bindFramebuffer", at = @At(value = "INVOKE", target = "Lnet/irisshaders/iris/pipeline/SodiumTerrainPipeline;getShadowFramebuffer()Lnet/irisshaders/iris/gl/framebuffer/GlFramebuffer;"))
	private GlFramebuffer irisAdditions$useShadowFramebuffer(final GlFramebuffer original, @Local(argsOnly = true) final TerrainRenderPass pass) {
		// The pass is bindFramebuffer's own argument; passes without an entry fall back to the
		// framebuffer Iris would have bound.
		return irisAdditions$shadowFramebuffers.getOrDefault(pass, original);
	}
}
