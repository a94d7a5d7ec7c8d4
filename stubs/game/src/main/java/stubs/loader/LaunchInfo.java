// Not a stand-in: what the launcher (stubs-launcher) was given, read by the Fabric, Forge and NeoForge API stand-ins.
package stubs.loader;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * The loader API stand-ins live in the game's class loader and the launcher in the application's,
 * so the launcher hands over its inputs as system properties: {@code stubs.gameDir},
 * {@code stubs.mods} ("id=version,...", the mod's own id and version included) and
 * {@code stubs.side} ("client" or "server").
 */
public final class LaunchInfo {
	private LaunchInfo() {}

	private static String property(String name) {
		String value = System.getProperty(name);
		if (value == null) {
			throw new IllegalStateException("System property " + name + " is not set: start the game through stubs.launcher.Launcher");
		}
		return value;
	}

	/** The game folder's config folder, created like the loaders do at start. */
	public static Path configDir() {
		Path dir = Path.of(property("stubs.gameDir")).resolve("config");
		try {
			return Files.createDirectories(dir);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	/** The installed mods: id to version. */
	public static Map<String, String> mods() {
		return Arrays.stream(property("stubs.mods").split(","))
			.filter(entry -> entry.contains("="))
			.map(entry -> entry.split("=", 2))
			.collect(Collectors.toMap(pair -> pair[0].trim(), pair -> pair[1].trim()));
	}

	public static boolean dedicatedServer() {
		return property("stubs.side").equals("server");
	}
}
