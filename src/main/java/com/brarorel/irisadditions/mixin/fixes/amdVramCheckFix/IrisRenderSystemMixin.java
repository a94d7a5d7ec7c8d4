/*
 * Replaces the result of Iris's `getVRAM` with a figure read through the `GL_ATI_meminfo`
 * extension when the fix is enabled and the driver exposes that extension; otherwise Iris's own
 * value is returned.
 */
package com.brarorel.irisadditions.mixin.fixes.amdVramCheckFix;

import com.llamalad7.mixinextras.injector.ModifyReturnValue;
import com.brarorel.irisadditions.core.feature.Fixes;

import net.irisshaders.iris.gl.IrisRenderSystem;

import org.lwjgl.opengl.ATIMeminfo;
import org.lwjgl.opengl.GL;
import org.lwjgl.opengl.GL32C;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

@Mixin(value = IrisRenderSystem.class, remap = false)
public abstract class IrisRenderSystemMixin {
    @ModifyReturnValue(
            method = "getVRAM",
            at = @At("RETURN")
    )
    private static long irisAdditions$readAmdVideoMemory(long original) {
        if (!Fixes.AMD_VRAM_CHECK.isEnabled() || !GL.getCapabilities().GL_ATI_meminfo) {
            return original;
        }

        // The query fills four ints.
        int[] params = new int[4];
        // values in KB
        GL32C.glGetIntegerv(ATIMeminfo.GL_TEXTURE_FREE_MEMORY_ATI, params);
        // Takes the larger of the second and fourth values. The `1024L` makes the product a long:
        // 4,000,000 KB becomes 4,096,000,000 bytes, which would overflow an int.
        return Math.max(params[1], params[3]) * 1024L;
    }
}
