// Stand-in for Minecraft's LightLayer: holds only the members this mod and the other stand-ins call.
package net.minecraft.world.level;

public enum LightLayer {
	SKY(15),
	BLOCK(0);

	/** The light a position has until something sets it. */
	public final int surrounding;

	LightLayer(int surrounding) {
		this.surrounding = surrounding;
	}
}
