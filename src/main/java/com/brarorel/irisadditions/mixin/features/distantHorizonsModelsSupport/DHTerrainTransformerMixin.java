/*
 * Extends Iris's Distant Horizons terrain shader transform so that LOD terrain can carry block
 * models. After Iris's own transform finishes, the vertex stage reads an offset and a packed UV
 * and normal, moves the vertex, and forwards the model UV and a flag. The fragment stage samples
 * the block atlas with these values when the flag is set. Vertex outputs and fragment inputs must
 * keep matching names and qualifiers.
 */
package com.brarorel.irisadditions.mixin.features.distantHorizonsModelsSupport;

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

@Mixin(value = DHTerrainTransformer.class, remap = false, priority = 1100)
public abstract class DHTerrainTransformerMixin {

    @Inject(method = "transform", at = @At("TAIL"))
    private static void irisAdditions$addBlockModels(ASTParser t, TranslationUnit tree, Root root, Parameters parameters, CallbackInfo ci) {
        // Returns early when this feature is off, or when the textures code it builds on is
        // neither enabled nor already included.
        if (!Features.DISTANT_HORIZONS_MODELS.isEnabled()
            || !Features.DISTANT_HORIZONS_TEXTURES.isEnabled() && !Features.DISTANT_HORIZONS_TEXTURES.isAlreadyIncluded()) {
            return;
        }

        if (parameters.type.glShaderType == ShaderType.VERTEX) {
            // Declarations go before all existing ones so that the appended init code can use
            // them. iris_decodeDhNormal maps each byte to the range -1 to 1, so 0 gives -1.0 and
            // 255 gives 1.0. Octahedral points with |x|+|y| > 1 fold onto the lower hemisphere.
            tree.parseAndInjectNodes(t, ASTInjectionPoint.BEFORE_DECLARATIONS,
                "in uvec4 irisOffsetData;",
                "in uvec4 irisUvNormal;",
                "out vec2 iris_ModelUv;",
                "flat out uint iris_UsesModelUv;",
                """
                    vec3 iris_decodeDhNormal(uvec2 packedNormal) {
                        vec2 oct = vec2(packedNormal) * (2.0 / 255.0) - 1.0;
                        vec3 normal = vec3(oct, 1.0 - abs(oct.x) - abs(oct.y));
                        if (normal.z < 0.0) {
                            normal.xy = (1.0 - abs(oct.yx)) * (2.0 * step(vec2(0.0), oct) - 1.0);
                        }
                        return normalize(normal);
                    }"""
            );
            // Appended to _vert_init so it runs after Iris's own setup. The xyz offset is in
            // 1/256-block units, so a value of 128 moves half a block. Bit 0 of w marks model
            // vertices; for these, position components above 32767 become negative by subtracting
            // 65536, so 65535 becomes -1. UV bytes divide by 255, so 255 gives 1.0.
            tree.appendFunctionBody("_vert_init", t.parseStatements(root,
                "vec3 irisAdditions_offset = vec3(irisOffsetData.xyz) / 256.0;",
                "if ((irisOffsetData.w & 1u) != 0u) { irisAdditions_offset -= vec3(greaterThan(vPosition.xyz, uvec3(32767u))) * 65536.0; }",
                "_vert_position += irisAdditions_offset;",
                "if ((irisOffsetData.w & 1u) != 0u && mirco == 0u) { _vert_normal = iris_decodeDhNormal(irisUvNormal.zw); }",
                "iris_vBlockPos = vec3(vPosition.xyz) + irisAdditions_offset;",
                "iris_ModelUv = vec2(irisUvNormal.xy) / 255.0;",
                "iris_UsesModelUv = irisOffsetData.w & 1u;"
            ));
        } else if (parameters.type.glShaderType == ShaderType.FRAGMENT) {
            // Integer inputs must be flat, and these names must equal the vertex outputs.
            tree.parseAndInjectNodes(t, ASTInjectionPoint.BEFORE_DECLARATIONS,
                "in vec2 iris_ModelUv;",
                "flat in uint iris_UsesModelUv;"
            );
            // Prepended so that model fragments return before the original body runs. iris_TexId.x
            // indexes a grid of 16-pixel tiles that is 256 tiles wide, so 513 gives origin (16,
            // 32). Clamping the UV to 0.999 keeps edges inside the tile. The derivatives passed to
            // textureGrad are scaled into atlas space. Fully transparent texels are discarded.
            tree.prependFunctionBody("dh_sampleTexture", t.parseStatement(root, """
                if (iris_UsesModelUv != 0u) {
                    ivec2 atlasSize = textureSize(dhBlockAtlas, 0);
                    vec2 tileOrigin = vec2(float(iris_TexId.x % 256u), float(iris_TexId.x / 256u)) * 16.0;
                    vec2 faceUv = min(iris_ModelUv, vec2(0.999));
                    vec2 tileScale = 16.0 / vec2(atlasSize);
                    vec2 uv = tileOrigin / vec2(atlasSize) + fract(faceUv) * tileScale;
                    vec4 tile = textureGrad(dhBlockAtlas, uv, dFdx(faceUv) * tileScale, dFdy(faceUv) * tileScale);
                    if (dh_hasTexture() && texelFetch(dhBlockAtlas, ivec2(tileOrigin + faceUv * 16.0), 0).a == 0.0) {
                        discard;
                    }
                    return tile;
                }"""));
        }
    }
}
