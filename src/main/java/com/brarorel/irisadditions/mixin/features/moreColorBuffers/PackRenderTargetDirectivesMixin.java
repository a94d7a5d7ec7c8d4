/*
 * When MORE_COLOR_BUFFERS is on, raises the colortex count that Iris's static initializer uses
 * from 16 to at least 32. It also widens the baseline set of supported render targets to cover 0
 * through 31. Both hooks run inside the class's static initialization, so they take effect once.
 */
package com.brarorel.irisadditions.mixin.features.moreColorBuffers;

import com.llamalad7.mixinextras.injector.ModifyExpressionValue;
import com.brarorel.irisadditions.core.feature.Features;
import com.brarorel.irisadditions.core.log.Log;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

import net.irisshaders.iris.shaderpack.properties.PackRenderTargetDirectives;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = PackRenderTargetDirectives.class, remap = false)
public abstract class PackRenderTargetDirectivesMixin {

	/**
	 * Mutable lets the tail hook reassign this final field.
	 */
	@Mutable
	@Shadow
	@Final
	private static Set<Integer> BASELINE_SUPPORTED_RENDER_TARGETS;

	/**
	 * Guards against a repeat log line if the constant 16 occurs more than once in the
	 * initializer.
	 */
	@Unique
	private static boolean irisAdditions$countLogged;

	@ModifyExpressionValue(
		method = "<clinit>",
		at = @At(
			value = "CONSTANT",
			args = "intValue=16"
		)
	)
	private static int irisAdditions$raiseColorBufferCount(final int count) {
		// The count here is the matched constant 16, so this yields 32 when enabled and 16
		// otherwise.
		final int raised = Features.MORE_COLOR_BUFFERS.isEnabled() ? Math.max(count, 32) : count;

		if (!irisAdditions$countLogged) {
			irisAdditions$countLogged = true;

			irisAdditions$debugLog(
				raised > count
					? "Extended colortex amount from " + count + " to " + raised
					: "Leaving the colortex amount at " + count
			);
		}

		return raised;
	}

	@Inject(
		method = "<clinit>",
		at = @At("TAIL")
	)
	private static void irisAdditions$addMissingColorBuffers(final CallbackInfo ci) {
		// A set that already holds 32 or more entries is left as it is.
		if (!Features.MORE_COLOR_BUFFERS.isEnabled() || BASELINE_SUPPORTED_RENDER_TARGETS.size() >= 32) {
			return;
		}

		// The copy keeps the existing entries in order, and adding 0 through 31 ignores those
		// already present, so a baseline of 0 to 15 becomes 0 to 31.
		final Set<Integer> targets = new LinkedHashSet<>(BASELINE_SUPPORTED_RENDER_TARGETS);

		for (int i = 0; i < 32; i++) {
			targets.add(i);
		}

		BASELINE_SUPPORTED_RENDER_TARGETS = Collections.unmodifiableSet(targets);

		irisAdditions$debugLog("Added the missing colortex numbers up to 32");
	}

	@Unique
	private static void irisAdditions$debugLog(final String message) {
		Log.debug("[PackRenderTargetDirectivesMixin] " + message);
	}
}
