// Stand-in for Iris's OptionValues (called members only): the values chosen for a pack's options; an option left at its default has none.
package net.irisshaders.iris.shaderpack.option.values;

import java.util.Optional;

import net.irisshaders.iris.shaderpack.option.OptionSet;

public interface OptionValues {
	/** The chosen value, empty when the option is left at its default. */
	Optional<String> getStringValue(String name);

	/** The chosen value, empty when the option is left at its default. */
	Optional<Boolean> getBooleanValue(String name);

	OptionSet getOptionSet();

	/** The chosen value, or the option's default; null for an option the pack does not have. */
	default String getStringValueOrDefault(final String name) {
		return this.getStringValue(name).orElseGet(() -> {
			final var option = this.getOptionSet().getStringOptions().get(name);
			return option == null ? null : option.getOption().getDefaultValue();
		});
	}

	/** The chosen value, or the option's default; false for an option the pack does not have. */
	default boolean getBooleanValueOrDefault(final String name) {
		return this.getBooleanValue(name).orElseGet(() -> {
			final var option = this.getOptionSet().getBooleanOptions().get(name);
			return option != null && option.getDefaultValue();
		});
	}

	MutableOptionValues mutableCopy();
}
