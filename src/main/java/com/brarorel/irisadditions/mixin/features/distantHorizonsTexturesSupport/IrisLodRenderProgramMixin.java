/*
 * Finds the dhBlockAtlas uniform once, when the program is built. Each time the program is bound,
 * it points that sampler at texture unit 0 and binds the Distant Horizons block atlas there.
 */
package com.brarorel.irisadditions.mixin.features.distantHorizonsTexturesSupport;

import com.seibel.distanthorizons.api.DhApi;
import com.seibel.distanthorizons.api.objects.DhApiResult;

import net.irisshaders.iris.compat.dh.IrisLodRenderProgram;
import net.irisshaders.iris.gl.IrisRenderSystem;

import org.lwjgl.opengl.GL11C;
import org.lwjgl.opengl.GL20C;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = IrisLodRenderProgram.class, remap = false)
public abstract class IrisLodRenderProgramMixin {
	/**
	 * GL program name used for the uniform lookup.
	 */
	@Shadow
	@Final
	private int id;

	// uniform location + 1, so 0 means the shader has no dhBlockAtlas
	@Unique
	private int irisAdditions$blockAtlasSlot;

	@Inject(method = "<init>", at = @At("TAIL"))
	private void irisAdditions$findBlockAtlas(final CallbackInfo ci) {
		// glGetUniformLocation returns -1 when the uniform is absent, which gives 0 here; a real
		// location of 3 is stored as 4.
		this.irisAdditions$blockAtlasSlot = GL20C.glGetUniformLocation(this.id, "dhBlockAtlas") + 1;
	}

	/**
	 * glUniform1i writes to whichever program is in use, so this must run after the original bind.
	 */
	@Inject(method = "bind", at = @At("TAIL"))
	private void irisAdditions$bindBlockAtlas(final CallbackInfo ci) {
		if (this.irisAdditions$blockAtlasSlot == 0) {
			return;
		}

		GL20C.glUniform1i(this.irisAdditions$blockAtlasSlot - 1, 0);
		// If the lookup fails, the sampler still reads unit 0, and whatever texture is already
		// bound there stays.
		final DhApiResult<Integer> atlas = DhApi.Delayed.renderProxy.getDhBlockRatioAtlasTextureGlId();
		if (atlas.success) {
			IrisRenderSystem.bindTextureToUnit(GL11C.GL_TEXTURE_2D, 0, atlas.payload);
		}
	}
}
