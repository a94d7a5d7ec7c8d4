// Stand-in for Iris's OrderBackedProperties (called members only): Properties that keep the order in which keys were read.
package net.irisshaders.iris.shaderpack.option;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.function.BiConsumer;

public class OrderBackedProperties extends Properties {
	private final Map<Object, Object> order = Collections.synchronizedMap(new LinkedHashMap<>());

	@Override
	public synchronized Object put(final Object key, final Object value) {
		this.order.put(key, value);
		return super.put(key, value);
	}

	@Override
	public synchronized Object remove(final Object key) {
		this.order.remove(key);
		return super.remove(key);
	}

	@Override
	public synchronized void clear() {
		this.order.clear();
		super.clear();
	}

	@Override
	public synchronized void forEach(final BiConsumer<? super Object, ? super Object> action) {
		new LinkedHashMap<>(this.order).forEach(action);
	}

	@Override
	public Set<Map.Entry<Object, Object>> entrySet() {
		// Properties gives a live entry view that writes through to the table, but this returns an
		// unmodifiable copy in the order keys were put.
		return Collections.unmodifiableSet(new LinkedHashMap<>(this.order).entrySet());
	}

	@Override
	public Set<Object> keySet() {
		return Collections.unmodifiableSet(new LinkedHashMap<>(this.order).keySet());
	}
}
