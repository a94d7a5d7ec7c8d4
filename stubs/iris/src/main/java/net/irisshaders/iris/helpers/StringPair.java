// Stand-in for Iris's StringPair (called members only): a name and its value, e.g. a macro definition.
package net.irisshaders.iris.helpers;

public record StringPair(String key, String value) {
	public String getKey() {
		return this.key;
	}

	public String getValue() {
		return this.value;
	}
}
