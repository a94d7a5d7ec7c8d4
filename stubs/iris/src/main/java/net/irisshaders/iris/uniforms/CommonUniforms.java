// Stand-in for Iris's CommonUniforms: the uniforms every program of a pack gets (called members only).
package net.irisshaders.iris.uniforms;

import net.irisshaders.iris.gl.state.FogMode;
import net.irisshaders.iris.gl.uniform.DynamicUniformHolder;

public final class CommonUniforms {
	public static void addDynamicUniforms(DynamicUniformHolder uniforms, FogMode fogMode) {
		// Iris's own uniforms are not made here.
	}
}
