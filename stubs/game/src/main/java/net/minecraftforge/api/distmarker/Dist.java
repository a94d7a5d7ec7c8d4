// Stand-in for Forge's Dist: the game's distribution.
package net.minecraftforge.api.distmarker;

public enum Dist {
	CLIENT,
	DEDICATED_SERVER
}
