/*
 * Makes Iris's rendering pipeline report the sky and weather toggles of its loaded pack, and uses
 * the sky toggle to skip the horizon draw. With the feature off it reports
 * ShaderPropertiesToggles.ALL. Otherwise it reads the pack's ShaderProperties through
 * ShaderPackAccessor and returns that object's toggles. beginLevelRendering then calls
 * renderHorizon only while the sky toggle is true.
 */
package com.brarorel.irisadditions.mixin.features.skyAndWeatherProperties;

import com.llamalad7.mixinextras.injector.v2.WrapWithCondition;
import com.brarorel.irisadditions.core.feature.Features;
import com.brarorel.irisadditions.core.properties.ShaderPropertiesToggles;

import net.irisshaders.iris.pathways.HorizonRenderer;
import net.irisshaders.iris.pipeline.IrisRenderingPipeline;
import net.irisshaders.iris.shaderpack.ShaderPack;
import net.minecraft.client.renderer.ShaderInstance;

import org.joml.Matrix4f;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;

@Mixin(value = IrisRenderingPipeline.class, remap = false)
public abstract class IrisRenderingPipelineMixin implements ShaderPropertiesToggles.Holder {
	@Shadow
	@Final
	private ShaderPack pack;

	@Override
	public ShaderPropertiesToggles irisAdditions$getToggles() {
		if (!Features.SKY_AND_WEATHER_PROPERTIES.isEnabled()) {
			return ShaderPropertiesToggles.ALL;
		}
		Object properties =
			((ShaderPackAccessor) this.pack).irisAdditions$getShaderProperties();
		// ShaderPropertiesMixin makes every ShaderProperties a Holder.
		return ((ShaderPropertiesToggles.Holder) properties).irisAdditions$getToggles();
	}

	@WrapWithCondition(method = "beginLevelRendering",
		at = @At(value = "INVOKE", target = "Lnet/irisshaders/iris/pathways/HorizonRenderer;renderHorizon"))
	private boolean irisAdditions$drawHorizon(HorizonRenderer horizonRenderer, Matrix4f modelView, Matrix4f projection, ShaderInstance shader) {
		// The toggles are looked up again on each call, so this mixin caches nothing.
		return this.irisAdditions$getToggles().sky;
	}
}
