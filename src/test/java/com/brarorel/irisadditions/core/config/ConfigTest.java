/*
 * Tests Config through ConfigHandler against a temporary file. It covers written defaults, edits
 * read back, mistyped or missing values falling back to defaults and being rewritten, and the
 * watcher reacting to an outside edit but not to its own rewrite. It also checks that a valid JVM
 * property overrides the file.
 */
package com.brarorel.irisadditions.core.config;

import com.brarorel.irisadditions.core.Mods;
import com.brarorel.irisadditions.core.TestPlatform;
import com.brarorel.irisadditions.core.feature.Features;
import com.brarorel.irisadditions.core.feature.Fixes;
import org.apache.logging.log4j.Level;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.core.LogEvent;
import org.apache.logging.log4j.core.Logger;
import org.apache.logging.log4j.core.appender.AbstractAppender;
import org.apache.logging.log4j.core.config.Configurator;
import org.apache.logging.log4j.core.config.Property;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class ConfigTest {
	/**
	 * Shared by all tests and never cleared, so the assertions look for a matching warning rather
	 * than counting them.
	 */
	private static final List<String> warnings = new CopyOnWriteArrayList<>();

	@TempDir
	Path dir;

	private Path file;

	@BeforeAll
	static void captureWarnings() {
		Mods.setPlatform(TestPlatform.of());
		Configurator.setLevel("iris_additions", Level.WARN);
		// With the level at WARN, debug messages stay out; the appender records the formatted text
		// of each event that reaches the iris_additions logger.
		AbstractAppender appender = new AbstractAppender("test", null, null, true, Property.EMPTY_ARRAY) {
			@Override
			public void append(LogEvent event) {
				warnings.add(event.getMessage().getFormattedMessage());
			}
		};
		appender.start();
		((Logger) LogManager.getLogger("iris_additions")).addAppender(appender);
	}

	@BeforeEach
	void newFile() {
		file = dir.resolve("irisAdditionsSettings.toml");
		// initialize drops values read from an earlier test's file. Each test gets a fresh
		// TempDir, so the file does not exist yet.
		Config.initialize(file, "1.0.0");
	}

	@AfterEach
	void stop() {
		// Closing the watch service ends a watcher thread left by the live-edit test. Clearing the
		// property lets later tests read the value from the file.
		Config.stopConfigWatcher();
		System.clearProperty("ebugIrisAdditions");
	}

	@Test
	void defaultsAreWrittenAndEditsReadBack() throws Exception {
		ConfigHandler.readConfig();
		String text = Files.readString(file);
		assertEquals(List.of("[features]", "[fixes]", "[debug]"), text.lines().filter(line -> line.startsWith("[")).toList());
		assertTrue(text.contains("\n# " + Features.HIDE_GUI_KEYBIND.description() + "\n# Default = true\nhideGUIKeybind = true\n"), text);

		String edited = text.replace("hideGUIKeybind = true", "hideGUIKeybind = false");
		// One valid edit, one value of the wrong type and one removed line. Reading again keeps
		// false, falls back to true for the other two, and warns about shorterHoverTime.
		Files.writeString(file, edited.replace("shorterHoverTime = true", "shorterHoverTime = maybe")
			.replace("horizonPerformanceFix = true\n", ""));
		Config.initialize(file, "1.0.0");
		ConfigHandler.readConfig();
		assertFalse(Features.HIDE_GUI_KEYBIND.isEnabled());
		assertTrue(Features.SHORTER_HOVER_TIME.isEnabled() && Fixes.HORIZON_PERFORMANCE.isEnabled());
		assertTrue(warnings.stream().anyMatch(warning -> warning.contains("features.shorterHoverTime")), warnings::toString);
		assertEquals(edited, Files.readString(file), "the missing and the mistyped value are written back as defaults");
	}

	@Test
	void aLiveEditRunsOnChangeButTheOwnRewriteDoesNot() throws Exception {
		ConfigHandler.readConfig();
		String text = Files.readString(file);
		AtomicInteger changes = new AtomicInteger();
		Config.startConfigWatcher(() -> {
			changes.incrementAndGet();
			ConfigHandler.readConfig();
		});
		Files.writeString(file, "[features]\nhideGUIKeybind = false\n");
		// Polls at most 500 times 20 ms, about 10 s, for the watcher to reload.
		for (int i = 0; i < 500 && Features.HIDE_GUI_KEYBIND.isEnabled(); i++) {
			Thread.sleep(20);
		}
		Thread.sleep(500); // Time for the events of the rewrite.
		// onChange rewrites the file, and the watcher's next readFile finds the exact text it last
		// wrote, so that rewrite is not counted as a change.
		assertEquals(1, changes.get());
		assertEquals(text.replace("hideGUIKeybind = true", "hideGUIKeybind = false"), Files.readString(file));
	}

	@Test
	void aValidJvmArgumentWinsOverTheFile() throws Exception {
		Files.writeString(file, "[debug]\ndoDebugLogging = true\n");
		// The JVM argument -DebugIrisAdditions sets the property ebugIrisAdditions, since -D is
		// the property prefix. The surrounding spaces and upper case here still count as a valid
		// false.
		System.setProperty("ebugIrisAdditions", " FALSE ");
		ConfigHandler.load(file, "1.0.0");
		assertFalse(ConfigHandler.doDebugLogging);

		// An invalid value is warned about, and the file's true is used instead.
		System.setProperty("ebugIrisAdditions", "yes");
		ConfigHandler.readConfig();
		assertTrue(ConfigHandler.doDebugLogging);
		assertTrue(warnings.stream().anyMatch(warning -> warning.contains("-DebugIrisAdditions: yes")), warnings::toString);
	}
}
