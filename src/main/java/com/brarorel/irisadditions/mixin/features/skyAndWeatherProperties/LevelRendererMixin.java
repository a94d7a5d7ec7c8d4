/*
 * Lets the loaded shader pack switch off vanilla star drawing: inside renderSky, the drawStars
 * call runs only while the toggles of Iris's current pipeline have stars on.
 */
package com.brarorel.irisadditions.mixin.features.skyAndWeatherProperties;

import com.llamalad7.mixinextras.injector.v2.WrapWithCondition;
import com.brarorel.irisadditions.core.properties.ShaderPropertiesToggles;

import net.irisshaders.iris.Iris;
import net.minecraft.class_4597;
import net.minecraft.client.renderer.LevelRenderer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

@Mixin(LevelRenderer.class)
public abstract class LevelRendererMixin {
	@WrapWithCondition(method = "renderSky",
		at = @At(value = "INVOKE", target = "Lnet/minecraft/client/renderer/LevelRenderer;drawStars(Lnet/minecraft/class_4597;)V"))
	private boolean irisAdditions$drawStars(LevelRenderer renderer, class_4597 source) {
		// Returning false skips only the drawStars call; the rest of renderSky still runs.
		return ShaderPropertiesToggles.of(Iris.getPipelineManager().getPipelineNullable()).stars;
	}
}
