/*
 * Lets shader packs use the CAN_DISABLE_WEATHER feature flag. While SKY_AND_WEATHER_PROPERTIES is
 * enabled, isInvalid's result becomes false for that name, compared ignoring case. Every other
 * name, and every name while the feature is off, keeps Iris's original answer.
 */
package com.brarorel.irisadditions.mixin.features.skyAndWeatherProperties;

import com.llamalad7.mixinextras.injector.ModifyReturnValue;
import com.brarorel.irisadditions.core.feature.Features;

import net.irisshaders.iris.features.FeatureFlags;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

@Mixin(value = FeatureFlags.class, remap = false)
public abstract class FeatureFlagsMixin {
	@ModifyReturnValue(method = "isInvalid", at = @At("RETURN"))
	private static boolean irisAdditions$allowWeatherFlag(boolean originalInvalid, String name) {
		return originalInvalid
			&& (!Features.SKY_AND_WEATHER_PROPERTIES.isEnabled() || !"CAN_DISABLE_WEATHER".equalsIgnoreCase(name));
	}
}
