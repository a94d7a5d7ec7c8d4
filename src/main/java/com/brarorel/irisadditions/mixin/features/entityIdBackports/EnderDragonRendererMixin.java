/*
 * Mixin that changes the ender dragon renderer's submit method so that the render types fetched
 * for its death rays are replaced by what DeathRayRenderTypes.wrap returns.
 */
package com.brarorel.irisadditions.mixin.features.entityIdBackports;

import com.llamalad7.mixinextras.injector.ModifyExpressionValue;
import com.brarorel.irisadditions.entityids.DeathRayRenderTypes;

import net.minecraft.client.renderer.entity.EnderDragonRenderer;
import net.minecraft.client.renderer.rendertype.RenderType;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

@Mixin(EnderDragonRenderer.class)
public abstract class EnderDragonRendererMixin {

	/**
	 * Both call sites share this one handler, so the ray layer and its depth layer get the same
	 * substitution.
	 */
	@ModifyExpressionValue(
			method = "submit",
			at = {
					@At(value = "INVOKE", target = "Lnet/minecraft/client/renderer/rendertype/RenderTypes;dragonRays()Lnet/minecraft/client/renderer/rendertype/RenderType;"),
					@At(value = "INVOKE", target = "Lnet/minecraft/client/renderer/rendertype/RenderTypes;dragonRaysDepth()Lnet/minecraft/client/renderer/rendertype/RenderType;")
			}
	)
	private RenderType irisAdditions$deathRaysId(RenderType original) {
		// Submit uses the returned value in place of the call's result.
		return DeathRayRenderTypes.wrap(original);
	}
}
