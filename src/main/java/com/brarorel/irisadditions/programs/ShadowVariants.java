/*
 * Holds two mutable static fields, a program source that starts as null and a flag that starts as
 * false, and allows no instances.
 */
package com.brarorel.irisadditions.programs;

import net.irisshaders.iris.shaderpack.programs.ProgramSource;

public final class ShadowVariants {
	public static ProgramSource terrainSource = null;

	public static boolean buildingBlock = false;

	private ShadowVariants() {}
}
