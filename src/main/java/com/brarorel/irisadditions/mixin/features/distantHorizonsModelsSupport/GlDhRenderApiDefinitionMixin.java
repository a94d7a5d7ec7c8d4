/*
 * Switches Distant Horizons' terrain vertex format to one that also carries normal, texture and
 * offset data. This happens only while the model feature is on and the active Iris solid DH
 * program was found to draw models. Otherwise the original format passes through unchanged.
 */
package com.brarorel.irisadditions.mixin.features.distantHorizonsModelsSupport;

import com.llamalad7.mixinextras.injector.ModifyReturnValue;
import com.seibel.distanthorizons.api.enums.rendering.EDhApiTerrainVertexFormat;
import com.brarorel.irisadditions.core.feature.Features;
import com.brarorel.irisadditions.distanthorizons.DHModelProgram;

import net.irisshaders.iris.Iris;
import net.irisshaders.iris.compat.dh.DHCompat;
import net.irisshaders.iris.compat.dh.DHCompatInternal;
import net.irisshaders.iris.pipeline.WorldRenderingPipeline;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;

@Pseudo
@Mixin(targets = "com.seibel.distanthorizons.common.render.openGl.GlDhRenderApiDefinition", remap = false)
public abstract class GlDhRenderApiDefinitionMixin {

    @ModifyReturnValue(method = "getTerrainVertexFormat", at = @At("RETURN"))
    private EDhApiTerrainVertexFormat irisAdditions$useModelFormat(EDhApiTerrainVertexFormat format) {
        if (!Features.DISTANT_HORIZONS_MODELS.isEnabled() || !irisAdditions$shaderDrawsModels()) {
            return format;
        }

        return EDhApiTerrainVertexFormat.POS_META_COLOR_MATERIAL_NORMAL_TEXTURE_OFFSET;
    }

    @Unique
    private static boolean irisAdditions$shaderDrawsModels() {
        WorldRenderingPipeline pipeline = Iris.getPipelineManager().getPipelineNullable();
        // Without a pipeline there is no Iris shader to read the extra attributes, so the default
        // format stays.
        if (pipeline == null) {
            return false;
        }

        DHCompat compat = pipeline.getDHCompat();
        // Every link must hold: the compat instance must be Iris's internal one with its override
        // flag set. Its solid shader must also be a program that the program mixin marked as
        // drawing models.
        return compat != null
                && compat.getInstance() instanceof DHCompatInternal internal
                && internal.shouldOverride
                && internal.getSolidShader() instanceof DHModelProgram program
                && program.irisAdditions$drawsModels();
    }
}
