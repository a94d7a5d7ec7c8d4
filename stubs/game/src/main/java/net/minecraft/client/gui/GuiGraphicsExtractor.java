// Stand-in for Minecraft's GuiGraphicsExtractor: holds only the members this mod and the other stand-ins call.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

/** Collects what a frame of a screen draws, one line per call, instead of drawing it. */
public class GuiGraphicsExtractor {
	private final List<String> drawn = new ArrayList<>();

	public void fill(int x0, int y0, int x1, int y1, int color) {
		drawn.add("fill " + x0 + "," + y0 + "," + x1 + "," + y1 + " #" + Integer.toHexString(color));
	}

	public void drawString(String text, int x, int y, int color) {
		drawn.add("text " + x + "," + y + " #" + Integer.toHexString(color) + " " + text);
	}

	public List<String> drawn() {
		return drawn;
	}
}
