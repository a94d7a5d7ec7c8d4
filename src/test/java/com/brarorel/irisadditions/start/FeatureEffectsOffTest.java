/*
 * Runs every FeatureEffectsTest check with each listed feature switched off.
 */
package com.brarorel.irisadditions.start;

class FeatureEffectsOffTest extends FeatureEffectsTest {
	@Override
	boolean on() {
		return false;
	}
}
