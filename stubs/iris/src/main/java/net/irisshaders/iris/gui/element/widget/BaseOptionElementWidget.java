// Stand-in for Iris's BaseOptionElementWidget (called members only): a row of the settings menu that changes an option.
package net.irisshaders.iris.gui.element.widget;

import net.irisshaders.iris.gui.NavigationController;
import net.irisshaders.iris.gui.screen.ShaderPackScreen;

public abstract class BaseOptionElementWidget<T> extends AbstractElementWidget<T> {
	protected ShaderPackScreen screen;
	protected NavigationController navigation;
	/** Whether the last change came from the keyboard. */
	protected boolean usedKeyboard;

	public BaseOptionElementWidget(final T element) {
		super(element);
	}

	@Override
	public void init(final ShaderPackScreen screen, final NavigationController navigation) {
		this.screen = screen;
		this.navigation = navigation;
	}

	/** Whether the shown value differs from the one the pack is loaded with. */
	public abstract boolean isValueModified();
}
