/*
 * Redirects which pack program Iris shader keys resolve to when PROGRAM_BACKPORTS is on. While
 * ShadowVariants.buildingBlock is set, any key reports the ShadowBlock program and the name
 * shadow_block. Otherwise, selected shadow and lightning keys map to the backported ids. isShadow
 * then also reports true for keys whose redirected program is in the Shadow group.
 */
package com.brarorel.irisadditions.mixin.features.programBackports;

import com.llamalad7.mixinextras.injector.ModifyReturnValue;
import com.brarorel.irisadditions.core.feature.Features;
import com.brarorel.irisadditions.programs.ShadowVariants;

import net.irisshaders.iris.pipeline.programs.ShaderKey;
import net.irisshaders.iris.shaderpack.loading.ProgramGroup;
import net.irisshaders.iris.shaderpack.loading.ProgramId;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;

@Mixin(value = ShaderKey.class, remap = false)
public abstract class ShaderKeyMixin {
    @Shadow
    public abstract ProgramId getProgram();

    @ModifyReturnValue(method = "getProgram", at = @At("RETURN"))
    private ProgramId irisAdditions$useBackportedProgram(final ProgramId original) {
        if (!Features.PROGRAM_BACKPORTS.isEnabled()) return original;
        // Checked before the name switch, so the flag wins for every key while ShaderMapMixin
        // builds its block shader.
        if (ShadowVariants.buildingBlock) return ProgramId.valueOf("ShadowBlock");

        // Keys are matched by name since some of them may not exist in every Iris version
        final ShaderKey current = (ShaderKey) (Object) this;
        return switch (current.name()) {
            case "SHADOW_TERRAIN_CUTOUT" -> ProgramId.ShadowCutout;
            // These entity-like shadow keys all share the ShadowEntities program.
            case "SHADOW_ENTITIES_CUTOUT", "SHADOW_LIGHTNING", "SHADOW_BEACON_BEAM", "SHADOW_TEXT", "SHADOW_TEXT_BG", "SHADOW_TEXT_INTENSITY" -> ProgramId.valueOf("ShadowEntities");
            case "LIGHTNING" -> ProgramId.valueOf("Lightning");
            default -> original;
        };
    }

    @ModifyReturnValue(method = "getName", at = @At("RETURN"))
    private String irisAdditions$nameShadowBlock(final String original) {
        // Not gated on the feature flag, but the flag is only set by ShaderMapMixin after it
        // checks that the feature is enabled.
        return ShadowVariants.buildingBlock ? "shadow_block" : original;
    }

    @ModifyReturnValue(method = "isShadow", at = @At("RETURN"))
    private boolean irisAdditions$isShadow(final boolean original) {
        // getProgram here goes through the redirect above, so the group test sees the backported
        // program: for example, ShadowEntities for SHADOW_LIGHTNING, which is in the Shadow group,
        // but Lightning for LIGHTNING, which is in Gbuffers.
        return original || Features.PROGRAM_BACKPORTS.isEnabled() && this.getProgram().getGroup() == ProgramGroup.Shadow;
    }
}
