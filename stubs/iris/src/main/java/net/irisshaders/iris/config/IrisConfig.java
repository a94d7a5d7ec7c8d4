// Stand-in for Iris's IrisConfig (called members only): the chosen pack and switches, kept in a properties file.
package net.irisshaders.iris.config;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Optional;
import java.util.Properties;

public final class IrisConfig {
	private final Path propertiesPath;
	private String shaderPackName;
	private boolean enableShaders = true;
	private boolean enableDebugOptions;

	public IrisConfig(final Path propertiesPath) {
		this.propertiesPath = propertiesPath;
	}

	/** Reads the file, or writes one with the defaults when there is none. */
	public void initialize() throws IOException {
		if (Files.exists(this.propertiesPath)) {
			this.load();
		} else {
			this.save();
		}
	}

	/**
	 * Only the pack name and two switches are read and saved here. Iris's own config also keeps
	 * other settings, such as the shadow render distance, and any such key in the file is lost on
	 * the next save.
	 */
	public void load() throws IOException {
		final Properties properties = new Properties();
		try (InputStream in = Files.newInputStream(this.propertiesPath)) {
			properties.load(in);
		}
		final String pack = properties.getProperty("shaderPack", "").trim();
		this.shaderPackName = pack.isEmpty() ? null : pack;
		this.enableShaders = !"false".equals(properties.getProperty("enableShaders"));
		this.enableDebugOptions = "true".equals(properties.getProperty("enableDebugOptions"));
	}

	public void save() throws IOException {
		final Properties properties = new Properties();
		properties.setProperty("shaderPack", this.shaderPackName == null ? "" : this.shaderPackName);
		properties.setProperty("enableShaders", Boolean.toString(this.enableShaders));
		properties.setProperty("enableDebugOptions", Boolean.toString(this.enableDebugOptions));
		if (this.propertiesPath.getParent() != null) {
			Files.createDirectories(this.propertiesPath.getParent());
		}
		try (OutputStream out = Files.newOutputStream(this.propertiesPath)) {
			properties.store(out, "Iris settings");
		}
	}

	/** Empty when no pack is chosen. */
	public Optional<String> getShaderPackName() {
		return Optional.ofNullable(this.shaderPackName);
	}

	public void setShaderPackName(final String name) {
		this.shaderPackName = name == null || name.isEmpty() ? null : name;
	}

	public boolean areShadersEnabled() {
		return this.enableShaders;
	}

	public void setShadersEnabled(final boolean enabled) {
		this.enableShaders = enabled;
	}

	public boolean areDebugOptionsEnabled() {
		return this.enableDebugOptions;
	}
}
