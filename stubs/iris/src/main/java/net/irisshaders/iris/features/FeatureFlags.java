// Stand-in for Iris's FeatureFlags (called members only): the optional features a pack can ask for in shaders.properties ("iris.features.required/optional").
package net.irisshaders.iris.features;

import java.util.Locale;
import java.util.Optional;

public enum FeatureFlags {
	SEPARATE_HARDWARE_SAMPLERS,
	PER_BUFFER_BLENDING,
	COMPUTE_SHADERS,
	TESSELLATION_SHADERS,
	ENTITY_TRANSLUCENT,
	SSBO,
	CUSTOM_IMAGES,
	HIGHER_SHADOWCOLOR,
	REVERSED_CULLING,
	BLOCK_EMISSION_ATTRIBUTE;

	/** Whether no feature has this name, in any letter case. */
	public static boolean isInvalid(final String name) {
		return fromName(name).isEmpty();
	}

	public static Optional<FeatureFlags> fromName(final String name) {
		try {
			return Optional.of(valueOf(name.toUpperCase(Locale.ROOT)));
		} catch (final IllegalArgumentException e) {
			return Optional.empty();
		}
	}
}
