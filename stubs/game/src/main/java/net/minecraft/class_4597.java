// Stand-in for Minecraft's class_4597 (intermediary name of MultiBufferSource): holds only the members this mod and the other stand-ins call.
package net.minecraft;

import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.VertexFormat;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.renderer.rendertype.RenderType;

public interface class_4597 {
	/** The buffer that collects vertices of that render type. */
	class_4588 getBuffer(RenderType type);

	/** BufferSource: keeps one buffer per render type until the batch ends. */
	class class_4598 implements class_4597 {
		private final Map<RenderType, class_287> pending = new LinkedHashMap<>();
		private final List<RenderType> drawn = new ArrayList<>();
		private int drawnVertices;

		@Override
		public class_4588 getBuffer(RenderType type) {
			return pending.computeIfAbsent(type, t -> new class_287(VertexFormat.class_5596.QUADS, DefaultVertexFormat.POSITION_COLOR));
		}

		/** endBatch: draws every pending buffer in its render type's state, then forgets them. */
		public void method_22993() {
			for (Map.Entry<RenderType, class_287> entry : pending.entrySet()) {
				RenderType type = entry.getKey();
				type.setupRenderState();
				drawn.add(type);
				drawnVertices += entry.getValue().vertices().size();
				type.clearRenderState();
			}
			pending.clear();
		}

		/** The render types drawn so far, in order, one entry per drawn buffer. */
		public List<RenderType> drawn() {
			return drawn;
		}

		public int drawnVertices() {
			return drawnVertices;
		}

		/** How many vertices wait for the end of the batch. */
		public int pendingVertices() {
			return pending.values().stream().mapToInt(buffer -> buffer.vertices().size()).sum();
		}
	}
}
