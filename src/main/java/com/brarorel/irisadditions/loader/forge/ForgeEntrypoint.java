/*
 * Forge constructs this class for the mod id iris_additions, which starts IrisAdditions with a
 * ForgePlatform.
 */
package com.brarorel.irisadditions.loader.forge;

import com.brarorel.irisadditions.core.IrisAdditions;

import net.minecraftforge.fml.common.Mod;

@Mod("iris_additions")
public final class ForgeEntrypoint {

	public ForgeEntrypoint() {
		IrisAdditions.init(new ForgePlatform());
	}
}
