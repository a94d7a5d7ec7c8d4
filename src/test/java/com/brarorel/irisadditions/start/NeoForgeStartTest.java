/*
 * Runs the inherited ClientStartTest tests with the loader set to neoforge.
 */
package com.brarorel.irisadditions.start;

class NeoForgeStartTest extends ClientStartTest {
	@Override
	String loader() {
		return "neoforge";
	}
}
