// Stand-in for NeoForge's ModFileInfo: one mod file, here holding one mod.
package net.neoforged.fml.loading.moddiscovery;

import java.util.List;

import net.neoforged.neoforgespi.language.IModInfo;
import org.apache.maven.artifact.versioning.ArtifactVersion;
import org.apache.maven.artifact.versioning.DefaultArtifactVersion;

public final class ModFileInfo {
	private final List<IModInfo> mods;

	/**
	 * NeoForge reads these from the file's TOML metadata; here they come as arguments.
	 */
	public ModFileInfo(String modId, String version) {
		ArtifactVersion artifactVersion = new DefaultArtifactVersion(version);
		this.mods = List.of(new IModInfo() {
			@Override
			public String getModId() {
				return modId;
			}

			@Override
			public ArtifactVersion getVersion() {
				return artifactVersion;
			}
		});
	}

	public List<IModInfo> getMods() {
		return mods;
	}
}
