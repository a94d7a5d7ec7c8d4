/*
 * Adds the ShadowWater, ShadowEntities, ShadowBlock and Lightning program ids to the ProgramId
 * enum. It extends the array returned from the enum's $values method and builds each new constant
 * by calling the enum's private constructor through an invoker. Because the enum's constants come
 * from that array, ProgramId.valueOf can then find the new names, which the other mixins rely on.
 */
package com.brarorel.irisadditions.mixin.features.programBackports;

import com.llamalad7.mixinextras.injector.ModifyReturnValue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.irisshaders.iris.gl.blending.BlendModeOverride;
import net.irisshaders.iris.shaderpack.loading.ProgramGroup;
import net.irisshaders.iris.shaderpack.loading.ProgramId;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.gen.Invoker;
import org.spongepowered.asm.mixin.injection.At;

@Mixin(value = ProgramId.class, remap = false)
public abstract class ProgramIdMixin {
    /**
     * Takes the implicit enum name and ordinal first, then the declared constructor arguments.
     */
    @Invoker("<init>")
    private static ProgramId irisAdditions$create(final String enumName, final int ordinal, final ProgramGroup group, final String name, final ProgramId fallback, final BlendModeOverride blend) {
        throw new AssertionError();
    }

    // Appends extra enum constants to the array built for ProgramId.values()
    @ModifyReturnValue(method = "$values", at = @At("RETURN"))
    private static ProgramId[] irisAdditions$addPrograms(final ProgramId[] original) {
        final List<ProgramId> programs = new ArrayList<>(Arrays.asList(original));

        // Shadow ids fall back to the generic Shadow program with blending off; Lightning falls
        // back to Entities with no blend override.
        irisAdditions$add(programs, "ShadowWater", ProgramGroup.Shadow, "water", ProgramId.Shadow, BlendModeOverride.OFF);
        irisAdditions$add(programs, "ShadowEntities", ProgramGroup.Shadow, "entities", ProgramId.Shadow, BlendModeOverride.OFF);
        irisAdditions$add(programs, "ShadowBlock", ProgramGroup.Shadow, "block", ProgramId.Shadow, BlendModeOverride.OFF);
        irisAdditions$add(programs, "Lightning", ProgramGroup.Gbuffers, "lightning", ProgramId.Entities, null);

        return programs.toArray(new ProgramId[0]);
    }

    @Unique
    private static void irisAdditions$add(final List<ProgramId> programs, final String enumName, final ProgramGroup group, final String name, final ProgramId fallback, final BlendModeOverride blend) {
        // Names already present are skipped, so an enum that already defines one of these ids
        // keeps its own constant and nothing is duplicated.
        if (programs.stream().noneMatch(program -> program.name().equals(enumName))) {
            // The ordinal is the list size, which keeps ordinals consecutive: with N original
            // constants and none skipped, ShadowWater gets N and Lightning gets N+3.
            programs.add(irisAdditions$create(enumName, programs.size(), group, name, fallback, blend));
        }
    }
}
