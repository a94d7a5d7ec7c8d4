// Stand-in for Iris's DHTerrainTransformer: adapts a pack's Distant Horizons terrain shader to LOD vertex data (called members only).
package net.irisshaders.iris.pipeline.transform.transformer;

import java.util.Arrays;

import io.github.douira.glsl_transformer.ast.node.TranslationUnit;
import io.github.douira.glsl_transformer.ast.query.Root;
import io.github.douira.glsl_transformer.ast.transform.ASTInjectionPoint;
import io.github.douira.glsl_transformer.ast.transform.ASTParser;

import net.irisshaders.iris.gl.shader.ShaderType;
import net.irisshaders.iris.pipeline.transform.parameter.Parameters;
import stubs.loader.LaunchInfo;

public final class DHTerrainTransformer {
	private DHTerrainTransformer() {
	}

	/**
	 * Vertex stage: declares the LOD vertex inputs (vPosition: block position, w = meta with the micro offset in its
	 * high byte; irisExtra: x material, y face, z and w texture index bytes) and _vert_init, which main calls first to
	 * fill _vert_position and _vert_normal. From Iris 1.11.4 on, the block textures too: the vertex stage passes on the
	 * block position and (texture index, face), the fragment stage samples the block atlas with them.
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
			if (hasBlockTextures()) {
				tree.parseAndInjectNodes(t, ASTInjectionPoint.BEFORE_DECLARATIONS, "out vec3 iris_vBlockPos;", "flat out uvec2 iris_TexId;");
				tree.appendFunctionBody("_vert_init", t.parseStatements(root,
					"iris_vBlockPos = vec3(vPosition.xyz);",
					"iris_TexId = uvec2(irisExtra.z | (irisExtra.w << 8u), irisExtra.y);"));
			}
		} else if (parameters.type.glShaderType == ShaderType.FRAGMENT && hasBlockTextures()) {
			// Tiles are 16 pixels, 256 to an atlas row; the face picks the two axes of the block position that span it.
			tree.parseAndInjectNodes(t, ASTInjectionPoint.BEFORE_DECLARATIONS,
				"in vec3 iris_vBlockPos;",
				"flat in uvec2 iris_TexId;",
				"uniform sampler2D dhBlockAtlas;",
				"bool dh_hasTexture() { return iris_TexId.x != 0u; }",
				"""
					vec4 dh_sampleTexture() {
						vec3 pos = fract(iris_vBlockPos);
						vec2 faceUv = iris_TexId.y < 2u ? pos.xz : (iris_TexId.y < 4u ? pos.xy : pos.zy);
						vec2 tileOrigin = vec2(float(iris_TexId.x % 256u), float(iris_TexId.x / 256u)) * 16.0;
						return texture(dhBlockAtlas, (tileOrigin + faceUv * 16.0) / vec2(textureSize(dhBlockAtlas, 0)));
					}""");
		}
	}

	/** Iris has had the Distant Horizons block textures itself since 1.11.4; a text with no leading number counts as older. */
	private static boolean hasBlockTextures() {
		int[] version = Arrays.stream(("0" + LaunchInfo.mods().getOrDefault("iris", "0") + ".0.0").split("\\D+")).limit(3).mapToInt(Integer::parseInt).toArray();
		return version[0] * 10000 + version[1] * 100 + version[2] >= 11104;
	}
}
