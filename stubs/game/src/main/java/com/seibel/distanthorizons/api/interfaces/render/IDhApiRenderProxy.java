// Stand-in for the Distant Horizons API's render proxy: what the renderer shares with other mods (called members only).
package com.seibel.distanthorizons.api.interfaces.render;

import com.seibel.distanthorizons.api.objects.DhApiResult;

public interface IDhApiRenderProxy {
	/** The GL name of Distant Horizons' block texture atlas. */
	DhApiResult<Integer> getDhBlockRatioAtlasTextureGlId();
}
