// Stand-in for Forge's LoadingModList: the mod files found at start, one per installed mod (stubs.loader.LaunchInfo).
package net.minecraftforge.fml.loading;

import net.minecraftforge.fml.loading.moddiscovery.ModFileInfo;

import stubs.loader.LaunchInfo;

public final class LoadingModList {
	LoadingModList() {}

	/** The file that holds the mod with this id, or null when no such mod is installed. */
	public ModFileInfo getModFileById(String modId) {
		String version = LaunchInfo.mods().get(modId);
		return version == null ? null : new ModFileInfo(modId, version);
	}
}
