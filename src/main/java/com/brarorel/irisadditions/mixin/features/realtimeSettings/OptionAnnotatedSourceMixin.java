/*
 * Lets the active realtime settings override the value that Iris looks up for a string option
 * while editing option-annotated shader source.
 */
package com.brarorel.irisadditions.mixin.features.realtimeSettings;

import com.llamalad7.mixinextras.injector.ModifyExpressionValue;
import com.llamalad7.mixinextras.sugar.Local;
import com.brarorel.irisadditions.realtime.RealtimePacks;

import java.util.Optional;

import net.irisshaders.iris.shaderpack.option.OptionAnnotatedSource;
import net.irisshaders.iris.shaderpack.option.StringOption;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

@Mixin(value = OptionAnnotatedSource.class, remap = false)
public abstract class OptionAnnotatedSourceMixin {
	@ModifyExpressionValue(
		method = "edit",
		at = @At(
			value = "INVOKE",
			target = "Lnet/irisshaders/iris/shaderpack/option/values/OptionValues;getStringValue(Ljava/lang/String;)Ljava/util/Optional;"
		)
	)
	private Optional<String> irisAdditions$useSourceValue(final Optional<String> value, @Local StringOption stringOption) {
		// Optional.ofNullable turns a null sourceValue into empty, and or() then falls back to the
		// value Iris looked up; whenever sourceValue returns a non-null string, that string
		// replaces the stored value for this edit.
		return Optional.ofNullable(RealtimePacks.ACTIVE.get().sourceValue(stringOption.getName())).or(() -> value);
	}
}
