/*
 * Reports whether Iris's debug options are on, treating a missing Iris config as off.
 */
package com.brarorel.irisadditions.iris;

import net.irisshaders.iris.Iris;
import net.irisshaders.iris.config.IrisConfig;

public final class IrisHelper {
    private IrisHelper() {
    }

    public static boolean areIrisDebugOptionsEnabled() {
        IrisConfig config = Iris.getIrisConfig();
        return config != null && config.areDebugOptionsEnabled();
    }
}
