/*
 * Hooks the game's weather renderer so the toggles of the active Iris shader pipeline decide
 * whether weather is drawn and whether rain particles are spawned.
 */
package com.brarorel.irisadditions.mixin.features.skyAndWeatherProperties;

import com.llamalad7.mixinextras.injector.v2.WrapWithCondition;
import com.brarorel.irisadditions.core.properties.ShaderPropertiesToggles;

import net.irisshaders.iris.Iris;
import net.minecraft.class_9976;
import net.minecraft.client.multiplayer.ClientLevel;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_9976.class)
public abstract class WeatherEffectRendererMixin {
	// Rain and snow are both drawn by method_62320.
	@Inject(method = "method_62320", at = @At("HEAD"), cancellable = true)
	private void irisAdditions$drawWeather(CallbackInfo ci) {
		// Toggles are read from the current pipeline on every call, which may be null. Cancelling
		// at the head skips the whole draw.
		if (!ShaderPropertiesToggles.of(Iris.getPipelineManager().getPipelineNullable()).weather) {
			ci.cancel();
		}
	}

	@WrapWithCondition(method = "tickRainParticles",
		at = @At(value = "INVOKE", target = "Lnet/minecraft/client/multiplayer/ClientLevel;addParticle(Ljava/lang/String;)V"))
	private boolean irisAdditions$addRainParticle(ClientLevel level, String type) {
		// Returning false skips only this addParticle call, and the rest of tickRainParticles
		// still runs.
		return ShaderPropertiesToggles.of(Iris.getPipelineManager().getPipelineNullable()).weatherParticles;
	}
}
