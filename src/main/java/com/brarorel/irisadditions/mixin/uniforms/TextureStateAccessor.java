package com.brarorel.irisadditions.mixin.uniforms;

import com.mojang.blaze3d.platform.GlStateManager;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/** Reads the texture bound to one of GlStateManager's texture units. */
@Mixin(GlStateManager.TextureState.class)
public interface TextureStateAccessor {
	@Accessor("binding")
	int irisAdditions$getBinding();
}
