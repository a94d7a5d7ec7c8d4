// Stand-in for Iris's DHGenericTransformer: adapts a pack's generic Distant Horizons shader (clouds, beacons) to its vertex data (called members only).
package net.irisshaders.iris.pipeline.transform.transformer;

import io.github.douira.glsl_transformer.ast.node.TranslationUnit;
import io.github.douira.glsl_transformer.ast.query.Root;
import io.github.douira.glsl_transformer.ast.transform.ASTInjectionPoint;
import io.github.douira.glsl_transformer.ast.transform.ASTParser;

import net.irisshaders.iris.gl.shader.ShaderType;
import net.irisshaders.iris.pipeline.transform.parameter.Parameters;

public final class DHGenericTransformer {
	private DHGenericTransformer() {
	}

	/** Vertex stage: declares the generic object inputs and _vert_init, which main calls first. */
	public static void transform(ASTParser t, TranslationUnit tree, Root root, Parameters parameters) {
		if (parameters.type.glShaderType == ShaderType.VERTEX) {
			tree.parseAndInjectNodes(t, ASTInjectionPoint.BEFORE_DECLARATIONS,
				"in vec3 vPosition;",
				"in vec4 vColor;",
				"vec3 _vert_position;",
				"vec4 _vert_color;",
				"void _vert_init() { _vert_position = vPosition; _vert_color = vColor; }"
			);
			tree.prependMainFunctionBody(t, "_vert_init();");
		}
	}
}
