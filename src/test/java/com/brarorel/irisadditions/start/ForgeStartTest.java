/*
 * Runs the inherited ClientStartTest tests with the loader set to forge.
 */
package com.brarorel.irisadditions.start;

class ForgeStartTest extends ClientStartTest {
	@Override
	String loader() {
		return "forge";
	}
}
