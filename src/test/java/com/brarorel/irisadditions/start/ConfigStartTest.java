/*
 * Starts a Forge client on a game directory whose config turns realtimeSettings off, then edits
 * the file while the game runs and checks which switches apply live. enabled is called inside the
 * game through run.call and finds a feature by group id and feature id.
 */
package com.brarorel.irisadditions.start;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.brarorel.irisadditions.core.feature.FeatureGroups;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;

class ConfigStartTest {
	/** Runs in the game: whether the feature is on. */
	public static String enabled(String group, String id) {
		// orElseThrow fails the call if the group or the feature does not exist.
		return String.valueOf(FeatureGroups.all().stream().filter(g -> g.id().equals(group)).findFirst().orElseThrow()
			.byId(id).orElseThrow().isEnabled());
	}

	@Test
	void offBeforeTheStartAndLiveEditsAfterIt() throws Throwable {
		Path gameDir = Files.createTempDirectory("game");
		Path config = Files.createDirectories(gameDir.resolve("config")).resolve("irisAdditionsSettings.toml");
		Files.writeString(config, "[features]\nrealtimeSettings = false\n");
		GameRun run = GameRun.start("forge", "iris=1.10.0", "client", gameDir);
		String self = ConfigStartTest.class.getName();

		// Off in the config, yet its mixin is still applied.
		assertEquals("false", run.call(self, "enabled", "features", "realtimeSettings"));
		assertTrue(run.type("com.brarorel.irisadditions.realtime.RealtimeHolder")
			.isAssignableFrom(run.type("net.irisshaders.iris.shaderpack.option.ShaderPackOptions")));

		// The second replace needs moreColorBuffers = true to be in the file after the start; the
		// restart message checked below shows that it was.
		Files.writeString(config, Files.readString(config).replace("realtimeSettings = false", "realtimeSettings = true")
			.replace("moreColorBuffers = true", "moreColorBuffers = false"));
		// Polls the log for up to 100 times 50 ms, that is 5 seconds, for the config reload to be
		// noticed.
		for (int i = 0; i < 100 && !run.log().contains("restart the game"); i++) {
			Thread.sleep(50);
		}
		assertTrue(run.log().contains("'features.moreColorBuffers' was changed, restart the game to apply it"), run.log());
		// realtimeSettings applies at once.
		assertEquals("true", run.call(self, "enabled", "features", "realtimeSettings"));
		// moreColorBuffers needs a restart, so the session keeps true although the file now says
		// false.
		assertEquals("true", run.call(self, "enabled", "features", "moreColorBuffers"));
	}
}
