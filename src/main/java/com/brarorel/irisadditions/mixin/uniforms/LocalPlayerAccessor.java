/*
 * Exposes LocalPlayer's ambientSoundHandlers list so ConstantMoodUniform can find the handler that
 * implements its Source interface and read the mood from it.
 */
package com.brarorel.irisadditions.mixin.uniforms;

import java.util.List;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.resources.sounds.AmbientSoundHandler;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(LocalPlayer.class)
public interface LocalPlayerAccessor {
	@Accessor("ambientSoundHandlers")
	List<AmbientSoundHandler> irisAdditions$getAmbientSoundHandlers();
}
