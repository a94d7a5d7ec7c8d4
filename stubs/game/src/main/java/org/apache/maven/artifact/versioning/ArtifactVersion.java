// Stand-in for Maven's ArtifactVersion (an interface there), the type FML gives a mod's version as: only its text is read.
package org.apache.maven.artifact.versioning;

public final class ArtifactVersion {
	private final String text;

	public ArtifactVersion(String text) {
		this.text = text;
	}

	@Override
	public String toString() {
		return text;
	}
}
