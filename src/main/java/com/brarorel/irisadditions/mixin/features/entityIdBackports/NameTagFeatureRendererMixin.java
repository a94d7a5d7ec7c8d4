/*
 * Wraps method_73014 of class_11689 so ShaderEntityIds.NAME_TAG.begin() runs when it starts and
 * end() runs just before it returns, keeping the method's work between that pair.
 */
package com.brarorel.irisadditions.mixin.features.entityIdBackports;

import com.brarorel.irisadditions.entityids.ShaderEntityIds;

import net.minecraft.class_11689;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_11689.class)
public abstract class NameTagFeatureRendererMixin {
    @Inject(method = "method_73014", at = @At("HEAD"))
    private void irisAdditions$beginNameTagId(CallbackInfo ci) {
        ShaderEntityIds.NAME_TAG.begin();
    }

    /**
     * RETURN injects before each return instruction, so every normal exit path reaches end().
     */
    @Inject(method = "method_73014", at = @At("RETURN"))
    private void irisAdditions$endNameTagId(CallbackInfo ci) {
        ShaderEntityIds.NAME_TAG.end();
    }
}
