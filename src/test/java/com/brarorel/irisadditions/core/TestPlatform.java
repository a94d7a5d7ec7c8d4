/*
 * A fake Platform for tests: a Fabric client whose loaded mods and their versions come from a map,
 * so Mods can be pointed at chosen versions without a loader.
 */
package com.brarorel.irisadditions.core;

import com.brarorel.irisadditions.core.platform.Loader;
import com.brarorel.irisadditions.core.platform.Platform;

import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

/** A client on Fabric with the given mods (id, version, id, version, ...); the map stays mutable. */
public record TestPlatform(Map<String, String> mods) implements Platform {
	public static TestPlatform of(String... idsAndVersions) {
		Map<String, String> mods = new HashMap<>();
		// Reads the arguments as pairs. An odd count throws ArrayIndexOutOfBoundsException on the
		// last id, and a repeated id keeps its last version.
		for (int i = 0; i < idsAndVersions.length; i += 2) {
			mods.put(idsAndVersions[i], idsAndVersions[i + 1]);
		}
		return new TestPlatform(mods);
	}

	@Override
	public Loader loader() {
		return Loader.FABRIC;
	}

	@Override
	public Path configDirectory() {
		return Path.of("config");
	}

	@Override
	public boolean isModLoaded(String id) {
		return mods.containsKey(id);
	}

	@Override
	public Optional<String> modVersion(String id) {
		return Optional.ofNullable(mods.get(id));
	}

	@Override
	public boolean isDedicatedServer() {
		return false;
	}
}
