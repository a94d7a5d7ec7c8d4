/*
 * Attaches realtime settings to a ShaderPackOptions instance built during a pack load. When the
 * pack constructor has placed the pack files in RealtimePacks.LOADING, the wrapped include-graph
 * mapping step first creates the settings. They are built from realtime.properties, the option
 * set, the graph, the raw shaders.properties and the option values. The mapping then runs with
 * those settings in RealtimePacks.ACTIVE. The settings are kept per instance and handed out
 * through the RealtimeHolder interface.
 */
package com.brarorel.irisadditions.mixin.features.realtimeSettings;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.brarorel.irisadditions.realtime.RealtimeHolder;
import com.brarorel.irisadditions.realtime.RealtimePacks;
import com.brarorel.irisadditions.realtime.RealtimeSettings;

import java.util.function.Function;

import net.irisshaders.iris.shaderpack.include.AbsolutePackPath;
import net.irisshaders.iris.shaderpack.include.IncludeGraph;
import net.irisshaders.iris.shaderpack.option.OptionSet;
import net.irisshaders.iris.shaderpack.option.ShaderPackOptions;
import net.irisshaders.iris.shaderpack.option.values.MutableOptionValues;
import net.irisshaders.iris.shaderpack.option.values.OptionValues;
import net.irisshaders.iris.shaderpack.transform.line.LineTransform;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;

@Mixin(value = ShaderPackOptions.class, remap = false)
public abstract class ShaderPackOptionsMixin implements RealtimeHolder {
	@Shadow @Final private OptionSet optionSet;
	@Shadow @Final private OptionValues optionValues;

	/**
	 * Set only by the constructor hook; it stays null for options built without pack files in
	 * LOADING.
	 */
	@Unique private RealtimeSettings irisAdditions$realtimeSettings;

	@WrapOperation(
		method = "<init>",
		at = @At(
			value = "INVOKE",
			target = "Lnet/irisshaders/iris/shaderpack/include/IncludeGraph;map(Ljava/util/function/Function;)Lnet/irisshaders/iris/shaderpack/include/IncludeGraph;"
		)
	)
	private IncludeGraph irisAdditions$writeRealtimeOptions(
		final IncludeGraph graph,
		final Function<AbsolutePackPath, LineTransform> transform,
		final Operation<IncludeGraph> original
	) {
		final RealtimePacks.PackFiles files = RealtimePacks.LOADING.get();
		// A null value means this load supplied no pack files, so the graph is mapped exactly as
		// Iris would map it.
		if (files == null)
			return original.call(graph, transform);
		// The settings are created before the mapping runs, with optionValues cast to
		// MutableOptionValues, so they already exist when the mapping executes with them in
		// ACTIVE.
		irisAdditions$realtimeSettings = RealtimeSettings.create(
			files.realtimeProperties(),
			optionSet,
			graph,
			files.shadersProperties(),
			(MutableOptionValues) optionValues
		);
		// Setting ACTIVE around the mapping lets the hooks that read it, such as the string-option
		// override in OptionAnnotatedSource.edit, see these settings during this call only.
		return RealtimePacks.during(
			RealtimePacks.ACTIVE,
			irisAdditions$realtimeSettings,
			() -> original.call(graph, transform)
		);
	}

	@Override
	public RealtimeSettings irisAdditions$getRealtimeSettings() {
		// Falls back to RealtimeSettings.NONE, so callers never receive null.
		return irisAdditions$realtimeSettings == null
			? RealtimeSettings.NONE
			: irisAdditions$realtimeSettings;
	}
}
