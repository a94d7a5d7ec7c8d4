// Stand-in for Iris's BlockRenderType (called members only): the layer a block is drawn in, from "layer.*" keys of block.properties.
package net.irisshaders.iris.shaderpack.materialmap;

import java.util.Locale;
import java.util.Optional;

public enum BlockRenderType {
	SOLID,
	CUTOUT,
	CUTOUT_MIPPED,
	TRANSLUCENT;

	public static Optional<BlockRenderType> fromString(final String name) {
		try {
			return Optional.of(valueOf(name.toUpperCase(Locale.ROOT)));
		} catch (final IllegalArgumentException e) {
			return Optional.empty();
		}
	}
}
