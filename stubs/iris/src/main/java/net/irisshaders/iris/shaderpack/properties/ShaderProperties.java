// Stand-in for Iris's ShaderProperties (called members only): the keys of a pack's shaders.properties, read after preprocessing.
package net.irisshaders.iris.shaderpack.properties;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.TreeMap;

import net.irisshaders.iris.Iris;
import net.irisshaders.iris.helpers.StringPair;
import net.irisshaders.iris.shaderpack.option.OrderBackedProperties;
import net.irisshaders.iris.shaderpack.option.ShaderPackOptions;
import net.irisshaders.iris.shaderpack.preprocessor.PropertiesPreprocessor;

public class ShaderProperties {
	private static final String BUFFER_OBJECT_PREFIX = "bufferObject.";

	private final Set<String> sliderOptions = new LinkedHashSet<>();
	private final List<String> requiredFeatureFlags = new ArrayList<>();
	private final List<String> optionalFeatureFlags = new ArrayList<>();
	/** Size in bytes of each shader storage buffer, by its number. */
	private final Map<Integer, Long> bufferObjects = new TreeMap<>();
	/** "uniform.TYPE.NAME" and "variable.TYPE.NAME" keys with their expressions, in file order. */
	private final Map<String, String> customUniforms = new LinkedHashMap<>();

	/**
	 * @param contents The text of shaders.properties, before preprocessing.
	 * @param options The pack's options, whose values are macros while the text is preprocessed.
	 * @param environmentDefines Further macros.
	 */
	public ShaderProperties(final String contents, final ShaderPackOptions options, final Iterable<StringPair> environmentDefines) {
		// Option names in "sliders" would be replaced by their values, so that key is read before preprocessing.
		final Properties raw = new Properties();
		try {
			raw.load(new StringReader(contents));
		} catch (final IOException e) {
			Iris.logger.error("Could not read shaders.properties", e);
		}
		this.sliderOptions.addAll(words(raw.getProperty("sliders", "").trim()));

		final String preprocessed = PropertiesPreprocessor.preprocessSource(contents, options, environmentDefines);
		final Properties preprocessedProperties = new OrderBackedProperties();
		try {
			preprocessedProperties.load(new StringReader(preprocessed));
		} catch (final IOException e) {
			Iris.logger.error("Could not read shaders.properties", e);
		}
		preprocessedProperties.forEach((keyObject, valueObject) -> {
			final String key = (String) keyObject;
			final String value = ((String) valueObject).trim();
			if (key.equals("iris.features.required")) {
				this.requiredFeatureFlags.addAll(words(value));
			} else if (key.equals("iris.features.optional")) {
				this.optionalFeatureFlags.addAll(words(value));
			} else if (key.startsWith(BUFFER_OBJECT_PREFIX)) {
				this.handleBufferObjectDirective(key, value);
			} else if (key.startsWith("uniform.") || key.startsWith("variable.")) {
				this.customUniforms.put(key, value);
			}
		});
	}

	private static List<String> words(final String value) {
		return value.isEmpty() ? List.of() : Arrays.asList(value.split("\\s+"));
	}

	/** "bufferObject.N=SIZE"; the numbers above 8 are kept for the game's own buffers. */
	private void handleBufferObjectDirective(final String key, final String value) {
		final int index;
		final long size;
		try {
			index = Integer.parseInt(key.substring(BUFFER_OBJECT_PREFIX.length()));
			size = Long.parseLong(value.split("\\s+")[0]);
		} catch (final NumberFormatException e) {
			Iris.logger.warn("Invalid buffer object directive: " + key + "=" + value);
			return;
		}
		if (index > 8) {
			Iris.logger.fatal("SSBO's cannot use buffer numbers higher than 8, they're reserved!");
			return;
		}
		this.bufferObjects.put(index, size);
	}

	public Set<String> getSliderOptions() {
		return Collections.unmodifiableSet(this.sliderOptions);
	}

	public List<String> getRequiredFeatureFlags() {
		return Collections.unmodifiableList(this.requiredFeatureFlags);
	}

	public List<String> getOptionalFeatureFlags() {
		return Collections.unmodifiableList(this.optionalFeatureFlags);
	}

	public Map<Integer, Long> getBufferObjects() {
		return Collections.unmodifiableMap(this.bufferObjects);
	}

	public Map<String, String> getCustomUniforms() {
		return Collections.unmodifiableMap(this.customUniforms);
	}
}
