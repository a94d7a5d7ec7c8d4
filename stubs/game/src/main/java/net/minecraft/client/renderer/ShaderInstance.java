// Stand-in for Minecraft's ShaderInstance: holds only the members this mod and the other stand-ins call.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.VertexFormat;

public class ShaderInstance {
	private final String name;
	private final VertexFormat vertexFormat;

	public ShaderInstance(String name, VertexFormat vertexFormat) {
		this.name = name;
		this.vertexFormat = vertexFormat;
	}

	public String getName() {
		return name;
	}

	public VertexFormat getVertexFormat() {
		return vertexFormat;
	}

	@Override
	public String toString() {
		return "ShaderInstance[" + name + "]";
	}
}
