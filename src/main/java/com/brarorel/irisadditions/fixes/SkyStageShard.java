/*
 * Marks sun, sunset and moon drawing as separate Iris world rendering phases through render-state
 * shards that wrap render types; setup sets the active pipeline's phase and teardown resets it to
 * NONE.
 */
package com.brarorel.irisadditions.fixes;

import com.brarorel.irisadditions.core.feature.Fixes;

import net.irisshaders.iris.Iris;
import net.irisshaders.iris.layer.OuterWrappedRenderType;
import net.irisshaders.iris.pipeline.WorldRenderingPhase;
import net.minecraft.client.renderer.RenderStateShard;
import net.minecraft.client.renderer.RenderType;

public final class SkyStageShard extends RenderStateShard {

    public static final SkyStageShard SUN = new SkyStageShard("irisadditions_sun", WorldRenderingPhase.SUN);
    public static final SkyStageShard SUNSET = new SkyStageShard("irisadditions_sunset", WorldRenderingPhase.SUNSET);
    public static final SkyStageShard MOON = new SkyStageShard("irisadditions_moon", WorldRenderingPhase.MOON);

    // Switches the Iris pipeline to the given phase while the shard is active, and back to NONE afterwards.
    private SkyStageShard(String name, WorldRenderingPhase stage) {
        super(name, () -> setStage(stage), () -> setStage(WorldRenderingPhase.NONE));
    }

    private static void setStage(WorldRenderingPhase stage) {
        // With no active pipeline the Optional is empty and the phase is left unchanged.
        Iris.getPipelineManager().getPipeline().ifPresent(pipeline -> pipeline.setPhase(stage));
    }

    public RenderType wrap(RenderType type) {
        // With the fix disabled, the type is returned as is, so drawing with it never switches the
        // phase.
        if (!Fixes.SKY_RENDER_STAGE.isEnabled()) return type;
        return new OuterWrappedRenderType(this.name, type, this);
    }
}
