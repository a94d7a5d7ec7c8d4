/*
 * Each time the PBR texture manager's clear finishes, raises the count behind the
 * textureReloadCount uniform. The target is named by string and marked pseudo, so the mixin does
 * not fail if that class is absent.
 */
package com.brarorel.irisadditions.mixin.uniforms;

import com.brarorel.irisadditions.uniforms.TextureUniforms;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Pseudo
@Mixin(targets = "net.irisshaders.iris.texture.pbr.PBRTextureManager", remap = false)
public abstract class PBRTextureManagerMixin {
	@Inject(method = "clear", at = @At("TAIL"))
	private void irisAdditions$countTextureReload(CallbackInfo ci) {
		TextureUniforms.onTexturesReloaded();
	}
}
