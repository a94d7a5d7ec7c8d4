// Stand-in for Minecraft's BossEvent: holds only the members this mod and the other stand-ins call.
package net.minecraft.world;

import java.util.UUID;

import net.minecraft.network.chat.Component;

public class BossEvent {
	private final UUID id;
	protected Component name;
	protected boolean createWorldFog;

	public BossEvent(UUID id, Component name) {
		this.id = id;
		this.name = name;
	}

	public UUID getId() {
		return id;
	}

	public boolean shouldCreateWorldFog() {
		return createWorldFog;
	}

	public BossEvent setCreateWorldFog(boolean createWorldFog) {
		this.createWorldFog = createWorldFog;
		return this;
	}
}
