// Stand-in for Minecraft's client Main: the stand-in game's start.
package net.minecraft.client.main;

import java.io.File;
import java.util.List;

import net.minecraft.client.Minecraft;

public final class Main {
	private Main() {}

	/** Takes --gameDir DIR (default: the working directory), then a shader pack folder. */
	public static void main(String[] args) {
		File gameDirectory = new File(".");
		for (int i = 0; i + 1 < args.length; i++) {
			if (args[i].equals("--gameDir")) {
				gameDirectory = new File(args[i + 1]);
			}
		}
		new Minecraft(gameDirectory);
		System.out.println("Minecraft stand-in started");
		if (args.length % 2 == 1) {
			loadShaderPack(args[args.length - 1]);
		}
	}

	/** Loads the pack through Iris, when installed, and prints the defines the pack gets. */
	private static void loadShaderPack(String pack) {
		try {
			Class<?> iris = Class.forName("net.irisshaders.iris.Iris");
			iris.getMethod("onEarlyInitialize").invoke(null);
			Object config = iris.getMethod("getIrisConfig").invoke(null);
			config.getClass().getMethod("setShaderPackName", String.class).invoke(config, pack);
			iris.getMethod("reload").invoke(null);
			for (Object define : (List<?>) Class.forName("net.irisshaders.iris.gl.shader.StandardMacros").getMethod("createStandardEnvironmentDefines").invoke(null)) {
				System.out.println("#define " + define.getClass().getMethod("getKey").invoke(define) + " " + define.getClass().getMethod("getValue").invoke(define));
			}
		} catch (ClassNotFoundException e) {
			System.out.println("Iris is not installed");
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}
}
