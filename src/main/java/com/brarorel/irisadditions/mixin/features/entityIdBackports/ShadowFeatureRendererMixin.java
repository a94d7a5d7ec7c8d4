/*
 * Wraps ShadowFeatureRenderer.buildGroup so that building each shadow group happens between
 * ENTITY_SHADOW.begin() and end().
 */
package com.brarorel.irisadditions.mixin.features.entityIdBackports;

import com.llamalad7.mixinextras.injector.wrapmethod.WrapMethod;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.brarorel.irisadditions.entityids.ShaderEntityIds;

import java.util.List;

import net.minecraft.client.renderer.feature.FeatureFrameContext;
import net.minecraft.client.renderer.feature.ShadowFeatureRenderer;

import org.spongepowered.asm.mixin.Mixin;

@Mixin(ShadowFeatureRenderer.class)
public abstract class ShadowFeatureRendererMixin {
	@WrapMethod(method = "buildGroup")
	private void irisAdditions$setShadowId(
			FeatureFrameContext context,
			List<ShadowFeatureRenderer.Submit> submits,
			Operation<Void> original
	) {
		ShaderEntityIds.ENTITY_SHADOW.begin();
		// The original method runs with unchanged arguments; the result of begin() is not checked.
		original.call(context, submits);
		ShaderEntityIds.ENTITY_SHADOW.end();
	}
}
