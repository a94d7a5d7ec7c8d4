// Stand-in for Iris's DHTerrainTransformer: adapts a pack's Distant Horizons terrain shader to LOD vertex data (called members only).
package net.irisshaders.iris.pipeline.transform.transformer;

import io.github.douira.glsl_transformer.ast.node.TranslationUnit;
import io.github.douira.glsl_transformer.ast.query.Root;
import io.github.douira.glsl_transformer.ast.transform.ASTInjectionPoint;
import io.github.douira.glsl_transformer.ast.transform.ASTParser;

import net.irisshaders.iris.gl.shader.ShaderType;
import net.irisshaders.iris.pipeline.transform.parameter.Parameters;

public final class DHTerrainTransformer {
	private DHTerrainTransformer() {
	}

	/**
	 * Vertex stage: declares the LOD vertex inputs (vPosition: block position, w = meta with the micro offset in its
	 * high byte; irisExtra: x material, y face, z and w texture index bytes) and _vert_init, which main calls first to
	 * fill _vert_position and _vert_normal.
	 */
	public static void transform(ASTParser t, TranslationUnit tree, Root root, Parameters parameters) {
		if (parameters.type.glShaderType == ShaderType.VERTEX) {
			tree.parseAndInjectNodes(t, ASTInjectionPoint.BEFORE_DECLARATIONS,
				"in uvec4 vPosition;",
				"in uvec4 irisExtra;",
				"vec3 _vert_position;",
				"vec3 _vert_normal;",
				"const vec3 iris_dhFaceNormals[6] = vec3[6](vec3(0.0, -1.0, 0.0), vec3(0.0, 1.0, 0.0), vec3(0.0, 0.0, -1.0), vec3(0.0, 0.0, 1.0), vec3(-1.0, 0.0, 0.0), vec3(1.0, 0.0, 0.0));",
				"""
					void _vert_init() {
						uint mirco = (vPosition.w >> 8u) & 0xFFu;
						_vert_position = vec3(vPosition.xyz);
						_vert_normal = iris_dhFaceNormals[min(irisExtra.y, 5u)];
					}"""
			);
			tree.prependMainFunctionBody(t, "_vert_init();");
		}
	}
}
