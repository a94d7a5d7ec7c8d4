/*
 * Exposes ShaderPack's private shaderProperties field so that IrisRenderingPipelineMixin can reach
 * the pack's properties and, through them, its toggles.
 */
package com.brarorel.irisadditions.mixin.features.skyAndWeatherProperties;

import net.irisshaders.iris.shaderpack.ShaderPack;
import net.irisshaders.iris.shaderpack.properties.ShaderProperties;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(value = ShaderPack.class, remap = false)
public interface ShaderPackAccessor {
	@Accessor("shaderProperties")
	ShaderProperties irisAdditions$getShaderProperties();
}
