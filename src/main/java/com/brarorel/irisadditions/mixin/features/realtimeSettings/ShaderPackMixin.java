/*
 * Hooks shader pack construction in two places. Around the creation of ShaderPackOptions, it reads
 * realtime.properties (only while the feature is enabled) and the raw shaders.properties text, and
 * exposes both through RealtimePacks.LOADING while the options are built. Later it wraps the
 * source provider the constructor stores. Each source lookup then runs with the pack's realtime
 * settings set in RealtimePacks.ACTIVE, except voxy files, which go through forVoxy. The second
 * hook reads shaderPackOptions, so it relies on that field already being assigned when
 * sourceProvider is assigned.
 */
package com.brarorel.irisadditions.mixin.features.realtimeSettings;

import com.google.common.collect.ImmutableList;
import com.llamalad7.mixinextras.expression.Definition;
import com.llamalad7.mixinextras.expression.Expression;
import com.llamalad7.mixinextras.injector.ModifyExpressionValue;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.llamalad7.mixinextras.sugar.Local;
import com.brarorel.irisadditions.core.feature.Features;
import com.brarorel.irisadditions.realtime.RealtimePacks;
import com.brarorel.irisadditions.realtime.RealtimeSettings;

import java.nio.file.Path;
import java.util.Map;
import java.util.Optional;
import java.util.Properties;
import java.util.function.Function;

import net.irisshaders.iris.helpers.StringPair;
import net.irisshaders.iris.shaderpack.ShaderPack;
import net.irisshaders.iris.shaderpack.include.AbsolutePackPath;
import net.irisshaders.iris.shaderpack.include.IncludeGraph;
import net.irisshaders.iris.shaderpack.option.ShaderPackOptions;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;

@Mixin(value = ShaderPack.class, remap = false)
public abstract class ShaderPackMixin {
	/**
	 * Iris's options for this pack; the provider hook reads it to find the pack's realtime
	 * settings.
	 */
	@Shadow @Final private ShaderPackOptions shaderPackOptions;

	/**
	 * Shadow of Iris's overload that loads a properties file with the environment defines applied;
	 * it is used here for realtime.properties.
	 */
	@Shadow
	private static Optional<Properties> loadProperties(
		final Path shaderPath,
		final String name,
		final Iterable<StringPair> environmentDefines
	) {
		throw new AssertionError();
	}

	/**
	 * Shadow of the overload returning the raw file text; it is used for shaders.properties.
	 */
	@Shadow
	private static Optional<String> loadProperties(final Path shaderPath, final String name) {
		throw new AssertionError();
	}

	/**
	 * Wraps the ShaderPackOptions constructor call in any ShaderPack constructor, capturing the
	 * pack root and the environment defines from the constructor arguments.
	 */
	@WrapOperation(
		method = "<init>*",
		at = @At(
			value = "NEW",
			target = "(Lnet/irisshaders/iris/shaderpack/include/IncludeGraph;Ljava/util/Map;)Lnet/irisshaders/iris/shaderpack/option/ShaderPackOptions;"
		)
	)
	private ShaderPackOptions irisAdditions$loadRealtimeProperties(
		final IncludeGraph graph,
		final Map<String, String> changedConfigs,
		final Operation<ShaderPackOptions> original,
		@Local(argsOnly = true) final Path root,
		@Local(argsOnly = true) final ImmutableList<StringPair> environmentDefines
	) {
		// realtime.properties is only read while the feature is enabled
		final Optional<Properties> realtimeProperties = Features.REALTIME_SETTINGS.isEnabled()
			? loadProperties(root, "realtime.properties", environmentDefines)
			: Optional.empty();
		// With no realtime properties, the options are built as usual, after calling
		// RealtimeSettings.forgetLoggedOptions.
		if (realtimeProperties.isEmpty()) {
			RealtimeSettings.forgetLoggedOptions();
			return original.call(graph, changedConfigs);
		}
		// A missing shaders.properties becomes an empty string, so PackFiles always receives text.
		final RealtimePacks.PackFiles files = new RealtimePacks.PackFiles(
			realtimeProperties.get(),
			loadProperties(root, "shaders.properties").orElse("")
		);
		// The original constructor runs inside RealtimePacks.during with LOADING holding these
		// files, which is how ShaderPackOptionsMixin receives them.
		return RealtimePacks.during(RealtimePacks.LOADING, files, () -> original.call(graph, changedConfigs));
	}

	@ModifyExpressionValue(
		method = "<init>*",
		at = @At("MIXINEXTRAS:EXPRESSION")
	)
	@Definition(id = "sourceProvider", field = "Lnet/irisshaders/iris/shaderpack/ShaderPack;sourceProvider:Ljava/util/function/Function;")
	@Expression("this.sourceProvider = @(?)")
	private Function<AbsolutePackPath, String> irisAdditions$preprocessWithRealtimeSettings(
		final Function<AbsolutePackPath, String> provider
	) {
		final RealtimeSettings settings = RealtimePacks.of(shaderPackOptions);
		// A pack without realtime settings keeps Iris's provider unchanged.
		if (settings.isEmpty())
			return provider;
		return path -> {
			// Keeps only the file name after the last slash; without a slash, lastIndexOf gives -1
			// and the whole string is kept, e.g. "/dir/a.fsh" gives "a.fsh".
			final String file = path.getPathString().substring(path.getPathString().lastIndexOf('/') + 1);
			// For names beginning with voxy, ACTIVE is not set; the provided text is instead
			// passed through forVoxy.
			if (file.startsWith("voxy"))
				return settings.forVoxy(file, provider.apply(path));
			// Every other file is loaded with ACTIVE set for just this call, so the preprocessor
			// hooks that read ACTIVE see this pack's settings.
			return RealtimePacks.during(RealtimePacks.ACTIVE, settings, () -> provider.apply(path));
		};
	}
}
