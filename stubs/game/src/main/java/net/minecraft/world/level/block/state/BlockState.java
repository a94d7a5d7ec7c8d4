// Stand-in for Minecraft's BlockState: holds only the members this mod and the other stand-ins call.
package net.minecraft.world.level.block.state;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.stream.Collectors;

import net.minecraft.world.level.block.AirBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.properties.Property;

public final class BlockState {
	private final Block owner;
	private final Map<Property<?>, Comparable<?>> values;

	public BlockState(Block owner, Map<Property<?>, Comparable<?>> values) {
		this.owner = owner;
		this.values = values;
	}

	/** getBlock */
	public Block m_60734_() {
		return owner;
	}

	/** isAir */
	public boolean m_60795_() {
		return owner instanceof AirBlock;
	}

	/** getLightEmission */
	public int m_60791_() {
		return owner.getLightEmission(this);
	}

	public Map<Property<?>, Comparable<?>> getValues() {
		return values;
	}

	public boolean hasProperty(Property<?> property) {
		return values.containsKey(property);
	}

	public <T extends Comparable<T>> T getValue(Property<T> property) {
		Comparable<?> value = values.get(property);
		if (value == null) {
			throw new IllegalArgumentException("Cannot get property " + property + " as it does not exist in " + owner);
		}
		return property.getValueClass().cast(value);
	}

	/** setValue: the owner's state that differs from this one only in the given property. */
	public <T extends Comparable<T>, V extends T> BlockState m_61124_(Property<T> property, V value) {
		if (!values.containsKey(property)) {
			throw new IllegalArgumentException("Cannot set property " + property + " as it does not exist in " + owner);
		}
		Map<Property<?>, Comparable<?>> changed = new LinkedHashMap<>(values);
		changed.put(property, value);
		// A value the property doesn't allow fails here in StateDefinition.getState with that
		// class's message; the game throws IllegalArgumentException too, but from its table of
		// neighbouring states.
		return owner.m_49965_().getState(changed);
	}

	@Override
	public String toString() {
		String properties = values.entrySet().stream()
			.map(entry -> entry.getKey().getName() + "=" + entry.getValue())
			.collect(Collectors.joining(","));
		return owner + (properties.isEmpty() ? "" : "[" + properties + "]");
	}
}
