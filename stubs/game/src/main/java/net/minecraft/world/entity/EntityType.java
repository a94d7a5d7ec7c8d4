// Stand-in for Minecraft's EntityType: holds only the members this mod and the other stand-ins call.
package net.minecraft.world.entity;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;

public final class EntityType<T extends Entity> {
	public static final EntityType<Player> PLAYER = register("player", 1.62F);
	public static final EntityType<Entity> BOAT = register("boat", 0.5625F);
	public static final EntityType<Entity> MINECART = register("minecart", 0.595F);
	public static final EntityType<Entity> PIG = register("pig", 0.765F);
	public static final EntityType<Entity> HORSE = register("horse", 1.52F);

	private final float eyeHeight;

	/**
	 * The game's EntityType comes from a builder with a factory, category and size; a type here
	 * holds only an eye height.
	 */
	private EntityType(float eyeHeight) {
		this.eyeHeight = eyeHeight;
	}

	/** Makes sure the entity types are registered. */
	public static void bootstrap() {
	}

	private static <T extends Entity> EntityType<T> register(String name, float eyeHeight) {
		return BuiltInRegistries.ENTITY_TYPE.register(new ResourceLocation(ResourceLocation.DEFAULT_NAMESPACE, name), new EntityType<>(eyeHeight));
	}

	/** getKey */
	public static ResourceLocation m_20613_(EntityType<?> type) {
		return BuiltInRegistries.ENTITY_TYPE.m_7981_(type);
	}

	public float getEyeHeight() {
		return eyeHeight;
	}

	@Override
	public String toString() {
		return "EntityType{" + m_20613_(this) + "}";
	}
}
