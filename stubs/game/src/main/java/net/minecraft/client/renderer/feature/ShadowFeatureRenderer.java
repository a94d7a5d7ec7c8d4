// Stand-in for Minecraft's ShadowFeatureRenderer: holds only the members this mod and the other stand-ins call.
package net.minecraft.client.renderer.feature;

import java.util.List;

import net.minecraft.class_4588;
import net.minecraft.client.renderer.SubmitNodeCollection;
import net.minecraft.client.renderer.rendertype.RenderTypes;

public class ShadowFeatureRenderer {
	/** An entity's round shadow on the ground. */
	public record Submit(float x, float y, float z, float radius) {
	}

	public void render(SubmitNodeCollection collection, FeatureFrameContext context) {
		List<Submit> submits = collection.getShadowSubmits();
		if (!submits.isEmpty()) {
			buildGroup(context, submits);
		}
	}

	/** Puts one ground quad per shadow into the shadow buffer. */
	private void buildGroup(FeatureFrameContext context, List<Submit> submits) {
		class_4588 buffer = context.bufferSource().getBuffer(RenderTypes.entityShadow());
		for (Submit submit : submits) {
			float r = submit.radius();
			buffer.method_22912(submit.x() - r, submit.y(), submit.z() - r);
			buffer.method_22912(submit.x() - r, submit.y(), submit.z() + r);
			buffer.method_22912(submit.x() + r, submit.y(), submit.z() + r);
			buffer.method_22912(submit.x() + r, submit.y(), submit.z() - r);
		}
	}
}
