package com.brarorel.irisadditions.start;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;

/** Iris 1.11.5 has the Distant Horizons block textures itself: the models code builds on them. */
class DistantHorizonsNewerIrisTest {
	@Test
	void modelsOnIrisTextures() throws Throwable {
		Path dir = Files.createDirectories(Files.createTempDirectory("game").resolve("config"));
		Files.writeString(dir.resolve("irisAdditionsSettings.toml"),
			"[features]\ndistantHorizonsTexturesSupport = true\ndistantHorizonsModelsSupport = true\n");
		GameRun run = GameRun.start("fabric", "iris=1.11.5,distanthorizons=3.4.0", "client", dir.getParent());
		run.call(FeatureEffectsTest.SCENARIOS, "start", run.gameDir.toString());
		String shaders = run.call(FeatureEffectsTest.SCENARIOS, "dhShaders");
		assertTrue(shaders.contains("in uvec4 irisOffsetData;"), shaders);
		assertTrue(shaders.matches("(?s).*vec4 dh_sampleTexture\\(\\) \\{\\s*if \\(iris_UsesModelUv != 0u\\) \\{.*"), shaders);
		assertTrue(shaders.contains("iris_TexId = uvec2(irisExtra.z | (irisExtra.w << 8u), irisExtra.y);"), shaders);
	}
}
