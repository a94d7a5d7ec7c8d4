// Stand-in for Minecraft's AmbientMoodSettings: holds only the members this mod and the other stand-ins call.
package net.minecraft.world.level.biome;

public class AmbientMoodSettings {
	public static final AmbientMoodSettings LEGACY_CAVE_SETTINGS = new AmbientMoodSettings(6000, 8, 2.0);

	private final int tickDelay;
	private final int blockSearchExtent;
	private final double soundPositionOffset;

	public AmbientMoodSettings(int tickDelay, int blockSearchExtent, double soundPositionOffset) {
		this.tickDelay = tickDelay;
		this.blockSearchExtent = blockSearchExtent;
		this.soundPositionOffset = soundPositionOffset;
	}

	/** getTickDelay */
	public int m_47403_() {
		return tickDelay;
	}

	public int getBlockSearchExtent() {
		return blockSearchExtent;
	}

	public double getSoundPositionOffset() {
		return soundPositionOffset;
	}
}
