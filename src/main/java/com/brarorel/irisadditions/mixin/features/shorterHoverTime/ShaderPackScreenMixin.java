/*
 * Shortens the wait before a shader pack option's comment is shown: while SHORTER_HOVER_TIME is
 * enabled, the constant 20 inside isDisplayingComment is replaced by 10, otherwise it is kept.
 */
package com.brarorel.irisadditions.mixin.features.shorterHoverTime;

import com.llamalad7.mixinextras.injector.ModifyExpressionValue;
import com.brarorel.irisadditions.core.feature.Features;

import net.irisshaders.iris.gui.screen.ShaderPackScreen;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

@Mixin(value = ShaderPackScreen.class, remap = false)
public abstract class ShaderPackScreenMixin {
	@ModifyExpressionValue(method = "isDisplayingComment", at = @At(value = "CONSTANT", args = "intValue=20"))
	private int irisAdditions$shortenHoverTime(int oldHoverTicks) {
		return Features.SHORTER_HOVER_TIME.isEnabled() ? 10 : oldHoverTicks;
	}
}
