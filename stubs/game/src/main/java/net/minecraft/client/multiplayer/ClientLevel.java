// Stand-in for Minecraft's ClientLevel: holds only the members this mod and the other stand-ins call.
package net.minecraft.client.multiplayer;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.renderer.DimensionSpecialEffects;
import net.minecraft.world.level.Level;

public class ClientLevel extends Level {
	private final DimensionSpecialEffects effects;
	/** The types of the particles added, oldest first. */
	public final List<String> particles = new ArrayList<>();

	public ClientLevel(DimensionSpecialEffects effects) {
		this.effects = effects;
	}

	/** effects */
	public DimensionSpecialEffects m_104583_() {
		return effects;
	}

	/** addParticle: the particle engine is left out; the type is recorded. */
	public void addParticle(String type) {
		particles.add(type);
	}
}
