// Stand-in for Minecraft's LocalPlayer: holds only the members this mod and the other stand-ins call.
package net.minecraft.client.player;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.resources.sounds.AmbientSoundHandler;
import net.minecraft.client.resources.sounds.BiomeAmbientSoundsHandler;
import net.minecraft.world.entity.player.Player;

public class LocalPlayer extends Player {
	protected final Minecraft minecraft;
	private final List<AmbientSoundHandler> ambientSoundHandlers = new ArrayList<>();

	public LocalPlayer(Minecraft minecraft, ClientLevel level) {
		super(level);
		this.minecraft = minecraft;
		this.ambientSoundHandlers.add(new BiomeAmbientSoundsHandler(this));
	}

	/** Ticks the ambient sound handlers, as the game does once a tick. */
	public void tick() {
		setOldPos();
		for (AmbientSoundHandler handler : ambientSoundHandlers) {
			handler.tick();
		}
	}
}
