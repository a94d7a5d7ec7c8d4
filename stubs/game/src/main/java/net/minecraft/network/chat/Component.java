// Stand-in for Minecraft's Component: holds only the members this mod and the other stand-ins call.
package net.minecraft.network.chat;

public interface Component {
	/** The text as shown (a translatable component shows its key: the stand-in has no languages). */
	String getString();

	static Component literal(String text) {
		return new Plain(text);
	}

	static Component translatable(String key) {
		return new Plain(key);
	}

	record Plain(String getString) implements Component {
		@Override
		public String toString() {
			return getString;
		}
	}
}
