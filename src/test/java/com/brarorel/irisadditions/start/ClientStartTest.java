/*
 * Starts a client with Iris 1.10.0 on the loader the subclass names and checks that the settings
 * file is written, that the log names that loader in upper case, and that two mixin interfaces are
 * on Iris's and Minecraft's classes, checked with isAssignableFrom on types from the game run.
 */
package com.brarorel.irisadditions.start;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;

import org.junit.jupiter.api.Test;

/** A client start with Iris on one loader: the subclasses name it. */
abstract class ClientStartTest {
	/**
	 * Passed to GameRun.start and upper-cased for the log check, so "forge" is looked for as
	 * "FORGE".
	 */
	abstract String loader();

	@Test
	void writesConfigLogsAndMixesIn() throws Throwable {
		GameRun run = GameRun.start(loader(), "iris=1.10.0", "client");

		assertTrue(Files.isRegularFile(run.gameDir.resolve("config/irisAdditionsSettings.toml")));
		assertTrue(run.log().contains("initialized successfully on " + loader().toUpperCase() + "."), run.log());
		assertTrue(run.type("com.brarorel.irisadditions.realtime.RealtimeHolder")
			.isAssignableFrom(run.type("net.irisshaders.iris.shaderpack.option.ShaderPackOptions")));
		assertTrue(run.type("com.brarorel.irisadditions.mixin.uniforms.GameRendererInvoker")
			.isAssignableFrom(run.type("net.minecraft.client.renderer.GameRenderer")));
	}
}
