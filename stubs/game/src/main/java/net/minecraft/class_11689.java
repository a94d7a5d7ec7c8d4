// Stand-in for Minecraft's class_11689 (intermediary name of the name tag feature renderer): holds only the members this mod calls.
package net.minecraft;

import net.minecraft.client.renderer.SubmitNodeCollection;
import net.minecraft.client.renderer.feature.FeatureFrameContext;
import net.minecraft.client.renderer.feature.TextFeatureRenderer;
import net.minecraft.client.renderer.rendertype.RenderTypes;

public class class_11689 {
	/** render: puts one quad per submitted name tag, as wide as its text, into the text buffer. */
	public void method_73014(SubmitNodeCollection collection, FeatureFrameContext context) {
		class_4588 buffer = context.bufferSource().getBuffer(RenderTypes.text());
		for (TextFeatureRenderer.Submit submit : collection.getNameTagSubmits()) {
			float x = (float) submit.position.x;
			float y = (float) submit.position.y;
			float z = (float) submit.position.z;
			float halfWidth = submit.text.getString().length() * 0.05F;
			buffer.method_22912(x - halfWidth, y, z);
			buffer.method_22912(x - halfWidth, y + 0.25F, z);
			buffer.method_22912(x + halfWidth, y + 0.25F, z);
			buffer.method_22912(x + halfWidth, y, z);
		}
	}
}
