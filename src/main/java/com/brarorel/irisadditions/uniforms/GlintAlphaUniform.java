/*
 * Publishes a glintAlpha uniform, refreshed every frame. It reads a double through the client
 * instance on each update, and Iris uploads it as a one-component float.
 */
package com.brarorel.irisadditions.uniforms;

import com.brarorel.irisadditions.core.uniform.UniformBackports;

import java.util.function.DoubleSupplier;

import net.irisshaders.iris.gl.uniform.UniformHolder;
import net.irisshaders.iris.gl.uniform.UniformUpdateFrequency;
import net.minecraft.client.Minecraft;

final class GlintAlphaUniform {
	private GlintAlphaUniform() {}

	static void register(UniformBackports<UniformHolder> backports) {
		backports.add("glintAlpha", (uniforms, name) -> uniforms.uniform1f(
			UniformUpdateFrequency.PER_FRAME,
			name,
			(DoubleSupplier) () -> Minecraft.m_91087_().f_91066_.m_267782_().m_231551_()
		));
	}
}
