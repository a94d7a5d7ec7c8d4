package com.brarorel.irisadditions.core.platform;

import java.nio.file.Path;
import java.util.Optional;

/// Loader-specific facts the common code needs.
public interface Platform {
    /**
     * Which of the supported loaders is running this code.
     */
    Loader loader();

    Path configDirectory();

    boolean isModLoaded(String id);

    /// The installed version of a mod, or empty if the mod is not loaded.
    Optional<String> modVersion(String id);

    /**
     * True on a dedicated server, where there is no client rendering.
     */
    boolean isDedicatedServer();
}
