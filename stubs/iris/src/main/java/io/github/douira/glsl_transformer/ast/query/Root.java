// Stand-in for glsl-transformer's Root: the per-tree context that parsed nodes belong to (called members only).
package io.github.douira.glsl_transformer.ast.query;

public class Root {
	private int nodeCount;

	/** Counts a node parsed into this root and returns its index. */
	public int registerNode() {
		return this.nodeCount++;
	}

	public int getNodeCount() {
		return this.nodeCount;
	}
}
