package com.brarorel.irisadditions.loader.forge;

import com.brarorel.irisadditions.core.platform.Loader;
import com.brarorel.irisadditions.core.platform.Platform;

import java.nio.file.Path;
import java.util.Optional;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.fml.loading.FMLLoader;
import net.minecraftforge.fml.loading.FMLPaths;
import net.minecraftforge.fml.loading.LoadingModList;

/**
 * Forge implementation of {@link Platform}, backed by the FML loading-mod list and the FML path
 * registry. The loading list is used because the mixin plugin asks before ModList exists.
 */
public final class ForgePlatform implements Platform {

	@Override
	public Loader loader() {
		return Loader.FORGE;
	}

	@Override
	public Path configDirectory() {
		return FMLPaths.CONFIGDIR.get();
	}

	private static LoadingModList mods() {
		return FMLLoader.getLoadingModList();
	}

	@Override
	public boolean isModLoaded(String modId) {
		return mods().getModFileById(modId) != null;
	}

	@Override
	public Optional<String> modVersion(String modId) {
		// One mod file can contain several mods, so the version comes from the entry whose id
		// matches. Empty if no file or no match.
		return Optional.ofNullable(mods().getModFileById(modId))
			.flatMap(file -> file.getMods().stream()
				.filter(mod -> mod.getModId().equals(modId))
				.findFirst())
			.map(mod -> mod.getVersion().toString());
	}

	@Override
	public boolean isDedicatedServer() {
		// Singleplayer's integrated server runs on the client dist, so only a standalone server
		// gives true.
		return FMLEnvironment.dist == Dist.DEDICATED_SERVER;
	}
}
