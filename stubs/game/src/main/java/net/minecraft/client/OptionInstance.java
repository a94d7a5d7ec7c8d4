// Stand-in for Minecraft's OptionInstance: holds only the members this mod and the other stand-ins call.
package net.minecraft.client;

public final class OptionInstance<T> {
	private T value;

	public OptionInstance(T initialValue) {
		this.value = initialValue;
	}

	/** get */
	public T m_231551_() {
		return value;
	}

	public void set(T value) {
		this.value = value;
	}
}
