package com.brarorel.irisadditions.core.defines;

import com.brarorel.irisadditions.core.IrisAdditions;
import com.brarorel.irisadditions.core.Mods;
import com.brarorel.irisadditions.core.Versions;
import com.brarorel.irisadditions.core.feature.Feature;
import com.brarorel.irisadditions.core.feature.FeatureGroup;
import com.brarorel.irisadditions.core.feature.FeatureGroups;
import com.brarorel.irisadditions.core.log.Log;

import java.util.List;
import java.util.OptionalInt;
import java.util.function.BiConsumer;
import java.util.function.Consumer;
import java.util.function.Predicate;

/**
 * Adds the shader {@code #define}s for this mod to an Iris pack.
 */
public final class ShaderDefines {
	/** Only true the first time defines are added, so the "added" message appears once. */
	private static boolean injectionLogged = false;

	private ShaderDefines() {}

	private static void debugLog(String message) {
		Log.debug("[ShaderDefines] " + message);
	}

	/** Adds each name given as a bare {@code #define}. */
	private static void add(Consumer<String> defineKey, List<String> defines) {
		for (String define : defines) {
			defineKey.accept(define);
			debugLog("Adding " + define + " define");
		}
	}

	/** Adds every enabled feature's defines to an Iris pack. */
	public static void addDefines(Consumer<String> defineKey, BiConsumer<String, String> defineKeyValue, Predicate<String> isDefinedByIris, List<String> uniformDefines) {
		// Passes every group from FeatureGroups. The overload below takes the groups explicitly.
		addDefines(defineKey, defineKeyValue, isDefinedByIris, uniformDefines, FeatureGroups.all());
	}

	/**
	 * Adds the given groups' enabled features' defines, only for features whose required Iris
	 * define, if any, is present, and skipping a value which Iris already defines.
	 */
	static void addDefines(Consumer<String> defineKey, BiConsumer<String, String> defineKeyValue,
			Predicate<String> isDefinedByIris, List<String> uniformDefines, List<FeatureGroup> groups) {
		try {
			// This marker is added first and whatever the features are set to, so a pack can
			// detect this mod even when everything is off.
			defineKey.accept("IS_IRIS_ADDITIONS");
			debugLog("Adding IS_IRIS_ADDITIONS define");

			OptionalInt version = Mods.getModVersion(IrisAdditions.MOD_ID).map(Versions::toNumber).orElse(OptionalInt.empty());
			// With no readable version the define is left out completely, not set to a
			// placeholder.
			if (version.isPresent()) {
				defineKeyValue.accept("IRIS_ADDITIONS_VERSION", String.valueOf(version.getAsInt()));
				debugLog("Adding IRIS_ADDITIONS_VERSION = " + version.getAsInt() + " define");
			} else {
				debugLog("Not adding IRIS_ADDITIONS_VERSION define - version unknown");
			}

			for (FeatureGroup group : groups) {
				for (Feature feature : group.all()) {
					// A feature with no required Iris define passes, because the empty Optional
					// falls back to true.
					if (feature.isEnabled() && feature.requiredIrisDefine().map(isDefinedByIris::test).orElse(true)) {
						add(defineKey, feature.shaderDefines());
						feature.shaderValues().forEach((name, value) -> {
							// This is checked for each name, so only values Iris already defines
							// are skipped. The feature's other values and its bare defines are
							// still added.
							if (isDefinedByIris.test(name)) {
								return; // Iris already sets this value
							}
							defineKeyValue.accept(name, value);
							debugLog("Adding " + name + " = " + value + " define");
						});
					}
				}
			}
			// Uniform defines are added whatever the features are set to, after all feature
			// defines.
			add(defineKey, uniformDefines);

			// The message is logged once per game run, not once per pack load.
			if (!injectionLogged) {
				injectionLogged = true;
				Log.info("Added IrisAdditions defines to Iris");
			}
		} catch (Exception e) {
			Log.error("Exception while adding defines", e);
		}
	}
}
