// Stand-in for Iris's Iris class (called members only): the settings, the loaded shader pack and the queue of option changes.
package net.irisshaders.iris;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.FileSystem;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.Properties;

import net.irisshaders.iris.config.IrisConfig;
import net.irisshaders.iris.gl.shader.StandardMacros;
import net.irisshaders.iris.pipeline.IrisRenderingPipeline;
import net.irisshaders.iris.pipeline.PipelineManager;
import net.irisshaders.iris.shaderpack.ShaderPack;
import net.irisshaders.iris.shaderpack.materialmap.NamespacedId;
import net.irisshaders.iris.shaderpack.option.values.MutableOptionValues;
import net.minecraft.client.Minecraft;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class Iris {
	public static final String MODID = "iris";
	public static final Logger logger = LogManager.getLogger("Iris");

	private static final PipelineManager pipelineManager = new PipelineManager();
	/** Option changes chosen in the menu and not yet applied, by option name. */
	private static final Map<String, String> shaderPackOptionQueue = new HashMap<>();
	private static IrisConfig irisConfig;
	private static ShaderPack currentPack;
	private static String currentPackName;
	private static FileSystem zipFileSystem;

	/** Reads (or writes) config/iris.properties and loads the chosen pack. */
	public static void onEarlyInitialize() {
		try {
			Files.createDirectories(getShaderpacksDirectory());
			irisConfig = new IrisConfig(gameDirectory().resolve("config").resolve("iris.properties"));
			irisConfig.initialize();
			reload();
		} catch (final IOException e) {
			logger.error("Could not initialize Iris", e);
		}
	}

	/** Loads the chosen pack anew with the queued option changes; the old pipeline is dropped. */
	public static void reload() throws IOException {
		pipelineManager.setPipeline(null);
		loadShaderpack();
	}

	private static void loadShaderpack() throws IOException {
		currentPack = null;
		currentPackName = null;
		if (zipFileSystem != null) {
			zipFileSystem.close();
			zipFileSystem = null;
		}
		if (irisConfig == null || !irisConfig.areShadersEnabled() || irisConfig.getShaderPackName().isEmpty()) {
			return;
		}
		final String name = irisConfig.getShaderPackName().get();
		final Path pack = getShaderpacksDirectory().resolve(name);
		final Path root;
		if (Files.isDirectory(pack)) {
			root = pack.resolve("shaders");
		} else if (Files.isRegularFile(pack) && name.endsWith(".zip")) {
			zipFileSystem = FileSystems.newFileSystem(pack);
			root = zipFileSystem.getPath("shaders");
		} else {
			logger.error("Shader pack " + name + " does not exist");
			return;
		}
		if (!Files.isDirectory(root)) {
			logger.error("Shader pack " + name + " has no shaders folder");
			return;
		}

		final Path settingsFile = getShaderpacksDirectory().resolve(name + ".txt");
		final Map<String, String> changedConfigs = new HashMap<>();
		if (Files.isRegularFile(settingsFile)) {
			final Properties settings = new Properties();
			try (InputStream in = Files.newInputStream(settingsFile)) {
				settings.load(in);
			}
			settings.stringPropertyNames().forEach(key -> changedConfigs.put(key, settings.getProperty(key)));
		}
		changedConfigs.putAll(shaderPackOptionQueue);

		// The StandardMacros stub supplies at most the Distant Horizons macro, while Iris also
		// defines macros such as the game and GL versions that packs often test in their
		// preprocessor lines.
		currentPack = new ShaderPack(root, changedConfigs, StandardMacros.createStandardEnvironmentDefines());
		currentPackName = name;

		// The values the pack took are written back, so the file holds no option the pack lacks.
		final MutableOptionValues values = currentPack.getShaderPackOptions().getOptionValues().mutableCopy();
		final Properties properties = new Properties();
		values.getBooleanValues().forEach((option, value) -> properties.setProperty(option, Boolean.toString(value)));
		values.getStringValues().forEach(properties::setProperty);
		tryUpdateConfigPropertiesFile(settingsFile, properties);
		// Only the overworld pipeline is built, and it is built eagerly on load, whereas Iris
		// prepares a pipeline for each dimension when that dimension is first rendered.
		pipelineManager.setPipeline(new IrisRenderingPipeline(currentPack.getProgramSet(new NamespacedId("minecraft", "overworld"))));
	}

	/** Writes the pack's settings file; with no settings the file is removed. */
	private static void tryUpdateConfigPropertiesFile(final Path path, final Properties properties) {
		try {
			if (properties.isEmpty()) {
				Files.deleteIfExists(path);
				return;
			}
			try (OutputStream out = Files.newOutputStream(path)) {
				properties.store(out, null);
			}
		} catch (final IOException e) {
			logger.error("Could not write " + path, e);
		}
	}

	private static Path gameDirectory() {
		final Minecraft client = Minecraft.m_91087_();
		return client == null ? Path.of("").toAbsolutePath() : client.gameDirectory.toPath();
	}

	public static Path getShaderpacksDirectory() {
		return gameDirectory().resolve("shaderpacks");
	}

	/** Null before Iris is initialized. */
	public static IrisConfig getIrisConfig() {
		return irisConfig;
	}

	public static PipelineManager getPipelineManager() {
		return pipelineManager;
	}

	public static Optional<ShaderPack> getCurrentPack() {
		return Optional.ofNullable(currentPack);
	}

	/** The file name of the loaded pack, or null. */
	public static String getCurrentPackName() {
		return currentPackName;
	}

	public static boolean isPackInUseQuick() {
		return currentPack != null;
	}

	public static Map<String, String> getShaderPackOptionQueue() {
		return shaderPackOptionQueue;
	}

	public static void clearShaderPackOptionQueue() {
		shaderPackOptionQueue.clear();
	}
}
