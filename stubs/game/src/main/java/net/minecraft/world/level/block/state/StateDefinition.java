// Stand-in for Minecraft's StateDefinition: holds only the members this mod and the other stand-ins call.
package net.minecraft.world.level.block.state;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiFunction;

import net.minecraft.world.level.block.state.properties.Property;

/** Builds every combination of its owner's property values once, so each state is one object. */
public final class StateDefinition<O, S> {
	private final O owner;
	private final Map<String, Property<?>> propertiesByName = new LinkedHashMap<>();
	private final List<S> states = new ArrayList<>();
	private final Map<Map<Property<?>, Comparable<?>>, S> statesByValues = new HashMap<>();

	public StateDefinition(O owner, BiFunction<O, Map<Property<?>, Comparable<?>>, S> factory, Property<?>... properties) {
		this.owner = owner;
		List<Map<Property<?>, Comparable<?>>> combinations = new ArrayList<>();
		combinations.add(Map.of());
		for (Property<?> property : properties) {
			propertiesByName.put(property.getName(), property);
			List<Map<Property<?>, Comparable<?>>> next = new ArrayList<>();
			for (Map<Property<?>, Comparable<?>> combination : combinations) {
				for (Comparable<?> value : property.getPossibleValues()) {
					Map<Property<?>, Comparable<?>> values = new LinkedHashMap<>(combination);
					values.put(property, value);
					next.add(values);
				}
			}
			combinations = next;
		}
		for (Map<Property<?>, Comparable<?>> values : combinations) {
			Map<Property<?>, Comparable<?>> fixed = Collections.unmodifiableMap(values);
			S state = factory.apply(owner, fixed);
			states.add(state);
			statesByValues.put(fixed, state);
		}
	}

	public O getOwner() {
		return owner;
	}

	/** getProperty: the owner's property of that name, or null. */
	public Property<?> m_61081_(String name) {
		return propertiesByName.get(name);
	}

	public Collection<Property<?>> getProperties() {
		return propertiesByName.values();
	}

	public List<S> getPossibleStates() {
		return states;
	}

	/** The first state: every property at its first value. */
	public S any() {
		return states.get(0);
	}

	/** The state with exactly these values. */
	public S getState(Map<Property<?>, Comparable<?>> values) {
		S state = statesByValues.get(values);
		if (state == null) {
			throw new IllegalArgumentException("No state of " + owner + " with " + values);
		}
		return state;
	}
}
