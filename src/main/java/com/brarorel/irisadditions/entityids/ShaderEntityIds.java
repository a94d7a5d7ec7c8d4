/*
 * Holds the shared entity id overrides, all backed by one backport registry. A static block
 * registers the names that registry considers, some with the mod and version from which that mod
 * covers them.
 */
package com.brarorel.irisadditions.entityids;

import com.brarorel.irisadditions.core.Mods;
import com.brarorel.irisadditions.core.entityid.EntityIdBackports;

/// Entity id overrides and the backport registry that decides when they apply.
public final class ShaderEntityIds {
    private static final EntityIdBackports BACKPORTS = new EntityIdBackports();

    /**
     * current_player and end_crystal_beam get overrides here but are not registered in the block
     * below.
     */
    public static final EntityIdOverride CURRENT_PLAYER = new EntityIdOverride(BACKPORTS, "current_player");
    public static final EntityIdOverride END_CRYSTAL_BEAM = new EntityIdOverride(BACKPORTS, "end_crystal_beam");
    public static final EntityIdOverride NAME_TAG = new EntityIdOverride(BACKPORTS, "name_tag");
    public static final EntityIdOverride ENTITY_SHADOW = new EntityIdOverride(BACKPORTS, "entity_shadow");
    public static final EntityIdOverride DRAGON_DEATH_RAYS = new EntityIdOverride(BACKPORTS, "dragon_death_rays");

    static {
        BACKPORTS.add("name_tag").includedSince(Mods.IRIS, "1.12.3");
        // Registered with no mod or version, unlike the other two names.
        BACKPORTS.add("entity_shadow");
        BACKPORTS.add("dragon_death_rays").includedSince(Mods.EUPHORIA_PATCHER, "1.10.2");
    }

    private ShaderEntityIds() {
    }
}
