// Stand-in for Iris's SliderElementWidget (called members only): a string option shown as a slider while hovered, focused or dragged.
package net.irisshaders.iris.gui.element.widget;

import net.irisshaders.iris.shaderpack.option.menu.OptionMenuStringOptionElement;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.input.MouseButtonEvent;

public class SliderElementWidget extends StringElementWidget {
	private static final int KEY_RIGHT = 262;
	private static final int KEY_LEFT = 263;

	/** Set while the slider is held, by the mouse or by arrow-key steps. */
	private boolean mouseDown;

	public SliderElementWidget(final OptionMenuStringOptionElement element) {
		super(element);
	}

	@Override
	public void render(final GuiGraphicsExtractor graphics, final int mouseX, final int mouseY, final float tickDelta, final boolean hovered) {
		final boolean showSlider = this.isFocused() || hovered;
		if (this.mouseDown && this.usedKeyboard && !showSlider) {
			// Arrow-key steps end once the slider is neither focused nor hovered.
			this.onReleased();
		}
		if (this.mouseDown && !this.usedKeyboard && !hovered) {
			// A drag ends once the mouse leaves the slider.
			this.onReleased();
		}
		if (this.mouseDown && !this.usedKeyboard) {
			this.whileDragging(mouseX);
		}
		if (showSlider) {
			final int knob = this.x + this.width * this.valueIndex / Math.max(1, this.option.getAllowedValues().size() - 1);
			graphics.fill(this.x, this.y, this.x + this.width, this.y + this.height, 0xFF000000);
			graphics.fill(knob - 2, this.y, knob + 2, this.y + this.height, 0xFFFFFFFF);
			graphics.drawString(this.valueLabel, this.x + this.width / 2, this.y, 0xFFFFFFFF);
		} else {
			super.render(graphics, mouseX, mouseY, tickDelta, hovered);
		}
	}

	/** The value follows the mouse's place along the slider. */
	private void whileDragging(final int mouseX) {
		final int count = this.option.getAllowedValues().size();
		final double position = (mouseX - this.x) / (double) Math.max(1, this.width);
		this.valueIndex = (int) Math.max(0, Math.min(count - 1, Math.floor(position * count)));
		this.updateLabels();
	}

	private void onReleased() {
		this.mouseDown = false;
		this.queue();
	}

	@Override
	public boolean mouseClicked(final MouseButtonEvent event, final boolean doubleClick) {
		if (event.button() != 0 || !this.isMouseOver(event.x(), event.y())) {
			return false;
		}
		this.mouseDown = true;
		this.usedKeyboard = false;
		this.whileDragging((int) event.x());
		return true;
	}

	@Override
	public boolean keyPressed(final KeyEvent event) {
		final int direction = event.key() == KEY_LEFT ? -1 : event.key() == KEY_RIGHT ? 1 : 0;
		if (direction == 0) {
			return false;
		}
		this.mouseDown = true;
		this.usedKeyboard = true;
		this.valueIndex = Math.max(0, Math.min(this.option.getAllowedValues().size() - 1, this.valueIndex + direction));
		this.updateLabels();
		return true;
	}

	@Override
	public boolean mouseReleased(final MouseButtonEvent event) {
		if (!this.mouseDown) {
			return false;
		}
		this.onReleased();
		return true;
	}
}
