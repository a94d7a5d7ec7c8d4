// Stand-in for Minecraft's TextureManager: holds only the members this mod and the other stand-ins call.
package net.minecraft.client.renderer.texture;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public class TextureManager {
	private final Map<ResourceLocation, AbstractTexture> byPath = new HashMap<>();

	public void register(ResourceLocation location, AbstractTexture texture) {
		byPath.put(location, texture);
	}

	/** The texture registered at the location; one that is not yet is loaded as a SimpleTexture. */
	public AbstractTexture getTexture(ResourceLocation location) {
		return byPath.computeIfAbsent(location, SimpleTexture::new);
	}
}
