// Stand-in for Iris's PBRType: the kinds of PBR texture and the suffix of their files (called members only).
package net.irisshaders.iris.texture.pbr;

public enum PBRType {
	NORMAL("_n"),
	SPECULAR("_s");

	private final String suffix;

	PBRType(String suffix) {
		this.suffix = suffix;
	}

	public String getSuffix() {
		return this.suffix;
	}

	/** The type whose suffix ends the path before its extension, e.g. "blocks_n.png"; null for none. */
	public static PBRType fromPath(String path) {
		int dot = path.lastIndexOf('.');
		String stem = dot < 0 ? path : path.substring(0, dot);
		for (PBRType type : values()) {
			if (stem.endsWith(type.suffix)) {
				return type;
			}
		}
		return null;
	}

	/** The path without this type's suffix, e.g. "blocks_n.png" gives "blocks.png". */
	public String removeSuffix(String path) {
		int dot = path.lastIndexOf('.');
		String stem = dot < 0 ? path : path.substring(0, dot);
		String extension = dot < 0 ? "" : path.substring(dot);
		return stem.substring(0, stem.length() - this.suffix.length()) + extension;
	}
}
