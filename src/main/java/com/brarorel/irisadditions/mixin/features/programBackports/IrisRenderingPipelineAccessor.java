/*
 * Exposes the private resolver and shadowRenderTargets fields of IrisRenderingPipeline, which
 * IrisChunkProgramOverridesMixin uses to look up a shadow program's source and create a shadow
 * framebuffer for it.
 */
package com.brarorel.irisadditions.mixin.features.programBackports;

import net.irisshaders.iris.pipeline.IrisRenderingPipeline;
import net.irisshaders.iris.shaderpack.programs.ProgramFallbackResolver;
import net.irisshaders.iris.shadows.ShadowRenderTargets;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(value = IrisRenderingPipeline.class, remap = false)
public interface IrisRenderingPipelineAccessor {
	@Accessor("resolver")
	ProgramFallbackResolver irisAdditions$getResolver();

	@Accessor("shadowRenderTargets")
	ShadowRenderTargets irisAdditions$getShadowRenderTargets();
}
