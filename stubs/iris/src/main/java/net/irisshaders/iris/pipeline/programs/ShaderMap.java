// Stand-in for Iris's ShaderMap: the game shader made for each ShaderKey (called members only).
package net.irisshaders.iris.pipeline.programs;

import java.util.function.Function;

import net.minecraft.client.renderer.ShaderInstance;

public class ShaderMap {
	private final ShaderInstance[] shaders;

	/** Makes every key's shader with the factory, which may give null for a key the pack cannot draw. */
	public ShaderMap(Function<ShaderKey, ShaderInstance> factory) {
		ShaderKey[] keys = ShaderKey.values();
		this.shaders = new ShaderInstance[keys.length];
		for (ShaderKey key : keys) {
			this.shaders[key.ordinal()] = factory.apply(key);
		}
	}

	public ShaderInstance getShader(ShaderKey key) {
		return this.shaders[key.ordinal()];
	}
}
