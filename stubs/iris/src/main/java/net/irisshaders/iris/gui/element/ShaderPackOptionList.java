// Stand-in for Iris's ShaderPackOptionList (called members only): the rows of the pack's settings menu.
package net.irisshaders.iris.gui.element;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import net.irisshaders.iris.gui.NavigationController;
import net.irisshaders.iris.gui.element.widget.AbstractElementWidget;
import net.irisshaders.iris.gui.element.widget.SliderElementWidget;
import net.irisshaders.iris.gui.element.widget.StringElementWidget;
import net.irisshaders.iris.gui.screen.ShaderPackScreen;
import net.irisshaders.iris.shaderpack.ShaderPack;
import net.irisshaders.iris.shaderpack.option.MergedStringOption;
import net.irisshaders.iris.shaderpack.option.ShaderPackOptions;
import net.irisshaders.iris.shaderpack.option.menu.OptionMenuStringOptionElement;

public class ShaderPackOptionList {
	private static final int ROW_HEIGHT = 20;

	private final List<AbstractElementWidget<?>> elementWidgets = new ArrayList<>();
	private final ShaderPackScreen screen;
	private final NavigationController navigation;
	private final ShaderPack pack;
	private final int left;
	private final int top;
	private final int width;

	public ShaderPackOptionList(final ShaderPackScreen screen, final NavigationController navigation, final ShaderPack pack,
			final int left, final int top, final int width) {
		this.screen = screen;
		this.navigation = navigation;
		this.pack = pack;
		this.left = left;
		this.top = top;
		this.width = width;
		this.rebuild();
	}

	/** Adds a row for each string option of the pack: a slider for those shaders.properties lists under "sliders". */
	public void rebuild() {
		final ShaderPackOptions options = this.pack.getShaderPackOptions();
		final Set<String> sliders = this.pack.getSliderOptions();
		int row = this.elementWidgets.size();
		// Every string option of the pack gets a row, whatever page the navigation has open; Iris
		// builds rows only for the menu page currently open.
		for (final MergedStringOption merged : options.getOptionSet().getStringOptions().values()) {
			final String name = merged.getOption().getName();
			final OptionMenuStringOptionElement element = new OptionMenuStringOptionElement(merged.getOption(), sliders.contains(name), options.getOptionValues());
			final StringElementWidget widget = element.slider ? new SliderElementWidget(element) : new StringElementWidget(element);
			widget.init(this.screen, this.navigation);
			widget.setBounds(this.left, this.top + row * ROW_HEIGHT, this.width, ROW_HEIGHT);
			this.elementWidgets.add(widget);
			row++;
		}
	}

	public List<AbstractElementWidget<?>> getElementWidgets() {
		return Collections.unmodifiableList(this.elementWidgets);
	}
}
