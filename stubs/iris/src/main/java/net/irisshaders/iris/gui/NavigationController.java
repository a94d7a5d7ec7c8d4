// Stand-in for Iris's NavigationController (called members only): which page of the pack's settings menu is open, and the pages before it.
package net.irisshaders.iris.gui;

import java.util.ArrayDeque;
import java.util.Deque;

public final class NavigationController {
	private final Deque<String> history = new ArrayDeque<>();
	/** Null on the main page. */
	private String currentScreen;

	public void open(final String screen) {
		if (this.currentScreen != null) {
			this.history.push(this.currentScreen);
		}
		this.currentScreen = screen;
	}

	/** Goes one page back; false when already on the main page. */
	public boolean back() {
		if (this.currentScreen == null) {
			return false;
		}
		this.currentScreen = this.history.poll();
		return true;
	}

	public String getCurrentScreen() {
		return this.currentScreen;
	}
}
