/*
 * Reads extra program sources for the backported shadow ids, Lightning and DhGeneric while a
 * ProgramSet is constructed. The sources are read just before locateDirectives runs. They are then
 * inserted into the list of programs whose directives are gathered. Finally, get returns them for
 * their ids in place of whatever the set would otherwise return. With PROGRAM_BACKPORTS off the
 * map stays empty and all three hooks leave behavior unchanged.
 */
package com.brarorel.irisadditions.mixin.features.programBackports;

import com.llamalad7.mixinextras.injector.ModifyReturnValue;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.llamalad7.mixinextras.sugar.Local;
import com.brarorel.irisadditions.core.feature.Features;

import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.Function;

import net.irisshaders.iris.features.FeatureFlags;
import net.irisshaders.iris.gl.blending.BlendModeOverride;
import net.irisshaders.iris.shaderpack.ShaderPack;
import net.irisshaders.iris.shaderpack.include.AbsolutePackPath;
import net.irisshaders.iris.shaderpack.loading.ProgramGroup;
import net.irisshaders.iris.shaderpack.loading.ProgramId;
import net.irisshaders.iris.shaderpack.programs.ProgramSet;
import net.irisshaders.iris.shaderpack.programs.ProgramSource;
import net.irisshaders.iris.shaderpack.properties.ShaderProperties;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = ProgramSet.class, remap = false)
public abstract class ProgramSetMixin {
    /**
     * EnumMap iterates in enum ordinal order, which is the order values() yields them into the
     * directives list.
     */
    @Unique
    private final Map<ProgramId, ProgramSource> irisAdditions$programs = new EnumMap<>(ProgramId.class);

    @Shadow
    private static ProgramSource readProgramSource(final AbsolutePackPath directory, final Function<AbsolutePackPath, String> sourceProvider, final String program, final ProgramSet programSet, final ShaderProperties properties, final BlendModeOverride defaultBlendModeOverride, final boolean readTesselation) {
        throw new AssertionError();
    }

    @WrapOperation(method = "<init>", at = @At(value = "INVOKE", target = "Lnet/irisshaders/iris/shaderpack/programs/ProgramSet;locateDirectives()V"))
    private void irisAdditions$readPrograms(final ProgramSet programSet, final Operation<Void> original, @Local(argsOnly = true) final AbsolutePackPath directory, @Local(argsOnly = true) final Function<AbsolutePackPath, String> sourceProvider, @Local(argsOnly = true) final ShaderProperties properties, @Local(argsOnly = true) final ShaderPack pack) {
        // Reading has to happen before the wrapped locateDirectives call, because that call's
        // injected hook copies this map's sources into its list.
        if (Features.PROGRAM_BACKPORTS.isEnabled()) {
            // Tessellation stages are read only when the pack declares the tessellation feature
            // flag.
            final boolean readTesselation = pack.hasFeature(FeatureFlags.TESSELLATION_SHADERS);
            final String[] programNames = { "ShadowSolid", "ShadowCutout", "ShadowWater", "ShadowEntities", "ShadowBlock", "Lightning", "DhGeneric" };

            for (final String name : programNames) {
                // valueOf throws if a name is absent from the enum; four of these names are
                // supplied by ProgramIdMixin.
                final ProgramId id = ProgramId.valueOf(name);
                // Shadow-group ids are read with blending forced off; every other id gets no
                // default override.
                final BlendModeOverride blend = id.getGroup() == ProgramGroup.Shadow ? BlendModeOverride.OFF : null;

                irisAdditions$programs.put(id, readProgramSource(directory, sourceProvider, id.getSourceName(), programSet, properties, blend, readTesselation));
            }
        }

        original.call(programSet);
    }

    @Inject(method = "locateDirectives", at = @At(value = "INVOKE", target = "Lnet/irisshaders/iris/shaderpack/properties/PackDirectives;acceptDirectivesFrom"))
    private void irisAdditions$addDirectives(final CallbackInfo ci, @Local(ordinal = 0) final List<ProgramSource> programs) {
        // Inserted at index 0 right before acceptDirectivesFrom, so these sources come ahead of
        // the pack's own programs in that list.
        programs.addAll(0, irisAdditions$programs.values());
    }

    @ModifyReturnValue(method = "get", at = @At("RETURN"))
    private Optional<ProgramSource> irisAdditions$getProgram(final Optional<ProgramSource> original, final ProgramId programId) {
        final ProgramSource source = irisAdditions$programs.get(programId);
        // Any id present in the map overrides the original lookup, even when the set already had a
        // source for it; the result of requireValid is returned instead.
        return source == null ? original : source.requireValid();
    }
}
