package com.brarorel.irisadditions.fixes;

import com.mojang.blaze3d.platform.GlStateManager;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;

import net.irisshaders.iris.Iris;
import net.irisshaders.iris.gui.NavigationController;
import net.irisshaders.iris.gui.element.ShaderPackSelectionList;
import net.irisshaders.iris.gui.screen.ShaderPackScreen;
import net.irisshaders.iris.mixin.GlStateManagerAccessor;
import net.irisshaders.iris.pathways.HorizonRenderer;
import net.irisshaders.iris.pipeline.CustomTextureManager;
import net.irisshaders.iris.pipeline.IrisRenderingPipeline;
import net.irisshaders.iris.uniforms.HeldItemUniforms;
import net.irisshaders.iris.vertices.ExtendedDataHelper;
import net.minecraft.class_4597;
import net.minecraft.class_9976;
import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Main;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.texture.AbstractTexture;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;

import org.joml.Matrix4f;

/** Runs in the stand-in game: drives the paths the fixes change, on input made here, and gives what came out. */
public final class FixEffects {
	private FixEffects() {}

	/** Packs pack10 to pack39, pack25 chosen (its item.properties has two empty entries), loaded; a player in a level. */
	public static void start() throws Exception {
		Main.main(new String[] {"--gameDir", System.getProperty("stubs.gameDir")});
		Minecraft mc = Minecraft.m_91087_();
		Path packs = Iris.getShaderpacksDirectory();
		for (int i = 10; i < 40; i++) {
			Files.createDirectories(packs.resolve("pack" + i + "/shaders"));
		}
		Files.writeString(packs.resolve("pack25/shaders/item.properties"), "item.1=minecraft:stick\nitem.2=\nitem.3=\n");
		Files.createDirectories(packs.resolveSibling("config"));
		Files.writeString(packs.resolveSibling("config/iris.properties"), "shaderPack=pack25\n");
		Iris.onEarlyInitialize();
		mc.setLevel(new ClientLevel(null));
		mc.f_91074_ = new LocalPlayer(mc, mc.f_91073_);
	}

	private static Object field(Object owner, Class<?> type, String name) throws ReflectiveOperationException {
		Field field = type.getDeclaredField(name);
		field.setAccessible(true);
		return field.get(owner);
	}

	private static ShaderPackScreen openScreen() {
		ShaderPackScreen screen = new ShaderPackScreen(null);
		Minecraft.m_91087_().setScreen(screen);
		return screen;
	}

	private static NavigationController navigation(ShaderPackScreen screen) throws ReflectiveOperationException {
		return (NavigationController) field(screen, ShaderPackScreen.class, "navigation");
	}

	/** A settings page is opened, changes applied, the page opened again and the GUI hidden (F1): the page open after each. */
	public static String hideGui() throws Exception {
		ShaderPackScreen screen = openScreen();
		navigation(screen).open("LIGHTING");
		screen.applyChanges();
		String applied = navigation(screen).getCurrentScreen();
		navigation(screen).open("LIGHTING");
		screen.keyPressed(290, 0, 0);
		return applied + " " + navigation(screen).getCurrentScreen();
	}

	/** How far the pack list is scrolled when the screen opens (pack25 is the 16th of 30 rows). */
	public static double packListScroll() throws Exception {
		return ((ShaderPackSelectionList) field(openScreen(), ShaderPackScreen.class, "shaderPackList")).getScrollAmount();
	}

	/** at_midBlock of a vertex 0.3 block into the first block of its section (as meshing gives it), that block at x = 20000000. */
	public static int midBlock() {
		return ExtendedDataHelper.computeMidBlock(0.3F, 0.5F, 0.5F, 20000000, 0, 0);
	}

	public static int itemIds() {
		return Iris.getCurrentPack().orElseThrow().getIdMap().getItemIdMap().size();
	}

	/** With 4, then 0 mipmap levels: which custom textures have mipmaps, then the texture bound on unit 3. */
	public static String atlasMipmaps() throws Exception {
		Minecraft mc = Minecraft.m_91087_();
		CustomTextureManager manager = new CustomTextureManager(mc.getTextureManager(), Map.of("gbuffers", Map.of(
			"atlas", "minecraft:textures/atlas/blocks.png", "normals", "minecraft:textures/atlas/blocks_n.png", "noise", "minecraft:textures/noise.png")), Map.of());
		GlStateManager._activeTexture(33987);
		GlStateManager._bindTexture(42);
		StringBuilder out = new StringBuilder();
		for (int levels : new int[] {4, 0}) {
			mc.f_91066_.m_232119_().set(levels);
			Map<String, AbstractTexture> textures = manager.getCustomTextures("gbuffers");
			for (String name : List.of("atlas", "normals", "noise")) {
				out.append(field(textures.get(name), AbstractTexture.class, "mipmap")).append(' ');
			}
		}
		return out.append(GlStateManagerAccessor.getTEXTURES()[GlStateManagerAccessor.getActiveTexture()].binding).toString();
	}

	/** The held light of a redstone lamp item stored as lit. */
	public static int heldLight() {
		ItemStack lamp = new ItemStack(new BlockItem(Blocks.REDSTONE_LAMP));
		lamp.getOrCreateTagElement("BlockStateTag").putString("lit", "true");
		Minecraft.m_91087_().f_91074_.setMainHandItem(lamp);
		return HeldItemUniforms.getHeldBlockLightValue();
	}

	/** The pipeline's horizon drawn at 32 chunks: its mode, vertices, widest x and the indices of the draw. */
	public static String horizon() {
		HorizonRenderer horizon = ((IrisRenderingPipeline) Iris.getPipelineManager().getPipelineNullable()).getHorizonRenderer();
		Minecraft.m_91087_().f_91066_.m_231984_().set(32);
		horizon.renderHorizon(new Matrix4f(), new Matrix4f(), null);
		return horizon.getMode() + " " + horizon.getVertices().size() + " "
			+ horizon.getVertices().stream().mapToDouble(vertex -> vertex[0]).max().orElse(0) + " " + horizon.getIndexCount();
	}

	/** Rain put into a buffer source while the pack is in use: the vertices drawn by the end of the weather stage. */
	public static int rainDrawn() {
		class_4597.class_4598 buffers = new class_4597.class_4598();
		new class_9976().method_62320(buffers, new Vec3(0, 64, 0), 1.0F);
		return buffers.drawnVertices();
	}
}
