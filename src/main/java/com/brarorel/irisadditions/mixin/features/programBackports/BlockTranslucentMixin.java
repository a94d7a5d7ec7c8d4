/*
 * Rewrites what IrisPipelines.getTranslucent returns. When program backports are enabled and the
 * result is BLOCK_ENTITY, BE_TRANSLUCENT is returned instead; any other key, or any key while the
 * feature is off, passes through unchanged.
 */
package com.brarorel.irisadditions.mixin.features.programBackports;

import com.llamalad7.mixinextras.injector.ModifyReturnValue;
import com.brarorel.irisadditions.core.feature.Features;

import net.irisshaders.iris.pipeline.IrisPipelines;
import net.irisshaders.iris.pipeline.programs.ShaderKey;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

/**
 * remap = false because both the target class and getTranslucent are Iris names, not mapped game
 * names.
 */
@Mixin(value = IrisPipelines.class, remap = false)
public abstract class BlockTranslucentMixin {
    @ModifyReturnValue(method = "getTranslucent", at = @At("RETURN"), remap = false)
    private static ShaderKey irisAdditions$useBlockTranslucent(ShaderKey original) {
        return Features.PROGRAM_BACKPORTS.isEnabled() && original == ShaderKey.BLOCK_ENTITY ? ShaderKey.BE_TRANSLUCENT : original;
    }
}
