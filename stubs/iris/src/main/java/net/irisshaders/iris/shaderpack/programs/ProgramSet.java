// Stand-in for Iris's ProgramSet (called members only): the programs of one world folder of a pack.
package net.irisshaders.iris.shaderpack.programs;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.Function;

import net.irisshaders.iris.features.FeatureFlags;
import net.irisshaders.iris.gl.blending.BlendModeOverride;
import net.irisshaders.iris.shaderpack.ShaderPack;
import net.irisshaders.iris.shaderpack.include.AbsolutePackPath;
import net.irisshaders.iris.shaderpack.loading.ProgramId;
import net.irisshaders.iris.shaderpack.properties.PackDirectives;
import net.irisshaders.iris.shaderpack.properties.ShaderProperties;

public class ProgramSet {
	/** The programs this set reads; any other id has no source here. */
	private static final List<ProgramId> READ_PROGRAMS = List.of(
		ProgramId.Shadow,
		ProgramId.Basic,
		ProgramId.Textured,
		ProgramId.TexturedLit,
		ProgramId.Terrain,
		ProgramId.Water,
		ProgramId.Entities,
		ProgramId.Block
	);

	private final ShaderPack pack;
	private final PackDirectives packDirectives;
	private final Map<ProgramId, ProgramSource> programs = new LinkedHashMap<>();

	/**
	 * @param directory The folder of the programs, e.g. "/" or "/world-1".
	 * @param sourceProvider Gives the preprocessed text of a file, or null when there is none.
	 */
	public ProgramSet(final AbsolutePackPath directory, final Function<AbsolutePackPath, String> sourceProvider,
			final ShaderProperties shaderProperties, final ShaderPack pack) {
		this.pack = pack;
		this.packDirectives = new PackDirectives(shaderProperties);
		final boolean readTesselation = pack.hasFeature(FeatureFlags.TESSELLATION_SHADERS);
		for (final ProgramId id : READ_PROGRAMS) {
			this.programs.put(id, readProgramSource(directory, sourceProvider, id.getSourceName(), this, shaderProperties,
				id.getBlendModeOverride(), readTesselation));
		}
		this.locateDirectives();
	}

	private static ProgramSource readProgramSource(final AbsolutePackPath directory, final Function<AbsolutePackPath, String> sourceProvider,
			final String program, final ProgramSet programSet, final ShaderProperties properties,
			final BlendModeOverride defaultBlendModeOverride, final boolean readTesselation) {
		final String vertexSource = sourceProvider.apply(directory.resolve(program + ".vsh"));
		final String geometrySource = sourceProvider.apply(directory.resolve(program + ".gsh"));
		final String tessControlSource = readTesselation ? sourceProvider.apply(directory.resolve(program + ".tcs")) : null;
		final String tessEvalSource = readTesselation ? sourceProvider.apply(directory.resolve(program + ".tes")) : null;
		final String fragmentSource = sourceProvider.apply(directory.resolve(program + ".fsh"));
		return new ProgramSource(program, vertexSource, geometrySource, tessControlSource, tessEvalSource, fragmentSource,
			programSet, properties, defaultBlendModeOverride);
	}

	/**
	 * Draw buffers here come only from the programs in READ_PROGRAMS, unlike Iris, whose
	 * ProgramSet also gathers them from the composite, deferred and other passes it reads, so a
	 * buffer used only by such a pass is absent from the used render targets in this stub.
	 */
	private void locateDirectives() {
		final List<ProgramSource> programs = new ArrayList<>(this.programs.values());
		this.packDirectives.acceptDirectivesFrom(programs);
	}

	/** The program's source, when the pack has a valid one. */
	public Optional<ProgramSource> get(final ProgramId programId) {
		return Optional.ofNullable(this.programs.get(programId)).flatMap(ProgramSource::requireValid);
	}

	public Optional<ProgramSource> getShadow() {
		return this.get(ProgramId.Shadow);
	}

	public ShaderPack getPack() {
		return this.pack;
	}

	public PackDirectives getPackDirectives() {
		return this.packDirectives;
	}
}
