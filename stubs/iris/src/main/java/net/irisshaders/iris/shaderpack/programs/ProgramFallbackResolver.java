// Stand-in for Iris's ProgramFallbackResolver (called members only): finds the program to use for an id, following the fallbacks.
package net.irisshaders.iris.shaderpack.programs;

import java.util.Optional;

import net.irisshaders.iris.shaderpack.loading.ProgramId;

public final class ProgramFallbackResolver {
	private final ProgramSet programs;

	public ProgramFallbackResolver(final ProgramSet programs) {
		this.programs = programs;
	}

	/** The id's own program, else that of its fallback, and so on; empty when none of them exists. */
	public Optional<ProgramSource> resolve(final ProgramId id) {
		for (ProgramId current = id; current != null; current = current.getFallback().orElse(null)) {
			final Optional<ProgramSource> source = this.programs.get(current);
			if (source.isPresent()) {
				return source;
			}
		}
		return Optional.empty();
	}
}
