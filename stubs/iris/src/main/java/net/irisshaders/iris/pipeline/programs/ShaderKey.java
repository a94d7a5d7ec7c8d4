// Stand-in for Iris's ShaderKey: the game shaders Iris replaces, each with the pack program that draws it (called members only).
package net.irisshaders.iris.pipeline.programs;

import java.util.Locale;

import net.irisshaders.iris.shaderpack.loading.ProgramGroup;
import net.irisshaders.iris.shaderpack.loading.ProgramId;

public enum ShaderKey {
	BASIC(ProgramId.Basic),
	ENTITIES_CUTOUT(ProgramId.Entities),
	ENTITIES_TRANSLUCENT(ProgramId.Entities),
	LIGHTNING(ProgramId.Entities),
	BLOCK_ENTITY(ProgramId.Block),
	BE_TRANSLUCENT(ProgramId.Block),
	SHADOW_TERRAIN_CUTOUT(ProgramId.Shadow),
	SHADOW_ENTITIES_CUTOUT(ProgramId.Shadow),
	SHADOW_LIGHTNING(ProgramId.Shadow),
	SHADOW_BEACON_BEAM(ProgramId.Shadow),
	SHADOW_TEXT(ProgramId.Shadow),
	SHADOW_TEXT_BG(ProgramId.Shadow),
	SHADOW_TEXT_INTENSITY(ProgramId.Shadow);

	private final ProgramId program;

	ShaderKey(ProgramId program) {
		this.program = program;
	}

	public ProgramId getProgram() {
		return this.program;
	}

	/** The shader's name, e.g. "shadow_entities_cutout". */
	public String getName() {
		return this.name().toLowerCase(Locale.ROOT);
	}

	public boolean isShadow() {
		return this.program.getGroup() == ProgramGroup.Shadow;
	}
}
