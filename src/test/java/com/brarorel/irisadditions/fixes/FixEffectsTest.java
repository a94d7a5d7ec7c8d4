/*
 * Writes irisAdditionsSettings.toml with hideGUIKeybind and debug logging on and the eight listed
 * fixes set to on(), starts one Fabric client with Iris 1.10.0 on that directory and runs
 * FixEffects.start before any test. Each test calls one FixEffects method by name in that run and
 * compares its text with the value expected with the fixes on or off.
 */
package com.brarorel.irisadditions.fixes;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;

import com.brarorel.irisadditions.start.GameRun;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestInstance;

/** The fixes' effects in one game start, with every fix on or off in the config written before it: the subclasses say which. */
@TestInstance(TestInstance.Lifecycle.PER_CLASS)
abstract class FixEffectsTest {
	private GameRun run;

	abstract boolean on();

	@BeforeAll
	void start() throws Throwable {
		// Creates a temporary game directory with a config folder inside; getParent gives back the
		// game directory.
		Path gameDir = Files.createDirectories(Files.createTempDirectory("game").resolve("config")).getParent();
		StringBuilder config = new StringBuilder("[features]\nhideGUIKeybind = true\n[debug]\ndoDebugLogging = true\n[fixes]\n");
		// Every fix gets the same value, so a subclass sees all on or all off.
		for (String fix : "hideGUIMenuJumpFix atMidBlockHighCoordinatesFix selectedPackCenteredFix idMapEmptyEntryFix blockAtlasMipmapsFix heldLightLevelFix horizonPerformanceFix rainRenderStageFix".split(" ")) {
			config.append(fix).append(" = ").append(on()).append('\n');
		}
		Files.writeString(gameDir.resolve("config/irisAdditionsSettings.toml"), config);
		run = GameRun.start("fabric", "iris=1.10.0", "client", gameDir);
		// Must run before any test, since each FixEffects method reads the pack, level and player
		// set up there.
		call("start");
	}

	private String call(String method) throws Throwable {
		return run.call(FixEffects.class.getName(), method);
	}

	@Test
	void hidingTheGuiKeepsTheOpenMenu() throws Throwable {
		// Applying changes leaves no page open either way; only with the fix does the reopened
		// page survive F1.
		assertEquals(on() ? "null LIGHTING" : "null null", call("hideGui"));
	}

	@Test
	void atMidBlockUsesTheLow16Bits() throws Throwable {
		assertEquals(on() ? "13" : "0", call("midBlock"));
	}

	@Test
	void selectedPackIsCentered() throws Throwable {
		assertEquals(on() ? "115.0" : "0.0", call("packListScroll"));
	}

	@Test
	void emptyIdMapValuesAreNoEntries() throws Throwable {
		assertEquals(on() ? "1" : "2", call("itemIds"));
		// The skip message needs debug logging, which the config turns on, and appears only with
		// the fix.
		assertEquals(on(), run.log().contains("[IdMapMixin] Skipped 2 empty 'item.' lines in item.properties"));
	}

	@Test
	void blockAtlasesGetMipmaps() throws Throwable {
		assertEquals(on() ? "true true false false false false 42" : "false false false false false false 42", call("atlasMipmaps"));
	}

	@Test
	void heldLampGivesItsStoredLight() throws Throwable {
		assertEquals(on() ? "15" : "0", call("heldLight"));
	}

	@Test
	void horizonIsAFan() throws Throwable {
		// With the fix the horizon has 10 vertices and 10 indices and reaches x 256; without it,
		// 32 vertices and 48 indices drawn as quads reach 512.
		assertEquals(on() ? "field_27381 10 256.0 10" : "QUADS 32 512.0 48", call("horizon"));
	}

	@Test
	void rainIsDrawnInTheWeatherStage() throws Throwable {
		assertEquals(on() ? "16" : "0", call("rainDrawn"));
	}
}
