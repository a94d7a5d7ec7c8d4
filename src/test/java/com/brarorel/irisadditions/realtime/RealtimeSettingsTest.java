/*
 * Starts one Fabric client with Iris 1.10.0 and calls RealtimeScenario.load once before the tests.
 * The tests read that loaded state, drive slider drags through the scenario and check the log. The
 * drags touch separate rows, BRIGHT and MODE, but share one screen and pack.
 */
package com.brarorel.irisadditions.realtime;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.brarorel.irisadditions.start.GameRun;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** A pack whose realtime.properties declares float BRIGHT, int MODE (compared in #if), bool FOG, and BAD and USED that can't be realtime. */
class RealtimeSettingsTest {
	private static final String SCENARIO = "com.brarorel.irisadditions.realtime.RealtimeScenario";
	private static GameRun run;
	private static String loaded;

	@BeforeAll
	static void load() throws Throwable {
		run = GameRun.start("fabric", "iris=1.10.0", "client");
		loaded = run.call(SCENARIO, "load");
	}

	@Test
	void loadingDeclaresAndRegistersTheUniforms() {
		// The three realtime options become uniforms declared right after #version, and BAD and
		// USED are not among them.
		assertTrue(loaded.startsWith("#version 330\nuniform int settingsUniform_MODE;\nuniform float settingsUniform_BRIGHT;\nuniform bool settingsUniform_FOG;\n"), loaded);
		// MODE, compared in #if, is written as its load value plus a uniform; at load the uniform
		// is 0, so the expression gives 2.
		assertTrue(loaded.contains("int m = (2 + settingsUniform_MODE);"), loaded);
		assertTrue(loaded.contains("bool f = settingsUniform_FOG;"), loaded);
		// In the voxy file the bool uniform is compared with 0.
		assertTrue(loaded.contains("bool v = (settingsUniform_FOG != 0);"), loaded);
		// The glow expression now names the uniform, and the values show BRIGHT 0.5, FOG true and
		// MODE's offset 0.
		assertTrue(loaded.contains("{uniform.float.glow=settingsUniform_BRIGHT*2}{entityId=0, settingsUniform_BRIGHT=0.5, settingsUniform_FOG=true, settingsUniform_MODE=0}"), loaded);
	}

	@Test
	void sliderAppliesLiveAndSavesOnRelease() throws Throwable {
		// Row 0 is pressed at 428, next to the left end, and dragged to 853, next to the right
		// end.
		String[] steps = run.call(SCENARIO, "drag", 0, 428, 853).split("=== ");
		// The press already sets BRIGHT to 0.25, the lowest value, but nothing is saved yet.
		assertTrue(steps[0].contains("settingsUniform_BRIGHT=0.25,") && !steps[0].contains("saved BRIGHT"), steps[0]);
		assertTrue(steps[1].contains("settingsUniform_BRIGHT=1.0,") && !steps[1].contains("saved BRIGHT"), steps[1]);
		// Only after release is BRIGHT=1.0 saved.
		assertTrue(steps[2].contains("settingsUniform_BRIGHT=1.0,") && steps[2].contains("saved BRIGHT=1.0"), steps[2]);
		// BRIGHT appears in no #if, so no step reloads the pack.
		assertFalse(String.join("", steps).contains("reloaded"));
	}

	@Test
	void comparedOptionReloadsOnlyWhenAComparisonChanges() throws Throwable {
		// Pressing and releasing at the right end sets MODE to 3; #if MODE >= 2 still holds, so
		// the uniform becomes 1 and 2 + 1 gives 3 without a reload.
		String kept = run.call(SCENARIO, "drag", 1, 853, 853);
		String last = kept.substring(kept.lastIndexOf("=== "));
		assertTrue(last.contains("(2 + settingsUniform_MODE)") && last.contains("settingsUniform_MODE=1}") && last.contains("saved MODE=3"), last);
		assertFalse(kept.contains("reloaded"), kept);
		// Pressing and releasing at the left end sets MODE to 1.
		String[] steps = run.call(SCENARIO, "drag", 1, 428, 428).split("=== ");
		// While the button is held, no reload has happened.
		assertTrue(steps[1].contains("settingsUniform_MODE=1}") && !steps[1].contains("reloaded"), steps[1]);
		// With MODE 1 the #if MODE >= 2 block fails, so on release the pack reloads and the int m
		// line is gone.
		assertTrue(steps[2].contains("reloaded") && steps[2].contains("saved MODE=1") && !steps[2].contains("int m"), steps[2]);
	}

	@Test
	void undeclarableOptionsWarnAndStayNormal() {
		assertTrue(run.log().contains("Treating BAD as a normal option instead of a realtime option: double is not a supported type"), run.log());
		assertTrue(run.log().contains("Treating USED as a normal option instead of a realtime option: it is used in a preprocessor condition"
			+ " in a way other than a comparison with a number at /gbuffers_basic.fsh:"), run.log());
		// BAD stays a normal option, so its define value 1 is written in place, and USED never
		// becomes a uniform.
		assertTrue(loaded.contains("float b = settingsUniform_BRIGHT * 1;") && !loaded.contains("settingsUniform_USED"), loaded);
	}
}
