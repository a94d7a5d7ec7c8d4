// Stand-in for Iris's ProgramId (called members only): the programs a pack may hold, each with the program used in its place when it is missing.
package net.irisshaders.iris.shaderpack.loading;

import java.util.Optional;

import net.irisshaders.iris.gl.blending.BlendModeOverride;

public enum ProgramId {
	Shadow(ProgramGroup.Shadow, ""),
	ShadowSolid(ProgramGroup.Shadow, "solid", Shadow),
	ShadowCutout(ProgramGroup.Shadow, "cutout", Shadow),

	Basic(ProgramGroup.Gbuffers, "basic"),
	Textured(ProgramGroup.Gbuffers, "textured", Basic),
	TexturedLit(ProgramGroup.Gbuffers, "textured_lit", Textured),
	Terrain(ProgramGroup.Gbuffers, "terrain", TexturedLit),
	Water(ProgramGroup.Gbuffers, "water", Terrain),
	Entities(ProgramGroup.Gbuffers, "entities", TexturedLit),
	Block(ProgramGroup.Gbuffers, "block", Terrain),

	DhGeneric(ProgramGroup.Dh, "generic");

	private final ProgramGroup group;
	private final String sourceName;
	private final ProgramId fallback;
	private final BlendModeOverride defaultBlendOverride;

	ProgramId(final ProgramGroup group, final String name) {
		this(group, name, null, null);
	}

	ProgramId(final ProgramGroup group, final String name, final ProgramId fallback) {
		this(group, name, fallback, null);
	}

	ProgramId(final ProgramGroup group, final String name, final ProgramId fallback, final BlendModeOverride defaultBlendOverride) {
		this.group = group;
		this.sourceName = name.isEmpty() ? group.getBaseName() : group.getBaseName() + "_" + name;
		this.fallback = fallback;
		this.defaultBlendOverride = defaultBlendOverride;
	}

	public ProgramGroup getGroup() {
		return this.group;
	}

	/** The program's file name without extension, e.g. "shadow_solid". */
	public String getSourceName() {
		return this.sourceName;
	}

	public Optional<ProgramId> getFallback() {
		return Optional.ofNullable(this.fallback);
	}

	public BlendModeOverride getBlendModeOverride() {
		return this.defaultBlendOverride;
	}
}
