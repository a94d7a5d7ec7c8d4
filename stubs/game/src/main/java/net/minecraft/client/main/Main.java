// Stand-in for Minecraft's client Main: the stand-in game's start.
package net.minecraft.client.main;

import java.io.File;

import net.minecraft.client.Minecraft;

public final class Main {
	private Main() {}

	/** Takes --gameDir DIR (default: the working directory). */
	public static void main(String[] args) {
		File gameDirectory = new File(".");
		for (int i = 0; i + 1 < args.length; i++) {
			if (args[i].equals("--gameDir")) {
				gameDirectory = new File(args[i + 1]);
			}
		}
		new Minecraft(gameDirectory);
		System.out.println("Minecraft stand-in started");
	}
}
