// Stand-in for the Distant Horizons API's DhApiResult: an API call's outcome and value (called members only).
package com.seibel.distanthorizons.api.objects;

public class DhApiResult<T> {
	public final boolean success;
	public final String message;
	public final T payload;

	private DhApiResult(boolean success, String message, T payload) {
		this.success = success;
		this.message = message;
		this.payload = payload;
	}

	public static <T> DhApiResult<T> createSuccess(T payload) {
		return new DhApiResult<>(true, "", payload);
	}

	public static <T> DhApiResult<T> createFail(String message) {
		return new DhApiResult<>(false, message, null);
	}
}
