// Stand-in for Forge's FMLPaths: the game's folders, from what the launcher was given (stubs.loader.LaunchInfo).
package net.minecraftforge.fml.loading;

import java.nio.file.Path;

import stubs.loader.LaunchInfo;

public enum FMLPaths {
	CONFIGDIR;

	public Path get() {
		return LaunchInfo.configDir();
	}
}
