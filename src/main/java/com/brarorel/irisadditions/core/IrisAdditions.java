package com.brarorel.irisadditions.core;

import com.brarorel.irisadditions.core.config.Config;
import com.brarorel.irisadditions.core.config.ConfigHandler;
import com.brarorel.irisadditions.core.feature.Feature;
import com.brarorel.irisadditions.core.feature.FeatureGroup;
import com.brarorel.irisadditions.core.feature.FeatureGroups;
import com.brarorel.irisadditions.core.log.Log;
import com.brarorel.irisadditions.core.platform.Platform;

public final class IrisAdditions {
	public static final String MOD_ID = "iris_additions";

	public static final String CONFIG_FILE_NAME = "irisAdditionsSettings.toml";

	/** Guards against init running twice. */
	private static boolean initialized;

	private IrisAdditions() {}

	private static void debugLog(String message) {
		Log.debug("[IrisAdditions] " + message);
	}

	/**
	 * One-time mod setup: sets the {@link Platform}, loads the config and starts its watcher, and
	 * logs which features are on or off for this game and mod set.
	 * Returns early on a dedicated server.
	 */
	public static synchronized void init(Platform platform) {
		// The flag is set before any setup step, so a second call returns at once even if the
		// first call threw partway through.
		if (initialized) return;
		initialized = true;

		Mods.setPlatform(platform);
		boolean client = !platform.isDedicatedServer();

		// On a dedicated server only the platform is set: no config is loaded, no watcher is
		// started and no feature is logged.
		if (!client) {
			Log.warn("Server detected. Disabling client-only features.");
			return;
		}

		String version = Mods.getModVersion(MOD_ID).orElse("unknown");
		ConfigHandler.load(platform.configDirectory().resolve(CONFIG_FILE_NAME), version);

		// Stops the config watcher at shutdown.
		Runtime.getRuntime().addShutdownHook(new Thread(Config::stopConfigWatcher));

		// The checks follow the reasons a feature can be suppressed. Only the first reason that
		// matches is logged, and features that are on log nothing.
		for (FeatureGroup group : FeatureGroups.all()) {
			for (Feature feature : group.all()) {
				if (feature.isSuppressedByEuphoria()) {
					debugLog("'" + group.id() + "." + feature.id() + "' is left to Euphoria Patcher");
				} else if (feature.isAlreadyIncluded()) {
					debugLog("'" + group.id() + "." + feature.id() + "' is already part of the installed Iris");
				} else if (feature.isMissingRequirement()) {
					debugLog("'" + group.id() + "." + feature.id() + "' needs a mod which is missing or too old");
				} else if (!feature.isEnabled()) {
					debugLog("'" + group.id() + "." + feature.id() + "' is turned off in the config");
				}
			}
		}

		Log.info("IrisAdditions v" + version + " initialized successfully on " + platform.loader() + ".");
	}
}
