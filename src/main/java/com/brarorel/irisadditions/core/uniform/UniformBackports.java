/*
 * Registry of uniforms that are added to an Iris holder only when the installed Iris lacks them.
 * Each name maps to an adder callback and an optional Iris version from which Iris supplies the
 * uniform itself. Registration rejects duplicate names and versions that cannot be parsed. addTo
 * and defines both filter through neededNames, so the uniforms added and the define names reported
 * always match, and both are empty while the feature is disabled.
 */
package com.brarorel.irisadditions.core.uniform;

import com.brarorel.irisadditions.core.Mods;
import com.brarorel.irisadditions.core.Versions;
import com.brarorel.irisadditions.core.feature.Features;
import com.brarorel.irisadditions.core.log.Log;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.BiConsumer;

/// Uniforms backported from newer Iris versions.
///
/// A uniform is only added while the installed Iris doesn't provide it itself.
public final class UniformBackports<H> {
    /**
     * Insertion-ordered, so uniforms are added and defines are listed in registration order.
     */
    private final Map<String, Backport<H>> byName = new LinkedHashMap<>();

    /**
     * Names already reported, so the debug line appears once per uniform even when addTo is called
     * for several holders.
     */
    private final Set<String> logged = new HashSet<>();
    private static void debugLog(String message) { Log.debug("[UniformBackports] " + message); }

    /**
     * With no Iris version the uniform counts as needed whenever the feature is on.
     */
    public void add(String name, BiConsumer<H, String> adder) {
        register(name, new Backport<>(null, adder));
    }

    /// Register a uniform that Iris provides itself since [includedSinceIris] (an Iris version).
    public void add(String name, String includedSinceIris, BiConsumer<H, String> adder) {
        // The version is checked here, so a bad string fails at registration instead of during
        // later version comparisons.
        if (Versions.toNumber(includedSinceIris).isEmpty()) {
            throw new IllegalArgumentException("Not a version for " + name + ": " + includedSinceIris);
        }
        register(name, new Backport<>(includedSinceIris, adder));
    }

    private void register(String name, Backport<H> backport) {
        if (this.byName.putIfAbsent(name, backport) != null) {
            throw new IllegalStateException("Duplicate uniform: " + name);
        }
    }

    /// Add every uniform needed and not provided by the current Iris.
    public void addTo(H holder) {
        for (String name : this.neededNames()) {
            // The adder is given the name as well, so one callback can serve several uniforms.
            this.byName.get(name).adder().accept(holder, name);
            if (this.logged.add(name)) {
                debugLog("Added uniform " + name);
            }
        }
    }

    /// Define names for every uniform that is added.
    public List<String> defines() {
        return this.neededNames().stream().map(UniformBackports::define).toList();
    }

    private List<String> neededNames() {
        if (!Features.UNIFORM_BACKPORTS.isEnabled()) return List.of();
        return this.byName.keySet().stream()
                .filter(name -> !this.byName.get(name).isInIris())
                .toList();
    }

    static String define(String name) {
        // An underscore goes between a lowercase letter or digit and the capital after it, then
        // everything is uppercased: frameTimeCounter becomes
        // IRIS_ADDITIONS_UNIFORM_FRAME_TIME_COUNTER, and eyeBrightnessXY becomes
        // IRIS_ADDITIONS_UNIFORM_EYE_BRIGHTNESS_XY.
        return "IRIS_ADDITIONS_UNIFORM_" + name.replaceAll("([a-z0-9])([A-Z])", "$1_$2").toUpperCase(Locale.ROOT);
    }

    private record Backport<H>(String includedSinceIris,
                               BiConsumer<H, String> adder) {
        boolean isInIris() {
            // A null version means Iris never provides it; otherwise the installed Iris must be at
            // least that version.
            return this.includedSinceIris != null && Mods.isModAtLeast(Mods.IRIS, this.includedSinceIris);
        }
    }
}
