package com.brarorel.irisadditions.core.config;

import com.brarorel.irisadditions.core.feature.Feature;
import com.brarorel.irisadditions.core.feature.FeatureGroup;
import com.brarorel.irisadditions.core.feature.FeatureGroups;
import com.brarorel.irisadditions.core.log.Log;

import java.nio.file.Path;
import java.util.Locale;

/**
 * Loads and reloads the config and wires it to the feature groups. Runs once at startup and again
 * whenever the file changes.
 */
public final class ConfigHandler {
	/** Verbose logging toggle: the config value, unless overridden by the {@code -DebugIrisAdditions}
	 * JVM property, which takes priority on every reload. */
	public static volatile boolean doDebugLogging = false;

	private ConfigHandler() {}

	public static void load(Path configPath, String modVersion) {
		Config.initialize(configPath, modVersion);
		readConfig();
		// readConfig runs once before the watcher starts, so every feature has its first config
		// value before any reload.
		Config.startConfigWatcher(ConfigHandler::readConfig);
	}

	/** Reads features and settings from the config, then renews it. Also re-run when the file
	 * changes, which is why the reading must be able to run again. */
	static void readConfig() {
		// Fixed order of the categories in the written file.
		Config.setConfigCategoryOrder("features", "fixes", "debug");

		for (FeatureGroup group : FeatureGroups.all()) {
			for (Feature feature : group.all()) {
				boolean changed = feature.setEnabledInConfig(Config.readWriteConfig(
					group.id(), feature.id(), true, feature.description() + "\nDefault = true"));
				// Suppressed features never ask for a restart, since their config value has no
				// effect in this game.
				if (changed && !feature.isSuppressed()) {
					Log.info("'" + group.id() + "." + feature.id() + "' was changed, restart the game to apply it");
				}
			}
		}

		boolean configDebugLogging = Config.readWriteConfig("debug", "doDebugLogging", false,
			"Option that enables or disables debug logging. Alternatively, one can also set the JVM argument -DebugIrisAdditions=true/false which takes priority over this setting.\n" +
				"Default = false");

		// This runs on every reload, so the JVM property keeps its priority even after an edit
		// changes the config value.
		handleJVMArgumentDebugLogging(configDebugLogging);
		Config.regenerateConfig();
	}

	/**
	 * The {@code -DebugIrisAdditions} JVM argument takes priority over the config value when valid.
	 * An unrecognised value warns and falls back to the config.
	 */
	private static void handleJVMArgumentDebugLogging(boolean configDebugLogging) {
		// The JVM option -D sets a system property named by the text after it, so
		// -DebugIrisAdditions sets the property "ebugIrisAdditions".
		String arg = System.getProperty("ebugIrisAdditions");
		// Case and surrounding spaces are ignored: " TRUE " counts as true, while "yes" or "1" is
		// rejected.
		String normalized = arg == null ? null : arg.trim().toLowerCase(Locale.ROOT);
		boolean valid = "true".equals(normalized) || "false".equals(normalized);

		doDebugLogging = valid ? Boolean.parseBoolean(normalized) : configDebugLogging;
		Log.setDebugEnabled(doDebugLogging);

		if (arg != null && !valid) {
			Log.warn("Invalid value for -DebugIrisAdditions: " + arg + ". Only 'true' or 'false' are accepted. Using config value.");
		}
	}

}
