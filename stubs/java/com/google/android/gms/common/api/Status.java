// Stand-in for Play services' Status: the status code of a call (0 = success).
package com.google.android.gms.common.api;

public class Status {
	final int code;

	public Status(int code) {
		this.code = code;
	}

	public int getStatusCode() {
		return code;
	}
}
