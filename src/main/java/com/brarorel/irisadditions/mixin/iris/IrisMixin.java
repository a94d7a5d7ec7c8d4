/*
 * Hooks the start of Iris.loadShaderpack and calls TextureUniforms.onShaderPackReload there,
 * before any part of the new pack is loaded.
 */
package com.brarorel.irisadditions.mixin.iris;

import com.brarorel.irisadditions.uniforms.TextureUniforms;

import net.irisshaders.iris.Iris;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = Iris.class, remap = false)
public abstract class IrisMixin {
	/**
	 * HEAD runs before the method's own work, so the call happens even when the load later fails.
	 */
	@Inject(method = "loadShaderpack", at = @At("HEAD"))
	private static void irisAdditions$resetTextureReloads(CallbackInfo ci) {
		TextureUniforms.onShaderPackReload();
	}
}
