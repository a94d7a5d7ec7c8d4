/*
 * Supplies extra mixin names, relative to the mixin package, that the config plugin filters and
 * adds. Each call builds a new list.
 */
package com.brarorel.irisadditions.mixin;

import java.util.ArrayList;
import java.util.List;

public final class VersionedMixins {
    private VersionedMixins() {
    }

    public static List<String> list() {
        List<String> mixins = new ArrayList<>();
        mixins.add("features.entityIdBackports.ShadowFeatureRendererMixin");
        mixins.add("features.entityIdBackports.SubmitNodeCollectionMixin");

        return mixins;
    }
}
