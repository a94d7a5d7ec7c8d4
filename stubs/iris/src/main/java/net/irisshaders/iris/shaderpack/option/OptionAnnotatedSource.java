// Stand-in for Iris's OptionAnnotatedSource (called members only): the options one file declares, and how its lines change with chosen values.
package net.irisshaders.iris.shaderpack.option;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.irisshaders.iris.shaderpack.option.values.OptionValues;
import net.irisshaders.iris.shaderpack.transform.line.LineTransform;

public class OptionAnnotatedSource {
	/** "#define NAME value // [a b c]" */
	private static final Pattern DEFINE = Pattern.compile("^\\s*#define\\s+(\\w+)\\s+(\\S+)\\s*//(.*)$");
	/** "const int NAME = value; // [a b c]" */
	private static final Pattern CONST = Pattern.compile("^\\s*const\\s+(?:int|float|bool)\\s+(\\w+)\\s*=\\s*([^;\\s]+)\\s*;\\s*//(.*)$");
	/** "#define NAME" or "//#define NAME", each with an optional trailing comment */
	private static final Pattern BOOLEAN = Pattern.compile("^\\s*(//)?\\s*#define\\s+(\\w+)\\s*(//.*)?$");

	private record ValueSpan(int start, int end) {
	}

	private record BooleanLine(BooleanOption option, String comment) {
	}

	private final ImmutableMap<Integer, StringOption> stringOptions;
	private final ImmutableMap<Integer, BooleanLine> booleanOptions;
	private final ImmutableMap<Integer, ValueSpan> valueSpans;

	public OptionAnnotatedSource(final ImmutableList<String> lines) {
		final Map<Integer, StringOption> stringOptions = new LinkedHashMap<>();
		final Map<Integer, BooleanLine> booleanOptions = new LinkedHashMap<>();
		final Map<Integer, ValueSpan> valueSpans = new HashMap<>();
		for (int index = 0; index < lines.size(); index++) {
			final String line = lines.get(index);
			final Matcher define = DEFINE.matcher(line);
			final Matcher constant = CONST.matcher(line);
			final Matcher flag = BOOLEAN.matcher(line);
			if (define.matches() || constant.matches()) {
				final Matcher found = define.matches() ? define : constant;
				final StringOption option = StringOption.create(
					found == define ? OptionType.DEFINE : OptionType.CONST, found.group(1), found.group(3), found.group(2));
				if (option != null) {
					stringOptions.put(index, option);
					valueSpans.put(index, new ValueSpan(found.start(2), found.end(2)));
				}
			} else if (flag.matches()) {
				booleanOptions.put(index, new BooleanLine(new BooleanOption(flag.group(2), flag.group(1) == null), flag.group(3)));
			}
		}
		this.stringOptions = ImmutableMap.copyOf(stringOptions);
		this.booleanOptions = ImmutableMap.copyOf(booleanOptions);
		this.valueSpans = ImmutableMap.copyOf(valueSpans);
	}

	/** The string options of this file, by line index. */
	public ImmutableMap<Integer, StringOption> getStringOptions() {
		return this.stringOptions;
	}

	/** The boolean options of this file, by line index. */
	public Map<Integer, BooleanOption> getBooleanOptions() {
		final Map<Integer, BooleanOption> options = new LinkedHashMap<>();
		this.booleanOptions.forEach((index, line) -> options.put(index, line.option()));
		return options;
	}

	public LineTransform asTransform(final OptionValues values) {
		return (index, line) -> this.edit(values, index, line);
	}

	/** Writes a chosen value into an option's line; lines without an option, or options left at their default, stay as they are. */
	private String edit(final OptionValues values, final int index, final String line) {
		final BooleanLine booleanLine = this.booleanOptions.get(index);
		if (booleanLine != null) {
			final Optional<Boolean> enabled = values.getBooleanValue(booleanLine.option().getName());
			if (enabled.isEmpty()) {
				return line;
			}
			return (enabled.get() ? "" : "//") + "#define " + booleanLine.option().getName()
				+ (booleanLine.comment() == null ? "" : " " + booleanLine.comment());
		}
		final StringOption stringOption = this.stringOptions.get(index);
		if (stringOption == null) {
			return line;
		}
		final Optional<String> value = values.getStringValue(stringOption.getName());
		if (value.isEmpty()) {
			return line;
		}
		final ValueSpan span = this.valueSpans.get(index);
		return line.substring(0, span.start()) + value.get() + line.substring(span.end());
	}
}
