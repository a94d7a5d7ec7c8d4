/*
 * Holds one config category's features by id, kept in registration order, which all() returns for
 * config reading, define adding and mixin checks.
 */
package com.brarorel.irisadditions.core.feature;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

/** A config category: a named set of {@link Feature Features}. */
public final class FeatureGroup {
	private final String id;

	private final Map<String, Feature> byId = new LinkedHashMap<>();

	FeatureGroup(String id) {
		this.id = id;
	}

	public String id() {
		return id;
	}

	Feature register(String featureId, String description, boolean alsoInEuphoriaPatcher) {
		// Lowercase first, then letters and digits only: "hideGUIKeybind" passes, while "hide_gui"
		// and "a.b" throw; a dot would break the splitting of mixin names in
		// FeatureGroups.allowsMixin.
		if (!featureId.matches("[a-z][a-zA-Z0-9]*")) {
			throw new IllegalArgumentException(
				"Feature id must be usable as a Java package name: " + featureId);
		}

		Feature feature = new Feature(featureId, description, alsoInEuphoriaPatcher);
		// A repeated id throws rather than replacing the Feature that an earlier static field
		// already holds.
		if (byId.putIfAbsent(featureId, feature) != null) {
			throw new IllegalStateException("Duplicate id in " + id + ": " + featureId);
		}
		return feature;
	}

	public Collection<Feature> all() {
		return Collections.unmodifiableCollection(byId.values());
	}

	public Optional<Feature> byId(String featureId) {
		return Optional.ofNullable(byId.get(featureId));
	}
}
