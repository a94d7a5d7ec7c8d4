// Stand-in for Minecraft's Level: holds only the members this mod and the other stand-ins call.
package net.minecraft.world.level;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.border.WorldBorder;

/** Blocks and light are kept per position; a position nothing was set at holds air and the layer's surrounding light. */
public abstract class Level {
	private final Map<BlockPos, BlockState> blocks = new HashMap<>();
	private final Map<LightLayer, Map<BlockPos, Integer>> light = new EnumMap<>(LightLayer.class);
	private final WorldBorder worldBorder = new WorldBorder();

	protected Level() {
		for (LightLayer layer : LightLayer.values()) {
			light.put(layer, new HashMap<>());
		}
	}

	/** getBlockState */
	public BlockState m_8055_(BlockPos pos) {
		BlockState state = blocks.get(pos);
		return state != null ? state : Blocks.AIR.m_49966_();
	}

	public boolean setBlockAndUpdate(BlockPos pos, BlockState state) {
		BlockState previous = state.m_60795_() ? blocks.remove(pos) : blocks.put(pos, state);
		return previous != state;
	}

	/** getBrightness */
	public int m_45517_(LightLayer layer, BlockPos pos) {
		return light.get(layer).getOrDefault(pos, layer.surrounding);
	}

	public void setBrightness(LightLayer layer, BlockPos pos, int value) {
		light.get(layer).put(pos, Math.max(0, Math.min(m_7469_(), value)));
	}

	/** getMaxLightLevel */
	public int m_7469_() {
		return 15;
	}

	/** getWorldBorder */
	public WorldBorder m_6857_() {
		return worldBorder;
	}
}
