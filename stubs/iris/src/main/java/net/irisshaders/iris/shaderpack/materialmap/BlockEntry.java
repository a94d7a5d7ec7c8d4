// Stand-in for Iris's BlockEntry (called members only): one block of a block.properties line, with the property values its states must have.
package net.irisshaders.iris.shaderpack.materialmap;

import java.util.LinkedHashMap;
import java.util.Map;

public record BlockEntry(NamespacedId id, Map<String, String> propertyPredicates) {
	/**
	 * Reads "name", "namespace:name", "name:prop=value" or "namespace:name:prop=value:prop2=value".
	 * Null for an empty entry.
	 */
	public static BlockEntry parse(final String entry) {
		if (entry.isEmpty()) {
			return null;
		}
		final String[] parts = entry.split(":");
		final boolean hasNamespace = parts.length > 1 && !parts[1].contains("=");
		final NamespacedId id = hasNamespace ? new NamespacedId(parts[0], parts[1]) : new NamespacedId("minecraft", parts[0]);
		final Map<String, String> predicates = new LinkedHashMap<>();
		for (int i = hasNamespace ? 2 : 1; i < parts.length; i++) {
			final int equals = parts[i].indexOf('=');
			if (equals > 0) {
				predicates.put(parts[i].substring(0, equals), parts[i].substring(equals + 1));
			}
		}
		return new BlockEntry(id, predicates);
	}
}
