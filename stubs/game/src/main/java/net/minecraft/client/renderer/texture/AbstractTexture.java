// Stand-in for Minecraft's AbstractTexture: holds only the members this mod and the other stand-ins call.
package net.minecraft.client.renderer.texture;

import java.util.concurrent.atomic.AtomicInteger;

import com.mojang.blaze3d.platform.GlStateManager;

public abstract class AbstractTexture {
	private static final AtomicInteger NEXT_ID = new AtomicInteger(1);

	protected int id = -1;
	protected boolean blur;
	protected boolean mipmap;

	/** The texture's name, given on first use. */
	public int getId() {
		if (id == -1) {
			id = NEXT_ID.getAndIncrement();
		}
		return id;
	}

	public void bind() {
		GlStateManager._bindTexture(getId());
	}

	/** setFilter: binds the texture and records its filtering (the game sets GL's filters here). */
	public void m_117960_(boolean blur, boolean mipmap) {
		this.blur = blur;
		this.mipmap = mipmap;
		bind();
	}
}
