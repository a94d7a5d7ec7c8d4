/*
 * When ID_MAP_EMPTY_ENTRY is enabled, wraps Properties.forEach in IdMap's parseIdMap and
 * parseRenderTypeMap. Each value is stripped before the original per-entry action receives it.
 * Blank values are passed as a single space instead of an empty string. Blank entries whose key
 * starts with keyPrefix are counted and reported in a debug line. With the fix disabled, the
 * original forEach runs unchanged.
 */
package com.brarorel.irisadditions.mixin.fixes.idMapEmptyEntryFix;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.llamalad7.mixinextras.sugar.Local;
import com.brarorel.irisadditions.core.feature.Fixes;
import com.brarorel.irisadditions.core.log.Log;

import java.util.Properties;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BiConsumer;

import net.irisshaders.iris.shaderpack.IdMap;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;

@Mixin(value = IdMap.class, remap = false)
public abstract class IdMapMixin {

    @WrapOperation(
            method = {"parseIdMap", "parseRenderTypeMap"},
            at = @At(value = "INVOKE", target = "Ljava/util/Properties;forEach(Ljava/util/function/BiConsumer;)V")
    )
    private static void irisAdditions$skipEmptyValues(Properties properties,
                                               BiConsumer<Object, Object> action,
                                               Operation<Void> original,
                                               @Local(argsOnly = true, ordinal = 0) String keyPrefix,
                                               @Local(argsOnly = true, ordinal = 1) String fileName) {
        if (!Fixes.ID_MAP_EMPTY_ENTRY.isEnabled()) {
            original.call(properties, action);
            return;
        }
        AtomicInteger skipped = new AtomicInteger();
        // Keys and values are cast to String, so a non-String entry would throw ClassCastException
        // here.
        BiConsumer<Object, Object> skippingEmpty = (key, value) -> {
            String stripped = ((String) value).strip();
            if (stripped.isEmpty() && ((String) key).startsWith(keyPrefix)) {
                skipped.incrementAndGet();
            }
            // Example: a value of "  " strips to "", so the action gets " ", while " 12 " is
            // passed as "12".
            action.accept(key, stripped.isEmpty() ? " " : stripped);
        };
        original.call(properties, skippingEmpty);
        // Nothing is logged when no blank entry matched the prefix.
        if (skipped.get() > 0) {
            irisAdditions$debugLog("Skipped " + skipped.get() + " empty '" + keyPrefix + "' lines in " + fileName);
        }
    }

    @Unique
    private static void irisAdditions$debugLog(String message) {
        Log.debug("[IdMapMixin] " + message);
    }
}
