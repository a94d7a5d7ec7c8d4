/*
 * Publishes eight uniforms about the local player and the entity it rides, each registered with
 * since "1.10.4". The booleans and the vehicle id update per tick, and the look vector and
 * relative position update per frame. Every supplier reads the current player and vehicle on each
 * update. Each falls back to false, 0 or a zero vector when the player or vehicle is absent.
 */
package com.brarorel.irisadditions.uniforms;

import com.brarorel.irisadditions.core.uniform.UniformBackports;

import it.unimi.dsi.fastutil.objects.Object2IntFunction;

import net.irisshaders.iris.gl.uniform.UniformHolder;
import net.irisshaders.iris.gl.uniform.UniformUpdateFrequency;
import net.irisshaders.iris.helpers.JomlConversions;
import net.irisshaders.iris.shaderpack.materialmap.NamespacedId;
import net.irisshaders.iris.shaderpack.materialmap.WorldRenderingSettings;
import net.irisshaders.iris.uniforms.CameraUniforms;
import net.irisshaders.iris.uniforms.CapturedRenderingState;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.phys.Vec3;

import org.joml.Vector3d;

final class PlayerAndVehicleUniforms {
	/**
	 * Shared result for the no-vehicle case. It is returned by reference, so it has to stay zero
	 * for every caller.
	 */
	private static final Vector3d ZERO = new Vector3d();

	private PlayerAndVehicleUniforms() {}

	static void register(UniformBackports<UniformHolder> backports) {
		final String since = "1.10.4";

		backports.add("feetInWater", since, (uniforms, name) -> uniforms.uniform1b(
			UniformUpdateFrequency.PER_TICK,
			name,
			() -> isInShallowWater(player())
		));

		backports.add("inSwimmingAnimation", since, (uniforms, name) -> uniforms.uniform1b(
			UniformUpdateFrequency.PER_TICK,
			name,
			() -> player() != null && player().m_6069_()
		));

		backports.add("isElytraFlying", since, (uniforms, name) -> uniforms.uniform1b(
			UniformUpdateFrequency.PER_TICK,
			name,
			() -> player() != null && player().m_21255_()
		));

		backports.add("isRiding", since, (uniforms, name) -> uniforms.uniform1b(
			UniformUpdateFrequency.PER_TICK,
			name,
			() -> player() != null && player().m_20159_()
		));

		backports.add("vehicleInWater", since, (uniforms, name) -> uniforms.uniform1b(
			UniformUpdateFrequency.PER_TICK,
			name,
			() -> isInShallowWater(vehicle())
		));

		backports.add("vehicleId", since, (uniforms, name) -> uniforms.uniform1i(
			UniformUpdateFrequency.PER_TICK,
			name,
			PlayerAndVehicleUniforms::vehicleId
		));

		backports.add("vehicleLookVector", since, (uniforms, name) -> uniforms.uniform3d(
			UniformUpdateFrequency.PER_FRAME,
			name,
			PlayerAndVehicleUniforms::vehicleLookVector
		));

		backports.add("relativeVehiclePosition", since, (uniforms, name) -> uniforms.uniform3d(
			UniformUpdateFrequency.PER_FRAME,
			name,
			PlayerAndVehicleUniforms::relativeVehiclePosition
		));
	}

	/**
	 * Read again on every call, so each uniform sees the player of the current update, which may
	 * be null.
	 */
	private static LocalPlayer player() {
		return Minecraft.m_91087_().f_91074_;
	}

	private static Entity vehicle() {
		final LocalPlayer player = player();
		return player == null ? null : player.m_20202_();
	}

	/**
	 * True only for a non-null entity for which the first check holds and the second does not.
	 * feetInWater applies it to the player and vehicleInWater to the vehicle.
	 */
	private static boolean isInShallowWater(Entity entity) {
		return entity != null && entity.m_20069_() && !entity.m_5842_();
	}

	/**
	 * Looks up the vehicle's registry namespace and path in the shader pack's entity id map. It
	 * returns 0 with no vehicle or no map loaded. An entity missing from the map gets that map's
	 * default return value.
	 */
	private static int vehicleId() {
		final Entity entity = vehicle();
		final Object2IntFunction<NamespacedId> entityIds = WorldRenderingSettings.INSTANCE.getEntityIds();
		if (entity == null || entityIds == null) {
			return 0;
		}

		final ResourceLocation id = EntityType.m_20613_(entity.m_6095_());
		return entityIds.applyAsInt(new NamespacedId(id.m_135827_(), id.m_135815_()));
	}

	/**
	 * Returns the vehicle's view vector converted to JOML doubles, or ZERO when not riding.
	 */
	private static Vector3d vehicleLookVector() {
		final Entity entity = vehicle();
		if (entity == null) {
			return ZERO;
		}

		final Vec3 view = entity.m_20156_();
		return JomlConversions.fromVec3(view);
	}

	/**
	 * Subtracts the vehicle's position, taken at the captured tick delta, from the unshifted
	 * camera position. The result therefore points from the vehicle to the camera in world
	 * coordinates.
	 */
	private static Vector3d relativeVehiclePosition() {
		final Entity entity = vehicle();
		if (entity == null) {
			return ZERO;
		}

		final Vec3 entityCameraPos = entity.m_20318_(CapturedRenderingState.INSTANCE.getTickDelta());
		return CameraUniforms.getUnshiftedCameraPosition().sub(JomlConversions.fromVec3(entityCameraPos));
	}
}
