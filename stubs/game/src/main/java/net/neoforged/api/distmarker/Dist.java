// Stand-in for NeoForge's Dist: the game's distribution.
package net.neoforged.api.distmarker;

public enum Dist {
	CLIENT,
	DEDICATED_SERVER
}
