// Stand-in for Iris's AbstractElementWidget (called members only): one row of the pack's settings menu.
package net.irisshaders.iris.gui.element.widget;

import java.util.Optional;

import net.irisshaders.iris.gui.NavigationController;
import net.irisshaders.iris.gui.screen.ShaderPackScreen;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.events.GuiEventListener;

public abstract class AbstractElementWidget<T> implements GuiEventListener {
	protected final T element;
	protected int x;
	protected int y;
	protected int width;
	protected int height;
	private boolean focused;

	public AbstractElementWidget(final T element) {
		this.element = element;
	}

	public void init(final ShaderPackScreen screen, final NavigationController navigation) {
	}

	public void setBounds(final int x, final int y, final int width, final int height) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

	public boolean isMouseOver(final double mouseX, final double mouseY) {
		return mouseX >= this.x && mouseX < this.x + this.width && mouseY >= this.y && mouseY < this.y + this.height;
	}

	public abstract void render(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float tickDelta, boolean hovered);

	/** The text shown when the row is hovered for a while. */
	public Optional<String> getComment() {
		return Optional.empty();
	}

	@Override
	public boolean isFocused() {
		return this.focused;
	}

	@Override
	public void setFocused(final boolean focused) {
		this.focused = focused;
	}
}
