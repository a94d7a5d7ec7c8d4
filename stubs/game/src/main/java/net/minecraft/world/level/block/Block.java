// Stand-in for Minecraft's Block: holds only the members this mod and the other stand-ins call.
package net.minecraft.world.level.block;

import java.util.function.ToIntFunction;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.Property;

public class Block {
	private final ToIntFunction<BlockState> lightEmission;
	private final StateDefinition<Block, BlockState> stateDefinition;

	/** Takes the light each state gives off and the block's properties (in MC, from its Properties). */
	public Block(ToIntFunction<BlockState> lightEmission, Property<?>... properties) {
		this.lightEmission = lightEmission;
		this.stateDefinition = new StateDefinition<>(this, BlockState::new, properties);
	}

	/** getStateDefinition */
	public StateDefinition<Block, BlockState> m_49965_() {
		return stateDefinition;
	}

	/** defaultBlockState: every property at its first value. */
	public BlockState m_49966_() {
		return stateDefinition.any();
	}

	public int getLightEmission(BlockState state) {
		return lightEmission.applyAsInt(state);
	}

	@Override
	public String toString() {
		return "Block{" + BuiltInRegistries.f_256975_.m_7981_(this) + "}";
	}
}
