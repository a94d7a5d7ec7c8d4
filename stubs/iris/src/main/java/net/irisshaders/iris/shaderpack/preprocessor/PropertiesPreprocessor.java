// Stand-in for Iris's PropertiesPreprocessor (called members only): runs the C preprocessor over .properties files, with the pack's option values as macros.
package net.irisshaders.iris.shaderpack.preprocessor;

import java.io.IOException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import net.irisshaders.iris.Iris;
import net.irisshaders.iris.helpers.StringPair;
import net.irisshaders.iris.shaderpack.option.ShaderPackOptions;
import net.irisshaders.iris.shaderpack.option.values.OptionValues;

import org.anarres.cpp.DefaultPreprocessorListener;
import org.anarres.cpp.LexerException;
import org.anarres.cpp.Preprocessor;
import org.anarres.cpp.Source;
import org.anarres.cpp.StringLexerSource;
import org.anarres.cpp.Token;

public class PropertiesPreprocessor {
	private PropertiesPreprocessor() {
	}

	/** Each string option is a macro with its current value, each enabled boolean option a defined macro. */
	public static String preprocessSource(final String source, final ShaderPackOptions options, final Iterable<StringPair> environmentDefines) {
		final Map<String, String> macros = new HashMap<>(getStringValues(options));
		getEnabledBooleanValues(options).forEach(name -> macros.put(name, ""));
		environmentDefines.forEach(define -> macros.put(define.getKey(), define.getValue()));
		return process(source, macros);
	}

	public static String preprocessSource(final String source, final Iterable<StringPair> environmentDefines) {
		final Map<String, String> macros = new HashMap<>();
		environmentDefines.forEach(define -> macros.put(define.getKey(), define.getValue()));
		return process(source, macros);
	}

	/** The current value of every string option, by name; the map may be changed. */
	private static Map<String, String> getStringValues(final ShaderPackOptions options) {
		final OptionValues values = options.getOptionValues();
		final Map<String, String> stringValues = new HashMap<>();
		options.getOptionSet().getStringOptions().keySet().forEach(name -> stringValues.put(name, values.getStringValueOrDefault(name)));
		return stringValues;
	}

	private static Set<String> getEnabledBooleanValues(final ShaderPackOptions options) {
		final OptionValues values = options.getOptionValues();
		final Set<String> enabled = new HashSet<>();
		options.getOptionSet().getBooleanOptions().keySet().forEach(name -> {
			if (values.getBooleanValueOrDefault(name)) {
				enabled.add(name);
			}
		});
		return enabled;
	}

	private static String process(final String source, final Map<String, String> macros) {
		final StringBuilder output = new StringBuilder();
		try (Preprocessor preprocessor = new Preprocessor()) {
			// Lines such as "# comment" read as unknown directives and are dropped, like comments.
			preprocessor.setListener(new DefaultPreprocessorListener() {
				@Override
				public void handleError(final Source source, final int line, final int column, final String msg) {
				}

				@Override
				public void handleWarning(final Source source, final int line, final int column, final String msg) {
				}
			});
			for (final Map.Entry<String, String> macro : macros.entrySet()) {
				preprocessor.addMacro(macro.getKey(), macro.getValue());
			}
			preprocessor.addInput(new StringLexerSource(source, true));
			for (Token token = preprocessor.token(); token.getType() != Token.EOF; token = preprocessor.token()) {
				output.append(token.getText());
			}
		} catch (final IOException | LexerException e) {
			Iris.logger.error("Could not preprocess a properties file", e);
		}
		return output.toString();
	}
}
