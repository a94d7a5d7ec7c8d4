/*
 * When the SELECTED_PACK_CENTERED fix is enabled, scrolls the shader pack list after refresh so
 * that the selected entry sits in the centre of the view. Extending IrisObjectSelectionList gives
 * the mixin direct access to getSelected, children and centerScrollOn.
 */
package com.brarorel.irisadditions.mixin.fixes.selectedPackCenteredFix;

import com.brarorel.irisadditions.core.feature.Fixes;

import net.irisshaders.iris.gui.element.IrisObjectSelectionList;
import net.irisshaders.iris.gui.element.ShaderPackSelectionList;
import net.minecraft.client.Minecraft;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = ShaderPackSelectionList.class, remap = false)
public abstract class ShaderPackSelectionListMixin extends IrisObjectSelectionList<ShaderPackSelectionList.BaseEntry> {

    /**
     * Exists only so the class compiles against its superclass; Mixin does not merge this
     * constructor into the target.
     */
    private ShaderPackSelectionListMixin(Minecraft client, int width, int height, int top, int bottom, int left, int right, int itemHeight) {
        super(client, width, height, top, bottom, left, right, itemHeight);
    }

    @Inject(
            method = "refresh",
            at = @At("TAIL")
    )
    private void irisAdditions$centerSelectedPack(CallbackInfo ci) {
        ShaderPackSelectionList.BaseEntry selected = this.getSelected();
        // The contains check skips the scroll when nothing is selected or the selected entry is no
        // longer among the list's children.
        if (Fixes.SELECTED_PACK_CENTERED.isEnabled()
                && this.children().contains(selected)) {
            this.centerScrollOn(selected);
        }
    }
}
