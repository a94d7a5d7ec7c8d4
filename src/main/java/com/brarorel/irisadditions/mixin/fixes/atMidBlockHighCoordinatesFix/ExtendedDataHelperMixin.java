/*
 * When the fix is enabled, the x, y and z local positions passed to `computeMidBlock` are reduced
 * to their low 16 bits before its body runs. With the fix disabled, the arguments pass through
 * unchanged.
 */
package com.brarorel.irisadditions.mixin.fixes.atMidBlockHighCoordinatesFix;

import com.brarorel.irisadditions.core.feature.Fixes;

import net.irisshaders.iris.vertices.ExtendedDataHelper;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

@Mixin(value = ExtendedDataHelper.class, remap = false)
public abstract class ExtendedDataHelperMixin {
    /**
     * At HEAD with `argsOnly`, ordinal 0 selects the first int parameter, taken here as the x
     * position; ordinals 1 and 2 below select the next two.
     */
    @ModifyVariable(
            method = "computeMidBlock",
            at = @At("HEAD"),
            ordinal = 0,
            argsOnly = true
    )
    private static int irisAdditions$maskLocalPosX(int localPosX) {
        return irisAdditions$mask(localPosX);
    }

    @ModifyVariable(
            method = "computeMidBlock",
            at = @At("HEAD"),
            ordinal = 1,
            argsOnly = true
    )
    private static int irisAdditions$maskLocalPosY(int localPosY) {
        return irisAdditions$mask(localPosY);
    }

    @ModifyVariable(
            method = "computeMidBlock",
            at = @At("HEAD"),
            ordinal = 2,
            argsOnly = true
    )
    private static int irisAdditions$maskLocalPosZ(int localPosZ) {
        return irisAdditions$mask(localPosZ);
    }

    @Unique
    private static int irisAdditions$mask(int position) {
        // Masking keeps only bits 0–15: 70000 becomes 4464, -1 becomes 65535, and 0 to 65535 stay
        // unchanged.
        return Fixes.AT_MID_BLOCK_HIGH_COORDINATES.isEnabled() ? position & 0xFFFF : position;
    }
}
