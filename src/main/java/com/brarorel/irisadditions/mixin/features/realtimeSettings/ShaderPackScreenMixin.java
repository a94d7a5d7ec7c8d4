/*
 * Adds drag support to the shader pack screen through the RealtimeScreen interface. While a
 * dragged widget is set, the render hook draws only that widget and the background override skips
 * the background. Every mouse release clears the dragged widget and then runs, once, the action
 * last queued with runOnNextMouseRelease.
 */
package com.brarorel.irisadditions.mixin.features.realtimeSettings;

import com.brarorel.irisadditions.realtime.RealtimeScreen;

import net.irisshaders.iris.gui.element.widget.AbstractElementWidget;
import net.irisshaders.iris.gui.screen.ShaderPackScreen;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = ShaderPackScreen.class, remap = false)
public abstract class ShaderPackScreenMixin extends Screen implements RealtimeScreen {
	/**
	 * Needed only to extend Screen; Mixin does not call this constructor.
	 */
	private ShaderPackScreenMixin(final Component title) {
		super(title);
	}

	/**
	 * Holds at most one pending action, so a second call before a release replaces the first.
	 */
	@Unique private Runnable irisAdditions$mouseReleaseAction;
	/**
	 * Null when nothing is dragged; both render paths check it.
	 */
	@Unique private AbstractElementWidget<?> irisAdditions$draggedButton;

	// an action invoked on the very next mouse-release event;
	// it is reset after each time it gets invoked
	@Override
	public void irisAdditions$runOnNextMouseRelease(final Runnable action) {
		irisAdditions$mouseReleaseAction = action;
	}

	// while a button is dragged, only that button is drawn
	@Inject(method = "extractRenderState", at = @At("HEAD"), cancellable = true)
	private void irisAdditions$renderOnlyDraggedButton(
		final GuiGraphicsExtractor guiGraphics,
		final int mouseX,
		final int mouseY,
		final float delta,
		final CallbackInfo ci
	) {
		if (irisAdditions$draggedButton != null) {
			// The widget is drawn with false as the last argument, and cancelling skips the rest
			// of the screen's render.
			irisAdditions$draggedButton.render(guiGraphics, mouseX, mouseY, delta, false);
			ci.cancel();
		}
	}

	@Override
	public void extractBackground(final GuiGraphicsExtractor guiGraphics, final int mouseX, final int mouseY, final float delta) {
		// the background is skipped while a button is dragged
		if (irisAdditions$draggedButton == null)
			super.extractBackground(guiGraphics, mouseX, mouseY, delta);
	}

	@Override
	public boolean mouseReleased(final MouseButtonEvent event) {
		// The superclass handles the release first, so widgets receive it while the dragged state
		// is still set.
		final boolean released = super.mouseReleased(event);
		irisAdditions$afterMouseRelease();
		return released;
	}

	@Unique
	private void irisAdditions$afterMouseRelease() {
		irisAdditions$draggedButton = null;
		if (irisAdditions$mouseReleaseAction != null) {
			final Runnable action = irisAdditions$mouseReleaseAction;
			// The field is cleared before the action runs, so an action that queues a new one
			// keeps it for the next release instead of having it wiped.
			irisAdditions$mouseReleaseAction = null;
			action.run();
		}
	}

	@Override
	public void irisAdditions$setDraggedButton(final AbstractElementWidget<?> widget) {
		irisAdditions$draggedButton = widget;
	}
}
