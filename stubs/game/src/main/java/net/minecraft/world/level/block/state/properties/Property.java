// Stand-in for Minecraft's Property: holds only the members this mod and the other stand-ins call.
package net.minecraft.world.level.block.state.properties;

import java.util.Collection;
import java.util.Optional;

public abstract class Property<T extends Comparable<T>> {
	private final String name;
	private final Class<T> valueClass;

	protected Property(String name, Class<T> valueClass) {
		this.name = name;
		this.valueClass = valueClass;
	}

	public String getName() {
		return name;
	}

	public Class<T> getValueClass() {
		return valueClass;
	}

	/** The values in the order the block's states are built. */
	public abstract Collection<T> getPossibleValues();

	/** The text form of a value, as written in block state strings. */
	public abstract String getName(T value);

	/** getValue: parses the text form of a value; empty when it names none. */
	public abstract Optional<T> m_6215_(String value);

	@Override
	public String toString() {
		return name;
	}
}
