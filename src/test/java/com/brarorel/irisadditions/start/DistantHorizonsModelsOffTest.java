package com.brarorel.irisadditions.start;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;

/** distantHorizonsModelsSupport off, its textures on: Distant Horizons' shaders get the textures code alone. */
class DistantHorizonsModelsOffTest {
	@Test
	void texturesWithoutModels() throws Throwable {
		String shaders = dhShaders("iris=1.10.0,distanthorizons=3.4.0", "distantHorizonsModelsSupport = false\n");
		assertTrue(shaders.contains("vec4 dh_sampleTexture() {"), shaders);
		assertFalse(shaders.contains("in uvec4 irisOffsetData;"), shaders);
		assertFalse(shaders.contains("if (iris_UsesModelUv != 0u) {"), shaders);
	}

	/** Starts the game with these mods and feature settings, loads the pack and gives Distant Horizons' shaders as Iris transforms them. */
	static String dhShaders(String mods, String features) throws Throwable {
		Path dir = Files.createDirectories(Files.createTempDirectory("game").resolve("config"));
		Files.writeString(dir.resolve("irisAdditionsSettings.toml"), "[features]\n" + features);
		GameRun run = GameRun.start("fabric", mods, "client", dir.getParent());
		run.call(FeatureEffectsTest.SCENARIOS, "start", run.gameDir.toString());
		return run.call(FeatureEffectsTest.SCENARIOS, "dhShaders");
	}
}
