// Stand-in for NeoForge's FMLEnvironment: the distribution, from what the launcher was given (stubs.loader.LaunchInfo).
package net.neoforged.fml.loading;

import net.neoforged.api.distmarker.Dist;

import stubs.loader.LaunchInfo;

public final class FMLEnvironment {
	private FMLEnvironment() {}

	public static Dist getDist() {
		return LaunchInfo.dedicatedServer() ? Dist.DEDICATED_SERVER : Dist.CLIENT;
	}
}
