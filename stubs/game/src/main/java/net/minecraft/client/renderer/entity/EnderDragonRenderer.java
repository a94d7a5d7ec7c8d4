// Stand-in for Minecraft's EnderDragonRenderer: holds only the members this mod and the other stand-ins call.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.renderer.SubmitNodeCollection;
import net.minecraft.client.renderer.rendertype.RenderTypes;

public class EnderDragonRenderer {
	/** While the dragon dies, submits its death rays: the ray pass, then the depth pass. */
	public void submit(float deathTime, SubmitNodeCollection collector) {
		if (deathTime > 0.0F) {
			collector.submitCustomGeometry(RenderTypes.dragonRays());
			collector.submitCustomGeometry(RenderTypes.dragonRaysDepth());
		}
	}
}
