// Stand-in for Iris's PBRAtlasTexture: the normal or specular counterpart of a texture atlas (called members only).
package net.irisshaders.iris.texture.pbr;

import net.minecraft.client.renderer.texture.AbstractTexture;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.resources.ResourceLocation;

public class PBRAtlasTexture extends AbstractTexture {
	private final TextureAtlas atlas;
	private final PBRType type;
	private final ResourceLocation location;

	public PBRAtlasTexture(TextureAtlas atlas, PBRType type) {
		this.atlas = atlas;
		this.type = type;
		String path = atlas.location().m_135815_();
		int dot = path.lastIndexOf('.');
		String withSuffix = dot < 0 ? path + type.getSuffix() : path.substring(0, dot) + type.getSuffix() + path.substring(dot);
		this.location = new ResourceLocation(atlas.location().m_135827_(), withSuffix);
	}

	public TextureAtlas getAtlas() {
		return this.atlas;
	}

	public PBRType getType() {
		return this.type;
	}

	/** The atlas's location with the type's suffix, e.g. minecraft:textures/atlas/blocks_n.png. */
	public ResourceLocation location() {
		return this.location;
	}
}
