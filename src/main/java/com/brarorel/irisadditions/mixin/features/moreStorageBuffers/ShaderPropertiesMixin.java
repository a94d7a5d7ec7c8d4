/*
 * Lets shader packs use storage buffer numbers up to 12 instead of 8 when the MORE_STORAGE_BUFFERS
 * feature is on. It rewrites the limit constant and its warning text inside ShaderProperties
 * methods that take two strings and return nothing. Both hooks read the feature flag on each call.
 */
package com.brarorel.irisadditions.mixin.features.moreStorageBuffers;

import com.llamalad7.mixinextras.injector.ModifyExpressionValue;
import com.brarorel.irisadditions.core.feature.Features;
import com.brarorel.irisadditions.core.log.Log;

import net.irisshaders.iris.shaderpack.properties.ShaderProperties;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;

@Mixin(value = ShaderProperties.class, remap = false)
public abstract class ShaderPropertiesMixin {
	@Unique
	private boolean irisAdditions$limitLogged;

	/**
	 * Runs for each int constant 8 in the matched methods; with the feature on, Math.max(8, 12)
	 * yields 12, otherwise 8 is returned unchanged.
	 */
	@ModifyExpressionValue(method = "*(Ljava/lang/String;Ljava/lang/String;)V", at = @At(value = "CONSTANT", args = "intValue=8"))
	private int irisAdditions$raiseStorageBufferLimit(final int limit) {
		final int raised = Features.MORE_STORAGE_BUFFERS.isEnabled() ? Math.max(limit, 12) : limit;

		// Only report the limit the first time it is read
		if (!irisAdditions$limitLogged) {
			// The flag is an instance field, so each ShaderProperties object logs once.
			irisAdditions$limitLogged = true;
			irisAdditions$debugLog(raised > limit
				? "Raised the highest storage buffer number from " + limit + " to " + raised
				: "Leaving the highest storage buffer number at " + limit);
		}

		return raised;
	}

	@ModifyExpressionValue(method = "*(Ljava/lang/String;Ljava/lang/String;)V", at = @At(value = "CONSTANT", args = "stringValue=SSBO's cannot use buffer numbers higher than 8, they're reserved!"))
	private String irisAdditions$updateStorageBufferWarning(final String warning) {
		// Only the exact text " 8," is swapped, so the warning names 12 to match the raised limit.
		return Features.MORE_STORAGE_BUFFERS.isEnabled() ? warning.replace(" 8,", " 12,") : warning;
	}

	@Unique
	private static void irisAdditions$debugLog(final String message) {
		Log.debug("[ShaderPropertiesMixin] " + message);
	}
}
