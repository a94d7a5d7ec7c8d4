// Stand-in for Iris's JcppProcessor (called members only): runs the C preprocessor over GLSL with org.anarres jcpp.
package net.irisshaders.iris.shaderpack.preprocessor;

import java.io.IOException;

import net.irisshaders.iris.Iris;
import net.irisshaders.iris.helpers.StringPair;

import org.anarres.cpp.Feature;
import org.anarres.cpp.LexerException;
import org.anarres.cpp.Preprocessor;
import org.anarres.cpp.StringLexerSource;
import org.anarres.cpp.Token;

public class JcppProcessor {
	private JcppProcessor() {
	}

	/**
	 * Expands macros and conditions. The directives the preprocessor does not know (#version,
	 * #extension, ...) come first, then the expanded text. Comments are kept, since programs
	 * declare their draw buffers in them.
	 */
	public static String glslPreprocessSource(final String source, final Iterable<StringPair> environmentDefines) {
		final GlslCollectingListener listener = new GlslCollectingListener(source.lines().toList());
		final StringBuilder builder = new StringBuilder();
		try (Preprocessor preprocessor = new Preprocessor()) {
			preprocessor.setListener(listener);
			preprocessor.addFeature(Feature.KEEPCOMMENTS);
			for (final StringPair define : environmentDefines) {
				preprocessor.addMacro(define.getKey(), define.getValue());
			}
			preprocessor.addInput(new StringLexerSource(source, true));
			for (Token token = preprocessor.token(); token.getType() != Token.EOF; token = preprocessor.token()) {
				builder.append(token.getText());
			}
		} catch (final IOException | LexerException e) {
			Iris.logger.error("Could not preprocess a shader source", e);
		}
		final String directives = listener.collectLines();
		return directives.concat(builder.toString());
	}
}
