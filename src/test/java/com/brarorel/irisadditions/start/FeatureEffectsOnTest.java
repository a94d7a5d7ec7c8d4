/*
 * Runs every FeatureEffectsTest check with each listed feature switched on.
 */
package com.brarorel.irisadditions.start;

class FeatureEffectsOnTest extends FeatureEffectsTest {
	@Override
	boolean on() {
		return true;
	}
}
