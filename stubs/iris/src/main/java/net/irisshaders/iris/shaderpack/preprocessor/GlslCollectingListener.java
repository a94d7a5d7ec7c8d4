// Stand-in for Iris's GlslCollectingListener (called members only): keeps the directives the C preprocessor does not know (#version, #extension, ...), which it drops from its output.
package net.irisshaders.iris.shaderpack.preprocessor;

import java.util.List;

import org.anarres.cpp.DefaultPreprocessorListener;
import org.anarres.cpp.Source;

public final class GlslCollectingListener extends DefaultPreprocessorListener {
	private static final String UNKNOWN_DIRECTIVE = "Unknown preprocessor directive";

	private final List<String> sourceLines;
	private final StringBuilder collected = new StringBuilder();

	/** @param sourceLines The lines of the text being preprocessed, to find a reported directive by its line number. */
	public GlslCollectingListener(final List<String> sourceLines) {
		this.sourceLines = sourceLines;
	}

	@Override
	public void handleError(final Source source, final int line, final int column, final String msg) {
		if (msg.startsWith(UNKNOWN_DIRECTIVE) && line >= 1 && line <= this.sourceLines.size()) {
			this.collected.append(this.sourceLines.get(line - 1).trim()).append('\n');
		}
		// Other problems are left for the compiler to report.
	}

	@Override
	public void handleWarning(final Source source, final int line, final int column, final String msg) {
	}

	/** The collected directives, one a line, in the order they were met. */
	public String collectLines() {
		return this.collected.toString();
	}
}
