// Stand-in for Iris's ShaderPackScreen (called members only): the screen to choose a shader pack and change its options.
package net.irisshaders.iris.gui.screen;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Optional;
import java.util.Properties;
import java.util.stream.Stream;

import net.irisshaders.iris.Iris;
import net.irisshaders.iris.gui.NavigationController;
import net.irisshaders.iris.gui.element.ShaderPackOptionList;
import net.irisshaders.iris.gui.element.ShaderPackSelectionList;
import net.irisshaders.iris.gui.element.widget.AbstractElementWidget;
import net.irisshaders.iris.shaderpack.ShaderPack;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class ShaderPackScreen extends Screen {
	private static final int KEY_ESCAPE = 256;
	/** Frames a row must be hovered before its comment shows. */
	private static final int COMMENT_DELAY = 20;

	private final Screen parent;
	private ShaderPackSelectionList shaderPackList;
	private ShaderPackOptionList shaderOptionList;
	private NavigationController navigation;
	private boolean guiHidden;
	private boolean optionMenuOpen;
	private AbstractElementWidget<?> hoveredElement;
	private int hoveredElementCommentTimer;

	public ShaderPackScreen(final Screen parent) {
		super(Component.literal("Shader Packs"));
		this.parent = parent;
	}

	/** Builds the lists anew; with the GUI hidden, no rows are added. */
	@Override
	protected void m_7856_() {
		this.shaderPackList = new ShaderPackSelectionList(this, this.f_96541_, this.width / 2, this.height, 32, this.height - 58, 0, this.width / 2);
		this.refreshForChangedPack();
		this.addOptionWidgets();
	}

	private void addOptionWidgets() {
		this.children().clear();
		if (this.guiHidden || this.shaderOptionList == null) {
			return;
		}
		for (final AbstractElementWidget<?> widget : this.shaderOptionList.getElementWidgets()) {
			this.addWidget(widget);
		}
	}

	/** Builds the settings menu for the loaded pack, starting on its main page. */
	private void refreshForChangedPack() {
		final Optional<ShaderPack> pack = Iris.getCurrentPack();
		if (pack.isEmpty()) {
			this.navigation = null;
			this.shaderOptionList = null;
			return;
		}
		this.navigation = new NavigationController();
		this.shaderOptionList = new ShaderPackOptionList(this, this.navigation, pack.get(), this.width / 2, 32, this.width / 2);
	}

	@Override
	public void extractRenderState(final GuiGraphicsExtractor graphics, final int mouseX, final int mouseY, final float delta) {
		super.extractRenderState(graphics, mouseX, mouseY, delta);
		if (this.guiHidden || this.shaderOptionList == null) {
			return;
		}
		AbstractElementWidget<?> hovered = null;
		for (final AbstractElementWidget<?> widget : this.shaderOptionList.getElementWidgets()) {
			final boolean over = widget.isMouseOver(mouseX, mouseY);
			if (over) {
				hovered = widget;
			}
			widget.render(graphics, mouseX, mouseY, delta, over);
		}
		if (hovered != this.hoveredElement) {
			this.hoveredElement = hovered;
			this.hoveredElementCommentTimer = 0;
		} else if (hovered != null) {
			this.hoveredElementCommentTimer++;
		}
		if (this.isDisplayingComment()) {
			graphics.drawString(this.hoveredElement.getComment().orElse(""), mouseX, mouseY + 12, 0xFFFFFFFF);
		}
	}

	private boolean isDisplayingComment() {
		return this.hoveredElement != null
			&& this.hoveredElementCommentTimer >= COMMENT_DELAY
			&& this.hoveredElement.getComment().isPresent();
	}

	/** Escape shows a hidden GUI again, else goes one settings page back, else closes the screen. */
	@Override
	public boolean keyPressed(final int key, final int scanCode, final int modifiers) {
		if (key != KEY_ESCAPE) {
			return false;
		}
		if (this.guiHidden) {
			this.guiHidden = false;
			this.m_7856_();
			return true;
		}
		if (this.navigation != null && this.navigation.back()) {
			return true;
		}
		return super.keyPressed(key, scanCode, modifiers);
	}

	/** The settings button: opens the option menu of the loaded pack. */
	public void openOptionMenu() {
		this.optionMenuOpen = true;
	}

	@Override
	public void onFilesDrop(final List<Path> paths) {
		if (this.optionMenuOpen) {
			this.onOptionMenuFilesDrop(paths);
		} else {
			this.onPackListFilesDrop(paths);
		}
	}

	/** Imports a single dropped settings file; several at once are refused. */
	public void onOptionMenuFilesDrop(final List<Path> paths) {
		if (paths.size() != 1) {
			Iris.logger.warn("Only one settings file can be imported at a time");
			return;
		}
		this.importPackOptions(paths.get(0));
	}

	/** Copies dropped packs (folders or files) into the shaderpacks folder. */
	public void onPackListFilesDrop(final List<Path> paths) {
		final Path packs = Iris.getShaderpacksDirectory();
		for (final Path path : paths) {
			try {
				copy(path, packs.resolve(path.getFileName().toString()));
			} catch (final IOException e) {
				Iris.logger.warn("Could not copy the dropped pack " + path, e);
			}
		}
		if (this.shaderPackList != null) {
			this.shaderPackList.refresh();
		}
	}

	private static void copy(final Path source, final Path target) throws IOException {
		try (Stream<Path> files = Files.walk(source)) {
			for (final Path file : (Iterable<Path>) files::iterator) {
				final Path destination = target.resolve(source.relativize(file).toString());
				if (Files.isDirectory(file)) {
					Files.createDirectories(destination);
				} else {
					Files.copy(file, destination);
				}
			}
		}
	}

	/** Reads option values from a settings file, queues them and applies them. */
	public void importPackOptions(final Path file) {
		final Properties properties = new Properties();
		try (InputStream in = Files.newInputStream(file)) {
			properties.load(in);
		} catch (final IOException | IllegalArgumentException e) {
			Iris.logger.error("Could not import the settings in " + file, e);
			return;
		}
		Iris.clearShaderPackOptionQueue();
		properties.stringPropertyNames().forEach(name -> Iris.getShaderPackOptionQueue().put(name, properties.getProperty(name)));
		this.applyChanges();
	}

	/** Chooses the selected pack, loads it with the queued option changes and builds the menu anew. */
	public void applyChanges() {
		if (this.shaderPackList != null && this.shaderPackList.getSelected() instanceof ShaderPackSelectionList.ShaderPackEntry entry
				&& Iris.getIrisConfig() != null) {
			Iris.getIrisConfig().setShaderPackName(entry.getPackName());
			try {
				Iris.getIrisConfig().save();
			} catch (final IOException e) {
				Iris.logger.error("Could not save the Iris settings", e);
			}
		}
		try {
			Iris.reload();
		} catch (final IOException e) {
			Iris.logger.error("Could not load the shader pack", e);
		}
		Iris.clearShaderPackOptionQueue();
		this.refreshForChangedPack();
		this.addOptionWidgets();
	}

	@Override
	public void onClose() {
		if (this.f_96541_ != null) {
			this.f_96541_.setScreen(this.parent);
		}
	}
}
