// Stand-in for Minecraft's TextFeatureRenderer: holds only the members this mod and the other stand-ins call.
package net.minecraft.client.renderer.feature;

import net.minecraft.network.chat.Component;
import net.minecraft.world.phys.Vec3;

public class TextFeatureRenderer {
	/** A text to draw at a position. */
	public static class Submit {
		public final Component text;
		public final Vec3 position;

		public Submit(Component text, Vec3 position) {
			this.text = text;
			this.position = position;
		}
	}
}
