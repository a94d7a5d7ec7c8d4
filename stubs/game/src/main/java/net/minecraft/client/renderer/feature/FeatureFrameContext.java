// Stand-in for Minecraft's FeatureFrameContext: holds only the members this mod and the other stand-ins call.
package net.minecraft.client.renderer.feature;

import net.minecraft.class_4597;

/** What the feature renderers of one frame draw into. */
public record FeatureFrameContext(class_4597.class_4598 bufferSource) {
}
