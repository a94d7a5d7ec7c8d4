// Stand-in for Iris's ShaderPackOptions (called members only): finds a pack's options and writes the chosen values into its files.
package net.irisshaders.iris.shaderpack.option;

import java.util.HashMap;
import java.util.Map;

import net.irisshaders.iris.shaderpack.include.AbsolutePackPath;
import net.irisshaders.iris.shaderpack.include.IncludeGraph;
import net.irisshaders.iris.shaderpack.option.values.MutableOptionValues;
import net.irisshaders.iris.shaderpack.option.values.OptionValues;

public class ShaderPackOptions {
	private final OptionSet optionSet;
	private final OptionValues optionValues;
	private final IncludeGraph includes;

	/**
	 * @param graph The pack's files as read.
	 * @param changedConfigs The chosen values by option name, e.g. from the pack's settings file.
	 */
	public ShaderPackOptions(final IncludeGraph graph, final Map<String, String> changedConfigs) {
		final Map<AbsolutePackPath, OptionAnnotatedSource> sources = new HashMap<>();
		final OptionSet.Builder builder = OptionSet.builder();
		graph.getNodes().forEach((path, node) -> {
			final OptionAnnotatedSource source = new OptionAnnotatedSource(node.getLines());
			sources.put(path, source);
			builder.addAll(source);
		});
		this.optionSet = builder.build();
		this.optionValues = new MutableOptionValues(this.optionSet, changedConfigs);
		this.includes = graph.map(path -> sources.get(path).asTransform(this.optionValues));
	}

	public OptionSet getOptionSet() {
		return this.optionSet;
	}

	public OptionValues getOptionValues() {
		return this.optionValues;
	}

	/** The pack's files with the chosen values written in. */
	public IncludeGraph getIncludes() {
		return this.includes;
	}
}
