// Stand-in for Minecraft's BossHealthOverlay: holds only the members this mod and the other stand-ins call.
package net.minecraft.client.gui.components;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.world.BossEvent;

public class BossHealthOverlay {
	/** The boss bars shown, by id. */
	public final Map<UUID, BossEvent> events = new LinkedHashMap<>();

	/** shouldCreateWorldFog: some shown boss bar asks for fog. */
	public boolean m_93715_() {
		for (BossEvent event : events.values()) {
			if (event.shouldCreateWorldFog()) {
				return true;
			}
		}
		return false;
	}
}
