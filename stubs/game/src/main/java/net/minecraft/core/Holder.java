// Stand-in for Minecraft's Holder: holds only the members this mod calls.
package net.minecraft.core;

public interface Holder<T> {
	/** value */
	T m_203334_();

	static <T> Holder<T> direct(T value) {
		return new Direct<>(value);
	}

	record Direct<T>(T m_203334_) implements Holder<T> {
	}
}
