// Stand-in for Iris's StandardMacros (called members only): the macros a pack's files are preprocessed with.
package net.irisshaders.iris.gl.shader;

import com.google.common.collect.ImmutableList;

import net.irisshaders.iris.helpers.StringPair;

import stubs.loader.LaunchInfo;

public final class StandardMacros {
	private StandardMacros() {}

	/** Only the Distant Horizons macro is made here, when that mod is installed. */
	public static ImmutableList<StringPair> createStandardEnvironmentDefines() {
		return LaunchInfo.mods().containsKey("distanthorizons") ? ImmutableList.of(new StringPair("DISTANT_HORIZONS", "")) : ImmutableList.of();
	}
}
