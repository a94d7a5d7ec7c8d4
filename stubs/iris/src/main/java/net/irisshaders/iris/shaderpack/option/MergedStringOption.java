// Stand-in for Iris's MergedStringOption (called members only): a string option as found in the pack's files; the first file's declaration counts.
package net.irisshaders.iris.shaderpack.option;

public final class MergedStringOption {
	private final StringOption option;

	public MergedStringOption(final StringOption option) {
		this.option = option;
	}

	public StringOption getOption() {
		return this.option;
	}
}
