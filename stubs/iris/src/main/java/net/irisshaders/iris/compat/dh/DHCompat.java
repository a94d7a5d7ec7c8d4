// Stand-in for Iris's DHCompat: holds the Distant Horizons part, typed loosely so the pipeline loads without it (called members only).
package net.irisshaders.iris.compat.dh;

public class DHCompat {
	private final Object instance;

	/** {@code internal} is null when Distant Horizons is not installed. */
	public DHCompat(DHCompatInternal internal) {
		this.instance = internal;
	}

	/** The DHCompatInternal, or null. */
	public Object getInstance() {
		return this.instance;
	}
}
