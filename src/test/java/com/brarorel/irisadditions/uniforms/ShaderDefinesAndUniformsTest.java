/*
 * Starts one Fabric game with Iris and Distant Horizons and writes a tiny shader pack into it. It
 * then runs the game's main on that pack twice, with the uniform backports off and then on, and
 * compares the #define lines each run prints. Finally it builds a game state inside the game and
 * compares every uniform of the basic program against fixed values.
 */
package com.brarorel.irisadditions.uniforms;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.brarorel.irisadditions.core.Versions;
import com.brarorel.irisadditions.core.feature.Features;
import com.brarorel.irisadditions.start.GameRun;
import com.mojang.blaze3d.platform.GlStateManager;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.stream.Collectors;

import net.irisshaders.iris.Iris;
import net.irisshaders.iris.pipeline.IrisRenderingPipeline;
import net.irisshaders.iris.pipeline.programs.ShaderKey;
import net.irisshaders.iris.texture.pbr.PBRTextureManager;
import net.irisshaders.iris.uniforms.CapturedRenderingState;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.DimensionSpecialEffects;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.LightLayer;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class ShaderDefinesAndUniformsTest {
	private static GameRun run;

	@BeforeAll
	static void start() throws Throwable {
		run = GameRun.start("fabric", "iris=1.10.0,distanthorizons=3.3.0", "client");
		// This is a minimal pack in the folder that main is later given by name: empty basic
		// programs, plus id maps with stone as 10 and boat as 20, which come back as
		// currentSelectedBlockId and vehicleId.
		Path shaders = Files.createDirectories(run.gameDir.resolve("shaderpacks/pack/shaders"));
		Files.writeString(shaders.resolve("gbuffers_basic.vsh"), "");
		Files.writeString(shaders.resolve("gbuffers_basic.fsh"), "");
		Files.writeString(shaders.resolve("block.properties"), "block.10=minecraft:stone");
		Files.writeString(shaders.resolve("entity.properties"), "entity.20=minecraft:boat");
	}

	/** The defines the start prints. */
	private static String start(boolean uniformBackports) throws Throwable {
		// The helper runs through run.call, so it executes in the game's class loader, where this
		// class is loaded again and sees the mod's Features.
		run.call(ShaderDefinesAndUniformsTest.class.getName(), "setFeatures", uniformBackports);
		// The log only grows, so this start's defines are the lines after its current length.
		int logged = run.log().length();
		run.call("net.minecraft.client.main.Main", "main", (Object) new String[] {"--gameDir", run.gameDir.toString(), "pack"});
		// Keeps lines starting with "#define ", drops those 8 characters and joins the rest with
		// spaces.
		return run.log().substring(logged).lines().filter(line -> line.startsWith("#define ")).map(line -> line.substring(8).strip()).collect(Collectors.joining(" "));
	}

	@Test
	void definesAndUniformValues() throws Throwable {
		// The version is the iris_additions entry of the stubs.mods property, the text between
		// "iris_additions=" and the next comma, turned into a number by Versions.toNumber.
		String defines = "DISTANT_HORIZONS IS_IRIS_ADDITIONS IRIS_ADDITIONS_VERSION "
			+ Versions.toNumber(System.getProperty("stubs.mods").replaceAll(".*iris_additions=([^,]*).*", "$1")).getAsInt()
			+ " DISTANT_HORIZONS_TEXTURES IRIS_ADDITIONS_ENTITY_ID_BACKPORTS IRIS_ADDITIONS_AT_MIDBLOCK_FIX EUPHORIA_PATCHES_AT_MIDBLOCK_FIX";
		assertEquals(defines, start(false));
		String on = start(true);
		// Turning the backports on keeps the same defines first and adds the uniform defines after
		// them.
		assertEquals(defines, on.substring(0, on.indexOf(" IRIS_ADDITIONS_UNIFORM_CONSTANT_MOOD ")));
		assertEquals(15, on.split(" IRIS_ADDITIONS_UNIFORM_").length - 1, on); // one per uniform

		// relativeVehiclePosition is the camera minus the boat: (0.5, 66, 3.5) − (0.5, 64.5, 0.5)
		// = (0, 1.5, 3). currentSelectedBlockPos is the target block's centre (2.5, 63.5, 0.5)
		// minus the camera, which gives (2, −2.5, −3).
		assertEquals("constantMood=4.9999997E-4 glintAlpha=0.5 heavyFog=true feetInWater=true inSwimmingAnimation=true isElytraFlying=false "
			+ "isRiding=true vehicleInWater=true vehicleId=20 vehicleLookVector=(-8.660E-1 -5.000E-1  5.303E-17) relativeVehiclePosition=( 0.000E+0  1.500E+0  3.000E+0) "
			+ "currentSelectedBlockId=10 currentSelectedBlockPos=( 2.000E+0 -2.500E+0 -3.000E+0) textureReloadCount=2 gtextureId=7 entityId=0",
			run.call(ShaderDefinesAndUniformsTest.class.getName(), "uniforms"));
	}

	static void setFeatures(boolean uniformBackports) {
		Features.UNIFORM_BACKPORTS.setEnabledInConfig(uniformBackports);
	}

	/** In the game: the basic program's uniforms in a game state. */
	static String uniforms() throws Exception {
		PBRTextureManager.INSTANCE.clear();
		Iris.reload(); // counts texture reloads anew
		Minecraft client = Minecraft.m_91087_();
		ClientLevel level = new ClientLevel(new DimensionSpecialEffects.NetherEffects());
		client.setLevel(level);
		LocalPlayer player = new LocalPlayer(client, level);
		client.f_91075_ = client.f_91074_ = player;
		// Water at the feet of the player and of its boat, air at their eyes; no light there.
		level.setBlockAndUpdate(new BlockPos(0, 64, 0), Blocks.WATER.m_49966_());
		level.setBrightness(LightLayer.SKY, new BlockPos(0, 64, 0), 0);
		Entity boat = new Entity(EntityType.BOAT, level);
		boat.setPos(0.5, 64.5, 0.5);
		// A yaw of 90 and a pitch of 30 give the expected look vector (−cos 30°, −sin 30°, about
		// 0) = (−0.866, −0.5, 5.3e−17).
		boat.setYRot(90);
		boat.setXRot(30);
		player.setPos(0.5, 64.5, 0.5);
		player.startRiding(boat);
		player.setSwimming(true);
		for (int tick = 0; tick < 3; tick++) {
			player.tick();
		}
		CapturedRenderingState.INSTANCE.setTickDelta(1);
		client.f_91063_.m_109153_().setPosition(new Vec3(0.5, 66, 3.5));
		level.setBlockAndUpdate(new BlockPos(2, 63, 0), Blocks.STONE.m_49966_());
		client.f_91077_ = new BlockHitResult(new Vec3(2.5, 64, 0.5), new BlockPos(2, 63, 0));
		client.f_91066_.m_267782_().set(0.5);
		// Two clears after the reload match textureReloadCount=2.
		PBRTextureManager.INSTANCE.clear();
		PBRTextureManager.INSTANCE.clear();
		// Binds texture 7 on the active unit, which is read back as gtextureId=7.
		GlStateManager._bindTexture(7);

		IrisRenderingPipeline pipeline = (IrisRenderingPipeline) Iris.getPipelineManager().getPipelineNullable();
		pipeline.beginLevelRendering();
		return pipeline.uniforms.get(ShaderKey.BASIC).uniforms.entrySet().stream()
			.map(uniform -> uniform.getKey() + "=" + uniform.getValue().get()).collect(Collectors.joining(" "));
	}
}
