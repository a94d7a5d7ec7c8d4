/*
 * Registers each feature of the features config category into GROUP as a static field, in field
 * order, and that order is how all() yields them to config reading and define adding. Each builder
 * chain sets when the feature stands down on its own: includedSince for an Iris version that
 * already has it, requiresMod for a Distant Horizons version, inEuphoriaPatcherSince when Euphoria
 * Patcher ships it too. Features without such a call are switched only by their config value.
 */
package com.brarorel.irisadditions.core.feature;

import com.brarorel.irisadditions.core.Mods;

/**
 * The IrisAdditions features and their config entries.
 *
 * <p>The group below becomes the {@code features} config category.
 */
public final class Features {
	/**
	 * Must stay first: static initialisers run top to bottom, so any field above it would call
	 * register on a null GROUP.
	 */
	public static final FeatureGroup GROUP = new FeatureGroup("features");

	/**
	 * Suppressed when Iris is 1.11.4 or newer, or when Distant Horizons is missing or older than
	 * 3.3.0; otherwise its define is added only when Iris defines DISTANT_HORIZONS for the pack.
	 */
	public static final Feature DISTANT_HORIZONS_TEXTURES = GROUP.register("distantHorizonsTexturesSupport",
		"Lets shaders use block textures on Distant Horizons terrain. "
			+ "Needs Distant Horizons 3.3.0 or newer. Changing this needs the shaders to be reloaded.",
		false)
		.includedSince(Mods.IRIS, "1.11.4").requiresMod(Mods.DISTANT_HORIZONS, "3.3.0")
		.definesOnlyWith("DISTANT_HORIZONS").shaderDefine("DISTANT_HORIZONS_TEXTURES");

	/** Shows real models of Distant Horizons blocks such as plants and fences. */
	public static final Feature DISTANT_HORIZONS_MODELS = GROUP.register("distantHorizonsModelsSupport",
		"Lets Distant Horizons show the real shapes of blocks such as plants and fences, "
			+ "with shaders which use its block textures. Needs Distant Horizons 3.4.0 or newer.",
		false)
		.includedSince(Mods.IRIS, "1.12.1").requiresMod(Mods.DISTANT_HORIZONS, "3.4.0");

	/**
	 * The true flag permits inEuphoriaPatcherSince; with Euphoria Patcher 1.10.0 or newer loaded
	 * this feature stands down, otherwise this mod handles it.
	 */
	public static final Feature DROP_SETTINGS_IN_SELECTION_SCREEN = GROUP.register("dropSettingsInSelectionScreen",
		"Lets you drop a shader settings file onto the shader pack list, "
			+ "to import it into the active shader pack.", true)
		.inEuphoriaPatcherSince("1.10.0");

	public static final Feature SHADER_SETTINGS_IN_SCREENSHOTS = GROUP.register("shaderSettingsInScreenshots",
		"Invisibly saves the settings of the active shader pack in the screenshots you take. "
			+ "Dropping such a screenshot onto the shader pack screen imports them again.", true)
		.inEuphoriaPatcherSince("1.10.0");

	public static final Feature REALTIME_SETTINGS = GROUP.register("realtimeSettings",
		"Lets the shader settings listed in the realtime.properties of a shaderpack change without reloading the shaders. "
			+ "Changing this needs the shaders to be reloaded.", false)
		.includedSince(Mods.IRIS, "1.12.1");

	/**
	 * Declares no defines and no suppression, so only its config value decides isEnabled.
	 */
	public static final Feature UNIFORM_BACKPORTS = GROUP.register("uniformBackports",
		"Adds shader uniforms of newer Iris versions. Changing this needs the shaders to be reloaded.", false);

	/**
	 * Its define lets a pack test with #ifdef whether backports are on, and
	 * EntityIdBackports.isNeeded checks this feature's isEnabled for every registered id.
	 */
	public static final Feature ENTITY_ID_BACKPORTS = GROUP.register("entityIdBackports",
		"Lets shaders recognise more things, such as name tags or the death rays of the Ender Dragon. "
			+ "Changing this needs the shaders to be reloaded.", false)
		.shaderDefine("IRIS_ADDITIONS_ENTITY_ID_BACKPORTS");

	public static final Feature BLOCK_TAG_SUPPORT = GROUP.register("blockTagSupport",
		"Lets block.properties name block tags, such as %minecraft:logs, to give every block of the tag an id. "
			+ "Changing this needs the shaders to be reloaded.", false);

	public static final Feature HIDE_GUI_KEYBIND = GROUP.register("hideGUIKeybind",
		"Lets the hide GUI key (F1) hide the GUI while the shader settings are open in a world.", false);

	/** The number of color buffers is fixed when Iris's render target directives class initialises. */
	public static final Feature MORE_COLOR_BUFFERS = GROUP.register("moreColorBuffers",
		"Lets shaders use 32 color buffers, colortex0 to colortex31, instead of 16.", false)
		.needsRestart();

	/**
	 * Without needsRestart, a config reload updates its value at once, unlike the two
	 * restart-marked features.
	 */
	public static final Feature MORE_STORAGE_BUFFERS = GROUP.register("moreStorageBuffers",
		"Lets shaders use storage buffer numbers up to 12 instead of 8. "
			+ "Changing this needs the shaders to be reloaded.", false);

	/** The program ids are fixed when Iris's ProgramId class initialises. */
	public static final Feature PROGRAM_BACKPORTS = GROUP.register("programBackports",
		"Adds shader programs of newer Iris versions: shadow_solid, shadow_cutout, shadow_water, "
			+ "shadow_entities, shadow_block, lightning and dh_generic.", false)
		.needsRestart();

	public static final Feature SHORTER_HOVER_TIME = GROUP.register("shorterHoverTime",
		"Shows the description of a shader setting after half the hover time.", false);

	public static final Feature SKY_AND_WEATHER_PROPERTIES = GROUP.register("skyAndWeatherProperties",
		"Lets shaders.properties turn off the sky, the stars, the weather and the rain particles. "
			+ "Changing this needs the shaders to be reloaded.", false);

	private Features() {}
}
