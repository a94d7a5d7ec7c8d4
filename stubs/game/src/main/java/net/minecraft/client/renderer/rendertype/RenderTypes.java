// Stand-in for Minecraft's RenderTypes: holds only the members this mod and the other stand-ins call.
package net.minecraft.client.renderer.rendertype;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Each render type is made once and handed out again on every call. */
public final class RenderTypes {
	private static final Map<String, RenderType> TYPES = new ConcurrentHashMap<>();

	private RenderTypes() {}

	private static RenderType get(String name) {
		return TYPES.computeIfAbsent(name, n -> new RenderType(n, () -> { }, () -> { }));
	}

	public static RenderType dragonRays() {
		return get("dragon_rays");
	}

	public static RenderType dragonRaysDepth() {
		return get("dragon_rays_depth");
	}

	public static RenderType entityShadow() {
		return get("entity_shadow");
	}

	public static RenderType stars() {
		return get("stars");
	}

	public static RenderType text() {
		return get("text");
	}

	public static RenderType weather() {
		return get("weather");
	}
}
