// Stand-in for Iris's SodiumTerrainPipeline: the pack sources and framebuffers of Sodium's terrain passes (called members only).
package net.irisshaders.iris.pipeline;

import java.util.Optional;

import me.jellysquid.mods.sodium.client.render.chunk.vertex.format.ChunkVertexType;

import net.irisshaders.iris.gl.framebuffer.GlFramebuffer;
import net.irisshaders.iris.shaderpack.loading.ProgramId;
import net.irisshaders.iris.shaderpack.programs.ProgramFallbackResolver;
import net.irisshaders.iris.shaderpack.programs.ProgramSet;
import net.irisshaders.iris.shaderpack.programs.ProgramSource;

public class SodiumTerrainPipeline {
	private final ProgramSet programSet;
	private final ProgramFallbackResolver resolver;
	private final GlFramebuffer terrainFramebuffer;
	private final GlFramebuffer shadowFramebuffer;
	private ChunkVertexType vertexType;
	private Optional<ProgramSource> shadowSource = Optional.empty();
	private Optional<ProgramSource> terrainSource = Optional.empty();
	private Optional<ProgramSource> translucentSource = Optional.empty();

	public SodiumTerrainPipeline(ProgramSet programSet, GlFramebuffer terrainFramebuffer, GlFramebuffer shadowFramebuffer) {
		this.programSet = programSet;
		this.resolver = new ProgramFallbackResolver(programSet);
		this.terrainFramebuffer = terrainFramebuffer;
		this.shadowFramebuffer = shadowFramebuffer;
	}

	/** Picks the pack's shadow, terrain and water programs to draw chunks of the vertex type with. */
	public void patchShaders(ChunkVertexType vertexType) {
		// The vertex type is only stored and the sources are kept exactly as resolved, unlike
		// Iris, which rewrites each pass's GLSL for Sodium's chunk vertex format.
		this.vertexType = vertexType;
		this.shadowSource = this.programSet.getShadow();
		this.terrainSource = this.resolver.resolve(ProgramId.Terrain);
		this.translucentSource = this.resolver.resolve(ProgramId.Water);
	}

	public ChunkVertexType getVertexType() {
		return this.vertexType;
	}

	public Optional<ProgramSource> getShadowSource() {
		return this.shadowSource;
	}

	public Optional<ProgramSource> getTerrainSource() {
		return this.terrainSource;
	}

	public Optional<ProgramSource> getTranslucentSource() {
		return this.translucentSource;
	}

	public GlFramebuffer getTerrainFramebuffer() {
		return this.terrainFramebuffer;
	}

	public GlFramebuffer getShadowFramebuffer() {
		return this.shadowFramebuffer;
	}
}
