/*
 * Publishes a heavyFog boolean uniform, refreshed per tick. It is false when no level is loaded.
 * Otherwise it is true if the level's check at the camera block's x and z returns true, or if a
 * second check reached from the client returns true.
 */
package com.brarorel.irisadditions.uniforms;

import com.brarorel.irisadditions.core.uniform.UniformBackports;

import net.irisshaders.iris.gl.uniform.UniformHolder;
import net.irisshaders.iris.gl.uniform.UniformUpdateFrequency;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;

final class HeavyFogUniform {
	private HeavyFogUniform() {}

	static void register(UniformBackports<UniformHolder> backports) {
		backports.add("heavyFog", (uniforms, name) -> uniforms.uniform1b(
			UniformUpdateFrequency.PER_TICK,
			name,
			HeavyFogUniform::isHeavyFog
		));
	}

	private static boolean isHeavyFog() {
		Minecraft client = Minecraft.m_91087_();
		if (client.f_91073_ == null) {
			return false;
		}

		final BlockPos cameraPosition = client.f_91063_.m_109153_().m_90588_();
		return client.f_91073_.m_104583_()
			.m_5781_(cameraPosition.m_123341_(), cameraPosition.m_123343_())
			|| client.f_91065_.m_93090_().m_93715_();
	}
}
