// Stand-in for Minecraft's class_289 (intermediary name of Tesselator): holds only the members the stand-ins call.
package net.minecraft;

import com.mojang.blaze3d.vertex.VertexFormat;

public class class_289 {
	private static final class_289 INSTANCE = new class_289();

	public static class_289 getInstance() {
		return INSTANCE;
	}

	/** begin: a new buffer for vertices of that mode and format. */
	public class_287 method_60827(VertexFormat.class_5596 mode, VertexFormat format) {
		return new class_287(mode, format);
	}
}
