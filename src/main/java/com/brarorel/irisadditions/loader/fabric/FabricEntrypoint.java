/*
 * Starts the mod on Fabric's client initialization, passing a fresh Fabric platform to the core.
 */
package com.brarorel.irisadditions.loader.fabric;

import com.brarorel.irisadditions.core.IrisAdditions;

import net.fabricmc.api.ClientModInitializer;

public final class FabricEntrypoint implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        IrisAdditions.init(new FabricPlatform());
    }
}
