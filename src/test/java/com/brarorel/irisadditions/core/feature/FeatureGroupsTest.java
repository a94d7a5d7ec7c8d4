/*
 * Checks which mixin names FeatureGroups.allowsMixin lets through with Iris 1.12.1 installed.
 */
package com.brarorel.irisadditions.core.feature;

import com.brarorel.irisadditions.core.Mods;
import com.brarorel.irisadditions.core.TestPlatform;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class FeatureGroupsTest {
	@Test
	void onlyASuppressedFeatureLosesItsMixins() {
		Mods.setPlatform(TestPlatform.of(Mods.IRIS, "1.12.1"));
		// Turning a fix off in the config still leaves its mixin allowed, as the last assertion
		// shows; only hideGUIMenuJumpFix is refused here.
		Fixes.BLOCK_ATLAS_MIPMAPS.setEnabledInConfig(false);
		assertTrue(FeatureGroups.allowsMixin("uniforms.TextureStateAccessor"));
		assertTrue(FeatureGroups.allowsMixin("fixes.noSuchFix.X"));
		assertFalse(FeatureGroups.allowsMixin("fixes.hideGUIMenuJumpFix.X"));
		assertTrue(FeatureGroups.allowsMixin("fixes.blockAtlasMipmapsFix.X"));
	}
}
