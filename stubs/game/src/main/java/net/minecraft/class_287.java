// Stand-in for Minecraft's class_287 (intermediary name of BufferBuilder): holds only the members the stand-ins call.
package net.minecraft;

import com.mojang.blaze3d.vertex.VertexFormat;

import java.util.ArrayList;
import java.util.List;

/** Collects vertex positions in the order they are added. */
public class class_287 implements class_4588 {
	private final VertexFormat.class_5596 mode;
	private final VertexFormat format;
	private final List<float[]> vertices = new ArrayList<>();

	public class_287(VertexFormat.class_5596 mode, VertexFormat format) {
		this.mode = mode;
		this.format = format;
	}

	@Override
	public class_4588 method_22912(float x, float y, float z) {
		vertices.add(new float[] {x, y, z});
		return this;
	}

	public VertexFormat.class_5596 mode() {
		return mode;
	}

	public VertexFormat format() {
		return format;
	}

	public List<float[]> vertices() {
		return vertices;
	}
}
