// Stand-in for Iris's ShaderPack (called members only): reads a pack's shaders folder: its files, options, shaders.properties and id maps.
package net.irisshaders.iris.shaderpack;

import com.google.common.collect.ImmutableList;

import java.io.IOException;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;
import java.util.Properties;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Stream;

import net.irisshaders.iris.Iris;
import net.irisshaders.iris.features.FeatureFlags;
import net.irisshaders.iris.helpers.StringPair;
import net.irisshaders.iris.shaderpack.include.AbsolutePackPath;
import net.irisshaders.iris.shaderpack.include.IncludeGraph;
import net.irisshaders.iris.shaderpack.materialmap.NamespacedId;
import net.irisshaders.iris.shaderpack.option.OrderBackedProperties;
import net.irisshaders.iris.shaderpack.option.ShaderPackOptions;
import net.irisshaders.iris.shaderpack.preprocessor.JcppProcessor;
import net.irisshaders.iris.shaderpack.preprocessor.PropertiesPreprocessor;
import net.irisshaders.iris.shaderpack.programs.ProgramSet;
import net.irisshaders.iris.shaderpack.properties.ShaderProperties;

public class ShaderPack {
	private static final Set<String> SHADER_EXTENSIONS = Set.of("vsh", "fsh", "gsh", "tcs", "tes", "csh", "glsl");

	private final Path root;
	private final ShaderPackOptions shaderPackOptions;
	private final ShaderProperties shaderProperties;
	private final Function<AbsolutePackPath, String> sourceProvider;
	private final IdMap idMap;
	/** The world folder of each dimension, from dimension.properties ("dimension.world1=minecraft:the_end"). */
	private final Map<NamespacedId, String> dimensionFolders = new HashMap<>();
	private final Set<FeatureFlags> activeFeatures = EnumSet.noneOf(FeatureFlags.class);
	private final List<String> invalidFeatureFlags;

	/**
	 * @param root The pack's shaders folder.
	 * @param changedConfigs The chosen option values by name.
	 * @param environmentDefines Macros that every file sees.
	 */
	public ShaderPack(final Path root, final Map<String, String> changedConfigs, final ImmutableList<StringPair> environmentDefines) throws IOException {
		this.root = root;
		final IncludeGraph graph = new IncludeGraph(root, findShaderFiles(root));
		this.shaderPackOptions = new ShaderPackOptions(graph, changedConfigs);
		this.shaderProperties = new ShaderProperties(loadProperties(root, "shaders.properties").orElse(""), this.shaderPackOptions, environmentDefines);

		this.invalidFeatureFlags = this.shaderProperties.getRequiredFeatureFlags().stream().filter(FeatureFlags::isInvalid).toList();
		if (!this.invalidFeatureFlags.isEmpty()) {
			Iris.logger.warn("The pack needs features that are not supported: " + this.invalidFeatureFlags);
		}
		Stream.concat(this.shaderProperties.getRequiredFeatureFlags().stream(), this.shaderProperties.getOptionalFeatureFlags().stream())
			.filter(name -> !FeatureFlags.isInvalid(name))
			.forEach(name -> FeatureFlags.fromName(name).ifPresent(this.activeFeatures::add));

		loadProperties(root, "dimension.properties", environmentDefines).ifPresent(dimensions ->
			dimensions.stringPropertyNames().stream().filter(key -> key.startsWith("dimension.")).forEach(key -> {
				for (final String id : dimensions.getProperty(key).trim().split("\\s+")) {
					this.dimensionFolders.put(new NamespacedId(id), key.substring("dimension.".length()));
				}
			}));

		final IncludeGraph includes = this.shaderPackOptions.getIncludes();
		this.sourceProvider = path -> {
			final String source = includes.getSource(path);
			return source == null ? null : JcppProcessor.glslPreprocessSource(source, environmentDefines);
		};
		this.idMap = new IdMap(root, this.shaderPackOptions, environmentDefines);
	}

	/** Every shader file below root, two folders deep at most. */
	private static ImmutableList<AbsolutePackPath> findShaderFiles(final Path root) throws IOException {
		try (Stream<Path> files = Files.walk(root, 2)) {
			return files.filter(Files::isRegularFile)
				.filter(file -> {
					final String name = file.getFileName().toString();
					final int dot = name.lastIndexOf('.');
					return dot > 0 && SHADER_EXTENSIONS.contains(name.substring(dot + 1).toLowerCase(Locale.ROOT));
				})
				.map(file -> AbsolutePackPath.fromAbsolutePath("/" + root.relativize(file).toString().replace('\\', '/')))
				.sorted((a, b) -> a.getPathString().compareTo(b.getPathString()))
				.collect(ImmutableList.toImmutableList());
		}
	}

	/** A properties file of the pack, preprocessed with the given macros; empty when the pack has none. */
	private static Optional<Properties> loadProperties(final Path shaderPath, final String name, final Iterable<StringPair> environmentDefines) {
		return loadProperties(shaderPath, name).map(source -> {
			final Properties properties = new OrderBackedProperties();
			try {
				properties.load(new StringReader(PropertiesPreprocessor.preprocessSource(source, environmentDefines)));
			} catch (final IOException e) {
				Iris.logger.error("Could not read " + name, e);
			}
			return properties;
		});
	}

	/** The text of a file of the pack; empty when the pack has none. */
	private static Optional<String> loadProperties(final Path shaderPath, final String name) {
		final Path file = shaderPath.resolve(name);
		if (!Files.isRegularFile(file)) {
			return Optional.empty();
		}
		try {
			return Optional.of(Files.readString(file, StandardCharsets.ISO_8859_1));
		} catch (final IOException e) {
			Iris.logger.error("Could not read " + name, e);
			return Optional.empty();
		}
	}

	/** The programs for a dimension: those of its world folder, or those at the top of the pack. */
	public ProgramSet getProgramSet(final NamespacedId dimension) {
		final String folder = this.dimensionFolders.get(dimension);
		final AbsolutePackPath directory = AbsolutePackPath.fromAbsolutePath(folder == null ? "/" : "/" + folder);
		return new ProgramSet(directory, this.sourceProvider, this.shaderProperties, this);
	}

	public ShaderPackOptions getShaderPackOptions() {
		return this.shaderPackOptions;
	}

	public IdMap getIdMap() {
		return this.idMap;
	}

	/** The options shaders.properties lists under "sliders". */
	public Set<String> getSliderOptions() {
		return this.shaderProperties.getSliderOptions();
	}

	public boolean hasFeature(final FeatureFlags feature) {
		return this.activeFeatures.contains(feature);
	}

	/** The required features this pack names that are not supported. */
	public List<String> getInvalidFeatureFlags() {
		return this.invalidFeatureFlags;
	}

	public Path getRoot() {
		return this.root;
	}
}
