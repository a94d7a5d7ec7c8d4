// Stand-in for Minecraft's Minecraft (the client): holds only the members this mod and the other stand-ins call.
package net.minecraft.client;

import java.io.File;

import com.mojang.blaze3d.pipeline.RenderTarget;

import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.LevelRenderer;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.HitResult;

/**
 * The code reads the level under two names (f_91073_ and level); setLevel keeps them alike.
 */
public class Minecraft {
	private static Minecraft instance;

	public final File gameDirectory;
	/** options */
	public final Options f_91066_ = new Options();
	/** gameRenderer */
	public final GameRenderer f_91063_;
	/** gui */
	public final Gui f_91065_;
	/** levelRenderer */
	public final LevelRenderer f_91060_;
	/** level */
	public ClientLevel f_91073_;
	public ClientLevel level;
	/** player */
	public LocalPlayer f_91074_;
	/** cameraEntity */
	public Entity f_91075_;
	/** hitResult */
	public HitResult f_91077_;
	public Screen screen;
	private final TextureManager textureManager = new TextureManager();
	private final RenderTarget mainRenderTarget = new RenderTarget(854, 480);

	public Minecraft(File gameDirectory) {
		instance = this;
		this.gameDirectory = gameDirectory;
		this.f_91063_ = new GameRenderer(this);
		this.f_91065_ = new Gui(this);
		this.f_91060_ = new LevelRenderer(this);
		textureManager.register(TextureAtlas.LOCATION_BLOCKS, new TextureAtlas(TextureAtlas.LOCATION_BLOCKS));
	}

	/** getInstance */
	public static Minecraft m_91087_() {
		return instance;
	}

	public static Minecraft getInstance() {
		return instance;
	}

	/** Enters a level (or leaves it, with null). */
	public void setLevel(ClientLevel level) {
		this.f_91073_ = level;
		this.level = level;
		if (level == null) {
			f_91074_ = null;
			f_91075_ = null;
			f_91077_ = null;
		}
	}

	/** Opens a screen at the window's size, or closes the open one with null. */
	public void setScreen(Screen screen) {
		this.screen = screen;
		if (screen != null) {
			screen.init(this, mainRenderTarget.width, mainRenderTarget.height);
		}
	}

	public TextureManager getTextureManager() {
		return textureManager;
	}

	public RenderTarget getMainRenderTarget() {
		return mainRenderTarget;
	}
}
