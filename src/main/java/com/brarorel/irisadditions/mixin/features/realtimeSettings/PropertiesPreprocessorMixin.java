/*
 * Rewrites the string values returned by the properties preprocessor, so that names known to the
 * active realtime settings take their source values.
 */
package com.brarorel.irisadditions.mixin.features.realtimeSettings;

import com.llamalad7.mixinextras.injector.ModifyReturnValue;
import com.brarorel.irisadditions.realtime.RealtimePacks;
import com.brarorel.irisadditions.realtime.RealtimeSettings;

import java.util.Map;
import java.util.Objects;

import net.irisshaders.iris.shaderpack.preprocessor.PropertiesPreprocessor;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

@Mixin(value = PropertiesPreprocessor.class, remap = false)
public abstract class PropertiesPreprocessorMixin {
	@ModifyReturnValue(method = "getStringValues", at = @At("RETURN"))
	private static Map<String, String> irisAdditions$useSourceValues(final Map<String, String> stringValues) {
		final RealtimeSettings realtime = RealtimePacks.ACTIVE.get();
		// replaceAll edits the returned map in place, and requireNonNullElse keeps the existing
		// value whenever sourceValue returns null, so names unknown to the settings come back
		// unchanged.
		stringValues.replaceAll((name, value) -> Objects.requireNonNullElse(realtime.sourceValue(name), value));
		return stringValues;
	}
}
