/*
 * Tests how Feature reacts to the installed mods and to config edits. The first test registers
 * five features with different mod conditions in one FeatureGroup, swaps the platform through
 * Mods.setPlatform and reads isSuppressed for each. The second checks what setEnabledInConfig
 * returns for a feature that applies live and for one marked needsRestart. Results are tied to the
 * platform object that is set, so a platform must be set before features are read.
 */
package com.brarorel.irisadditions.core.feature;

import com.brarorel.irisadditions.core.Mods;
import com.brarorel.irisadditions.core.TestPlatform;
import org.junit.jupiter.api.Test;

import java.util.List;
import java.util.stream.Stream;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

class FeatureTest {
	/**
	 * Gives isSuppressed of each feature in argument order, so one assertEquals covers them all.
	 */
	private static List<Boolean> suppressed(Feature... features) {
		return Stream.of(features).map(Feature::isSuppressed).toList();
	}

	@Test
	void suppressionFollowsTheInstalledModsPerPlatform() {
		FeatureGroup group = new FeatureGroup("test");
		Feature inIris = group.register("inIris", "", false).includedSince(Mods.IRIS, "1.12.1");
		Feature needsDh = group.register("needsDh", "", false).requiresMod(Mods.DISTANT_HORIZONS, "3.3.0");
		Feature inEuphoria = group.register("inEuphoria", "", true).inEuphoriaPatcherSince("1.10.0");
		Feature inAnyEuphoria = group.register("inAnyEuphoria", "", true);
		Feature plain = group.register("plain", "", false);
		// plain was registered with false as its third argument, and inEuphoriaPatcherSince throws
		// IllegalStateException on it, while inEuphoria, registered with true, accepts the call.
		assertThrows(IllegalStateException.class, () -> plain.inEuphoriaPatcherSince("1.10.0"));

		TestPlatform platform = TestPlatform.of(Mods.IRIS, "1.12.0", Mods.DISTANT_HORIZONS, "3.3.0");
		Mods.setPlatform(platform);
		// Iris 1.12.0 is below 1.12.1, Distant Horizons 3.3.0 meets its floor and no Euphoria
		// Patcher is installed, so nothing is suppressed.
		assertEquals(List.of(false, false, false, false, false), suppressed(inIris, needsDh, inEuphoria, inAnyEuphoria, plain));

		// Changes the map of the platform that is already set, without setting a new one.
		platform.mods().put(Mods.EUPHORIA_PATCHER, "1.9.0");
		assertEquals(List.of(false, false, false, false), suppressed(inIris, needsDh, inEuphoria, inAnyEuphoria),
			"the same platform keeps its results");
		// A new TestPlatform over the same map makes the results be worked out again.
		Mods.setPlatform(new TestPlatform(platform.mods()));
		// Euphoria Patcher 1.9.0 is below 1.10.0, so inEuphoria stays, but inAnyEuphoria, which
		// has no version floor, is suppressed by any installed version.
		assertEquals(List.of(false, false, false, true), suppressed(inIris, needsDh, inEuphoria, inAnyEuphoria));

		Mods.setPlatform(TestPlatform.of(Mods.IRIS, "1.12.1", Mods.DISTANT_HORIZONS, "3.2.9", Mods.EUPHORIA_PATCHER, "1.10.0"));
		// Iris reaches 1.12.1, Distant Horizons 3.2.9 falls below 3.3.0 and Euphoria Patcher
		// reaches 1.10.0, so every feature with a condition is suppressed and only plain is not.
		assertEquals(List.of(true, true, true, true, false), suppressed(inIris, needsDh, inEuphoria, inAnyEuphoria, plain));
		// A suppressed feature reports isEnabled as false.
		assertFalse(inIris.isEnabled());
	}

	@Test
	void configSwitchAsksForARestartOnlyWhenTheFileLeavesTheSessionValue() {
		Mods.setPlatform(TestPlatform.of());
		FeatureGroup group = new FeatureGroup("test");
		Feature live = group.register("live", "", false);
		Feature restart = group.register("restart", "", false).needsRestart();

		// A feature without needsRestart never asks for a restart, and isEnabled follows each
		// call.
		assertFalse(live.setEnabledInConfig(false));
		assertFalse(live.isEnabled());
		assertFalse(live.setEnabledInConfig(true));
		assertTrue(live.isEnabled());

		// The first call records the session value, true here, and asks for nothing.
		assertFalse(restart.setEnabledInConfig(true), "first read");
		assertTrue(restart.setEnabledInConfig(false), "file changed away from the session value");
		assertTrue(restart.isEnabled(), "the session keeps its value");
		assertFalse(restart.setEnabledInConfig(false), "file unchanged");
		assertFalse(restart.setEnabledInConfig(true), "file back at the session value");
	}
}
