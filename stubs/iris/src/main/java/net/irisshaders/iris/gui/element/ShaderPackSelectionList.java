// Stand-in for Iris's ShaderPackSelectionList (called members only): the packs found in the shaderpacks folder, with the chosen one selected.
package net.irisshaders.iris.gui.element;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Stream;

import net.irisshaders.iris.Iris;
import net.irisshaders.iris.gui.screen.ShaderPackScreen;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.ObjectSelectionList;

public class ShaderPackSelectionList extends IrisObjectSelectionList<ShaderPackSelectionList.BaseEntry> {
	private final ShaderPackScreen screen;

	public ShaderPackSelectionList(final ShaderPackScreen screen, final Minecraft client, final int width, final int height,
			final int top, final int bottom, final int left, final int right) {
		super(client, width, height, top, bottom, left, right, 20);
		this.screen = screen;
		this.refresh();
	}

	/** Lists the pack folders and .zip files anew and selects the pack the settings name. */
	public void refresh() {
		this.clearEntries();
		List<String> names;
		try (Stream<Path> files = Files.list(Iris.getShaderpacksDirectory())) {
			names = files
				.filter(file -> Files.isDirectory(file) || file.getFileName().toString().endsWith(".zip"))
				.map(file -> file.getFileName().toString())
				.sorted()
				.toList();
		} catch (final IOException e) {
			names = List.of();
		}
		final String chosen = Iris.getIrisConfig() == null ? null : Iris.getIrisConfig().getShaderPackName().orElse(null);
		// Only pack rows are added here; Iris's list also holds rows that are not packs.
		for (final String name : names) {
			final ShaderPackEntry entry = new ShaderPackEntry(name);
			this.addEntry(entry);
			if (name.equals(chosen)) {
				this.setSelected(entry);
			}
		}
	}

	public ShaderPackScreen getScreen() {
		return this.screen;
	}

	public abstract static class BaseEntry extends ObjectSelectionList.Entry<BaseEntry> {
	}

	public static class ShaderPackEntry extends BaseEntry {
		private final String packName;

		public ShaderPackEntry(final String packName) {
			this.packName = packName;
		}

		public String getPackName() {
			return this.packName;
		}
	}
}
