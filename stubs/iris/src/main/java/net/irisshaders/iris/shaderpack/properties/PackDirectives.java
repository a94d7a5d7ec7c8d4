// Stand-in for Iris's PackDirectives (called members only): what the pack's programs declare, gathered over all of them.
package net.irisshaders.iris.shaderpack.properties;

import java.util.List;

import net.irisshaders.iris.shaderpack.programs.ProgramSource;

public final class PackDirectives {
	private final ShaderProperties properties;
	private final PackRenderTargetDirectives renderTargetDirectives = new PackRenderTargetDirectives();

	public PackDirectives(final ShaderProperties properties) {
		this.properties = properties;
	}

	/** Takes the draw buffers of each valid program; the list is read in its order. */
	public void acceptDirectivesFrom(final List<ProgramSource> programs) {
		for (final ProgramSource program : programs) {
			if (program.isValid() && !program.getDirectives().hasUnknownDrawBuffers()) {
				this.renderTargetDirectives.acceptDrawBuffers(program.getName(), program.getDirectives().getDrawBuffers());
			}
		}
	}

	public PackRenderTargetDirectives getRenderTargetDirectives() {
		return this.renderTargetDirectives;
	}

	public ShaderProperties getProperties() {
		return this.properties;
	}
}
