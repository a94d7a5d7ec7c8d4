// Stand-in for Iris's PackRenderTargetDirectives (called members only): which colortex buffers a pack may draw to, and which its programs do.
package net.irisshaders.iris.shaderpack.properties;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.TreeSet;

import net.irisshaders.iris.Iris;

public class PackRenderTargetDirectives {
	/** colortex0 up to colortex15. */
	private static final Set<Integer> BASELINE_SUPPORTED_RENDER_TARGETS;

	static {
		final Set<Integer> targets = new LinkedHashSet<>();
		for (int i = 0; i < 16; i++) {
			targets.add(i);
		}
		BASELINE_SUPPORTED_RENDER_TARGETS = Collections.unmodifiableSet(targets);
	}

	private final Set<Integer> usedRenderTargets = new TreeSet<>();

	public Set<Integer> getSupportedRenderTargets() {
		return BASELINE_SUPPORTED_RENDER_TARGETS;
	}

	/** Records the buffers a program draws to; one the pack may not use is left out with a warning. */
	public void acceptDrawBuffers(final String programName, final int[] drawBuffers) {
		for (final int buffer : drawBuffers) {
			if (BASELINE_SUPPORTED_RENDER_TARGETS.contains(buffer)) {
				this.usedRenderTargets.add(buffer);
			} else {
				Iris.logger.warn("Program " + programName + " draws to colortex" + buffer + ", which is not supported");
			}
		}
	}

	public Set<Integer> getUsedRenderTargets() {
		return Collections.unmodifiableSet(this.usedRenderTargets);
	}
}
