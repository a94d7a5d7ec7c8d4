/*
 * When HIDE_GUI_KEYBIND is on, makes F1 toggle Iris's guiHidden flag on the shader pack screen,
 * calls m_7856_ after the change and reports the key as handled.
 */
package com.brarorel.irisadditions.mixin.features.hideGUIKeybind;

import com.brarorel.irisadditions.core.feature.Features;
import com.brarorel.irisadditions.core.log.Log;

import net.irisshaders.iris.gui.screen.ShaderPackScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

import org.lwjgl.glfw.GLFW;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = ShaderPackScreen.class, remap = false)
public abstract class ShaderPackScreenMixin extends Screen {

	@Shadow
	private boolean guiHidden;

	/**
	 * Present only so the class can extend Screen; it takes no part in the injection.
	 */
	private ShaderPackScreenMixin(final Component title) {super(title);}

	@Inject(
		method = "keyPressed(III)Z",
		at = @At("HEAD"),
		cancellable = true, 
		remap = true
	)
	private void irisAdditions$toggleGui(
		final int key,
		final int scanCode,
		final int modifiers,
		final CallbackInfoReturnable<Boolean> ci
	) {
		// Any other key, a null f_91073_ on f_96541_, or the feature being off leaves keyPressed
		// to run as usual.
		if (
			key != GLFW.GLFW_KEY_F1
				||
			f_96541_.f_91073_ == null
				||
			!Features.HIDE_GUI_KEYBIND.isEnabled()
		) {
			return;
		}

		guiHidden = !guiHidden;
		irisAdditions$debugLog("Toggled the GUI with F1, hidden: " + guiHidden);
		m_7856_();

		// Setting a return value cancels the original keyPressed, which then returns true.
		ci.setReturnValue(true);
	}

	@Unique
	private static void irisAdditions$debugLog(final String message) {
		Log.debug("[ShaderPackScreenMixin] " + message);
	}
}
