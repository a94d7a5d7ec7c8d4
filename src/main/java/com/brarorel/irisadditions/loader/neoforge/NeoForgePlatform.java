/*
 * Answers core queries about loader identity, config location, installed mods and runtime side by
 * reading FML state at each call.
 */
package com.brarorel.irisadditions.loader.neoforge;

import com.brarorel.irisadditions.core.platform.Loader;
import com.brarorel.irisadditions.core.platform.Platform;

import java.nio.file.Path;
import java.util.Optional;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.fml.loading.FMLLoader;
import net.neoforged.fml.loading.FMLPaths;
import net.neoforged.fml.loading.LoadingModList;

/**
 * NeoForge implementation of {@link Platform}, backed by the FML loading-mod list
 * and the FML path registry.
 */
public final class NeoForgePlatform implements Platform {

    @Override
    public Loader loader() {
        return Loader.NEOFORGE;
    }

    @Override
    public Path configDirectory() {
        return FMLPaths.CONFIGDIR.get();
    }

    /**
     * Looked up on every call rather than stored in a field.
     */
    private static LoadingModList mods() {
        return FMLLoader.getCurrent().getLoadingModList();
    }

    @Override
    public boolean isModLoaded(String modId) {
        // Presence of a mod file registered under the id means loaded.
        return mods().getModFileById(modId) != null;
    }

    @Override
    public Optional<String> modVersion(String modId) {
        // A file can declare several mods, so its entries are filtered to the exact id; no file or
        // no match gives empty.
        return Optional.ofNullable(mods().getModFileById(modId))
                .flatMap(file -> file.getMods().stream()
                        .filter(mod -> mod.getModId().equals(modId))
                        .findFirst())
                .map(mod -> mod.getVersion().toString());
    }

    @Override
    public boolean isDedicatedServer() {
        // Clients, including integrated servers, report false.
        return FMLEnvironment.getDist() == Dist.DEDICATED_SERVER;
    }
}
