package com.brarorel.irisadditions.loader.fabric;

import com.brarorel.irisadditions.core.platform.Loader;
import com.brarorel.irisadditions.core.platform.Platform;

import java.nio.file.Path;
import java.util.Optional;

import net.fabricmc.api.EnvType;
import net.fabricmc.loader.api.FabricLoader;

/**
 * Fabric implementation of {@link Platform}, backed by the Fabric loader's mod list and config
 * folder.
 */
public final class FabricPlatform implements Platform {

	@Override
	public Loader loader() {
		return Loader.FABRIC;
	}

	@Override
	public Path configDirectory() {
		return FabricLoader.getInstance().getConfigDir();
	}

	@Override
	public boolean isModLoaded(String modId) {
		return FabricLoader.getInstance().isModLoaded(modId);
	}

	@Override
	public Optional<String> modVersion(String modId) {
		// The version as the mod declares it, e.g. "1.10.0" or "3.4.0-b". Empty if not loaded.
		return FabricLoader.getInstance().getModContainer(modId)
			.map(mod -> mod.getMetadata().getVersion().getFriendlyString());
	}

	@Override
	public boolean isDedicatedServer() {
		return FabricLoader.getInstance().getEnvironmentType() == EnvType.SERVER;
	}
}
