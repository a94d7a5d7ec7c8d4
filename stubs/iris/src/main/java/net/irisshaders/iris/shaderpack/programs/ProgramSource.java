// Stand-in for Iris's ProgramSource (called members only): the preprocessed stages of one program of a pack.
package net.irisshaders.iris.shaderpack.programs;

import java.util.Optional;

import net.irisshaders.iris.gl.blending.BlendModeOverride;
import net.irisshaders.iris.shaderpack.properties.ProgramDirectives;
import net.irisshaders.iris.shaderpack.properties.ShaderProperties;

public final class ProgramSource {
	private final String name;
	private final String vertexSource;
	private final String geometrySource;
	private final String tessControlSource;
	private final String tessEvalSource;
	private final String fragmentSource;
	private final ProgramSet parent;
	private final ShaderProperties shaderProperties;
	private final ProgramDirectives directives;

	public ProgramSource(final String name, final String vertexSource, final String geometrySource, final String tessControlSource,
			final String tessEvalSource, final String fragmentSource, final ProgramSet parent, final ShaderProperties shaderProperties,
			final BlendModeOverride defaultBlendModeOverride) {
		this.name = name;
		this.vertexSource = vertexSource;
		this.geometrySource = geometrySource;
		this.tessControlSource = tessControlSource;
		this.tessEvalSource = tessEvalSource;
		this.fragmentSource = fragmentSource;
		this.parent = parent;
		this.shaderProperties = shaderProperties;
		// Shader properties are not passed to the directives in this stub, unlike Iris, where
		// shaders.properties can set a program's blend mode through them.
		this.directives = new ProgramDirectives(this, defaultBlendModeOverride);
	}

	public String getName() {
		return this.name;
	}

	public Optional<String> getVertexSource() {
		return Optional.ofNullable(this.vertexSource);
	}

	public Optional<String> getGeometrySource() {
		return Optional.ofNullable(this.geometrySource);
	}

	public Optional<String> getTessControlSource() {
		return Optional.ofNullable(this.tessControlSource);
	}

	public Optional<String> getTessEvalSource() {
		return Optional.ofNullable(this.tessEvalSource);
	}

	public Optional<String> getFragmentSource() {
		return Optional.ofNullable(this.fragmentSource);
	}

	public ProgramSet getParent() {
		return this.parent;
	}

	public ShaderProperties getShaderProperties() {
		return this.shaderProperties;
	}

	public ProgramDirectives getDirectives() {
		return this.directives;
	}

	/** A program needs at least a vertex and a fragment stage. */
	public boolean isValid() {
		return this.vertexSource != null && this.fragmentSource != null;
	}

	public Optional<ProgramSource> requireValid() {
		return this.isValid() ? Optional.of(this) : Optional.empty();
	}
}
