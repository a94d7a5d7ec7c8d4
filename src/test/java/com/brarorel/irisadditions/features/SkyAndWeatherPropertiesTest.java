/*
 * Starts one Fabric client with Iris 1.10.0 and has SkyAndWeatherScenario draw a rainy frame
 * inside it for each pack setup. Each result is the pack's invalid feature flags followed by the
 * names of what was drawn, so the tests read which parts each toggle hid.
 */
package com.brarorel.irisadditions.features;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.brarorel.irisadditions.start.GameRun;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class SkyAndWeatherPropertiesTest {
	/**
	 * Requires CAN_DISABLE_WEATHER and turns sky and weather off.
	 */
	private static final String SKY_AND_WEATHER_OFF = "iris.features.required=CAN_DISABLE_WEATHER\nsky=false\nweather=0\n";

	private static GameRun run;

	@BeforeAll
	static void start() throws Throwable {
		run = GameRun.start("fabric", "iris=1.10.0", "client");
	}

	private static String draw(String properties, boolean featureOn) throws Throwable {
		return run.call(SkyAndWeatherScenario.class.getName(), "draw", properties, featureOn);
	}

	@Test
	void eachToggleHidesItsPart() throws Throwable {
		// With the feature on, the flag is accepted and sky=false and weather=0 remove the horizon
		// and the weather, while stars and rain still draw.
		assertEquals("[] stars rain", draw(SKY_AND_WEATHER_OFF, true));
		// stars=false and weatherParticles=0 remove stars and rain, and TRUE is not an accepted
		// value, so the horizon stays and a warning names the key.
		assertEquals("[] horizon weather", draw("stars=false\nweatherParticles=0\nsky=TRUE\n", true));
		assertTrue(run.log().contains("Unexpected value for boolean key sky in shaders.properties: got TRUE"), run.log());
	}

	@Test
	void featureOffDrawsEverything() throws Throwable {
		// With the feature off, the pack's required flag is reported invalid and every part is
		// drawn.
		assertEquals("[CAN_DISABLE_WEATHER] horizon stars weather rain", draw(SKY_AND_WEATHER_OFF, false));
	}
}
