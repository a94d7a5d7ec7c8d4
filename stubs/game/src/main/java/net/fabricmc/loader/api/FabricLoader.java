// Stand-in for Fabric Loader's FabricLoader: answers from what the launcher was given (stubs.loader.LaunchInfo).
package net.fabricmc.loader.api;

import java.nio.file.Path;
import java.util.Optional;

import net.fabricmc.api.EnvType;
import stubs.loader.LaunchInfo;

public final class FabricLoader {
	private static final FabricLoader INSTANCE = new FabricLoader();

	private FabricLoader() {}

	public static FabricLoader getInstance() {
		return INSTANCE;
	}

	public Path getConfigDir() {
		return LaunchInfo.configDir();
	}

	public boolean isModLoaded(String id) {
		return LaunchInfo.mods().containsKey(id);
	}

	/**
	 * Builds a new container on each call, unlike Fabric, which returns each mod's one container.
	 */
	public Optional<ModContainer> getModContainer(String id) {
		return Optional.ofNullable(LaunchInfo.mods().get(id)).map(ModContainer::new);
	}

	public EnvType getEnvironmentType() {
		return LaunchInfo.dedicatedServer() ? EnvType.SERVER : EnvType.CLIENT;
	}
}
