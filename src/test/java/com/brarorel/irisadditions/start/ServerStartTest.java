/*
 * Starts a Forge dedicated server with Iris and checks that the mod only warns: there is no
 * success message, no config file is written, and ShaderPackOptions is left without
 * RealtimeHolder.
 */
package com.brarorel.irisadditions.start;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;

import org.junit.jupiter.api.Test;

class ServerStartTest {
	@Test
	void dedicatedServerOnlyWarns() throws Throwable {
		GameRun run = GameRun.start("forge", "iris=1.10.0", "server");

		assertTrue(run.log().contains("WARN] (iris_additions) IrisAdditions: Server detected. Disabling client-only features."), run.log());
		// Client starts do log this message, as NewerIrisStartTest checks.
		assertFalse(run.log().contains("initialized successfully"), run.log());
		assertFalse(Files.exists(run.gameDir.resolve("config/irisAdditionsSettings.toml")));
		// The config's mixins are all client mixins.
		assertFalse(run.type("com.brarorel.irisadditions.realtime.RealtimeHolder")
			.isAssignableFrom(run.type("net.irisshaders.iris.shaderpack.option.ShaderPackOptions")));
	}
}
