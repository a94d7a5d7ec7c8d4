// Stand-in for Fabric Loader's Version: a mod's version as declared.
package net.fabricmc.loader.api;

public final class Version {
	private final String text;

	public Version(String text) {
		this.text = text;
	}

	public String getFriendlyString() {
		return text;
	}
}
