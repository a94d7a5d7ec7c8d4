// Stand-in for Iris's BooleanOption (called members only): an on/off option, "#define NAME" or "//#define NAME".
package net.irisshaders.iris.shaderpack.option;

public final class BooleanOption {
	private final String name;
	private final boolean defaultValue;

	public BooleanOption(final String name, final boolean defaultValue) {
		this.name = name;
		this.defaultValue = defaultValue;
	}

	public String getName() {
		return this.name;
	}

	public boolean getDefaultValue() {
		return this.defaultValue;
	}
}
