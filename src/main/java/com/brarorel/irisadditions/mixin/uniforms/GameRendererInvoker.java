/*
 * Lets SelectedBlockUniforms call GameRenderer's shouldRenderBlockOutline, so those uniforms
 * report no block whenever it returns false.
 */
package com.brarorel.irisadditions.mixin.uniforms;

import net.minecraft.client.renderer.GameRenderer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(GameRenderer.class)
public interface GameRendererInvoker {
	@Invoker("shouldRenderBlockOutline")
	boolean irisAdditions$shouldRenderBlockOutline();
}
