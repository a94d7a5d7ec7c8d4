/*
 * When the Distant Horizons textures feature is on, this runs after DHGenericTransformer.transform
 * finishes and adds stub definitions of dh_hasTexture() and dh_sampleTexture() to fragment
 * shaders. The stubs report that no texture is present and return plain white, so fragment code
 * that calls these functions still compiles.
 */
package com.brarorel.irisadditions.mixin.features.distantHorizonsTexturesSupport;

import com.brarorel.irisadditions.core.feature.Features;

import io.github.douira.glsl_transformer.ast.node.TranslationUnit;
import io.github.douira.glsl_transformer.ast.query.Root;
import io.github.douira.glsl_transformer.ast.transform.ASTInjectionPoint;
import io.github.douira.glsl_transformer.ast.transform.ASTParser;

import net.irisshaders.iris.gl.shader.ShaderType;
import net.irisshaders.iris.pipeline.transform.parameter.Parameters;
import net.irisshaders.iris.pipeline.transform.transformer.DHGenericTransformer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = DHGenericTransformer.class, remap = false)
public abstract class DHGenericTransformerMixin {
	/**
	 * Stubbed dh_hasTexture() and dh_sampleTexture() in the translated fragment shader
	 * for the block-texture backport.
	 */
	@Inject(method = "transform", at = @At("TAIL"))
	private static void irisAdditions$addTextureFallbacks(
			ASTParser t,
			TranslationUnit tree,
			Root root,
			Parameters parameters,
			CallbackInfo ci
	) {
		// The feature flag is read on every transform call, so it affects only shaders transformed
		// after it changes.
		if (!Features.DISTANT_HORIZONS_TEXTURES.isEnabled()) {
			return;
		}

		// Vertex and other stages are left untouched.
		if (parameters.type.glShaderType == ShaderType.FRAGMENT) {
			// BEFORE_DECLARATIONS places both functions ahead of the shader's own declarations, so
			// later calls find them already defined.
			tree.parseAndInjectNodes(
					t,
					ASTInjectionPoint.BEFORE_DECLARATIONS,
					"bool dh_hasTexture() { return false; }",
					"vec4 dh_sampleTexture() { return vec4(1.0); }"
			);
		}
	}
}
