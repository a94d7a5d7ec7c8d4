/*
 * Wraps dragon death-ray render types so that while they draw, the entity id is switched to the
 * pack's dragon_death_rays id. Iris's fallback entity listener is run again on entry and on exit.
 */
package com.brarorel.irisadditions.entityids;

import net.irisshaders.iris.layer.GbufferPrograms;
import net.irisshaders.iris.layer.OuterWrappedRenderType;
import net.irisshaders.iris.layer.RenderingWrapper;
import net.minecraft.client.renderer.rendertype.RenderType;

public final class DeathRayRenderTypes {
    private static final String NAME = "iris_additions_dragon_death_rays";
    private static final RenderingWrapper WRAPPER = new RenderingWrapper() {
        @Override
        public void setup() { DeathRayRenderTypes.begin(); }

        @Override
        public void clear() { DeathRayRenderTypes.end(); }
    };

    private DeathRayRenderTypes() {
    }

    /// Switch the entity id, then let Iris's entity fallback listener react to it.
    private static void begin() {
        ShaderEntityIds.DRAGON_DEATH_RAYS.begin();
        // The listener runs after the id is changed so that it sees the new value; end repeats
        // this after restoring.
        GbufferPrograms.runFallbackEntityListener();
    }

    private static void end() {
        ShaderEntityIds.DRAGON_DEATH_RAYS.end();
        GbufferPrograms.runFallbackEntityListener();
    }

    public static RenderType wrap(RenderType type) {
        // When the override is inactive, the type is returned unwrapped and no setup or clear work
        // happens.
        if (!ShaderEntityIds.DRAGON_DEATH_RAYS.isActive()) return type;
        return new OuterWrappedRenderType(NAME, type, WRAPPER);
    }
}
