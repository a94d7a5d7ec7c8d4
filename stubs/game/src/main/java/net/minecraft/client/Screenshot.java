// Stand-in for Minecraft's Screenshot: holds only the members this mod and the other stand-ins call.
package net.minecraft.client;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.function.Consumer;

import com.mojang.blaze3d.pipeline.RenderTarget;
import com.mojang.blaze3d.platform.NativeImage;

import net.minecraft.network.chat.Component;

public class Screenshot {
	private Screenshot() {}

	/** Saves the target's picture under gameDirectory/screenshots, as name or (null) a name from the time. */
	public static void grab(File gameDirectory, String name, RenderTarget target, Consumer<Component> messageReceiver) {
		NativeImage image = takeScreenshot(target);
		File directory = new File(gameDirectory, "screenshots");
		directory.mkdirs();
		File file = name == null ? getFile(directory) : new File(directory, name);
		try (image) {
			image.writeToFile(file);
			messageReceiver.accept(Component.literal("Saved screenshot as " + file.getName()));
		} catch (IOException e) {
			messageReceiver.accept(Component.literal("Couldn't save screenshot: " + e.getMessage()));
		}
	}

	/** Copies the target's colours into a new image, made opaque as the game does. */
	public static NativeImage takeScreenshot(RenderTarget target) {
		NativeImage image = new NativeImage(target.width, target.height, false);
		for (int y = 0; y < target.height; y++) {
			for (int x = 0; x < target.width; x++) {
				image.setPixel(x, y, target.getColor(x, y) | 0xFF000000);
			}
		}
		return image;
	}

	private static File getFile(File directory) {
		String stamp = new SimpleDateFormat("yyyy-MM-dd_HH.mm.ss").format(new Date());
		File file = new File(directory, stamp + ".png");
		for (int i = 1; file.exists(); i++) {
			file = new File(directory, stamp + "_" + i + ".png");
		}
		return file;
	}
}
