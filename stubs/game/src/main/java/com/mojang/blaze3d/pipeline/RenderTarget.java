// Stand-in for Minecraft's RenderTarget: holds only the members this mod and the other stand-ins call.
package com.mojang.blaze3d.pipeline;

/** Its colour buffer is kept as ARGB ints, row by row from the top, in place of a GPU texture. */
public class RenderTarget {
	public int width;
	public int height;
	private int[] colors;

	public RenderTarget(int width, int height) {
		resize(width, height);
	}

	/** Gives the target a new size; its colours start out black and clear. */
	public void resize(int width, int height) {
		this.width = width;
		this.height = height;
		this.colors = new int[width * height];
	}

	public int getColor(int x, int y) {
		return colors[y * width + x];
	}

	public void setColor(int x, int y, int argb) {
		colors[y * width + x] = argb;
	}
}
