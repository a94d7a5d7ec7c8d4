// Stand-in for Iris's StringElementWidget (called members only): a row that steps through a string option's allowed values.
package net.irisshaders.iris.gui.element.widget;

import java.util.Optional;

import net.irisshaders.iris.Iris;
import net.irisshaders.iris.shaderpack.option.StringOption;
import net.irisshaders.iris.shaderpack.option.menu.OptionMenuStringOptionElement;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.input.MouseButtonEvent;

public class StringElementWidget extends BaseOptionElementWidget<OptionMenuStringOptionElement> {
	protected final StringOption option;
	/** The value the pack is loaded with. */
	protected String appliedValue;
	protected int valueIndex;
	protected String valueLabel;

	public StringElementWidget(final OptionMenuStringOptionElement element) {
		super(element);
		this.option = element.option;
		this.appliedValue = element.appliedValues.getStringValueOrDefault(this.option.getName());
		final String shown = Iris.getShaderPackOptionQueue().getOrDefault(this.option.getName(), this.appliedValue);
		this.valueIndex = Math.max(0, this.option.getAllowedValues().indexOf(shown));
		this.updateLabels();
	}

	public String getValue() {
		return this.option.getAllowedValues().get(this.valueIndex);
	}

	/** Steps to the next or previous allowed value, wrapping around. */
	protected void step(final int direction) {
		this.valueIndex = Math.floorMod(this.valueIndex + direction, this.option.getAllowedValues().size());
	}

	protected void updateLabels() {
		this.valueLabel = this.getValue();
	}

	/** Puts the shown value in the queue of changes, or takes the option out when it is back at the applied value. */
	public void queue() {
		if (this.isValueModified()) {
			Iris.getShaderPackOptionQueue().put(this.option.getName(), this.getValue());
		} else {
			Iris.getShaderPackOptionQueue().remove(this.option.getName());
		}
	}

	@Override
	public boolean isValueModified() {
		return !this.getValue().equals(this.appliedValue);
	}

	/** A left click steps forward, any other button back. */
	@Override
	public boolean mouseClicked(final MouseButtonEvent event, final boolean doubleClick) {
		if (!this.isMouseOver(event.x(), event.y())) {
			return false;
		}
		this.usedKeyboard = false;
		this.step(event.button() == 0 ? 1 : -1);
		this.updateLabels();
		this.queue();
		return true;
	}

	@Override
	public void render(final GuiGraphicsExtractor graphics, final int mouseX, final int mouseY, final float tickDelta, final boolean hovered) {
		graphics.drawString(this.option.getName() + ": " + this.valueLabel, this.x, this.y, this.isValueModified() ? 0xFFFFFF55 : 0xFFFFFFFF);
	}

	@Override
	public Optional<String> getComment() {
		return this.option.getComment().isEmpty() ? Optional.empty() : Optional.of(this.option.getComment());
	}
}
