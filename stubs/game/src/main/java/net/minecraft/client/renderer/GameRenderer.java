// Stand-in for Minecraft's GameRenderer: holds only the members this mod and the other stand-ins call.
package net.minecraft.client.renderer;

import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.player.Player;

public class GameRenderer {
	private final Minecraft minecraft;
	private final Camera mainCamera = new Camera();
	private boolean renderBlockOutline = true;

	public GameRenderer(Minecraft minecraft) {
		this.minecraft = minecraft;
	}

	/** getMainCamera */
	public Camera m_109153_() {
		return mainCamera;
	}

	public void setRenderBlockOutline(boolean renderBlockOutline) {
		this.renderBlockOutline = renderBlockOutline;
	}

	/** The outline of the looked-at block is drawn only when enabled and a player is the camera. */
	private boolean shouldRenderBlockOutline() {
		return renderBlockOutline && minecraft.f_91075_ instanceof Player;
	}
}
