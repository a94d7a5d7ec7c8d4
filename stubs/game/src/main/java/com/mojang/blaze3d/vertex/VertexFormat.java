// Stand-in for Minecraft's VertexFormat: holds only the members this mod and the other stand-ins call.
package com.mojang.blaze3d.vertex;

import java.util.List;

public class VertexFormat {
	private final List<String> elementNames;

	public VertexFormat(String... elementNames) {
		this.elementNames = List.of(elementNames);
	}

	public List<String> getElementAttributeNames() {
		return elementNames;
	}

	@Override
	public String toString() {
		return "VertexFormat" + elementNames;
	}

	/** Mode: how the vertices form primitives. The mod names TRIANGLE_FAN by its intermediary name. */
	public enum class_5596 {
		TRIANGLES,
		TRIANGLE_STRIP,
		/** TRIANGLE_FAN */
		field_27381,
		QUADS
	}
}
