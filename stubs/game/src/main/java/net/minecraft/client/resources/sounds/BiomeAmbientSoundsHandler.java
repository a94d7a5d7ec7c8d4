// Stand-in for Minecraft's BiomeAmbientSoundsHandler: holds only the members this mod and the other stand-ins call.
package net.minecraft.client.resources.sounds;

import java.util.Optional;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.level.biome.AmbientMoodSettings;

public class BiomeAmbientSoundsHandler implements AmbientSoundHandler {
	private final LocalPlayer player;
	private final Optional<AmbientMoodSettings> moodSettings = Optional.of(AmbientMoodSettings.LEGACY_CAVE_SETTINGS);

	public BiomeAmbientSoundsHandler(LocalPlayer player) {
		this.player = player;
	}

	@Override
	public void tick() {
		// No biomes and no sounds here.
	}
}
