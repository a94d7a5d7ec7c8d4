/*
 * Registers the fixes config category the same way Features does, and FeatureGroups.all lists it
 * after the features category, so its entries come second in config reading and define adding.
 * Most fixes stand down once an Iris version ships the same repair.
 */
package com.brarorel.irisadditions.core.feature;

import com.brarorel.irisadditions.core.Mods;

/**
 * Small fixes for issues in upstream Iris itself. Unlike {@link Features}, they repair a flaw
 * instead of adding something.
 *
 * <p>These are shown in their own config category.
 */
public final class Fixes {
	/**
	 * Must precede the registrations below, as static fields initialise in text order.
	 */
	public static final FeatureGroup GROUP = new FeatureGroup("fixes");

	public static final Feature HIDE_GUI_MENU_JUMP = GROUP.register("hideGUIMenuJumpFix",
		"Stops the shader settings from jumping back to the main screen when hiding the GUI after applying changes.", false)
		.includedSince(Mods.IRIS, "1.12.1");

	/**
	 * Either check suppresses it: Euphoria Patcher 1.10.0 or newer loaded, or Iris 1.11.3 or
	 * newer. When active, both defines are added, so packs testing either name see the fix.
	 */
	public static final Feature AT_MID_BLOCK_HIGH_COORDINATES = GROUP.register("atMidBlockHighCoordinatesFix",
		"Fixes the shader attribute at_midBlock breaking at high coordinates. "
			+ "Changing this needs the shaders and chunks to be reloaded.", true)
		.inEuphoriaPatcherSince("1.10.0")
		.includedSince(Mods.IRIS, "1.11.3")
		// Defined under both this mod's and Euphoria Patcher's name.
		.shaderDefine("IRIS_ADDITIONS_AT_MIDBLOCK_FIX").shaderDefine("EUPHORIA_PATCHES_AT_MIDBLOCK_FIX");

	public static final Feature SELECTED_PACK_CENTERED = GROUP.register("selectedPackCenteredFix",
		"Shows the selected shader pack in the middle of the shader pack list when opening it.", false)
		.includedSince(Mods.IRIS, "1.11.2");

	public static final Feature ID_MAP_EMPTY_ENTRY = GROUP.register("idMapEmptyEntryFix",
		"Stops empty values in the properties files from counting as entries, "
			+ "which spams the log with duplicate warnings in debug mode. Changing this needs the shaders to be reloaded.", false)
		.includedSince(Mods.IRIS, "1.12.1");

	/**
	 * Each fix has its own Iris threshold; with Iris 1.11.7, this one, the at_midBlock fix and the
	 * centered-pack fix stand down, while the two 1.12.1 fixes stay active.
	 */
	public static final Feature AMD_VRAM_CHECK = GROUP.register("amdVramCheckFix",
		"Fixes some shader packs not loading on AMD integrated graphics on Linux, "
			+ "because too little VRAM was detected. Changing this needs the shaders to be reloaded.", false)
		.includedSince(Mods.IRIS, "1.11.7");

	/**
	 * No version or mod condition, so only its config value turns it off, like the three fixes
	 * after it.
	 */
	public static final Feature BLOCK_ATLAS_MIPMAPS = GROUP.register("blockAtlasMipmapsFix",
		"Gives the block and PBR atlas textures that shaders use as custom textures mipmaps, following the mipmap setting. "
			+ "Changing this needs the shaders to be reloaded.", false);

	public static final Feature HELD_LIGHT_LEVEL = GROUP.register("heldLightLevelFix",
		"Makes a held block give the light of the block state stored in the item, such as a lit or unlit lamp.", false);

	public static final Feature HORIZON_PERFORMANCE = GROUP.register("horizonPerformanceFix",
		"Draws the horizon from far fewer vertices. Changing this needs the shaders to be reloaded.", false);

	public static final Feature RAIN_RENDER_STAGE = GROUP.register("rainRenderStageFix",
		"Draws the rain in the weather stage while a shader pack is in use, so the shaders treat it as weather.", false);

	private Fixes() {}
}
