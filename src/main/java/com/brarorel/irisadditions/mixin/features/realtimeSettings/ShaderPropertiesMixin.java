/*
 * Feeds realtime-aware custom uniform and variable definitions into ShaderProperties parsing. The
 * hook wraps the first Properties.forEach in the constructor taking the file contents, options and
 * environment defines. Before Iris's parser walks the preprocessed properties, the matching keys
 * from a realtime pass replace or add entries in that set.
 */
package com.brarorel.irisadditions.mixin.features.realtimeSettings;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.llamalad7.mixinextras.sugar.Local;
import com.brarorel.irisadditions.core.log.Log;
import com.brarorel.irisadditions.realtime.RealtimePacks;
import com.brarorel.irisadditions.realtime.RealtimeSettings;

import java.io.IOException;
import java.io.StringReader;
import java.util.Properties;
import java.util.function.BiConsumer;

import net.irisshaders.iris.helpers.StringPair;
import net.irisshaders.iris.shaderpack.option.OrderBackedProperties;
import net.irisshaders.iris.shaderpack.option.ShaderPackOptions;
import net.irisshaders.iris.shaderpack.preprocessor.PropertiesPreprocessor;
import net.irisshaders.iris.shaderpack.properties.ShaderProperties;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

@Mixin(value = ShaderProperties.class, remap = false)
public abstract class ShaderPropertiesMixin {
	// reparses shaders.properties with the realtime settings active
	// and copies over the "uniform.*" and "variable.*" keys
	@WrapOperation(
		method = "<init>(Ljava/lang/String;Lnet/irisshaders/iris/shaderpack/option/ShaderPackOptions;Ljava/lang/Iterable;)V",
		at = @At(value = "INVOKE", target = "Ljava/util/Properties;forEach(Ljava/util/function/BiConsumer;)V", ordinal = 0)
	)
	private void irisAdditions$useRealtimeInCustomUniforms(
		final Properties preprocessed, final BiConsumer<Object, Object> parser, final Operation<Void> original,
		@Local(argsOnly = true) final String contents,
		@Local(argsOnly = true) final ShaderPackOptions options,
		@Local(argsOnly = true) final Iterable<StringPair> environmentDefines
	) {
		final RealtimeSettings settings = RealtimePacks.of(options);
		// Packs without realtime settings are parsed exactly as Iris would parse them.
		if (!settings.isEmpty()) {
			final Properties realtime = new OrderBackedProperties();
			try {
				// ACTIVE is set for just this preprocess call, so the PropertiesPreprocessor hook
				// substitutes source values in this pass.
				realtime.load(new StringReader(RealtimePacks.during(RealtimePacks.ACTIVE, settings, () ->
					PropertiesPreprocessor.preprocessSource(contents, options, environmentDefines)
				)));
			} catch (final IOException e) {
				// On a read failure, the error is logged and any keys loaded before it are still
				// copied; parsing then continues.
				Log.error("Could not read shaders.properties for the realtime options", e);
			}
			// setProperty overwrites an existing key or adds a new one, e.g. a uniform.float.x
			// from the realtime pass replaces the value Iris preprocessed.
			realtime.stringPropertyNames().stream()
				.filter(key -> key.startsWith("uniform.") || key.startsWith("variable."))
				.forEach(key -> preprocessed.setProperty(key, realtime.getProperty(key)));
		}
		// The parser always runs, on the possibly updated properties.
		original.call(preprocessed, parser);
	}
}
