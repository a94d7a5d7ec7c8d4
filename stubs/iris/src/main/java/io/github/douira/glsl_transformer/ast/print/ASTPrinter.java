// Stand-in for glsl-transformer's ASTPrinter: turns a tree back into GLSL source text (called members only).
package io.github.douira.glsl_transformer.ast.print;

import io.github.douira.glsl_transformer.ast.node.TranslationUnit;

public final class ASTPrinter {
	private ASTPrinter() {
	}

	public static String print(TranslationUnit tree) {
		return tree.getSource();
	}
}
