// Stand-in for Minecraft's Screen: holds only the members this mod and the other stand-ins call.
package net.minecraft.client.gui.screens;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;

public abstract class Screen {
	protected final Component title;
	/** minecraft: set when the screen is opened. */
	protected Minecraft f_96541_;
	public int width;
	public int height;
	private final List<GuiEventListener> children = new ArrayList<>();

	protected Screen(Component title) {
		this.title = title;
	}

	public Component getTitle() {
		return title;
	}

	/** Opens the screen at a size: drops its widgets and builds them anew. */
	public void init(Minecraft minecraft, int width, int height) {
		this.f_96541_ = minecraft;
		this.width = width;
		this.height = height;
		clearWidgets();
		m_7856_();
	}

	/** init: adds the screen's widgets. */
	protected void m_7856_() {
	}

	protected <T extends GuiEventListener> T addWidget(T widget) {
		children.add(widget);
		return widget;
	}

	protected void clearWidgets() {
		children.clear();
	}

	public List<GuiEventListener> children() {
		return children;
	}

	public void extractRenderState(GuiGraphicsExtractor guiGraphics, int mouseX, int mouseY, float delta) {
		extractBackground(guiGraphics, mouseX, mouseY, delta);
	}

	/** Darkens whatever lies behind the screen. */
	public void extractBackground(GuiGraphicsExtractor guiGraphics, int mouseX, int mouseY, float delta) {
		guiGraphics.fill(0, 0, width, height, 0xC0101010);
	}

	public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
		for (GuiEventListener child : children) {
			if (child.mouseClicked(event, doubleClick)) {
				return true;
			}
		}
		return false;
	}

	public boolean mouseReleased(MouseButtonEvent event) {
		boolean handled = false;
		// A copy: a release may rebuild the widgets (a pack reload).
		for (GuiEventListener child : List.copyOf(children)) {
			handled |= child.mouseReleased(event);
		}
		return handled;
	}

	/** Escape (GLFW key 256) closes the screen. */
	public boolean keyPressed(int key, int scanCode, int modifiers) {
		if (key == 256) {
			onClose();
			return true;
		}
		return false;
	}

	public void onFilesDrop(List<Path> paths) {
	}

	public void onClose() {
		if (f_96541_ != null) {
			f_96541_.setScreen(null);
		}
	}
}
