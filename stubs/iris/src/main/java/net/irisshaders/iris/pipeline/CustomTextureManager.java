// Stand-in for Iris's CustomTextureManager: the textures a shader pack binds to its samplers (called members only).
package net.irisshaders.iris.pipeline;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.irisshaders.iris.texture.pbr.PBRTextureManager;
import net.irisshaders.iris.texture.pbr.PBRType;
import net.minecraft.client.renderer.texture.AbstractTexture;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.resources.ResourceLocation;

public class CustomTextureManager {
	private final Map<String, Map<String, Supplier<AbstractTexture>>> stageTextures = new HashMap<>();
	private final Map<String, Supplier<AbstractTexture>> irisCustomTextures = new HashMap<>();

	/**
	 * @param stageTextures For each stage (e.g. "gbuffers"), the texture value of each sampler.
	 * @param irisCustomTextures The texture value of each customTexture.NAME of the pack.
	 */
	public CustomTextureManager(TextureManager textureManager, Map<String, Map<String, String>> stageTextures, Map<String, String> irisCustomTextures) {
		stageTextures.forEach((stage, textures) -> {
			Map<String, Supplier<AbstractTexture>> created = new HashMap<>();
			textures.forEach((sampler, value) -> created.put(sampler, createCustomTexture(textureManager, value)));
			this.stageTextures.put(stage, created);
		});
		irisCustomTextures.forEach((name, value) -> this.irisCustomTextures.put(name, createCustomTexture(textureManager, value)));
	}

	/** The stage's textures by sampler, looked up now; a value naming no texture is left out. */
	public Map<String, AbstractTexture> getCustomTextures(String stage) {
		return resolve(this.stageTextures.getOrDefault(stage, Map.of()));
	}

	public Map<String, AbstractTexture> getIrisCustomTextures() {
		return resolve(this.irisCustomTextures);
	}

	private static Map<String, AbstractTexture> resolve(Map<String, Supplier<AbstractTexture>> textures) {
		Map<String, AbstractTexture> resolved = new HashMap<>();
		textures.forEach((name, texture) -> {
			AbstractTexture value = texture.get();
			if (value != null) {
				resolved.put(name, value);
			}
		});
		return resolved;
	}

	/**
	 * A texture value "namespace:path" names a game texture. A path ending in a PBR suffix before its extension
	 * (blocks_n.png, blocks_s.png) names the normal or specular texture of the atlas without it, made when first used.
	 */
	private static Supplier<AbstractTexture> createCustomTexture(TextureManager textureManager, String value) {
		ResourceLocation location = value.isBlank() ? null : ResourceLocation.tryParse(value.strip());
		if (location == null) {
			return () -> null;
		}
		PBRType pbrType = PBRType.fromPath(location.m_135815_());
		if (pbrType == null) {
			return () -> textureManager.getTexture(location);
		}
		ResourceLocation atlasLocation = new ResourceLocation(location.m_135827_(), pbrType.removeSuffix(location.m_135815_()));
		return () -> {
			if (textureManager.getTexture(atlasLocation) instanceof TextureAtlas atlas) {
				PBRTextureManager.INSTANCE.getOrCreateAtlas(textureManager, atlas, pbrType);
			}
			return textureManager.getTexture(location);
		};
	}
}
