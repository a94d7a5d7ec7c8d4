/*
 * Starts Fabric with no mods ("-") and checks that the mod only warns and stays inert: Iris is
 * absent from the game's loader, and GameRenderer lacks the mod's mixin interface.
 */
package com.brarorel.irisadditions.start;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

class NoIrisStartTest {
	@Test
	void warnsAndAppliesNoMixin() throws Throwable {
		GameRun run = GameRun.start("fabric", "-", "client");

		assertTrue(run.log().contains("WARN] (iris_additions) IrisAdditions: Iris is not installed! Disabling IrisAdditions functionality..."), run.log());
		// Iris is not among the mods, so loading its main class through the game's loader fails.
		assertThrows(ClassNotFoundException.class, () -> run.type("net.irisshaders.iris.Iris"));
		// By name: Mixin refuses to load a mixin interface that it did not apply.
		assertFalse(Arrays.stream(run.type("net.minecraft.client.renderer.GameRenderer").getInterfaces())
			.anyMatch(type -> type.getName().equals("com.brarorel.irisadditions.mixin.uniforms.GameRendererInvoker")));
	}
}
