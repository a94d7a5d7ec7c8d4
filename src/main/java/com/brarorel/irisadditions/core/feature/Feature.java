package com.brarorel.irisadditions.core.feature;

import com.brarorel.irisadditions.core.Mods;
import com.brarorel.irisadditions.core.Versions;
import com.brarorel.irisadditions.core.platform.Platform;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

/**
 * One opt-in feature: its config id and what it adds. Instances are created and registered in one
 * place ({@link Features} for the big features, {@link Fixes} for the small fixes).
 *
 * <p>A feature is suppressed when it no longer applies, which happens when the installed Iris
 * already has it, when a required mod is missing or too old, or when Euphoria Patcher already
 * has it.
 */
public final class Feature {
	private final String id;

	private final String description;

	private final boolean alsoInEuphoriaPatcher;

	/**
	 * Keyed by mod id, so a second includedSince for the same mod replaces the earlier version.
	 */
	private final Map<String, String> includedSince = new HashMap<>();

	private final Map<String, String> requiredMods = new HashMap<>();

	/** From which Euphoria Patcher version this feature is included, or {@code null} if it always is. */
	private String euphoriaPatcherSince;

	private final List<String> shaderDefines = new ArrayList<>();

	/** Defines with a value. */
	private final Map<String, String> shaderValues = new LinkedHashMap<>();

	/** An Iris {@code #define} that must be present before this feature's defines are added. {@code null} otherwise. */
	private String requiredIrisDefine;

	/** Whether to tell the player to restart when this feature is changed in the config. */
	private boolean needsRestart;

	/** Whether the config value has been read once. */
	private volatile boolean configRead;

	/** The value from the config. */
	private volatile boolean enabledInConfig = true;

	/** The value that is in the config file now. Differs from {@link #enabledInConfig} when the file
	 * was edited without a restart. Only used with {@link #needsRestart}. */
	private volatile boolean latestInConfig;

	/** The last result of {@link #isSuppressed()}. {@code volatile} so every thread sees the same result. */
	private volatile ModLookup modLookup;

	Feature(String id, String description, boolean alsoInEuphoriaPatcher) {
		this.id = id;
		this.description = description;
		this.alsoInEuphoriaPatcher = alsoInEuphoriaPatcher;
	}

	/** Declares that this is part of the given mod from the given version on, so this mod leaves it
	 * alone there. Can be called several times. */
	Feature includedSince(String modId, String version) {
		// requireVersion throws during registration, so a bad version string fails when the class
		// loads, not when mods are checked.
		includedSince.put(modId, requireVersion(version));
		return this;
	}

	/** Declares that the feature only works with the given mod at, or after, the given version. */
	Feature requiresMod(String modId, String version) {
		requiredMods.put(modId, requireVersion(version));
		return this;
	}

	/**
	 * Declares from which version Euphoria Patcher ships this feature too. In that case this mod must
	 * not do it again as well. Only for features marked as also in Euphoria Patcher.
	 */
	Feature inEuphoriaPatcherSince(String version) {
		if (!alsoInEuphoriaPatcher) {
			throw new IllegalStateException(id + " is not marked as part of Euphoria Patcher");
		}
		this.euphoriaPatcherSince = requireVersion(version);
		return this;
	}

	/** Adds a bare {@code #define}, only added to the shader pack if this feature is on. */
	Feature shaderDefine(String name) {
		shaderDefines.add(name);
		return this;
	}

	/** Adds a define with a value. */
	Feature shaderDefine(String name, String value) {
		shaderValues.put(name, value);
		return this;
	}

	/** Only adds this feature's defines when Iris itself defines the given name, e.g.
	 * {@code "DISTANT_HORIZONS"} for the Distant Horizons textures. */
	Feature definesOnlyWith(String irisDefine) {
		this.requiredIrisDefine = irisDefine;
		return this;
	}

	/** Marks this feature as needing a restart when changed in the config. */
	Feature needsRestart() {
		this.needsRestart = true;
		return this;
	}

	private String requireVersion(String version) {
		if (Versions.toNumber(version).isEmpty()) {
			throw new IllegalArgumentException("Not a version for " + id + ": " + version);
		}
		return version;
	}

	public String id() {
		return id;
	}

	public String description() {
		return description;
	}

	/** The bare {@code #define}s for this feature. */
	public List<String> shaderDefines() {
		return Collections.unmodifiableList(shaderDefines);
	}

	/** The {@code #define}s for this feature which also define a value. */
	public Map<String, String> shaderValues() {
		return Collections.unmodifiableMap(shaderValues);
	}

	/** The Iris {@code #define} this feature's defines are gated on, if any. */
	public Optional<String> requiredIrisDefine() {
		return Optional.ofNullable(requiredIrisDefine);
	}

	/** Whether Euphoria Patcher already does this, the Euphoria version is new enough, and Euphoria
	 * is loaded, so this mod leaves it to Euphoria. */
	public boolean isSuppressedByEuphoria() {
		// A null euphoriaPatcherSince means any loaded Euphoria Patcher version suppresses the
		// feature.
		return alsoInEuphoriaPatcher && Mods.isEuphoriaLoaded()
			&& (euphoriaPatcherSince == null || Mods.isModAtLeast(Mods.EUPHORIA_PATCHER, euphoriaPatcherSince));
	}

	/** Whether a mod declared with {@link #includedSince(String, String) includedSince} is installed
	 * at, or after, the given version and so already has this feature. */
	public boolean isAlreadyIncluded() {
		// False when no includedSince entries were declared.
		return includedSince.entrySet().stream().anyMatch(e -> Mods.isModAtLeast(e.getKey(), e.getValue()));
	}

	/** Whether a declared required mod is missing or too old, so the feature cannot do anything. */
	public boolean isMissingRequirement() {
		// False when no required mods were declared. One missing or too old mod is enough to make
		// it true.
		return requiredMods.entrySet().stream().anyMatch(e -> !Mods.isModAtLeast(e.getKey(), e.getValue()));
	}

	/** Whether this feature does not apply to the installed mods at all. */
	public boolean isSuppressed() {
		// Cache the result per platform. It's read from mixin target selection.
		Platform current = Mods.platform();
		ModLookup lookup = modLookup;
		// The platforms are compared by identity. A new Platform instance recomputes the result
		// even if it would give the same answers.
		if (lookup == null || lookup.platform() != current) {
			// Two threads may both compute the result. Each writes one complete record, so a
			// reader never sees a platform paired with another platform's result.
			lookup = new ModLookup(current, isSuppressedByEuphoria() || isAlreadyIncluded() || isMissingRequirement());
			modLookup = lookup;
		}
		return lookup.suppressed();
	}

	/** Whether this feature is on for the current game. */
	public boolean isEnabled() {
		// Combines the config value and the mod checks. allowsMixin uses isSuppressed alone, so
		// turning a feature off in the config does not remove its mixins.
		return enabledInConfig && !isSuppressed();
	}

	/**
	 * The per-{@link Platform} result of {@link Feature#isSuppressed()}, so the three mod queries
	 * run for that platform at most once.
	 */
	private record ModLookup(Platform platform, boolean suppressed) {}

	/** Reads this feature's config value. Returns whether a restart is needed because the file was
	 * edited while the game is running; only features marked with {@link #needsRestart()} can. */
	public boolean setEnabledInConfig(boolean newValue) {
		// Example for a restart feature that started as true: editing the file to false returns
		// true, because the value changed and differs from this session. Editing it back to true
		// returns false. Another reload with the same value returns false, because the file did
		// not change.
		if (needsRestart && configRead) {
			// Restart mode is only about the value in the file. This can differ from this session.
			boolean fileChanged = newValue != latestInConfig;
			latestInConfig = newValue;
			return fileChanged && newValue != this.enabledInConfig; // Changed while the game is running.
		}

		// The first read, on start, or on every change when no restart is needed.
		configRead = true;
		// For features without needsRestart the new value applies at once, and a restart is never
		// reported.
		latestInConfig = newValue;
		this.enabledInConfig = newValue;
		return false;
	}
}
