/*
 * Builds one extra shader instance per ShaderMap for shadow block entities and serves it in place
 * of the entity cutout shadow shader during the block entity phase. The instance is made at the
 * end of the constructor with the map's own factory, while ShadowVariants.buildingBlock makes the
 * key resolve to the shadow_block program. getShader then returns it only for
 * SHADOW_ENTITIES_CUTOUT while the pipeline reports BLOCK_ENTITIES.
 */
package com.brarorel.irisadditions.mixin.features.programBackports;

import com.llamalad7.mixinextras.injector.ModifyReturnValue;
import com.brarorel.irisadditions.core.feature.Features;
import com.brarorel.irisadditions.programs.ShadowVariants;

import java.util.function.Function;

import net.irisshaders.iris.Iris;
import net.irisshaders.iris.pipeline.WorldRenderingPhase;
import net.irisshaders.iris.pipeline.WorldRenderingPipeline;
import net.irisshaders.iris.pipeline.programs.ShaderKey;
import net.irisshaders.iris.pipeline.programs.ShaderMap;
import net.minecraft.client.renderer.ShaderInstance;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = ShaderMap.class, remap = false)
public abstract class ShaderMapMixin {
    /**
     * Null when the feature was off at construction, which leaves getShader untouched.
     */
    @Unique
    private ShaderInstance irisAdditions$shadowBlock;

    @Inject(method = "<init>", at = @At("TAIL"))
    private void irisAdditions$createShadowBlock(final Function<ShaderKey, ShaderInstance> factory, final CallbackInfo ci) {
        if (!Features.PROGRAM_BACKPORTS.isEnabled()) return;

        // While the flag is set, the key resolves to the shadow_block program
        ShadowVariants.buildingBlock = true;
        try {
            // Reuses the SHADOW_ENTITIES_CUTOUT key; ShaderKeyMixin changes its program and name
            // while the flag is set.
            irisAdditions$shadowBlock = factory.apply(ShaderKey.SHADOW_ENTITIES_CUTOUT);
        } finally {
            // Cleared in finally so a failing factory cannot leave every later key resolving to
            // ShadowBlock.
            ShadowVariants.buildingBlock = false;
        }
    }

    @ModifyReturnValue(method = "getShader", at = @At("RETURN"))
    private ShaderInstance irisAdditions$useShadowBlock(final ShaderInstance original, final ShaderKey key) {
        if (irisAdditions$shadowBlock == null || key != ShaderKey.SHADOW_ENTITIES_CUTOUT) return original;

        final WorldRenderingPipeline pipeline = Iris.getPipelineManager().getPipelineNullable();

        // A null pipeline, or any phase other than BLOCK_ENTITIES, keeps the ordinary entity
        // cutout shadow shader.
        return pipeline != null && pipeline.getPhase() == WorldRenderingPhase.BLOCK_ENTITIES ? irisAdditions$shadowBlock : original;
    }
}
