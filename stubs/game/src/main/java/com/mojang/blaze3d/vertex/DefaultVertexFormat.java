// Stand-in for Minecraft's DefaultVertexFormat: holds only the members the other stand-ins call.
package com.mojang.blaze3d.vertex;

public final class DefaultVertexFormat {
	public static final VertexFormat POSITION = new VertexFormat("Position");
	public static final VertexFormat POSITION_COLOR = new VertexFormat("Position", "Color");

	private DefaultVertexFormat() {}
}
