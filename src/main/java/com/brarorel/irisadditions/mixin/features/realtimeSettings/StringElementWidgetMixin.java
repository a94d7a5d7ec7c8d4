/*
 * Gives Iris string-option widgets the `RealtimeWidget` behaviour: the current pack's
 * `RealtimeSettings` decides whether an option is realtime and whether a value can be applied
 * live. Wrapping `queue` tries a saved live apply first. If that fails, it falls back to normal
 * queuing, then forces a full `applyChanges` for realtime options whose value was modified. Slider
 * drags call the same apply method with save false.
 */
package com.brarorel.irisadditions.mixin.features.realtimeSettings;

import com.llamalad7.mixinextras.injector.wrapmethod.WrapMethod;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.brarorel.irisadditions.core.log.Log;
import com.brarorel.irisadditions.realtime.RealtimePacks;
import com.brarorel.irisadditions.realtime.RealtimeSettings;
import com.brarorel.irisadditions.realtime.RealtimeWidget;

import net.irisshaders.iris.gui.element.widget.BaseOptionElementWidget;
import net.irisshaders.iris.gui.element.widget.StringElementWidget;
import net.irisshaders.iris.shaderpack.option.StringOption;
import net.irisshaders.iris.shaderpack.option.menu.OptionMenuStringOptionElement;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;

@Mixin(value = StringElementWidget.class, remap = false)
public abstract class StringElementWidgetMixin extends BaseOptionElementWidget<OptionMenuStringOptionElement>
        implements RealtimeWidget {
    @Shadow
    @Final
    protected StringOption option;

    @Shadow
    protected String appliedValue;

    /**
     * Never called; required only to satisfy the superclass constructor.
     */
    private StringElementWidgetMixin(OptionMenuStringOptionElement element) {
        super(element);
    }

    @Shadow
    public abstract String getValue();

    // Apply the option live when possible; otherwise queue it as usual and reload right away
    // if the option is realtime but its new value changes the pack's conditions.
    @WrapMethod(method = "queue")
    private void irisAdditions$applyRealtimeOption(Operation<Void> original) {
        // A successful live apply skips the original `queue`, so the change is not also queued for
        // the next pack reload.
        if (this.irisAdditions$applyRealtime(true)) {
            return;
        }

        original.call();

        // Reached only when `canApplyLive` refused the value; a realtime option then needs an
        // immediate reload instead of waiting.
        if (this.irisAdditions$isRealtime() && this.isValueModified()) {
            debugLog("Reloading, as conditions of the pack change with " + this.option.getName()
                    + " = " + this.getValue());
            this.screen.applyChanges();
        }
    }

    @Override
    public boolean irisAdditions$isRealtime() {
        return RealtimePacks.current().isRealtime(this.option.getName());
    }

    @Override
    public boolean irisAdditions$applyRealtime(boolean save) {
        // Looked up on every call, so the settings always belong to whichever pack is current at
        // that moment.
        RealtimeSettings settings = RealtimePacks.current();
        String value = this.getValue();
        // Returning false here sends `queue` down the normal queuing path.
        if (!settings.canApplyLive(this.option.getName(), value)) {
            return false;
        }

        if (settings.set(this.option.getName(), value)) {
            // `appliedValue` is updated only when `set` reports true.
            this.appliedValue = value;
            // Saving and the debug message happen only for the `queue` path; drag and arrow-key
            // updates pass false.
            if (save) {
                RealtimePacks.save();
                debugLog("Applied " + this.option.getName() + " = " + value + " without a reload");
            }
        }
        // True once the value is allowed live, even if `set` returned false, so `queue` still
        // skips normal queuing.
        return true;
    }

    @Unique
    private static void debugLog(String message) {
        Log.debug("[StringElementWidgetMixin] " + message);
    }
}
