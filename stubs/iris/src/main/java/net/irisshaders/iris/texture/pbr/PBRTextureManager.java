// Stand-in for Iris's PBRTextureManager: the PBR textures made for the game's atlases (called members only).
package net.irisshaders.iris.texture.pbr;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.client.renderer.texture.TextureManager;

public class PBRTextureManager {
	public static final PBRTextureManager INSTANCE = new PBRTextureManager();

	private final Map<TextureAtlas, Map<PBRType, PBRAtlasTexture>> atlases = new HashMap<>();

	/** The atlas's PBR texture of that type, made and registered at its location on first use. */
	public PBRAtlasTexture getOrCreateAtlas(TextureManager textureManager, TextureAtlas atlas, PBRType type) {
		return this.atlases.computeIfAbsent(atlas, key -> new HashMap<>()).computeIfAbsent(type, key -> {
			PBRAtlasTexture texture = new PBRAtlasTexture(atlas, type);
			textureManager.register(texture.location(), texture);
			return texture;
		});
	}

	public boolean hasAtlas(TextureAtlas atlas, PBRType type) {
		return this.atlases.getOrDefault(atlas, Map.of()).containsKey(type);
	}

	/** Forgets every PBR texture, so they are made anew when next used. */
	public void clear() {
		this.atlases.clear();
	}
}
