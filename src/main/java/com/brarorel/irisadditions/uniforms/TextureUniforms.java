/*
 * Publishes textureReloadCount and gtextureId as dynamic uniforms, both registered with since
 * "1.10.7". The count rises by one in onTexturesReloaded, which runs after each PBR texture
 * manager clear, and returns to 0 in onShaderPackReload. gtextureId reads the binding that
 * GlStateManager tracks for texture unit 0.
 */
package com.brarorel.irisadditions.uniforms;

import com.brarorel.irisadditions.core.uniform.UniformBackports;
import com.brarorel.irisadditions.mixin.uniforms.TextureStateAccessor;

import net.irisshaders.iris.gl.uniform.DynamicUniformHolder;
import net.irisshaders.iris.mixin.GlStateManagerAccessor;

public final class TextureUniforms {
	private static int reloadCount = 0;

	private TextureUniforms() {}

	public static void onTexturesReloaded() {
		reloadCount += 1;
	}

	public static void onShaderPackReload() {
		reloadCount = 0;
	}

	static void register(UniformBackports<DynamicUniformHolder> backports) {
		final String since = "1.10.7";

		backports.add("textureReloadCount", since, (uniforms, name) -> uniforms.uniform1i(
			name,
			() -> reloadCount,
			listener -> { }
		));

		backports.add("gtextureId", since, (uniforms, name) -> uniforms.uniform1i(
			name,
			TextureUniforms::boundTextureId,
			listener -> { }
		));
	}

	private static int boundTextureId() {
		return ((TextureStateAccessor) GlStateManagerAccessor.getTEXTURES()[0]).irisAdditions$getBinding();
	}
}
