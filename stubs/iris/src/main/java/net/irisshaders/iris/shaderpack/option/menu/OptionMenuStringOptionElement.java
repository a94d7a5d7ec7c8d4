// Stand-in for Iris's OptionMenuStringOptionElement (called members only): a string option as it appears in the settings menu.
package net.irisshaders.iris.shaderpack.option.menu;

import net.irisshaders.iris.shaderpack.option.StringOption;
import net.irisshaders.iris.shaderpack.option.values.OptionValues;

public final class OptionMenuStringOptionElement {
	public final StringOption option;
	/** Whether the option is listed under "sliders" in shaders.properties. */
	public final boolean slider;
	/** The values the pack is loaded with. */
	public final OptionValues appliedValues;

	public OptionMenuStringOptionElement(final StringOption option, final boolean slider, final OptionValues appliedValues) {
		this.option = option;
		this.slider = slider;
		this.appliedValues = appliedValues;
	}
}
