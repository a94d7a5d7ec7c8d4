/*
 * Sets the feature switch, writes a pack named pack holding the given shaders.properties and an
 * iris.properties choosing it, and lets Iris load them. It then renders the sky, the weather and
 * the rain particles once. The result is the invalid feature flags, a space and the drawn names:
 * horizon first if the horizon has indices, then the buffer render types, then the level's
 * particles.
 */
package com.brarorel.irisadditions.features;

import com.brarorel.irisadditions.core.feature.Features;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.irisshaders.iris.Iris;
import net.irisshaders.iris.pipeline.IrisRenderingPipeline;
import net.minecraft.class_4597;
import net.minecraft.class_9976;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.DimensionSpecialEffects;
import net.minecraft.world.phys.Vec3;

/** Runs in the game's class loader: loads a pack, draws a rainy frame and tells what was drawn. */
public final class SkyAndWeatherScenario {
	public static String draw(String properties, boolean featureOn) throws IOException {
		// Set first, before the pack is written and loaded.
		Features.SKY_AND_WEATHER_PROPERTIES.setEnabledInConfig(featureOn);
		// Reuses the instance that exists, so repeated calls in one run write to the same game
		// directory.
		Minecraft mc = Minecraft.m_91087_() != null ? Minecraft.m_91087_() : new Minecraft(new File(System.getProperty("stubs.gameDir")));
		Path game = mc.gameDirectory.toPath();
		Files.writeString(Files.createDirectories(game.resolve("shaderpacks/pack/shaders")).resolve("shaders.properties"), properties);
		Files.writeString(Files.createDirectories(game.resolve("config")).resolve("iris.properties"), "shaderPack=pack\n");
		// Iris reads iris.properties here and loads the pack just written.
		Iris.onEarlyInitialize();

		IrisRenderingPipeline pipeline = (IrisRenderingPipeline) Iris.getPipelineManager().getPipelineNullable();
		ClientLevel level = new ClientLevel(new DimensionSpecialEffects.OverworldEffects());
		class_4597.class_4598 source = new class_4597.class_4598();
		// Level rendering begins before the sky, weather and rain draws.
		pipeline.beginLevelRendering();
		mc.f_91060_.renderSky(source);
		new class_9976().method_62320(source, Vec3.ZERO, 1.0F);
		new class_9976().tickRainParticles(level, 1.0F);
		source.method_22993();

		List<String> drawn = new ArrayList<>();
		// The horizon counts as drawn only when its renderer holds indices.
		if (pipeline.getHorizonRenderer().getIndexCount() > 0) {
			drawn.add("horizon");
		}
		source.drawn().forEach(type -> drawn.add(type.name()));
		drawn.addAll(level.particles);
		// get() relies on the pack having loaded.
		return Iris.getCurrentPack().get().getInvalidFeatureFlags() + " " + String.join(" ", drawn);
	}
}
