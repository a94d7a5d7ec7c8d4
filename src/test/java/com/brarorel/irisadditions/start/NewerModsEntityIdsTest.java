/*
 * Reuses FeatureEffectsTest.start with the features on but with Iris 1.12.3 and Euphoria Patcher,
 * and expects only entity_shadow to get the new id 101, with nothing captured.
 */
package com.brarorel.irisadditions.start;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class NewerModsEntityIdsTest {
	@Test
	void onlyEntityShadowsWhereIrisAndEuphoriaPatcherGiveTheOthers() throws Throwable {
		GameRun run = FeatureEffectsTest.start("iris=1.12.3,euphoria_patcher=1.10.2", true);
		assertEquals("captured=0 [text=7, entity_shadow=101, dragon_rays=7, dragon_rays_depth=7] after=7",
			run.call(FeatureEffectsTest.SCENARIOS, "entityIds"));
	}
}
