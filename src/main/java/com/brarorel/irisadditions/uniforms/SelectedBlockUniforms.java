/*
 * Publishes currentSelectedBlockId and currentSelectedBlockPos, both refreshed every frame, from
 * the client's current hit result. selectedBlock is the shared gate. It yields null unless a level
 * exists, the game renderer would draw a block outline, and the hit is a block hit. blockId turns
 * the position into the pack's id for that block state, and blockPos turns it into a vector
 * relative to the camera.
 */
package com.brarorel.irisadditions.uniforms;

import com.brarorel.irisadditions.core.uniform.UniformBackports;
import com.brarorel.irisadditions.mixin.uniforms.GameRendererInvoker;

import it.unimi.dsi.fastutil.objects.Object2IntMap;

import net.irisshaders.iris.gl.uniform.UniformHolder;
import net.irisshaders.iris.gl.uniform.UniformUpdateFrequency;
import net.irisshaders.iris.shaderpack.materialmap.WorldRenderingSettings;
import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;

import org.joml.Vector3f;

final class SelectedBlockUniforms {
	private SelectedBlockUniforms() {}

	static void register(UniformBackports<UniformHolder> backports) {
		backports.add("currentSelectedBlockId", (uniforms, name) -> uniforms.uniform1i(
			UniformUpdateFrequency.PER_FRAME,
			name,
			SelectedBlockUniforms::blockId
		));

		backports.add("currentSelectedBlockPos", (uniforms, name) -> uniforms.uniform3f(
			UniformUpdateFrequency.PER_FRAME,
			name,
			SelectedBlockUniforms::blockPos
		));
	}

	/**
	 * The pattern match binds result only for a BlockHitResult, and the later type comparison
	 * additionally requires its type to be BLOCK.
	 */
	private static BlockPos selectedBlock() {
		final Minecraft client = Minecraft.m_91087_();
		if (client.f_91073_ == null
			|| !((GameRendererInvoker) client.f_91063_).irisAdditions$shouldRenderBlockOutline()
			|| !(client.f_91077_ instanceof BlockHitResult result)
			|| result.m_6662_() != HitResult.Type.BLOCK) {
			return null;
		}

		return result.m_82425_();
	}

	/**
	 * Returns 0 when nothing is selected, when no block state id map is loaded, or when either the
	 * state check or the level's position check excludes the block. Otherwise it returns the
	 * pack's id for that exact block state, or the map's default return value if the state is
	 * unmapped.
	 */
	private static int blockId() {
		final BlockPos selected = selectedBlock();
		final Object2IntMap<BlockState> blockStateIds =
			WorldRenderingSettings.INSTANCE.getBlockStateIds();
		if (selected == null || blockStateIds == null) {
			return 0;
		}

		final ClientLevel level = Minecraft.m_91087_().f_91073_;
		final BlockState state = level.m_8055_(selected);
		return state.m_60795_() || !level.m_6857_().m_61937_(selected)
			? 0
			: blockStateIds.getInt(state);
	}

	/**
	 * With no selection the result is (-256, -256, -256). Otherwise it is the block's point minus
	 * the camera position, converted to floats.
	 */
	private static Vector3f blockPos() {
		final BlockPos selected = selectedBlock();
		if (selected == null) {
			return new Vector3f(-256f);
		}

		final Camera camera = Minecraft.m_91087_().f_91063_.m_109153_();
		return selected.m_252807_()
			.m_82546_(camera.m_90583_())
			.m_252839_();
	}
}
