// Stand-in for Minecraft's ClientLevel: holds only the members this mod and the other stand-ins call.
package net.minecraft.client.multiplayer;

import net.minecraft.client.renderer.DimensionSpecialEffects;
import net.minecraft.world.level.Level;

public class ClientLevel extends Level {
	private final DimensionSpecialEffects effects;

	public ClientLevel(DimensionSpecialEffects effects) {
		this.effects = effects;
	}

	/** effects */
	public DimensionSpecialEffects m_104583_() {
		return effects;
	}
}
