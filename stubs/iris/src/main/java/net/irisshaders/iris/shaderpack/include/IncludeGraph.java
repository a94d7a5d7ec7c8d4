// Stand-in for Iris's IncludeGraph (called members only): the pack's shader files, read from disk with every file they include.
package net.irisshaders.iris.shaderpack.include;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;

import net.irisshaders.iris.Iris;
import net.irisshaders.iris.shaderpack.transform.line.LineTransform;

public final class IncludeGraph {
	private final ImmutableMap<AbsolutePackPath, FileNode> nodes;

	private IncludeGraph(final ImmutableMap<AbsolutePackPath, FileNode> nodes) {
		this.nodes = nodes;
	}

	/** Reads the starting files below root and, one after another, every file they include. */
	public IncludeGraph(final Path root, final ImmutableList<AbsolutePackPath> startingPaths) {
		final Map<AbsolutePackPath, FileNode> nodes = new LinkedHashMap<>();
		final Deque<AbsolutePackPath> queue = new ArrayDeque<>(startingPaths);
		final Set<AbsolutePackPath> seen = new HashSet<>();
		while (!queue.isEmpty()) {
			final AbsolutePackPath next = queue.poll();
			if (!seen.add(next)) {
				continue;
			}
			final Path file = next.resolved(root);
			if (!Files.isRegularFile(file)) {
				Iris.logger.warn("Missing shader file " + next);
				continue;
			}
			try {
				final FileNode node = new FileNode(next, ImmutableList.copyOf(Files.readAllLines(file, StandardCharsets.UTF_8)));
				nodes.put(next, node);
				queue.addAll(node.getIncludes().values());
			} catch (final IOException e) {
				Iris.logger.error("Could not read shader file " + next, e);
			}
		}
		this.nodes = ImmutableMap.copyOf(nodes);
	}

	public ImmutableMap<AbsolutePackPath, FileNode> getNodes() {
		return this.nodes;
	}

	/** Applies each file's transform to its lines, right away. */
	public IncludeGraph map(final Function<AbsolutePackPath, LineTransform> transformProvider) {
		final ImmutableMap.Builder<AbsolutePackPath, FileNode> mapped = ImmutableMap.builder();
		this.nodes.forEach((path, node) -> mapped.put(path, node.map(transformProvider.apply(path))));
		return new IncludeGraph(mapped.build());
	}

	/** The file's text with each #include line replaced by the included file, or null for a file that is not in the graph. */
	public String getSource(final AbsolutePackPath path) {
		if (!this.nodes.containsKey(path)) {
			return null;
		}
		final StringBuilder source = new StringBuilder();
		this.append(path, source, new HashSet<>());
		return source.toString();
	}

	private void append(final AbsolutePackPath path, final StringBuilder source, final Set<AbsolutePackPath> open) {
		final FileNode node = this.nodes.get(path);
		if (node == null || !open.add(path)) {
			// A missing file or one that includes itself contributes nothing.
			return;
		}
		final ImmutableList<String> lines = node.getLines();
		for (int i = 0; i < lines.size(); i++) {
			final AbsolutePackPath included = node.getIncludes().get(i);
			if (included != null) {
				this.append(included, source, open);
			} else {
				source.append(lines.get(i)).append('\n');
			}
		}
		open.remove(path);
	}
}
