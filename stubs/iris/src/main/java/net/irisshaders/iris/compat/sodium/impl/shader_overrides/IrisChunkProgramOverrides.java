// Stand-in for Iris's IrisChunkProgramOverrides: the pack's chunk programs Sodium draws terrain with (called members only).
package net.irisshaders.iris.compat.sodium.impl.shader_overrides;

import java.util.EnumMap;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;

import me.jellysquid.mods.sodium.client.gl.shader.GlProgram;
import me.jellysquid.mods.sodium.client.render.chunk.terrain.TerrainRenderPass;
import me.jellysquid.mods.sodium.client.render.chunk.vertex.format.ChunkVertexType;

import net.irisshaders.iris.gl.framebuffer.GlFramebuffer;
import net.irisshaders.iris.pipeline.SodiumTerrainPipeline;
import net.irisshaders.iris.shaderpack.programs.ProgramSource;
import net.irisshaders.iris.shadows.ShadowRenderingState;

public class IrisChunkProgramOverrides {
	private final Map<IrisTerrainPass, GlProgram<IrisChunkShaderInterface>> programs = new EnumMap<>(IrisTerrainPass.class);
	private SodiumTerrainPipeline pipeline;

	/** Patches the pipeline's sources for the vertex type, then builds a program for each pass the pack has one for. */
	public void createShaders(SodiumTerrainPipeline pipeline, ChunkVertexType vertexType) {
		this.pipeline = pipeline;
		pipeline.patchShaders(vertexType);
		for (IrisTerrainPass pass : IrisTerrainPass.values()) {
			GlProgram<IrisChunkShaderInterface> program = this.createShader(pass, pipeline, vertexType);
			if (program != null) {
				this.programs.put(pass, program);
			}
		}
	}

	/** The program from the pipeline's patched source for the pass, or null when the pack has none. */
	private GlProgram<IrisChunkShaderInterface> createShader(IrisTerrainPass pass, SodiumTerrainPipeline pipeline, ChunkVertexType vertexType) {
		Optional<ProgramSource> source = pass.isShadow() ? pipeline.getShadowSource()
			: pass == IrisTerrainPass.GBUFFER_TRANSLUCENT ? pipeline.getTranslucentSource() : pipeline.getTerrainSource();
		return source.map(program -> new GlProgram<>(pass.name().toLowerCase(Locale.ROOT),
			new IrisChunkShaderInterface(program.getName(), program.getVertexSource().orElse(null), program.getFragmentSource().orElse(null))))
			.orElse(null);
	}

	public void deleteShaders() {
		for (GlProgram<IrisChunkShaderInterface> program : this.programs.values()) {
			program.delete();
		}
		this.programs.clear();
	}

	/** The program drawing Sodium's pass now, shadow or not; null when there is none. */
	public GlProgram<IrisChunkShaderInterface> getProgramOverride(TerrainRenderPass pass, ChunkVertexType vertexType) {
		return this.programs.get(IrisTerrainPass.of(pass, ShadowRenderingState.areShadowsCurrentlyBeingRendered()));
	}

	/** Binds the framebuffer the pass draws into. */
	public void bindFramebuffer(TerrainRenderPass pass) {
		GlFramebuffer framebuffer = ShadowRenderingState.areShadowsCurrentlyBeingRendered()
			? this.pipeline.getShadowFramebuffer()
			: this.pipeline.getTerrainFramebuffer();
		framebuffer.bind();
	}
}
