// Stand-in for Iris's IrisRenderingPipeline: the pipeline built from a pack's program set (called members only).
package net.irisshaders.iris.pipeline;

import com.google.common.collect.ImmutableSet;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;

import java.util.EnumMap;
import java.util.Map;

import net.irisshaders.iris.compat.dh.DHCompat;
import net.irisshaders.iris.gl.framebuffer.GlFramebuffer;
import net.irisshaders.iris.gl.program.ProgramUniforms;
import net.irisshaders.iris.gl.state.FogMode;
import net.irisshaders.iris.gl.uniform.UniformUpdateFrequency;
import net.irisshaders.iris.pathways.HorizonRenderer;
import net.irisshaders.iris.pipeline.programs.ShaderKey;
import net.irisshaders.iris.pipeline.programs.ShaderMap;
import net.irisshaders.iris.shaderpack.ShaderPack;
import net.irisshaders.iris.shaderpack.loading.ProgramId;
import net.irisshaders.iris.shaderpack.materialmap.BlockMaterialMapping;
import net.irisshaders.iris.shaderpack.materialmap.WorldRenderingSettings;
import net.irisshaders.iris.shaderpack.programs.ProgramFallbackResolver;
import net.irisshaders.iris.shaderpack.programs.ProgramSet;
import net.irisshaders.iris.shadows.ShadowRenderTargets;
import net.irisshaders.iris.uniforms.CapturedRenderingState;
import net.irisshaders.iris.uniforms.CommonUniforms;
import net.irisshaders.iris.uniforms.custom.CustomUniforms;
import net.minecraft.client.renderer.ShaderInstance;

public class IrisRenderingPipeline implements WorldRenderingPipeline {
	/** shadowcolor0 to shadowcolor7. */
	private static final int SHADOW_COLOR_TARGETS = 8;

	private final ShaderPack pack;
	private final ProgramFallbackResolver resolver;
	private final ShadowRenderTargets shadowRenderTargets;
	private final CustomUniforms customUniforms;
	private final ShaderMap shaderMap;
	private final SodiumTerrainPipeline sodiumTerrainPipeline;
	private final HorizonRenderer horizonRenderer;
	private final DHCompat dhCompat;
	private WorldRenderingPhase phase = WorldRenderingPhase.NONE;
	public final Map<ShaderKey, ProgramUniforms> uniforms = new EnumMap<>(ShaderKey.class);

	public IrisRenderingPipeline(ProgramSet programSet) {
		this.pack = programSet.getPack();
		this.resolver = new ProgramFallbackResolver(programSet);
		WorldRenderingSettings.INSTANCE.setBlockStateIds(BlockMaterialMapping.createBlockStateIdMap(this.pack.getIdMap().getBlockProperties()));
		WorldRenderingSettings.INSTANCE.setBlockTypeIds(BlockMaterialMapping.createBlockTypeMap(this.pack.getIdMap().getBlockRenderTypeMap()));
		WorldRenderingSettings.INSTANCE.setEntityIds(this.pack.getIdMap().getEntityIdMap());
		this.shadowRenderTargets = new ShadowRenderTargets(SHADOW_COLOR_TARGETS);
		this.customUniforms = new CustomUniforms.Builder().build(
			holder -> holder.uniform1i(UniformUpdateFrequency.PER_FRAME, "entityId", CapturedRenderingState.INSTANCE::getCurrentRenderedEntity)
		);
		this.shaderMap = new ShaderMap(this::createShader);
		this.sodiumTerrainPipeline = new SodiumTerrainPipeline(programSet,
			new GlFramebuffer(this.drawBuffers(ProgramId.Terrain)),
			this.shadowRenderTargets.createShadowFramebuffer(ImmutableSet.of(), this.drawBuffers(ProgramId.Shadow)));
		this.horizonRenderer = new HorizonRenderer();
		// Distant Horizons' programs are GL programs, which need a GL context; none is made here.
		this.dhCompat = new DHCompat(null);
	}

	/** The shader for the key from the program it resolves to; null when the pack has none. */
	private ShaderInstance createShader(ShaderKey key) {
		return this.resolver.resolve(key.getProgram())
			.map(source -> {
				ProgramUniforms uniforms = new ProgramUniforms();
				CommonUniforms.addDynamicUniforms(uniforms, FogMode.PER_VERTEX);
				this.customUniforms.assignTo(uniforms);
				this.uniforms.put(key, uniforms);
				// Every key gets a shader named after it with the POSITION vertex format, and the
				// resolved source is only checked for presence, never compiled, unlike Iris, which
				// builds a GL program from that source with each key's own vertex format.
				return new ShaderInstance(key.getName(), DefaultVertexFormat.POSITION);
			})
			.orElse(null);
	}

	/** The draw buffers of the program the id resolves to; buffers 0 and 1 when it declares none. */
	private int[] drawBuffers(ProgramId id) {
		return this.resolver.resolve(id)
			.filter(source -> !source.getDirectives().hasUnknownDrawBuffers())
			.map(source -> source.getDirectives().getDrawBuffers())
			.orElse(new int[] { 0, 1 });
	}

	/** Starts a frame of the level: the horizon is drawn first, with the basic shader. */
	public void beginLevelRendering() {
		this.setPhase(WorldRenderingPhase.SKY);
		this.horizonRenderer.renderHorizon(CapturedRenderingState.INSTANCE.getGbufferModelView(),
			CapturedRenderingState.INSTANCE.getGbufferProjection(), this.shaderMap.getShader(ShaderKey.BASIC));
		this.setPhase(WorldRenderingPhase.NONE);
	}

	@Override
	public WorldRenderingPhase getPhase() {
		return this.phase;
	}

	@Override
	public void setPhase(WorldRenderingPhase phase) {
		this.phase = phase;
	}

	@Override
	public DHCompat getDHCompat() {
		return this.dhCompat;
	}

	public CustomUniforms getCustomUniforms() {
		return this.customUniforms;
	}

	public ShaderMap getShaderMap() {
		return this.shaderMap;
	}

	public SodiumTerrainPipeline getSodiumTerrainPipeline() {
		return this.sodiumTerrainPipeline;
	}

	public HorizonRenderer getHorizonRenderer() {
		return this.horizonRenderer;
	}
}
