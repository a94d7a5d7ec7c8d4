// Stand-in for Minecraft's TextureAtlas: holds only the members this mod and the other stand-ins call.
package net.minecraft.client.renderer.texture;

import net.minecraft.resources.ResourceLocation;

public class TextureAtlas extends AbstractTexture {
	public static final ResourceLocation LOCATION_BLOCKS = ResourceLocation.parse("minecraft:textures/atlas/blocks.png");

	private final ResourceLocation location;

	public TextureAtlas(ResourceLocation location) {
		this.location = location;
	}

	public ResourceLocation location() {
		return location;
	}
}
