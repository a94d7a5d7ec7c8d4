/*
 * Runs the inherited ClientStartTest tests with the loader set to fabric.
 */
package com.brarorel.irisadditions.start;

class FabricStartTest extends ClientStartTest {
	@Override
	String loader() {
		return "fabric";
	}
}
