// Stand-in for Iris's FileNode (called members only): one file of the pack, its lines and the files it includes.
package net.irisshaders.iris.shaderpack.include;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;

import net.irisshaders.iris.shaderpack.transform.line.LineTransform;

/**
 * Takes each trimmed line starting with #include, reads the text between its first and last double
 * quote and resolves it against the file's folder; map recomputes these includes from the
 * transformed lines.
 */
public final class FileNode {
	private final AbsolutePackPath path;
	private final ImmutableList<String> lines;
	/** Line index of each #include line, to the file it names. */
	private final ImmutableMap<Integer, AbsolutePackPath> includes;

	public FileNode(final AbsolutePackPath path, final ImmutableList<String> lines) {
		this.path = path;
		this.lines = lines;
		this.includes = findIncludes(path, lines);
	}

	private static ImmutableMap<Integer, AbsolutePackPath> findIncludes(final AbsolutePackPath path, final ImmutableList<String> lines) {
		final AbsolutePackPath directory = path.parent().orElseThrow();
		final ImmutableMap.Builder<Integer, AbsolutePackPath> includes = ImmutableMap.builder();
		for (int i = 0; i < lines.size(); i++) {
			final String line = lines.get(i).trim();
			if (!line.startsWith("#include")) {
				continue;
			}
			final int start = line.indexOf('"');
			final int end = line.lastIndexOf('"');
			if (start >= 0 && end > start) {
				includes.put(i, directory.resolve(line.substring(start + 1, end)));
			}
		}
		return includes.build();
	}

	public AbsolutePackPath getPath() {
		return this.path;
	}

	public ImmutableList<String> getLines() {
		return this.lines;
	}

	public ImmutableMap<Integer, AbsolutePackPath> getIncludes() {
		return this.includes;
	}

	public FileNode map(final LineTransform transform) {
		return new FileNode(this.path, LineTransform.apply(this.lines, transform));
	}
}
