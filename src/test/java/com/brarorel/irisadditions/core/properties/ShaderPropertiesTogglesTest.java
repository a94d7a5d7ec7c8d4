/*
 * Checks that ShaderPropertiesToggles.read takes only exact values under the exact key, and that a
 * rejected value leaves the earlier one in place.
 */
package com.brarorel.irisadditions.core.properties;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class ShaderPropertiesTogglesTest {
	@Test
	void onlyExactTrueFalseOneZeroOfItsOwnKeySetAToggle() {
		ShaderPropertiesToggles toggles = new ShaderPropertiesToggles();
		toggles.read("sky", "false");
		toggles.read("sky", "TRUE");
		toggles.read("stars", "0");
		toggles.read("stars", "yes");
		toggles.read("weather", "0");
		toggles.read("weather", "1");
		toggles.read("WeatherParticles", "false");
		// sky keeps false because TRUE is rejected, stars keeps 0 because yes is rejected, weather
		// moves from 0 to 1, and WeatherParticles does not match the key, so weatherParticles
		// stays true.
		assertEquals("false false true true",
			toggles.sky + " " + toggles.stars + " " + toggles.weather + " " + toggles.weatherParticles);
	}
}
