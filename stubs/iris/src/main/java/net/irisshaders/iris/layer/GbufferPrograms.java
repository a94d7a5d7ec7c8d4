// Stand-in for Iris's GbufferPrograms: listeners told when the entity being drawn changes (called members only).
package net.irisshaders.iris.layer;

import java.util.ArrayList;
import java.util.List;

public final class GbufferPrograms {
	private static final List<Runnable> fallbackEntityListeners = new ArrayList<>();

	private GbufferPrograms() {
	}

	public static void addFallbackEntityListener(Runnable listener) {
		fallbackEntityListeners.add(listener);
	}

	/** Lets the listeners pick the program for the current entity id. */
	public static void runFallbackEntityListener() {
		for (Runnable listener : fallbackEntityListeners) {
			listener.run();
		}
	}
}
