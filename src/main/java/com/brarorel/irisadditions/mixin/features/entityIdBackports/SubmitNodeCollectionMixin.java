/*
 * After SubmitNodeCollection.nameTag returns its text submit, calls iris$capture on that submit
 * while the NAME_TAG id is active.
 */
package com.brarorel.irisadditions.mixin.features.entityIdBackports;

import com.brarorel.irisadditions.entityids.ShaderEntityIds;

import net.irisshaders.iris.mixinterface.ModelStorage;
import net.minecraft.client.renderer.SubmitNodeCollection;
import net.minecraft.client.renderer.feature.TextFeatureRenderer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(SubmitNodeCollection.class)
public abstract class SubmitNodeCollectionMixin {
	@Inject(method = "nameTag", at = @At("RETURN"))
	private static void irisAdditions$nameTagId(CallbackInfoReturnable<TextFeatureRenderer.Submit> cir) {
		// When begin() returns false, both the capture and end() are skipped, so end() runs only
		// after a successful begin.
		if (!ShaderEntityIds.NAME_TAG.begin()) {
			return;
		}

		((ModelStorage) cir.getReturnValue()).iris$capture();
		ShaderEntityIds.NAME_TAG.end();
	}
}
