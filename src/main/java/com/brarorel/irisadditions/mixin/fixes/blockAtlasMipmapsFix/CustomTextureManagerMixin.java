/*
 * Adjusts atlas textures as two lambdas in createCustomTexture fetch them from the texture
 * manager, then returns the same object. While BLOCK_ATLAS_MIPMAPS is enabled and the texture is a
 * TextureAtlas or a PBRAtlasTexture, it records the active texture unit and that unit's bound
 * texture id. It then makes the call on the texture, passing false and whether a value reached
 * from the client instance is above zero. Finally it restores the unit and binding, so the
 * surrounding code sees GL state as before.
 */
package com.brarorel.irisadditions.mixin.fixes.blockAtlasMipmapsFix;

import com.llamalad7.mixinextras.injector.ModifyExpressionValue;
import com.mojang.blaze3d.platform.GlStateManager;
import com.brarorel.irisadditions.core.feature.Fixes;
import com.brarorel.irisadditions.mixin.uniforms.TextureStateAccessor;

import net.irisshaders.iris.mixin.GlStateManagerAccessor;
import net.irisshaders.iris.pipeline.CustomTextureManager;
import net.irisshaders.iris.texture.pbr.PBRAtlasTexture;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.texture.AbstractTexture;
import net.minecraft.client.renderer.texture.TextureAtlas;

import org.lwjgl.opengl.GL13C;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

@Mixin(value = CustomTextureManager.class, remap = false)
public abstract class CustomTextureManagerMixin {
	@ModifyExpressionValue(method = {
			"lambda$createCustomTexture$5",
			"lambda$createCustomTexture$6"
		},
		at = @At(value = "INVOKE",
			target = "Lnet/minecraft/client/renderer/texture/TextureManager;getTexture(Lnet/minecraft/resources/ResourceLocation;)Lnet/minecraft/client/renderer/texture/AbstractTexture;",
			remap = true))
	private static AbstractTexture irisAdditions$enableAtlasMipmaps(AbstractTexture texture) {
		if (Fixes.BLOCK_ATLAS_MIPMAPS.isEnabled()
			&& (texture instanceof TextureAtlas || texture instanceof PBRAtlasTexture)) {
			// setting the filter binds the texture, so remember the current binding and restore it afterwards
			int idx = GlStateManagerAccessor.getActiveTexture();
			// The bound id comes from the per-unit state array that GlStateManager tracks, indexed
			// by the active unit, rather than from a GL query.
			int texID = ((TextureStateAccessor) GlStateManagerAccessor.getTEXTURES()[idx])
				.irisAdditions$getBinding();
			texture.m_117960_(
				false,
				Minecraft.m_91087_().f_91066_.m_232119_().m_231551_() > 0
			);
			// Reactivate the unit first, then rebind, so the binding lands on that unit. For
			// example, idx 1 reactivates GL_TEXTURE1.
			GlStateManager._activeTexture(GL13C.GL_TEXTURE0 + idx);
			GlStateManager._bindTexture(texID);
		}
		// Other textures, and every texture while the fix is off, pass through untouched.
		return texture;
	}
}
