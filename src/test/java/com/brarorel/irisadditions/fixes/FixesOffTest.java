/*
 * Runs every FixEffectsTest check with all fixes written as false.
 */
package com.brarorel.irisadditions.fixes;

class FixesOffTest extends FixEffectsTest {
	@Override
	boolean on() {
		return false;
	}
}
