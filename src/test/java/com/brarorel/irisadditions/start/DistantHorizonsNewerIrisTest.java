/*
 * Runs dhShaders from DistantHorizonsModelsOffTest with Iris 1.11.5 and Distant Horizons 3.4.0,
 * both features on, and checks that the models code sits inside dh_sampleTexture with its offset
 * input.
 */
package com.brarorel.irisadditions.start;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** Iris 1.11.5 has the Distant Horizons block textures itself: the models code builds on them. */
class DistantHorizonsNewerIrisTest {
	@Test
	void modelsOnIrisTextures() throws Throwable {
		String shaders = DistantHorizonsModelsOffTest.dhShaders("iris=1.11.5,distanthorizons=3.4.0",
			"distantHorizonsTexturesSupport = true\ndistantHorizonsModelsSupport = true\n");
		assertTrue(shaders.contains("in uvec4 irisOffsetData;"), shaders);
		// (?s) lets .* cross lines, and \s* allows any whitespace between the function's brace and
		// the model check.
		assertTrue(shaders.matches("(?s).*vec4 dh_sampleTexture\\(\\) \\{\\s*if \\(iris_UsesModelUv != 0u\\) \\{.*"), shaders);
		assertTrue(shaders.contains("iris_TexId = uvec2(irisExtra.z | (irisExtra.w << 8u), irisExtra.y);"), shaders);
	}
}
