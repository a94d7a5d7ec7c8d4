// Stand-in for Minecraft's class_4588 (intermediary name of VertexConsumer): holds only the members this mod calls.
package net.minecraft;

public interface class_4588 {
	/** addVertex */
	class_4588 method_22912(float x, float y, float z);
}
