/*
 * Runs every FixEffectsTest check with all fixes written as true.
 */
package com.brarorel.irisadditions.fixes;

class FixesOnTest extends FixEffectsTest {
	@Override
	boolean on() {
		return true;
	}
}
