/*
 * Mod loaders that platform code can report running on.
 */
package com.brarorel.irisadditions.core.platform;

public enum Loader {
    FABRIC,
    FORGE,
    NEOFORGE
}
