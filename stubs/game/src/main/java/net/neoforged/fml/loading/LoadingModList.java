// Stand-in for NeoForge's LoadingModList: the mod files found at start, one per installed mod (stubs.loader.LaunchInfo).
package net.neoforged.fml.loading;

import net.neoforged.fml.loading.moddiscovery.ModFileInfo;

import stubs.loader.LaunchInfo;

public final class LoadingModList {
	LoadingModList() {}

	/** The file that holds the mod with this id, or null when no such mod is installed. */
	public ModFileInfo getModFileById(String modId) {
		String version = LaunchInfo.mods().get(modId);
		return version == null ? null : new ModFileInfo(modId, version);
	}
}
