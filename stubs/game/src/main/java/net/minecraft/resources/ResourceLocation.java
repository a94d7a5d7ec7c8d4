// Stand-in for Minecraft's ResourceLocation: holds only the members this mod and the other stand-ins call.
package net.minecraft.resources;

import java.util.Objects;

public final class ResourceLocation implements Comparable<ResourceLocation> {
	public static final String DEFAULT_NAMESPACE = "minecraft";

	private final String namespace;
	private final String path;

	public ResourceLocation(String namespace, String path) {
		if (!isValidNamespace(namespace) || !isValidPath(path)) {
			// An invalid namespace or path throws IllegalArgumentException in this stub, while the
			// game throws its own ResourceLocationException, which is a RuntimeException but not
			// an IllegalArgumentException.
			throw new IllegalArgumentException("Invalid resource location: " + namespace + ":" + path);
		}
		this.namespace = namespace;
		this.path = path;
	}

	/** Parses "namespace:path"; text without a colon gets the "minecraft" namespace. */
	public static ResourceLocation parse(String text) {
		int colon = text.indexOf(':');
		return colon < 0
			? new ResourceLocation(DEFAULT_NAMESPACE, text)
			: new ResourceLocation(colon == 0 ? DEFAULT_NAMESPACE : text.substring(0, colon), text.substring(colon + 1));
	}

	/** Like parse, but gives null for text that is no valid location. */
	public static ResourceLocation tryParse(String text) {
		try {
			return parse(text);
		} catch (IllegalArgumentException e) {
			return null;
		}
	}

	public static boolean isValidNamespace(String namespace) {
		return namespace.chars().allMatch(c -> c == '_' || c == '-' || c == '.' || (c >= 'a' && c <= 'z') || (c >= '0' && c <= '9'));
	}

	public static boolean isValidPath(String path) {
		return path.chars().allMatch(c -> c == '_' || c == '-' || c == '.' || c == '/' || (c >= 'a' && c <= 'z') || (c >= '0' && c <= '9'));
	}

	/** getNamespace */
	public String m_135827_() {
		return namespace;
	}

	/** getPath */
	public String m_135815_() {
		return path;
	}

	@Override
	public String toString() {
		return namespace + ":" + path;
	}

	@Override
	public boolean equals(Object other) {
		return other instanceof ResourceLocation location && namespace.equals(location.namespace) && path.equals(location.path);
	}

	@Override
	public int hashCode() {
		return Objects.hash(namespace, path);
	}

	@Override
	public int compareTo(ResourceLocation other) {
		int byPath = path.compareTo(other.path);
		return byPath != 0 ? byPath : namespace.compareTo(other.namespace);
	}
}
