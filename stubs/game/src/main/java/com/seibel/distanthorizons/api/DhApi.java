// Stand-in for the Distant Horizons API's entry point (called members only).
package com.seibel.distanthorizons.api;

import com.seibel.distanthorizons.api.interfaces.render.IDhApiRenderProxy;
import com.seibel.distanthorizons.api.objects.DhApiResult;

public final class DhApi {
	private DhApi() {
	}

	/** Parts of the API that Distant Horizons fills in once it has started. */
	public static final class Delayed {
		/** The renderer's proxy; until the renderer sets its own, no atlas is available. */
		public static IDhApiRenderProxy renderProxy = () -> DhApiResult.createFail("Distant Horizons' renderer has not started");

		private Delayed() {
		}
	}
}
