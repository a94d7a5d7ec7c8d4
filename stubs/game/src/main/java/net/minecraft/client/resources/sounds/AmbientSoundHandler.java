// Stand-in for Minecraft's AmbientSoundHandler: holds only the members this mod and the other stand-ins call.
package net.minecraft.client.resources.sounds;

/** Ticked by the local player every game tick. */
public interface AmbientSoundHandler {
	void tick();
}
