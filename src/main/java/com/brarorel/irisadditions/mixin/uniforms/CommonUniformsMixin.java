/*
 * After Iris registers its common dynamic uniforms, registers this mod's uniforms on the same
 * holder.
 */
package com.brarorel.irisadditions.mixin.uniforms;

import com.brarorel.irisadditions.uniforms.ShaderUniforms;

import net.irisshaders.iris.gl.state.FogMode;
import net.irisshaders.iris.gl.uniform.DynamicUniformHolder;
import net.irisshaders.iris.uniforms.CommonUniforms;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = CommonUniforms.class, remap = false)
public abstract class CommonUniformsMixin {
	@Inject(method = "addDynamicUniforms", at = @At("TAIL"))
	private static void irisAdditions$addUniforms(DynamicUniformHolder uniforms, FogMode fogMode, CallbackInfo ci) {
		// Both calls use the holder Iris has just filled. Running at TAIL means Iris's own
		// uniforms are registered first, and fogMode is not used.
		ShaderUniforms.addUniforms(uniforms);
		ShaderUniforms.addDynamicUniforms(uniforms);
	}
}
