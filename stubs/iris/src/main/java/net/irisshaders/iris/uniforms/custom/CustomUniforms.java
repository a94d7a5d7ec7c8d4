// Stand-in for Iris's CustomUniforms: the uniforms a pipeline registers on top of Iris's own (called members only).
package net.irisshaders.iris.uniforms.custom;

import java.util.List;
import java.util.function.Consumer;

import net.irisshaders.iris.gl.uniform.UniformHolder;

public class CustomUniforms {
	private final List<Consumer<UniformHolder>> registrations;

	private CustomUniforms(List<Consumer<UniformHolder>> registrations) {
		this.registrations = registrations;
	}

	/** Registers every uniform with the holder, in the order they were given to the builder. */
	public void assignTo(UniformHolder holder) {
		for (Consumer<UniformHolder> registration : this.registrations) {
			registration.accept(holder);
		}
	}

	public static class Builder {
		@SafeVarargs
		public final CustomUniforms build(Consumer<UniformHolder>... uniforms) {
			return new CustomUniforms(List.of(uniforms));
		}
	}
}
