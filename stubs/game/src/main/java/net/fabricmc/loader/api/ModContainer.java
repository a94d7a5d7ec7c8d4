// Stand-in for Fabric Loader's ModContainer: one installed mod.
package net.fabricmc.loader.api;

import net.fabricmc.loader.api.metadata.ModMetadata;

public final class ModContainer {
	private final ModMetadata metadata;

	ModContainer(String version) {
		this.metadata = new ModMetadata(new Version(version));
	}

	public ModMetadata getMetadata() {
		return metadata;
	}
}
