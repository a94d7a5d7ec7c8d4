/*
 * Changes how the shader option list rebuilds while the realtime settings feature is enabled.
 */
package com.brarorel.irisadditions.mixin.features.realtimeSettings;

import com.brarorel.irisadditions.core.feature.Features;

import java.util.List;

import net.irisshaders.iris.gui.element.ShaderPackOptionList;
import net.irisshaders.iris.gui.element.widget.AbstractElementWidget;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = ShaderPackOptionList.class, remap = false)
public abstract class ShaderPackOptionListMixin {
	/**
	 * Iris's final widget list; it is cleared in place rather than replaced, so any other holder
	 * of the same list sees it emptied.
	 */
	@Shadow @Final private List<AbstractElementWidget<?>> elementWidgets;

	// drops the previous widgets before the list is rebuilt
	@Inject(method = "rebuild", at = @At("HEAD"))
	private void irisAdditions$forgetOldWidgets(final CallbackInfo ci) {
		// With the feature disabled, rebuild starts with the existing widgets still in the list,
		// as Iris would have it.
		if (Features.REALTIME_SETTINGS.isEnabled())
			elementWidgets.clear();
	}
}
