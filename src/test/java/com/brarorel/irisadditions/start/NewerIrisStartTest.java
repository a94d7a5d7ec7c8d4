/*
 * Starts NeoForge with Iris 1.12.3 and checks that realtimeSettings steps back: the log names it
 * as already in Iris, the start still succeeds, and ShaderPackOptions does not implement
 * RealtimeHolder.
 */
package com.brarorel.irisadditions.start;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class NewerIrisStartTest {
	@Test
	void iris1123SuppressesRealtimeSettings() throws Throwable {
		System.setProperty("ebugIrisAdditions", "true");
		GameRun run = GameRun.start("neoforge", "iris=1.12.3", "client");

		assertTrue(run.log().contains("'features.realtimeSettings' is already part of the installed Iris"), run.log());
		assertTrue(run.log().contains("initialized successfully on NEOFORGE."), run.log());
		// Both types come from the game's loader, so ShaderPackOptions is seen with mixins
		// applied.
		assertFalse(run.type("com.brarorel.irisadditions.realtime.RealtimeHolder")
			.isAssignableFrom(run.type("net.irisshaders.iris.shaderpack.option.ShaderPackOptions")));
	}
}
