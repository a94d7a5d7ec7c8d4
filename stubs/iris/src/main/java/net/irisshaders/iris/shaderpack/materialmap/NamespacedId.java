// Stand-in for Iris's NamespacedId (called members only): a "namespace:name" id; without a namespace, "minecraft" is meant.
package net.irisshaders.iris.shaderpack.materialmap;

public final class NamespacedId {
	private final String namespace;
	private final String name;

	public NamespacedId(final String combined) {
		final int colon = combined.indexOf(':');
		this.namespace = colon < 0 ? "minecraft" : combined.substring(0, colon);
		this.name = colon < 0 ? combined : combined.substring(colon + 1);
	}

	public NamespacedId(final String namespace, final String name) {
		this.namespace = namespace;
		this.name = name;
	}

	public String getNamespace() {
		return this.namespace;
	}

	public String getName() {
		return this.name;
	}

	@Override
	public boolean equals(final Object other) {
		return other instanceof NamespacedId that && this.namespace.equals(that.namespace) && this.name.equals(that.name);
	}

	@Override
	public int hashCode() {
		return 31 * this.namespace.hashCode() + this.name.hashCode();
	}

	@Override
	public String toString() {
		return this.namespace + ":" + this.name;
	}
}
