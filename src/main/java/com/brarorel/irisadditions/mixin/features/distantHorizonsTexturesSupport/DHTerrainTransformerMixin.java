package com.brarorel.irisadditions.mixin.features.distantHorizonsTexturesSupport;

import com.brarorel.irisadditions.core.feature.Features;

import io.github.douira.glsl_transformer.ast.node.TranslationUnit;
import io.github.douira.glsl_transformer.ast.query.Root;
import io.github.douira.glsl_transformer.ast.transform.ASTInjectionPoint;
import io.github.douira.glsl_transformer.ast.transform.ASTParser;

import net.irisshaders.iris.gl.shader.ShaderType;
import net.irisshaders.iris.pipeline.transform.parameter.Parameters;
import net.irisshaders.iris.pipeline.transform.transformer.DHTerrainTransformer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = DHTerrainTransformer.class, remap = false)
public abstract class DHTerrainTransformerMixin {
	/**
	 * Counterpart of {@link DHGenericTransformerMixin} for DH terrain shaders:
	 * passes the block position and texture id from the vertex to the fragment stage
	 * and adds real dh_hasTexture() and dh_sampleTexture() implementations there.
	 */
	@Inject(method = "transform", at = @At("TAIL"))
	private static void irisAdditions$addBlockTextures(
			ASTParser t,
			TranslationUnit tree,
			Root root,
			Parameters parameters,
			CallbackInfo ci
	) {
		if (!Features.DISTANT_HORIZONS_TEXTURES.isEnabled()) {
			return;
		}

		// Vertex stage: forwards the block position and a (texture index, face) pair. The index is
		// rebuilt from two bytes, e.g. z = 52, w = 18 gives 52 + 18 * 256 = 4660.
		if (parameters.type.glShaderType == ShaderType.VERTEX) {
			// irisExtra.z and irisExtra.w hold the low and high byte of the texture index,
			// irisExtra.y the face
			tree.parseAndInjectNodes(
					t,
					ASTInjectionPoint.BEFORE_DECLARATIONS,
					"out vec3 iris_vBlockPos;",
					"flat out uvec2 iris_TexId;"
			);
			// Prepended, so both varyings are written before any of the original main body runs.
			tree.prependMainFunctionBody(
					t,
					"iris_vBlockPos = vec3(vPosition.xyz);",
					"iris_TexId = uvec2(irisExtra.z | (irisExtra.w << 8u), irisExtra.y);"
			);
		}

		// Fragment stage: the atlas tile is found from the index, e.g. 300 gives column 44 and row
		// 1, so a pixel origin of (704, 16). The face UV comes from the fractional block position
		// and is scaled into that 16px tile.
		if (parameters.type.glShaderType == ShaderType.FRAGMENT) {
			tree.parseAndInjectNodes(
					t,
					ASTInjectionPoint.BEFORE_DECLARATIONS,
					// varyings written by the vertex stage
					"in vec3 iris_vBlockPos;",
					"flat in uvec2 iris_TexId;",
					// DH block atlas, bound to unit 0 in IrisLodRenderProgramMixin
					"uniform sampler2D dhBlockAtlas;",

					// texture index 0 means no texture
					"bool dh_hasTexture() { return iris_TexId.x != 0u; }",

					// Select the two world axes that span each face
					"vec2 irisAdditions_faceUv(vec3 pos) {\n" +
							"    switch (iris_TexId.y) {\n" +
							"        case 0u: return vec2(pos.x, 1.0 - pos.z); // down\n" +
							"        case 1u: return vec2(pos.x, pos.z); // up\n" +
							"        case 2u: return vec2(1.0 - pos.x, 1.0 - pos.y); // north\n" +
							"        case 3u: return vec2(pos.x, 1.0 - pos.y); // south\n" +
							"        case 4u: return vec2(pos.z, 1.0 - pos.y); // west\n" +
							"        default: return vec2(1.0 - pos.z, 1.0 - pos.y); // east\n" +
							"    }\n" +
							"}",
					"vec2 dh_blockFaceUv() { return irisAdditions_faceUv(fract(iris_vBlockPos)); }",

					// Tiles are 16px, 256 per atlas row.
					// The gradients come from the UV without fract() so the jump at block
					// bounds does not affect the sampled level.
					"vec4 dh_sampleTexture() {\n" +
							"    vec2 atlasSize = vec2(textureSize(dhBlockAtlas, 0));\n" +
							"    vec2 tileOrigin = vec2(float(iris_TexId.x % 256u), float(iris_TexId.x / 256u)) * 16.0;\n" +
							"    vec2 uv = (tileOrigin + dh_blockFaceUv() * 16.0) / atlasSize;\n" +
							"    vec2 smoothUv = irisAdditions_faceUv(iris_vBlockPos) * 16.0 / atlasSize;\n" +
							"    return textureGrad(dhBlockAtlas, uv, dFdx(smoothUv), dFdy(smoothUv));\n" +
							"}"
			);
		}
	}
}
