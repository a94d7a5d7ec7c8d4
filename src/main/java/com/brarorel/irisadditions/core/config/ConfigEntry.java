package com.brarorel.irisadditions.core.config;

/** One setting to read from the config. The config file stores it as {@code category.key}. */
record ConfigEntry(String category, String key, Object defaultValue, String description) {
	ConfigEntry {
		// Only these four boxed types pass. A null default, a Long or a Float is rejected, so 5L
		// throws.
		if (!(defaultValue instanceof Boolean) && !(defaultValue instanceof Integer)
				&& !(defaultValue instanceof Double) && !(defaultValue instanceof String)) {
			throw new IllegalArgumentException("Unsupported config type for " + category + "." + key);
		}
	}

	String fullKey() {
		return category + "." + key;
	}
}
