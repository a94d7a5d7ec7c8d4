// Stand-in for Iris's AbsolutePackPath (called members only): a normalized path inside a shader pack, e.g. "/shaders/lib/common.glsl".
package net.irisshaders.iris.shaderpack.include;

import java.nio.file.Path;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.Optional;

/**
 * Holds a pack path with one leading slash, empty and "." segments dropped, and ".." removing the
 * segment before it, so "/a/./b/../c" becomes "/a/c"; equality compares that text.
 */
public final class AbsolutePackPath {
	private final String path;

	private AbsolutePackPath(final String path) {
		this.path = path;
	}

	public static AbsolutePackPath fromAbsolutePath(final String path) {
		if (!path.startsWith("/")) {
			throw new IllegalArgumentException("Not an absolute pack path: " + path);
		}
		return new AbsolutePackPath(normalize(path));
	}

	private static String normalize(final String path) {
		final Deque<String> parts = new ArrayDeque<>();
		for (final String part : path.split("/")) {
			if (part.isEmpty() || part.equals(".")) {
				continue;
			}
			if (part.equals("..")) {
				parts.pollLast();
			} else {
				parts.addLast(part);
			}
		}
		return "/" + String.join("/", parts);
	}

	public Optional<AbsolutePackPath> parent() {
		if (this.path.equals("/")) {
			return Optional.empty();
		}
		final int slash = this.path.lastIndexOf('/');
		return Optional.of(new AbsolutePackPath(slash == 0 ? "/" : this.path.substring(0, slash)));
	}

	/** A path starting with '/' is taken from the pack root, anything else from this directory. */
	public AbsolutePackPath resolve(final String other) {
		return other.startsWith("/")
			? fromAbsolutePath(other)
			: fromAbsolutePath(this.path + "/" + other);
	}

	public Path resolved(final Path root) {
		return this.path.equals("/") ? root : root.resolve(this.path.substring(1));
	}

	public String getPathString() {
		return this.path;
	}

	@Override
	public boolean equals(final Object other) {
		return other instanceof AbsolutePackPath that && this.path.equals(that.path);
	}

	@Override
	public int hashCode() {
		return this.path.hashCode();
	}

	@Override
	public String toString() {
		return this.path;
	}
}
