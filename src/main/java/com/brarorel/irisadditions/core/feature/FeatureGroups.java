package com.brarorel.irisadditions.core.feature;

import java.util.List;

/** All feature groups, and the lookups mixin selection needs. */
public final class FeatureGroups {
	private FeatureGroups() {}

	public static List<FeatureGroup> all() {
		return List.of(Features.GROUP, Fixes.GROUP);
	}

	/**
	 * Whether the mixin with the given name may be applied.
	 *
	 * <p>A feature-specific mixin is named {@code <group>.<feature>.<MixinName>}. All other
	 * mixins always pass. A feature-specific mixin is refused only when its feature exists and is
	 * suppressed.
	 */
	public static boolean allowsMixin(String mixinName) {
		// For example, "fixes.amdVramCheckFix.SomeMixin" gives the group "fixes" and the feature
		// "amdVramCheckFix". Any parts after the third are ignored.
		String[] parts = mixinName.split("\\.");
		if (parts.length < 3) {
			return true; // Not a feature-specific mixin, can't be disabled.
		}
		// An unknown group or feature leaves the stream empty, and noneMatch on an empty stream is
		// true, so the mixin is allowed.
		return all().stream()
			.filter(group -> group.id().equals(parts[0]))
			.flatMap(group -> group.byId(parts[1]).stream())
			.noneMatch(Feature::isSuppressed);
	}

}
