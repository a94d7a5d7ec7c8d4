// Stand-in for Minecraft's GuiEventListener: holds only the members this mod and the other stand-ins call.
package net.minecraft.client.gui.components.events;

import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.input.MouseButtonEvent;

public interface GuiEventListener {
	default boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
		return false;
	}

	default boolean mouseReleased(MouseButtonEvent event) {
		return false;
	}

	default boolean keyPressed(KeyEvent event) {
		return false;
	}

	void setFocused(boolean focused);

	boolean isFocused();
}
