package com.brarorel.irisadditions.loader;

import com.brarorel.irisadditions.core.platform.Platform;
import com.brarorel.irisadditions.loader.fabric.FabricPlatform;
import com.brarorel.irisadditions.loader.forge.ForgePlatform;
import com.brarorel.irisadditions.loader.neoforge.NeoForgePlatform;

public final class LoaderPlatforms {
    private LoaderPlatforms() {
    }

    /**
     * The platform of the loader that runs, told by which loader's API this class loader sees.
     * FML is asked first, since a Fabric API layer can run on top of Forge or NeoForge. Looks up
     * class files as resources, like the mixin plugin, so nothing is loaded. Each call builds a new
     * platform instance; nothing is cached here.
     */
    public static Platform create() {
        ClassLoader classes = LoaderPlatforms.class.getClassLoader();
        if (classes.getResource("net/neoforged/fml/loading/FMLLoader.class") != null) {
            return new NeoForgePlatform();
        }
        if (classes.getResource("net/minecraftforge/fml/loading/FMLLoader.class") != null) {
            return new ForgePlatform();
        }
        return new FabricPlatform();
    }
}
