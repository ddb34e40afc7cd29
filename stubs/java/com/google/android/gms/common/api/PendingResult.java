// Stand-in for Play services' PendingResult: a call's result, handed to a callback.
// The stand-in's calls finish at once, so the callback runs inside setResultCallback.
package com.google.android.gms.common.api;

public class PendingResult<R> {
	final R result;

	public PendingResult(R result) {
		this.result = result;
	}

	public void setResultCallback(ResultCallback<R> callback) {
		callback.onResult(result);
	}
}
