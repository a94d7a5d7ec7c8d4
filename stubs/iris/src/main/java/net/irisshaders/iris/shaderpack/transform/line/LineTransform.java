// Stand-in for Iris's LineTransform (called members only): rewrites one line of a file, knowing its index.
package net.irisshaders.iris.shaderpack.transform.line;

import com.google.common.collect.ImmutableList;

@FunctionalInterface
public interface LineTransform {
	String transform(int index, String line);

	static ImmutableList<String> apply(ImmutableList<String> lines, LineTransform transform) {
		final ImmutableList.Builder<String> result = ImmutableList.builderWithExpectedSize(lines.size());
		for (int i = 0; i < lines.size(); i++) {
			result.add(transform.transform(i, lines.get(i)));
		}
		return result.build();
	}
}
