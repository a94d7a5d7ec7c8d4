// Stand-in for glsl-transformer's ASTInjectionPoint: where injected external declarations go (called members only).
package io.github.douira.glsl_transformer.ast.transform;

public enum ASTInjectionPoint {
	/** Before the first external declaration, after the leading preprocessor lines (#version, #extension, ...). */
	BEFORE_DECLARATIONS
}
