// Stand-in for Iris's StringOption (called members only): an option with a list of allowed values, e.g. "#define SHADOW_RES 2048 // [1024 2048 4096]".
package net.irisshaders.iris.shaderpack.option;

import com.google.common.collect.ImmutableList;

import java.util.LinkedHashSet;
import java.util.Set;

public final class StringOption {
	private final OptionType type;
	private final String name;
	private final String comment;
	private final String defaultValue;
	private final ImmutableList<String> allowedValues;

	private StringOption(final OptionType type, final String name, final String comment, final String defaultValue, final ImmutableList<String> allowedValues) {
		this.type = type;
		this.name = name;
		this.comment = comment;
		this.defaultValue = defaultValue;
		this.allowedValues = allowedValues;
	}

	/**
	 * The allowed values are the words between the brackets of the comment. The default value is
	 * always allowed. Null when the comment holds no bracketed list.
	 */
	public static StringOption create(final OptionType type, final String name, final String comment, final String defaultValue) {
		final int open = comment.indexOf('[');
		final int close = comment.indexOf(']', open + 1);
		if (open < 0 || close < 0) {
			return null;
		}
		final Set<String> values = new LinkedHashSet<>();
		for (final String value : comment.substring(open + 1, close).trim().split("\\s+")) {
			if (!value.isEmpty()) {
				values.add(value);
			}
		}
		if (!values.contains(defaultValue)) {
			final Set<String> withDefault = new LinkedHashSet<>();
			withDefault.add(defaultValue);
			withDefault.addAll(values);
			return new StringOption(type, name, textAround(comment, open, close), defaultValue, ImmutableList.copyOf(withDefault));
		}
		return new StringOption(type, name, textAround(comment, open, close), defaultValue, ImmutableList.copyOf(values));
	}

	private static String textAround(final String comment, final int open, final int close) {
		return (comment.substring(0, open) + comment.substring(close + 1)).trim();
	}

	public OptionType getType() {
		return this.type;
	}

	public String getName() {
		return this.name;
	}

	public String getComment() {
		return this.comment;
	}

	public String getDefaultValue() {
		return this.defaultValue;
	}

	public ImmutableList<String> getAllowedValues() {
		return this.allowedValues;
	}
}
