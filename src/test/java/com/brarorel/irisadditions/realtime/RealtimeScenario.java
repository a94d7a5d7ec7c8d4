/*
 * Builds a pack named rt whose realtime.properties types five options, with a shared include
 * defining them and basic programs using them in #if and in expressions, selects it, loads a level
 * and opens its settings screen. load, drag and state share the static screen and lastPack, so
 * load must run first. state joins the transformed fragment source, the voxy file as the pack's
 * source provider returns it, the custom uniform expressions, the uniform values and the saved
 * settings, and compares the current pack with the one seen by the previous call to report a
 * reload.
 */
package com.brarorel.irisadditions.realtime;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.BooleanSupplier;
import java.util.function.DoubleSupplier;
import java.util.function.Function;
import java.util.function.IntSupplier;

import net.irisshaders.iris.Iris;
import net.irisshaders.iris.gl.uniform.UniformHolder;
import net.irisshaders.iris.gui.screen.ShaderPackScreen;
import net.irisshaders.iris.pipeline.IrisRenderingPipeline;
import net.irisshaders.iris.shaderpack.ShaderPack;
import net.irisshaders.iris.shaderpack.include.AbsolutePackPath;
import net.irisshaders.iris.shaderpack.loading.ProgramId;
import net.irisshaders.iris.shaderpack.materialmap.NamespacedId;
import net.irisshaders.iris.shaderpack.programs.ProgramSource;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.DimensionSpecialEffects;

/** A pack with realtime options in the stand-in game, changed through its settings screen (slider rows: BRIGHT, MODE). */
final class RealtimeScenario {
	/**
	 * Set by load and used by drag.
	 */
	private static ShaderPackScreen screen;
	/**
	 * The pack seen by the previous state call; null before the first, so that call never reports
	 * a reload.
	 */
	private static ShaderPack lastPack;

	static String load() throws Exception {
		new Minecraft(new File(System.getProperty("stubs.gameDir")));
		Path packs = Iris.getShaderpacksDirectory(), dir = packs.resolve("rt/shaders");
		Files.createDirectories(dir.resolve("lib"));
		// BAD has the type double and USED is tested in #if USED, which the log test shows keeps
		// both as normal options.
		Files.writeString(dir.resolve("realtime.properties"), "BRIGHT=float\nMODE=int\nFOG=bool\nBAD=double\nUSED=int\n");
		// sliders puts BRIGHT in row 0 and MODE in row 1, and glow refers to BRIGHT so the uniform
		// rewrite can be seen.
		Files.writeString(dir.resolve("shaders.properties"), "sliders=BRIGHT MODE\nuniform.float.glow=BRIGHT*2\n");
		Files.writeString(dir.resolve("lib/s.glsl"), "#define BRIGHT 0.5 // [0.25 0.5 1.0]\n#define MODE 2 // [1 2 3]\n"
			+ "#define FOG true // [true false]\n#define BAD 1 // [1 2]\n#define USED 1 // [0 1]\n");
		// #if MODE >= 2 compares MODE with a number, while #if USED tests USED bare.
		String body = "#version 330\n#include \"/lib/s.glsl\"\n#if MODE >= 2\nint m = MODE;\n#endif\n#if USED\n#endif\nfloat b = BRIGHT * BAD;\nbool f = FOG;\n";
		Files.writeString(dir.resolve("gbuffers_basic.vsh"), body);
		Files.writeString(dir.resolve("gbuffers_basic.fsh"), body);
		// Read through the pack's source provider in state, never through a program.
		Files.writeString(dir.resolve("voxy_opaque.glsl"), "#include \"/lib/s.glsl\"\nbool v = FOG;\n");
		Files.writeString(packs.resolveSibling("config/iris.properties"), "shaderPack=rt\n");
		Iris.onEarlyInitialize();
		Minecraft.getInstance().setLevel(new ClientLevel(new DimensionSpecialEffects.OverworldEffects()));
		Minecraft.getInstance().setScreen(screen = new ShaderPackScreen(null));
		return state();
	}

	/** Presses on a slider row at x (the sliders span x 427 to 854), drags to toX, releases; the state after each step. */
	static String drag(int row, int x, int toX) throws Exception {
		// Rows start at y 40 and are 20 apart, so row 1 is pressed at y 60.
		int y = 40 + row * 20;
		screen.mouseClicked(new MouseButtonEvent(x, y, 0), false);
		String pressed = state();
		// Drawing a frame with the mouse at toX is what moves the held slider; the test sees the
		// new value after this step.
		screen.extractRenderState(new GuiGraphicsExtractor(), toX, y, 0);
		String moved = state();
		// The tests expect the value to be saved to rt.txt only after this release.
		screen.mouseReleased(new MouseButtonEvent(toX, y, 0));
		// The three states are joined with "=== " so the caller can split them.
		return pressed + "=== " + moved + "=== " + state();
	}

	/** Basic fragment source, voxy file, custom uniform expressions, uniform values, the settings file, and whether the pack was reloaded since the last state. */
	@SuppressWarnings("unchecked")
	static String state() throws Exception {
		ShaderPack pack = Iris.getCurrentPack().get();
		// The basic program of the overworld set, whose fragment source starts the state.
		ProgramSource basic = pack.getProgramSet(new NamespacedId("minecraft", "overworld")).get(ProgramId.Basic).get();
		// Voxy reads its files through the pack's source provider.
		Field provider = ShaderPack.class.getDeclaredField("sourceProvider");
		provider.setAccessible(true);
		// Applies the provider to the absolute pack path of the voxy file.
		String voxy = ((Function<AbsolutePackPath, String>) provider.get(pack)).apply(AbsolutePackPath.fromAbsolutePath("/voxy_opaque.glsl"));
		// A TreeMap orders the uniforms by name, so entityId comes before the settingsUniform_
		// names in the text.
		Map<String, Object> uniforms = new TreeMap<>();
		((IrisRenderingPipeline) Iris.getPipelineManager().getPipelineNullable()).getCustomUniforms().assignTo((UniformHolder) Proxy.newProxyInstance(
			UniformHolder.class.getClassLoader(), new Class<?>[] {UniformHolder.class}, (proxy, method, args) -> {
				// The proxy takes each call's second argument as the uniform name and its third as
				// the value supplier.
				Object v = args[2];
				// Unwraps the supplier; anything that is neither an IntSupplier nor a
				// BooleanSupplier is read as a DoubleSupplier.
				uniforms.put((String) args[1], v instanceof IntSupplier i ? i.getAsInt() : v instanceof BooleanSupplier b ? b.getAsBoolean() : ((DoubleSupplier) v).getAsDouble());
				// Returning the proxy lets calls made on the holder's result keep landing here.
				return proxy;
			}));
		// The pack's settings file sits beside the pack folder as rt.txt.
		Path settings = Iris.getShaderpacksDirectory().resolve("rt.txt");
		// Comment lines are dropped and each non-empty line gets a "saved " prefix, so
		// "BRIGHT=1.0\n" becomes "saved BRIGHT=1.0\n".
		String state = basic.getFragmentSource().get() + voxy + basic.getShaderProperties().getCustomUniforms() + uniforms + "\n"
			+ (Files.exists(settings) ? Files.readString(settings).replaceAll("#.*\n", "").replaceAll("(?m)^(?=.)", "saved ") : "")
			+ (lastPack != null && pack != lastPack ? "reloaded\n" : "");
		// Packs are compared by identity, so a reload shows as a new ShaderPack object.
		lastPack = pack;
		return state;
	}
}
