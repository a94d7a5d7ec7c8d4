/*
 * Appends this mod's preprocessor defines to the standard environment defines Iris builds. The
 * returned list is copied into a builder, ShaderDefines adds flag and valued defines to it, and
 * the built list replaces the original.
 */
package com.brarorel.irisadditions.mixin.iris;

import com.brarorel.irisadditions.core.defines.ShaderDefines;
import com.brarorel.irisadditions.uniforms.ShaderUniforms;
import com.google.common.collect.ImmutableList;
import com.llamalad7.mixinextras.injector.ModifyReturnValue;

import net.irisshaders.iris.gl.shader.StandardMacros;
import net.irisshaders.iris.helpers.StringPair;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

@Mixin(value = StandardMacros.class, remap = false)
public abstract class StandardMacrosMixin {
	@ModifyReturnValue(method = "createStandardEnvironmentDefines", at = @At("RETURN"))
	private static ImmutableList<StringPair> irisAdditions$addDefines(ImmutableList<StringPair> irisDefines) {
		ImmutableList.Builder<StringPair> defines = ImmutableList.<StringPair>builder().addAll(irisDefines);
		// The three callbacks add a flag define with an empty value, add a name and value define,
		// and tell whether Iris already defines a name. The check looks only at Iris's own list,
		// not at defines added here.
		ShaderDefines.addDefines(name -> defines.add(new StringPair(name, "")),
			(name, value) -> defines.add(new StringPair(name, value)),
			name -> irisDefines.stream().anyMatch(define -> define.getKey().equals(name)),
			ShaderUniforms.defines());
		return defines.build();
	}
}
