/*
 * NeoForge constructs this class at mod load, and its constructor starts core initialization with
 * a NeoForge-backed platform.
 */
package com.brarorel.irisadditions.loader.neoforge;

import com.brarorel.irisadditions.core.IrisAdditions;

import net.neoforged.fml.common.Mod;

@Mod("iris_additions")
public final class NeoForgeEntrypoint {

    public NeoForgeEntrypoint() {
        IrisAdditions.init(new NeoForgePlatform());
    }
}
