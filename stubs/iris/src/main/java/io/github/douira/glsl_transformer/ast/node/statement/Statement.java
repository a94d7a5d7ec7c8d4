// Stand-in for glsl-transformer's Statement node: one GLSL statement kept as source text (called members only).
package io.github.douira.glsl_transformer.ast.node.statement;

import io.github.douira.glsl_transformer.ast.query.Root;

public class Statement {
	private final Root root;
	private final String source;

	public Statement(Root root, String source) {
		this.root = root;
		this.source = source;
	}

	public Root getRoot() {
		return this.root;
	}

	public String getSource() {
		return this.source;
	}

	@Override
	public String toString() {
		return this.source;
	}
}
