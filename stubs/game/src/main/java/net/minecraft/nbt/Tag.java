// Stand-in for Minecraft's Tag: holds only the members this mod calls.
package net.minecraft.nbt;

public interface Tag {
	/** getAsString */
	String m_7916_();
}
