// Stand-in for Forge's FMLEnvironment: the distribution, from what the launcher was given (stubs.loader.LaunchInfo).
package net.minecraftforge.fml.loading;

import net.minecraftforge.api.distmarker.Dist;

import stubs.loader.LaunchInfo;

public final class FMLEnvironment {
	public static final Dist dist = LaunchInfo.dedicatedServer() ? Dist.DEDICATED_SERVER : Dist.CLIENT;

	private FMLEnvironment() {}
}
