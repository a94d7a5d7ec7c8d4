/*
 * Keeps a mood value beside the vanilla ambient sound handler. After each tick,
 * ConstantMoodUniform.nextMood advances it from its last value, the player's level, the biome's
 * mood settings and the player's block position. The Source interface exposes the value for
 * reading.
 */
package com.brarorel.irisadditions.mixin.uniforms;

import com.brarorel.irisadditions.uniforms.ConstantMoodUniform;

import java.util.Optional;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.resources.sounds.BiomeAmbientSoundsHandler;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.biome.AmbientMoodSettings;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(BiomeAmbientSoundsHandler.class)
public abstract class BiomeAmbientSoundsHandlerMixin implements ConstantMoodUniform.Source {
	@Shadow @Final private LocalPlayer player;
	@Shadow @Final private Optional<AmbientMoodSettings> moodSettings;

	@Unique
	private float irisAdditions$constantMood;

	@Inject(method = "tick", at = @At("TAIL"))
	private void irisAdditions$updateConstantMood(CallbackInfo ci) {
		// BlockPos.containing floors each coordinate, so an x of -0.5 lands in block -1.
		BlockPos pos = BlockPos.containing(this.player.position().x, this.player.position().y, this.player.position().z);
		// When the biome has no mood settings, the value stays as it was; it starts at 0.
		this.moodSettings.ifPresent(settings -> this.irisAdditions$constantMood =
			ConstantMoodUniform.nextMood(this.irisAdditions$constantMood, this.player.level(), settings, pos));
	}

	@Override
	public float irisAdditions$getConstantMood() {
		return this.irisAdditions$constantMood;
	}
}
