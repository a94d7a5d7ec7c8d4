// Stand-in for Forge's FMLLoader: holds the list of mods found at start.
package net.minecraftforge.fml.loading;

public final class FMLLoader {
	private static final LoadingModList LOADING_MOD_LIST = new LoadingModList();

	private FMLLoader() {}

	public static LoadingModList getLoadingModList() {
		return LOADING_MOD_LIST;
	}
}
