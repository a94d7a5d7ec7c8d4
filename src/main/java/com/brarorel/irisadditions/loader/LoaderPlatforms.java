package com.brarorel.irisadditions.loader;

import com.brarorel.irisadditions.core.platform.Platform;
import com.brarorel.irisadditions.loader.fabric.FabricPlatform;

public final class LoaderPlatforms {
    private LoaderPlatforms() {
    }

    /**
     * Each call builds a new platform instance; nothing is cached here.
     */
    public static Platform create() {
        return new FabricPlatform();
    }
}
