// Stand-in for Minecraft's CompoundTag: holds only the members this mod and the other stand-ins call.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

public class CompoundTag implements Tag {
	private final Map<String, Tag> tags = new LinkedHashMap<>();

	public Tag put(String key, Tag value) {
		return tags.put(key, value);
	}

	public void putString(String key, String value) {
		tags.put(key, StringTag.valueOf(value));
	}

	/** get */
	public Tag m_128423_(String key) {
		return tags.get(key);
	}

	/** getAllKeys */
	public Set<String> m_128431_() {
		return tags.keySet();
	}

	public boolean contains(String key) {
		return tags.containsKey(key);
	}

	/** The compound under key, or a new empty one when there is none. */
	public CompoundTag getCompound(String key) {
		return tags.get(key) instanceof CompoundTag compound ? compound : new CompoundTag();
	}

	@Override
	public String m_7916_() {
		return toString();
	}

	@Override
	public String toString() {
		return tags.entrySet().stream()
			.map(entry -> entry.getKey() + ":" + entry.getValue())
			.collect(Collectors.joining(",", "{", "}"));
	}
}
