// Stand-in for Iris's IrisPipelines: which shader key draws which kind of geometry (called members only).
package net.irisshaders.iris.pipeline;

import net.irisshaders.iris.pipeline.programs.ShaderKey;

public final class IrisPipelines {
	private IrisPipelines() {
	}

	/** The key that draws the translucent form of the key's geometry; block entities keep BLOCK_ENTITY. */
	public static ShaderKey getTranslucent(ShaderKey key) {
		return key == ShaderKey.ENTITIES_CUTOUT ? ShaderKey.ENTITIES_TRANSLUCENT : key;
	}
}
