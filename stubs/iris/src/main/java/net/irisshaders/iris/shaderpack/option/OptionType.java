// Stand-in for Iris's OptionType (called members only): whether an option is a #define or a const variable.
package net.irisshaders.iris.shaderpack.option;

public enum OptionType {
	DEFINE,
	CONST
}
