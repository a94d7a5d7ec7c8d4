/*
 * Decides which mixins in this config get applied. onLoad records the config's package and checks
 * whether Iris's main class is visible as a resource, without loading it. It also hands the
 * detected loader platform to Mods. onLoad must run before the filtering hooks, since they read
 * the fields it sets. Both filtering hooks go through isAllowed, which rejects every mixin when
 * Iris is absent and otherwise defers to the feature groups. The remaining hooks do nothing.
 */
package com.brarorel.irisadditions.mixin;

import com.brarorel.irisadditions.core.Mods;
import com.brarorel.irisadditions.core.feature.FeatureGroups;
import com.brarorel.irisadditions.core.log.Log;
import com.brarorel.irisadditions.loader.LoaderPlatforms;

import java.util.List;
import java.util.Set;

import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.mixin.extensibility.IMixinConfigPlugin;
import org.spongepowered.asm.mixin.extensibility.IMixinInfo;

public final class IrisAdditionsMixinPlugin implements IMixinConfigPlugin {
    private static final String IRIS_CLASS = "net/irisshaders/iris/Iris.class";

    private String mixinPackage;
    private boolean irisPresent;

    @Override
    public void onLoad(String mixinPackage) {
        this.mixinPackage = mixinPackage;
        this.irisPresent = getClass().getClassLoader().getResource(IRIS_CLASS) != null;
        Mods.setPlatform(LoaderPlatforms.create());

        if (!this.irisPresent) {
            Log.warn("Iris is not installed! Disabling IrisAdditions functionality...");
        }
    }

    @Override
    public boolean shouldApplyMixin(String targetClassName, String mixinClassName) {
        // Mixin class names arrive fully qualified, so cutting off the package and its dot gives
        // the relative form that VersionedMixins and the feature groups use. For example,
        // a.b.features.x.Y with package a.b becomes features.x.Y.
        return isAllowed(mixinClassName.substring(this.mixinPackage.length() + 1));
    }

    @Override
    public List<String> getMixins() {
        return VersionedMixins.list().stream().filter(this::isAllowed).toList();
    }

    private boolean isAllowed(String mixinName) {
        return this.irisPresent && FeatureGroups.allowsMixin(mixinName);
    }

    @Override
    public String getRefMapperConfig() {
        return null;
    }

    @Override
    public void acceptTargets(Set<String> myTargets, Set<String> otherTargets) {
    }

    @Override
    public void preApply(String targetClassName, ClassNode targetClass, String mixinClassName, IMixinInfo mixinInfo) {
    }

    @Override
    public void postApply(String targetClassName, ClassNode targetClass, String mixinClassName, IMixinInfo mixinInfo) {
    }
}
