// Stand-in for Iris's MutableOptionValues (called members only): chosen option values that can still change; a value equal to the default is dropped.
package net.irisshaders.iris.shaderpack.option.values;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import net.irisshaders.iris.shaderpack.option.BooleanOption;
import net.irisshaders.iris.shaderpack.option.MergedStringOption;
import net.irisshaders.iris.shaderpack.option.OptionSet;

public final class MutableOptionValues implements OptionValues {
	private final OptionSet options;
	private final Map<String, Boolean> booleanValues;
	private final Map<String, String> stringValues;

	private MutableOptionValues(final OptionSet options, final Map<String, Boolean> booleanValues, final Map<String, String> stringValues) {
		this.options = options;
		this.booleanValues = booleanValues;
		this.stringValues = stringValues;
	}

	public MutableOptionValues(final OptionSet options, final Map<String, String> values) {
		this(options, new HashMap<>(), new HashMap<>());
		this.addAll(values);
	}

	/**
	 * Takes values by option name, e.g. from a pack's settings file. Names the pack does not have,
	 * and boolean values other than "true" or "false", are left out.
	 */
	public void addAll(final Map<String, String> values) {
		values.forEach((name, value) -> {
			final BooleanOption booleanOption = this.options.getBooleanOptions().get(name);
			final MergedStringOption stringOption = this.options.getStringOptions().get(name);
			if (booleanOption != null && (value.equals("true") || value.equals("false"))) {
				final boolean enabled = Boolean.parseBoolean(value);
				if (enabled == booleanOption.getDefaultValue()) {
					this.booleanValues.remove(name);
				} else {
					this.booleanValues.put(name, enabled);
				}
			} else if (stringOption != null) {
				if (value.equals(stringOption.getOption().getDefaultValue())) {
					this.stringValues.remove(name);
				} else {
					this.stringValues.put(name, value);
				}
			}
		});
	}

	@Override
	public Optional<String> getStringValue(final String name) {
		return Optional.ofNullable(this.stringValues.get(name));
	}

	@Override
	public Optional<Boolean> getBooleanValue(final String name) {
		return Optional.ofNullable(this.booleanValues.get(name));
	}

	public Map<String, Boolean> getBooleanValues() {
		return this.booleanValues;
	}

	public Map<String, String> getStringValues() {
		return this.stringValues;
	}

	@Override
	public OptionSet getOptionSet() {
		return this.options;
	}

	@Override
	public MutableOptionValues mutableCopy() {
		return new MutableOptionValues(this.options, new HashMap<>(this.booleanValues), new HashMap<>(this.stringValues));
	}
}
