/*
 * Publishes a constantMood float uniform that is updated per tick. Its value comes from the first
 * ambient sound handler of the local player that implements Source. It is 0 when there is no local
 * player or no such handler. nextMood is a separate step function: it lowers a previous mood
 * according to the light at a position and clamps the result to 0..1.
 */
package com.brarorel.irisadditions.uniforms;

import com.brarorel.irisadditions.core.uniform.UniformBackports;
import com.brarorel.irisadditions.mixin.uniforms.LocalPlayerAccessor;

import net.irisshaders.iris.gl.uniform.FloatSupplier;
import net.irisshaders.iris.gl.uniform.UniformHolder;
import net.irisshaders.iris.gl.uniform.UniformUpdateFrequency;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.resources.sounds.AmbientSoundHandler;
import net.minecraft.core.BlockPos;
import net.minecraft.util.Mth;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LightLayer;
import net.minecraft.world.level.biome.AmbientMoodSettings;

public final class ConstantMoodUniform {
	private ConstantMoodUniform() {}

	static void register(UniformBackports<UniformHolder> backports) {
		backports.add("constantMood", (uniforms, name) -> uniforms.uniform1f(
			UniformUpdateFrequency.PER_TICK,
			name,
			(FloatSupplier) ConstantMoodUniform::currentMood
		));
	}

	/**
	 * With any sky light, the mood drops by skyLight divided by a level value, times 0.001. With
	 * no sky light it drops by (blockLight - 1) divided by a settings value, so a block light of 0
	 * raises it. Example: block light 0 with a settings value of 6000 adds 1/6000 before the
	 * clamp.
	 */
	public static float nextMood(float previousMood, Level level, AmbientMoodSettings settings, BlockPos pos) {
		int skyLight = level.m_45517_(LightLayer.SKY, pos);
		if (skyLight > 0) {
			previousMood -= (float) skyLight / level.m_7469_() * 0.001F;
		} else {
			previousMood -=
				(float) (level.m_45517_(LightLayer.BLOCK, pos) - 1) / settings.m_47403_();
		}
		return Mth.m_14036_(previousMood, 0.0F, 1.0F);
	}

	/**
	 * Handlers are scanned in list order and the first Source found supplies the value.
	 */
	private static float currentMood() {
		if (Minecraft.m_91087_().f_91075_ instanceof LocalPlayer localPlayer) {
			for (AmbientSoundHandler ambientHandler :
				((LocalPlayerAccessor) localPlayer).irisAdditions$getAmbientSoundHandlers()
			) {
				if (ambientHandler instanceof Source source) {
					return source.irisAdditions$getConstantMood();
				}
			}
			return 0.0F;
		} else {
			return 0.0F;
		}
	}

	// implemented by ambient sound handlers that track the constant mood value
	public interface Source {
		float irisAdditions$getConstantMood();
	}
}
