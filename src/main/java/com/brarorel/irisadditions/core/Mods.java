package com.brarorel.irisadditions.core;

import com.brarorel.irisadditions.core.platform.Platform;

import java.util.Optional;
import java.util.OptionalInt;

/** Loader-neutral queries about mods, thin wrappers around the active {@link Platform}. */
public final class Mods {
	public static final String EUPHORIA_PATCHER = "euphoria_patcher";

	public static final String IRIS = "iris";

	public static final String OCULUS = "oculus";

	public static final String DISTANT_HORIZONS = "distanthorizons";

	/** Set by {@link IrisAdditions#init}; {@code volatile} so every thread sees it. */
	private volatile static Platform platform;

	private Mods() {}

	public static void setPlatform(Platform p) {
		platform = p;
	}

	public static boolean isModLoaded(String id) {
		return platform().isModLoaded(id);
	}

	/** The version of a mod, if it is loaded and exposes one. */
	public static Optional<String> getModVersion(String id) {
		return platform().modVersion(id);
	}

	/**
	 * Whether the given mod is loaded at, or after, the given version. Returns {@code false} if the
	 * installed version cannot be read.
	 */
	public static boolean isModAtLeast(String id, String version) {
		// A mod that is not loaded and a version that Versions cannot turn into a number both
		// count as not installed, so the result is false.
		OptionalInt installed = getModVersion(id).map(Versions::toNumber).orElse(OptionalInt.empty());
		// The required version must convert: orElseThrow throws NoSuchElementException otherwise,
		// unlike an unreadable installed version.
		return installed.isPresent() && installed.getAsInt() >= Versions.toNumber(version).orElseThrow();
	}

	/** Whether Euphoria Patcher is loaded (it duplicates some things this mod adds). */
	public static boolean isEuphoriaLoaded() {
		return isModLoaded(EUPHORIA_PATCHER);
	}

	public static Platform platform() {
		// The volatile field is read only once, so the null check and the return see the same
		// value.
		Platform p = platform;
		if (p == null) {
			throw new IllegalStateException(
				"[IrisAdditions] Mods used before Mods.setPlatform()");
		}
		return p;
	}
}
