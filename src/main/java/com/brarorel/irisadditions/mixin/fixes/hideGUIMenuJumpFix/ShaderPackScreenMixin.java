/*
 * When the HIDE_GUI_MENU_JUMP fix is enabled, keeps the shader pack screen's navigation controller
 * across refreshForChangedPack. The HEAD hook saves the controller, and the TAIL hook puts it back
 * over the one the refresh leaves behind. The saved copy is always cleared at the end. The
 * applyChanges hook nulls the field just before Iris.clearShaderPackOptionQueue, so a later
 * refresh saves null and keeps whatever controller that refresh builds.
 */
package com.brarorel.irisadditions.mixin.fixes.hideGUIMenuJumpFix;

import com.brarorel.irisadditions.core.feature.Fixes;
import com.brarorel.irisadditions.core.log.Log;

import net.irisshaders.iris.gui.NavigationController;
import net.irisshaders.iris.gui.screen.ShaderPackScreen;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = ShaderPackScreen.class, remap = false)
public abstract class ShaderPackScreenMixin {

    @Shadow
    private NavigationController navigation;

    /**
     * Holds the controller only between the HEAD and TAIL hooks of one refresh, and is null
     * otherwise.
     */
    @Unique
    private NavigationController irisAdditions$previousNavigation;

    @Inject(
            method = "refreshForChangedPack",
            at = @At("HEAD")
    )
    private void irisAdditions$rememberNavigation(CallbackInfo ci) {
        irisAdditions$previousNavigation = this.navigation;
    }

    @Inject(
            method = "refreshForChangedPack",
            at = @At("TAIL")
    )
    private void irisAdditions$restoreNavigation(CallbackInfo ci) {
        // The controller is restored only if one existed before the refresh and the refresh left a
        // non-null one. A null result is left as it is.
        if (Fixes.HIDE_GUI_MENU_JUMP.isEnabled() && irisAdditions$previousNavigation != null
                && this.navigation != null) {
            this.navigation = irisAdditions$previousNavigation;
            irisAdditions$debugLog("Kept the open settings menu");
        }
        // Cleared even when nothing was restored, so an old controller is not carried into the
        // next refresh.
        irisAdditions$previousNavigation = null;
    }

    @Unique
    private static void irisAdditions$debugLog(String message) {
        Log.debug("[ShaderPackScreenMixin] " + message);
    }

    @Inject(
            method = "applyChanges",
            at = @At(value = "INVOKE", target = "Lnet/irisshaders/iris/Iris;clearShaderPackOptionQueue()V")
    )
    private void irisAdditions$resetNavigation(CallbackInfo ci) {
        if (Fixes.HIDE_GUI_MENU_JUMP.isEnabled()) {
            // With the field null at this point, a refresh that runs afterwards saves null at HEAD
            // and so does not bring back the pre-apply menu.
            this.navigation = null;
        }
    }
}
