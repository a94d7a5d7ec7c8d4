// Stand-in for Minecraft's Registry: holds only the members this mod and the other stand-ins call.
package net.minecraft.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Stream;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;

public class Registry<T> implements Iterable<T> {
	private final ResourceLocation key;
	private final Map<ResourceLocation, T> byLocation = new LinkedHashMap<>();
	private final Map<T, ResourceLocation> byValue = new IdentityHashMap<>();
	private final Map<T, Holder<T>> holders = new IdentityHashMap<>();
	private final Map<TagKey<T>, List<Holder<T>>> tags = new LinkedHashMap<>();

	public Registry(ResourceLocation key) {
		this.key = key;
	}

	/** The registry's own name, such as minecraft:block. */
	public ResourceLocation key() {
		return key;
	}

	public <V extends T> V register(ResourceLocation location, V value) {
		if (byLocation.containsKey(location)) {
			throw new IllegalStateException("Duplicate registration of " + location + " in " + key);
		}
		byLocation.put(location, value);
		byValue.put(value, location);
		holders.put(value, Holder.direct(value));
		return value;
	}

	/** Puts the given registered values into a tag, after those it already has. */
	@SafeVarargs
	public final void bindTag(TagKey<T> tag, T... values) {
		List<Holder<T>> members = tags.computeIfAbsent(tag, t -> new ArrayList<>());
		for (T value : values) {
			Holder<T> holder = holders.get(value);
			if (holder == null) {
				throw new IllegalArgumentException("Unregistered value in tag " + tag.f_203868_() + ": " + value);
			}
			members.add(holder);
		}
	}

	/** getKey: the location of a registered value, or null. */
	public ResourceLocation m_7981_(T value) {
		// Every registry here gives null for a value that was never registered, while the game's
		// block registry is a defaulted one and gives its default key, minecraft:air, instead.
		return byValue.get(value);
	}

	public T get(ResourceLocation location) {
		return byLocation.get(location);
	}

	public boolean containsKey(ResourceLocation location) {
		return byLocation.containsKey(location);
	}

	public Set<ResourceLocation> keySet() {
		return Collections.unmodifiableSet(byLocation.keySet());
	}

	/** getTagNames */
	public Stream<TagKey<T>> m_203613_() {
		return List.copyOf(tags.keySet()).stream();
	}

	/** getTagOrEmpty */
	public Iterable<Holder<T>> m_206058_(TagKey<T> tag) {
		return List.copyOf(tags.getOrDefault(tag, List.of()));
	}

	@Override
	public Iterator<T> iterator() {
		return Collections.unmodifiableCollection(byLocation.values()).iterator();
	}
}
