// Stand-in for Iris's OptionSet (called members only): every option of a pack, by name.
package net.irisshaders.iris.shaderpack.option;

import com.google.common.collect.ImmutableMap;

import java.util.LinkedHashMap;
import java.util.Map;

public final class OptionSet {
	private final ImmutableMap<String, MergedStringOption> stringOptions;
	private final ImmutableMap<String, BooleanOption> booleanOptions;

	private OptionSet(final Builder builder) {
		this.stringOptions = ImmutableMap.copyOf(builder.stringOptions);
		this.booleanOptions = ImmutableMap.copyOf(builder.booleanOptions);
	}

	public static Builder builder() {
		return new Builder();
	}

	public ImmutableMap<String, MergedStringOption> getStringOptions() {
		return this.stringOptions;
	}

	public ImmutableMap<String, BooleanOption> getBooleanOptions() {
		return this.booleanOptions;
	}

	public static final class Builder {
		private final Map<String, MergedStringOption> stringOptions = new LinkedHashMap<>();
		private final Map<String, BooleanOption> booleanOptions = new LinkedHashMap<>();

		private Builder() {
		}

		/** An option declared in several files keeps its first declaration. */
		public Builder addAll(final OptionAnnotatedSource source) {
			// A name met again in a later file is skipped here. Iris's builder instead merges each
			// later declaration into the option it already holds.
			source.getStringOptions().values().forEach(option ->
				this.stringOptions.putIfAbsent(option.getName(), new MergedStringOption(option)));
			source.getBooleanOptions().values().forEach(option ->
				this.booleanOptions.putIfAbsent(option.getName(), option));
			return this;
		}

		public OptionSet build() {
			return new OptionSet(this);
		}
	}
}
