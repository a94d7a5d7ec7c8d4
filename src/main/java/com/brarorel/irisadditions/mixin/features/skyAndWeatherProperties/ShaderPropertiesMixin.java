/*
 * Gives each Iris ShaderProperties its own ShaderPropertiesToggles and fills it from the
 * preprocessed shaders.properties once the constructor has finished. The Holder interface hands
 * those toggles to other code.
 */
package com.brarorel.irisadditions.mixin.features.skyAndWeatherProperties;

import com.llamalad7.mixinextras.sugar.Local;
import com.brarorel.irisadditions.core.properties.ShaderPropertiesToggles;

import java.util.Properties;

import net.irisshaders.iris.shaderpack.properties.ShaderProperties;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = ShaderProperties.class, remap = false)
public abstract class ShaderPropertiesMixin implements ShaderPropertiesToggles.Holder {
	@Unique
	private final ShaderPropertiesToggles irisAdditions$toggles = new ShaderPropertiesToggles();

	// Local 1 is the preprocessed shaders.properties; local 0 the raw one.
	@Inject(method = "<init>", at = @At("TAIL"))
	private void irisAdditions$readToggles(CallbackInfo ci, @Local(ordinal = 1) Properties preprocessed) {
		// Runs at TAIL, so the preprocessed Properties is complete. Each entry goes to read with
		// its value trimmed, and the casts rely on every key and value being a String.
		preprocessed.forEach((key, value) -> this.irisAdditions$toggles.read((String) key, ((String) value).trim()));
	}

	@Override
	public ShaderPropertiesToggles irisAdditions$getToggles() {
		return this.irisAdditions$toggles;
	}
}
