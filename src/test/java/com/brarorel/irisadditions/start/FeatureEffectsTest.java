/*
 * Checks each feature's effect on a started game with Iris and Distant Horizons, reading results
 * from scenario calls and the shared log. The boolean from on() decides both the value written for
 * every listed feature and which expected result each assertion picks, so one subclass checks the
 * on results and the other the off results. The static start is also used by a test that needs
 * other mods.
 */
package com.brarorel.irisadditions.start;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestInstance;

/** Each feature driven through the started game on the pack of EffectScenarios; the subclasses start it with the features on and off. */
@TestInstance(TestInstance.Lifecycle.PER_CLASS)
abstract class FeatureEffectsTest {
	static final String SCENARIOS = "com.brarorel.irisadditions.start.EffectScenarios";

	/**
	 * One game serves the whole instance, and every test reads the same run, so the log checks
	 * also see what the start and the pack load printed.
	 */
	private GameRun run;

	abstract boolean on();

	/** Starts the game and loads the pack; the config turns the features on or off, and the sky toggles (not looked at here) off. */
	static GameRun start(String mods, boolean on) throws Throwable {
		// The config file has to exist before the game starts, so the folder holding it becomes
		// the game folder passed below.
		Path dir = Files.createDirectories(Files.createTempDirectory("game").resolve("config"));
		StringBuilder config = new StringBuilder("[features]\nskyAndWeatherProperties = false\n");
		// Each line reads like "moreColorBuffers = true", while the sky toggle stays false in both
		// subclasses.
		for (String feature : List.of("blockTagSupport", "distantHorizonsTexturesSupport", "distantHorizonsModelsSupport", "dropSettingsInSelectionScreen",
				"entityIdBackports", "hideGUIKeybind", "moreColorBuffers", "moreStorageBuffers", "programBackports", "shorterHoverTime")) {
			config.append(feature).append(" = ").append(on).append('\n');
		}
		Files.writeString(dir.resolve("irisAdditionsSettings.toml"), config);
		GameRun run = GameRun.start("fabric", mods, "client", dir.getParent());
		// This call runs inside the game's class loader, so it can only come after the game has
		// started.
		run.call(SCENARIOS, "start", run.gameDir.toString());
		return run;
	}

	/**
	 * PER_CLASS lets this non-static setup call on() and start one game for all the tests.
	 */
	@BeforeAll
	void start() throws Throwable {
		run = start("iris=1.10.0,distanthorizons=3.4.0", on());
	}

	private String call(String scenario) throws Throwable {
		return run.call(SCENARIOS, scenario);
	}

	@Test
	void blockTagSupport() throws Throwable {
		assertEquals(on() ? "10 10 10" : "-1 -1 10", call("blockIds"));
		assertEquals(on(), run.log().contains("Failed to find the tag minecraft:nothing"));
		assertEquals(on(), run.log().contains("Cannot use a tag in the render type map: %minecraft:logs"));
	}

	@Test
	void distantHorizonsSupport() throws Throwable {
		String shaders = call("dhShaders");
		for (String injected : List.of("flat out uvec2 iris_TexId;", "vec4 dh_sampleTexture() {", "bool dh_hasTexture() { return false; }",
				"in uvec4 irisOffsetData;", "if (iris_UsesModelUv != 0u) {")) {
			assertEquals(on(), shaders.contains(injected), injected);
		}
	}

	@Test
	void dropSettingsInSelectionScreen() throws Throwable {
		assertEquals(on() ? "1024 false" : "2048 true", call("dropSettings"));
	}

	@Test
	void entityIdBackports() throws Throwable {
		assertEquals(on() ? "captured=100 [text=100, entity_shadow=101, iris_additions_dragon_death_rays=102] after=7"
			: "captured=0 [text=7, entity_shadow=7, dragon_rays=7, dragon_rays_depth=7] after=7", call("entityIds"));
	}

	@Test
	void hideGUIKeybind() throws Throwable {
		assertEquals(on() ? "false 1, true 0, true 1" : "false 1, false 1, false 1", call("hideGui"));
	}

	@Test
	void moreColorBuffers() throws Throwable {
		assertEquals(on(), call("directives").contains(" 20]"));
		assertEquals(on(), !run.log().contains("draws to colortex20, which is not supported"));
	}

	@Test
	void moreStorageBuffers() throws Throwable {
		assertTrue(call("directives").endsWith(on() ? " [10]" : " []"));
		// The limit named in the warning is 12 with the feature on and 8 with it off.
		assertTrue(run.log().contains("SSBO's cannot use buffer numbers higher than " + (on() ? 12 : 8) + ", they're reserved!"));
	}

	@Test
	void programBackports() throws Throwable {
		assertEquals(on() ? "shadow_solidGlFramebuffer[2] shadow_cutoutGlFramebuffer[3] shadow_waterGlFramebuffer[4] shadow_block Lightning ShadowEntities BE_TRANSLUCENT true"
			: "shadowGlFramebuffer[1] shadowGlFramebuffer[1] shadowGlFramebuffer[1] shadow_entities_cutout Entities Shadow BLOCK_ENTITY false", call("programs"));
		// The shared directives result is checked by three tests: its start, a " 20]" entry and
		// its end.
		assertEquals(on(), call("directives").startsWith("[0, 1, 2, 3, 4, 5, 6, 7, 8"));
	}

	@Test
	void shorterHoverTime() throws Throwable {
		assertEquals(on() ? "11" : "21", call("hoverFrames"));
	}
}
