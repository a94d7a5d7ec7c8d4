/*
 * Scenario methods called by name inside a game run. start must come first: it starts the game
 * through Main.main, writes a pack named test with block, entity and shaders properties and nine
 * programs, selects it and initializes Iris. The other methods read the pipeline and program set
 * of that pack and play one part of the game each. programs and hideGui put back the shadow flag,
 * phase and level they change, while entityIds leaves the captured entity it sets.
 */
package com.brarorel.irisadditions.start;

import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import it.unimi.dsi.fastutil.objects.Object2IntMap;
import me.jellysquid.mods.sodium.client.render.chunk.terrain.DefaultTerrainRenderPasses;
import me.jellysquid.mods.sodium.client.render.chunk.terrain.TerrainRenderPass;
import me.jellysquid.mods.sodium.client.render.chunk.vertex.format.ChunkVertexType;
import net.irisshaders.iris.Iris;
import net.irisshaders.iris.compat.sodium.impl.shader_overrides.IrisChunkProgramOverrides;
import net.irisshaders.iris.gl.framebuffer.GlFramebuffer;
import net.irisshaders.iris.gui.screen.ShaderPackScreen;
import net.irisshaders.iris.pipeline.IrisPipelines;
import net.irisshaders.iris.pipeline.IrisRenderingPipeline;
import net.irisshaders.iris.pipeline.WorldRenderingPhase;
import net.irisshaders.iris.pipeline.programs.ShaderKey;
import net.irisshaders.iris.pipeline.transform.ShaderStage;
import net.irisshaders.iris.pipeline.transform.TransformPatcher;
import net.irisshaders.iris.shaderpack.loading.ProgramId;
import net.irisshaders.iris.shaderpack.materialmap.NamespacedId;
import net.irisshaders.iris.shaderpack.materialmap.WorldRenderingSettings;
import net.irisshaders.iris.shaderpack.programs.ProgramSet;
import net.irisshaders.iris.shaderpack.properties.PackDirectives;
import net.irisshaders.iris.shadows.ShadowRenderingState;
import net.irisshaders.iris.uniforms.CapturedRenderingState;
import net.minecraft.class_11689;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.main.Main;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.SubmitNodeCollection;
import net.minecraft.client.renderer.entity.EnderDragonRenderer;
import net.minecraft.client.renderer.feature.FeatureFrameContext;
import net.minecraft.client.renderer.feature.ShadowFeatureRenderer;
import net.minecraft.client.renderer.feature.TextFeatureRenderer;
import net.minecraft.client.renderer.rendertype.RenderType;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;

/** Runs in the game: starts it on a pack with the features' inputs, plays the game's part for each and tells what came out. */
final class EffectScenarios {
	/**
	 * A program's index is the colortex it draws to, except gbuffers_basic at index 0, which draws
	 * to 0 and 20.
	 */
	private static final String[] PROGRAMS = {"gbuffers_basic", "shadow", "shadow_solid", "shadow_cutout", "shadow_water",
		"shadow_entities", "shadow_block", "gbuffers_lightning", "dh_generic"};

	static void start(String gameDir) throws IOException {
		Main.main(new String[] {"--gameDir", gameDir});
		Path shaders = Files.createDirectories(Path.of(gameDir, "shaderpacks/test/shaders"));
		// Ids 20 and 10 both name logs, written in different forms, 10 also names stone, and
		// translucent layer gets logs too; blockIds reports which id each block ends with.
		Files.writeString(shaders.resolve("block.properties"), "block.20=%minecraft:logs\nblock.10=minecraft:%logs minecraft:stone\n"
			+ "block.30=%minecraft:nothing\nlayer.translucent=%minecraft:logs\n");
		Files.writeString(shaders.resolve("entity.properties"),
			"entity.100=minecraft:name_tag\nentity.101=minecraft:entity_shadow\nentity.102=minecraft:dragon_death_rays\n");
		// Declares storage buffers 10 and 13, reported by directives.
		Files.writeString(shaders.resolve("shaders.properties"), "bufferObject.10=64\nbufferObject.13=64\n");
		// Each program draws to its own buffer, the first also to colortex20.
		for (int i = 0; i < PROGRAMS.length; i++) {
			// Every vertex shader has an empty main.
			Files.writeString(shaders.resolve(PROGRAMS[i] + ".vsh"), "void main() {}\n");
			// Only gbuffers_basic.fsh defines SHADOW_RES, with the comment Shadow size and the
			// values 1024 and 2048 that dropSettings and hoverFrames rely on; program 3, for
			// example, declares RENDERTARGETS: 3.
			Files.writeString(shaders.resolve(PROGRAMS[i] + ".fsh"), (i == 0 ? "#define SHADOW_RES 2048 // Shadow size [1024 2048]\n" : "")
				+ "/* RENDERTARGETS: " + (i == 0 ? "0,20" : i) + " */\nvoid main() {}\n");
		}
		Files.createDirectories(Path.of(gameDir, "config"));
		Files.writeString(Path.of(gameDir, "config/iris.properties"), "shaderPack=test\n");
		Iris.onEarlyInitialize();
	}

	/**
	 * Casts to IrisRenderingPipeline, which holds only while a pack is loaded.
	 */
	private static IrisRenderingPipeline pipeline() {
		return (IrisRenderingPipeline) Iris.getPipelineManager().getPipelineNullable();
	}

	private static ProgramSet programSet() {
		return Iris.getCurrentPack().orElseThrow().getProgramSet(new NamespacedId("minecraft", "overworld"));
	}

	/** The ids of oak log, birch log and stone once the level renders. */
	static String blockIds() {
		pipeline().beginLevelRendering();
		Object2IntMap<?> ids = WorldRenderingSettings.INSTANCE.getBlockStateIds();
		// Looks up each block's default state.
		return ids.getInt(Blocks.OAK_LOG.m_49966_()) + " " + ids.getInt(Blocks.BIRCH_LOG.m_49966_()) + " " + ids.getInt(Blocks.STONE.m_49966_());
	}

	/** Distant Horizons' terrain and generic shaders as Iris transforms them. */
	static String dhShaders() {
		// Minimal inputs: a vertex shader with an empty main, and a fragment shader with one
		// output.
		String vertex = "#version 330\nvoid main() {\n}\n";
		String fragment = "#version 330\nout vec4 color;\nvoid main() {\n\tcolor = vec4(1.0);\n}\n";
		// The terrain vertex, terrain fragment and generic fragment results are joined with no
		// separator.
		return TransformPatcher.patchDHTerrain(vertex, ShaderStage.VERTEX) + TransformPatcher.patchDHTerrain(fragment, ShaderStage.FRAGMENT)
			+ TransformPatcher.patchDHGeneric(fragment, ShaderStage.FRAGMENT);
	}

	/** Drops a settings file on the pack list: SHADOW_RES then, and whether the file was copied as a pack. */
	static String dropSettings() throws IOException {
		ShaderPackScreen screen = new ShaderPackScreen(null);
		Minecraft.m_91087_().setScreen(screen);
		// The file is created in a temporary folder with a name starting with settings and ending
		// with .txt.
		Path file = Files.writeString(Files.createTempFile("settings", ".txt"), "SHADOW_RES=1024\n");
		screen.onPackListFilesDrop(List.of(file));
		// The second value checks whether a file of that name now exists in the shaderpacks
		// folder.
		return Iris.getCurrentPack().orElseThrow().getShaderPackOptions().getOptionValues().getStringValueOrDefault("SHADOW_RES")
			+ " " + Files.exists(Iris.getShaderpacksDirectory().resolve(file.getFileName()));
	}

	/** The id a name tag captures, and those its text, an entity shadow and the dragon's death rays are drawn with. */
	static String entityIds() throws ReflectiveOperationException {
		List<String> seen = new ArrayList<>();
		// The buffer source records, for each vertex, the render type's name and the entity id
		// captured at that moment.
		class_4597.class_4598 source = new class_4597.class_4598() {
			@Override
			public class_4588 getBuffer(RenderType type) {
				return new class_4588() {
					@Override
					public class_4588 method_22912(float x, float y, float z) {
						seen.add(type.name() + "=" + CapturedRenderingState.INSTANCE.getCurrentRenderedEntity());
						return this;
					}
				};
			}
		};
		// Entity 7 is current when the name tag is submitted, so its submit can capture it.
		CapturedRenderingState.INSTANCE.setCurrentEntity(7);
		SubmitNodeCollection submits = new SubmitNodeCollection();
		submits.submitNameTag(Vec3.ZERO, Component.literal("Steve"));
		submits.submitShadow(0, 0, 0, 1);
		new EnderDragonRenderer().submit(1, submits);
		FeatureFrameContext context = new FeatureFrameContext(source);
		new class_11689().method_73014(submits, context);
		new ShadowFeatureRenderer().render(submits, context);
		// Each custom geometry render type from the dragon is drawn between its setup and clear,
		// so the recorded id is the one in place while that state is active.
		for (RenderType type : submits.getCustomGeometrySubmits()) {
			type.setupRenderState();
			source.getBuffer(type).method_22912(0, 0, 0);
			type.clearRenderState();
		}
		// Reads the iris$entityId field on the first name tag submit.
		Field captured = TextFeatureRenderer.Submit.class.getDeclaredField("iris$entityId");
		captured.setAccessible(true);
		// The LinkedHashSet drops repeated entries and keeps first-seen order; after gives the id
		// left once everything has been drawn.
		return "captured=" + captured.getInt(submits.getNameTagSubmits().get(0)) + " " + new LinkedHashSet<>(seen)
			+ " after=" + CapturedRenderingState.INSTANCE.getCurrentRenderedEntity();
	}

	/** F1 on the pack screen without a world, then twice in one: what keyPressed gave, how many rows show. */
	static String hideGui() {
		Minecraft minecraft = Minecraft.m_91087_();
		ShaderPackScreen screen = new ShaderPackScreen(null);
		minecraft.setScreen(screen);
		// 290 is the F1 code the method's comment names; both what keyPressed returns and the
		// number of children are recorded.
		String out = screen.keyPressed(290, 0, 0) + " " + screen.children().size();
		minecraft.setLevel(new ClientLevel(null));
		// Two presses show the first hide and then the second press.
		for (int i = 0; i < 2; i++) {
			out += ", " + screen.keyPressed(290, 0, 0) + " " + screen.children().size();
		}
		// Removes the level so later scenarios start without one.
		minecraft.setLevel(null);
		return out;
	}

	/** The frame at which the comment of the option row under the mouse shows. */
	static int hoverFrames() {
		ShaderPackScreen screen = new ShaderPackScreen(null);
		Minecraft.m_91087_().setScreen(screen);
		// Tries frames 1 to 99 and gives -1 if the comment never shows.
		for (int frame = 1; frame < 100; frame++) {
			GuiGraphicsExtractor graphics = new GuiGraphicsExtractor();
			// Each frame draws with the mouse at three quarters of the screen width and y 40.
			screen.extractRenderState(graphics, screen.width * 3 / 4, 40, 0);
			// Matches a drawn line ending with the comment of SHADOW_RES.
			if (graphics.drawn().stream().anyMatch(line -> line.endsWith(" Shadow size"))) {
				return frame;
			}
		}
		return -1;
	}

	/** The colortex buffers the pack's programs draw to, and the storage buffers it declares. */
	static String directives() {
		PackDirectives directives = programSet().getPackDirectives();
		// Used colortex numbers, then the declared storage buffer keys.
		return directives.getRenderTargetDirectives().getUsedRenderTargets() + " " + directives.getProperties().getBufferObjects().keySet();
	}

	/** The shadow terrain passes' programs and framebuffers, the shadow block-entity shader, some keys' programs. */
	static String programs() {
		ChunkVertexType vertexType = new ChunkVertexType() {};
		IrisChunkProgramOverrides overrides = new IrisChunkProgramOverrides();
		// Shaders must be created before bindFramebuffer and getProgramOverride are called for a
		// pass.
		overrides.createShaders(pipeline().getSodiumTerrainPipeline(), vertexType);
		String out = "";
		// With shadows flagged, the solid, cutout and translucent passes pick their shadow
		// programs; the flag is cleared after the loop.
		ShadowRenderingState.setShadowsBeingRendered(true);
		for (TerrainRenderPass pass : List.of(DefaultTerrainRenderPasses.SOLID, DefaultTerrainRenderPasses.CUTOUT, DefaultTerrainRenderPasses.TRANSLUCENT)) {
			overrides.bindFramebuffer(pass);
			// Each pass adds its program name followed by the bound framebuffer and a space.
			out += overrides.getProgramOverride(pass, vertexType).getInterface().getProgramName() + GlFramebuffer.getBound() + " ";
		}
		ShadowRenderingState.setShadowsBeingRendered(false);
		// The shadow entities cutout shader is read in the BLOCK_ENTITIES phase, then the phase is
		// put back to NONE.
		pipeline().setPhase(WorldRenderingPhase.BLOCK_ENTITIES);
		out += pipeline().getShaderMap().getShader(ShaderKey.SHADOW_ENTITIES_CUTOUT).getName();
		pipeline().setPhase(WorldRenderingPhase.NONE);
		// The last value is true when the set has a dh_generic program, which start writes.
		return out + " " + ShaderKey.LIGHTNING.getProgram() + " " + ShaderKey.SHADOW_TEXT.getProgram() + " "
			+ IrisPipelines.getTranslucent(ShaderKey.BLOCK_ENTITY) + " " + programSet().get(ProgramId.DhGeneric).isPresent();
	}
}
