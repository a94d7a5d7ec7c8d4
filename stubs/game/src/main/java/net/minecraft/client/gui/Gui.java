// Stand-in for Minecraft's Gui: holds only the members this mod and the other stand-ins call.
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.BossHealthOverlay;

public class Gui {
	private final BossHealthOverlay bossOverlay = new BossHealthOverlay();

	public Gui(Minecraft minecraft) {
	}

	/** getBossOverlay */
	public BossHealthOverlay m_93090_() {
		return bossOverlay;
	}
}
