package com.brarorel.irisadditions.core.config;

import com.brarorel.irisadditions.core.log.Log;

import java.io.IOException;
import java.nio.file.ClosedWatchServiceException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardWatchEventKinds;
import java.nio.file.WatchKey;
import java.nio.file.WatchService;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

/**
 * The TOML config file: {@code [category]} headers, {@code # comment} lines and {@code key = value}
 * lines. Entries are registered by {@link #readWriteConfig}, and {@link #regenerateConfig} writes
 * them all back with their descriptions as comments.
 */
public final class Config {
	private static Path path;

	private static String modVersion;

	/** The raw value texts of the file, keyed by {@code category.key}. */
	private static final Map<String, String> fileValues = new LinkedHashMap<>();

	/** Every registered entry and the value read for it, in registration order. */
	private static final Map<String, ConfigEntry> entries = new LinkedHashMap<>();

	private static final Map<String, Object> values = new LinkedHashMap<>();

	private static List<String> categoryOrder = List.of();

	/** The file text last written or read, so the watcher ignores writes that change nothing. */
	private static String lastText;

	private static WatchService watchService;

	private Config() {}

	private static void debugLog(String message) {
		Log.debug("[Config] " + message);
	}

	/** Sets the file and reads it when it exists. Values and text of an earlier file are dropped. */
	public static synchronized void initialize(Path configPath, String version) {
		path = configPath;
		modVersion = version;
		fileValues.clear();
		lastText = null;
		if (Files.exists(path)) {
			readFile();
		}
	}

	public static synchronized void setConfigCategoryOrder(String... categories) {
		categoryOrder = List.of(categories);
	}

	/**
	 * Registers an entry and returns its value in the file, or the default when the file lacks it
	 * or holds a value of another type.
	 */
	@SuppressWarnings("unchecked")
	public static synchronized <T> T readWriteConfig(String category, String key, T defaultValue, String description) {
		ConfigEntry entry = new ConfigEntry(category, key, defaultValue, description);
		entries.put(entry.fullKey(), entry);
		String raw = fileValues.get(entry.fullKey());
		Object value = raw == null ? null : parse(raw, defaultValue);
		if (raw != null && value == null) {
			Log.warn("Invalid value for " + entry.fullKey() + " in the config: " + raw + ". Using the default " + defaultValue + ".");
		}
		if (value == null) {
			value = defaultValue;
		}
		values.put(entry.fullKey(), value);
		return (T) value;
	}

	/** The value of the raw text, typed like the default, or null if it is of another type. */
	private static Object parse(String raw, Object defaultValue) {
		try {
			if (defaultValue instanceof Boolean) {
				return raw.equals("true") || raw.equals("false") ? Boolean.valueOf(raw) : null;
			} else if (defaultValue instanceof Integer) {
				return Integer.valueOf(raw);
			} else if (defaultValue instanceof Double) {
				return Double.valueOf(raw);
			}
			return raw.length() >= 2 && raw.startsWith("\"") && raw.endsWith("\"")
				? raw.substring(1, raw.length() - 1).replace("\\\"", "\"").replace("\\\\", "\\") : null;
		} catch (NumberFormatException e) {
			return null;
		}
	}

	/** Writes every entry back, grouped by category in the order set, each under its description. */
	public static synchronized void regenerateConfig() {
		Set<String> categories = new LinkedHashSet<>(categoryOrder);
		entries.values().forEach(entry -> categories.add(entry.category()));

		StringBuilder text = new StringBuilder("# IrisAdditions v" + modVersion + " settings\n");
		for (String category : categories) {
			text.append("\n[").append(category).append("]\n");
			for (ConfigEntry entry : entries.values()) {
				if (!entry.category().equals(category)) continue;
				for (String line : entry.description().split("\n")) {
					text.append("# ").append(line).append('\n');
				}
				Object value = values.get(entry.fullKey());
				text.append(entry.key()).append(" = ").append(value instanceof String s
					? "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"" : value).append("\n\n");
			}
		}

		String content = text.toString();
		if (content.equals(lastText)) return;
		try {
			Files.createDirectories(path.getParent());
			Files.writeString(path, content);
			lastText = content;
			debugLog("Wrote " + path);
		} catch (IOException e) {
			Log.error("Could not write the config file " + path, e);
		}
	}

	/** Reads the file into {@link #fileValues}. Returns false if its text is what was last seen. */
	private static boolean readFile() {
		List<String> lines;
		try {
			String content = Files.readString(path);
			if (content.equals(lastText)) return false;
			lastText = content;
			lines = content.lines().toList();
		} catch (IOException e) {
			Log.error("Could not read the config file " + path, e);
			return false;
		}
		fileValues.clear();
		String category = "";
		for (String line : lines) {
			line = line.trim();
			if (line.isEmpty() || line.startsWith("#")) continue;
			if (line.startsWith("[") && line.endsWith("]")) {
				category = line.substring(1, line.length() - 1).trim();
			} else if (line.contains("=")) {
				int eq = line.indexOf('=');
				fileValues.put(category + "." + line.substring(0, eq).trim(), line.substring(eq + 1).trim());
			}
		}
		return true;
	}

	/** Starts a daemon thread which re-reads the file and runs onChange after it changed on disk. */
	public static synchronized void startConfigWatcher(Runnable onChange) {
		if (watchService != null) return;
		try {
			watchService = path.getFileSystem().newWatchService();
			path.getParent().register(watchService, StandardWatchEventKinds.ENTRY_CREATE, StandardWatchEventKinds.ENTRY_MODIFY);
		} catch (IOException e) {
			Log.error("Could not watch the config file " + path, e);
			return;
		}
		WatchService service = watchService;
		Thread thread = new Thread(() -> {
			try {
				while (true) {
					WatchKey key = service.take();
					boolean ours = key.pollEvents().stream().anyMatch(event -> path.getFileName().equals(event.context()));
					key.reset();
					if (!ours) continue;
					// An edit can come as several writes: the file is read once it was quiet for 100 ms.
					for (WatchKey more; (more = service.poll(100, TimeUnit.MILLISECONDS)) != null; ) {
						more.pollEvents();
						more.reset();
					}
					boolean changed;
					synchronized (Config.class) {
						changed = readFile();
					}
					if (changed) {
						debugLog("The config file changed, reloading it");
						onChange.run();
					}
				}
			} catch (InterruptedException | ClosedWatchServiceException e) {
				// Stopped.
			}
		}, "IrisAdditions config watcher");
		thread.setDaemon(true);
		thread.start();
	}

	public static synchronized void stopConfigWatcher() {
		if (watchService == null) return;
		try {
			watchService.close();
		} catch (IOException ignored) {
			// Closing only fails if it is already closed.
		}
		watchService = null;
	}
}
