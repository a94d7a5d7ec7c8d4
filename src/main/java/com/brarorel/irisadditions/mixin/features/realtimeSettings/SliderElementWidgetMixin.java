/*
 * Keeps an Iris slider held for the whole mouse drag when realtime settings are enabled, and
 * pushes each value change to the running pack while it moves. Render's second `onReleased` call
 * is suppressed, and its first `isFocused` check is forced true while dragging. `mouseClicked`
 * then schedules the release on the screen for the next mouse-up. `mouseReleased` only releases a
 * slider that is really being dragged. Dragging and arrow-key steps apply values live without
 * saving, through the `RealtimeWidget` methods. A drag is read from the shared `mouseDown` and
 * `usedKeyboard` fields.
 */
package com.brarorel.irisadditions.mixin.features.realtimeSettings;

import com.llamalad7.mixinextras.injector.ModifyExpressionValue;
import com.llamalad7.mixinextras.injector.v2.WrapWithCondition;
import com.brarorel.irisadditions.core.feature.Features;
import com.brarorel.irisadditions.realtime.RealtimeScreen;
import com.brarorel.irisadditions.realtime.RealtimeWidget;

import net.irisshaders.iris.gui.element.widget.SliderElementWidget;
import net.irisshaders.iris.gui.element.widget.StringElementWidget;
import net.irisshaders.iris.shaderpack.option.menu.OptionMenuStringOptionElement;
import net.minecraft.client.Minecraft;

import org.objectweb.asm.Opcodes;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = SliderElementWidget.class, remap = false)
public abstract class SliderElementWidgetMixin extends StringElementWidget {
    /**
     * Set by the slider when it is pressed; together with `usedKeyboard` it decides whether a
     * mouse drag is in progress.
     */
    @Shadow
    private boolean mouseDown;

    /**
     * Never called; it exists only because the superclass has no no-argument constructor, so the
     * class would not compile without it.
     */
    private SliderElementWidgetMixin(OptionMenuStringOptionElement element) {
        super(element);
    }

    /**
     * Called from the deferred mouse-release callback to end the drag the same way the slider
     * normally does.
     */
    @Shadow
    private void onReleased() {
    }

    // Treat the slider as focused while it is being dragged with the mouse, so it keeps rendering as a slider.
    @ModifyExpressionValue(
            method = "render",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/irisshaders/iris/gui/element/widget/SliderElementWidget;isFocused()Z",
                    ordinal = 0,
                    remap = true
            )
    )
    private boolean irisAdditions$keepSliderWhileDragging(boolean focused) {
        // With the feature off this returns the original value unchanged; with it on, an unfocused
        // slider held by the mouse (`mouseDown` true, `usedKeyboard` false) still gives true.
        return focused || (Features.REALTIME_SETTINGS.isEnabled() && this.irisAdditions$isDragging());
    }

    // With realtime settings enabled, render no longer releases the slider; the release is handled on mouse release instead.
    @WrapWithCondition(
            method = "render",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/irisshaders/iris/gui/element/widget/SliderElementWidget;onReleased()V",
                    ordinal = 1
            )
    )
    private boolean irisAdditions$keepDragging(SliderElementWidget widget) {
        // Only the second `onReleased` call in render is skipped, and only while the feature is
        // on.
        return !Features.REALTIME_SETTINGS.isEnabled();
    }

    // Once the slider is pressed, mark it as the dragged button for realtime options and release it on the next mouse release.
    @Inject(
            method = "mouseClicked(Lnet/minecraft/client/input/MouseButtonEvent;Z)Z",
            at = @At(
                    value = "FIELD",
                    target = "Lnet/irisshaders/iris/gui/element/widget/SliderElementWidget;mouseDown:Z",
                    opcode = Opcodes.PUTFIELD,
                    shift = At.Shift.AFTER,
                    remap = false
            ),
            remap = true
    )
    private void irisAdditions$startDrag(CallbackInfoReturnable<Boolean> cir) {
        // With the feature off, no dragged button is recorded and no release callback is queued.
        if (!Features.REALTIME_SETTINGS.isEnabled()) {
            return;
        }

        // The cast requires the owning screen to implement `RealtimeScreen`; otherwise it throws
        // `ClassCastException`.
        RealtimeScreen realtimeScreen = (RealtimeScreen) this.screen;
        // Only realtime options are recorded as the dragged button, and only while a world is
        // loaded.
        if (((RealtimeWidget) this).irisAdditions$isRealtime() && Minecraft.getInstance().level != null) {
            realtimeScreen.irisAdditions$setDraggedButton(this);
        }

        // Queued for every slider, realtime or not, because render no longer releases any slider
        // while the feature is on.
        realtimeScreen.irisAdditions$runOnNextMouseRelease(() -> {
            // Rechecked at release time, so a slider that has since stopped dragging or switched
            // to keyboard input is not released twice.
            if (this.irisAdditions$isDragging()) {
                this.onReleased();
            }
        });
    }

    /**
     * Runs after each label update during a drag; passing false applies the value live but leaves
     * saving to the later `queue` call.
     */
    @Inject(
            method = "whileDragging",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/irisshaders/iris/gui/element/widget/SliderElementWidget;updateLabels()V",
                    shift = At.Shift.AFTER
            )
    )
    private void irisAdditions$applyWhileDragging(CallbackInfo ci) {
        ((RealtimeWidget) this).irisAdditions$applyRealtime(false);
    }

    /**
     * Arrow-key steps get the same live, unsaved application right after their label update.
     */
    @Inject(
            method = "keyPressed(Lnet/minecraft/client/input/KeyEvent;)Z",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/irisshaders/iris/gui/element/widget/SliderElementWidget;updateLabels()V",
                    shift = At.Shift.AFTER,
                    remap = false
            ),
            remap = true
    )
    private void irisAdditions$applyWithArrowKeys(CallbackInfoReturnable<Boolean> cir) {
        ((RealtimeWidget) this).irisAdditions$applyRealtime(false);
    }

    // With realtime settings enabled, only release the slider on mouse release if it is actually being dragged.
    @WrapWithCondition(
            method = "mouseReleased(Lnet/minecraft/client/input/MouseButtonEvent;)Z",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/irisshaders/iris/gui/element/widget/SliderElementWidget;onReleased()V",
                    remap = false
            ),
            remap = true
    )
    private boolean irisAdditions$onlyReleaseWhenDragging(SliderElementWidget widget) {
        // With the feature off, release always happens; with it on, keyboard-driven or already
        // released sliders skip `onReleased`.
        return !Features.REALTIME_SETTINGS.isEnabled() || this.irisAdditions$isDragging();
    }

    @Unique
    private boolean irisAdditions$isDragging() {
        // Input that came from the keyboard never counts as a drag, even if `mouseDown` is still
        // set.
        return this.mouseDown && !this.usedKeyboard;
    }
}
