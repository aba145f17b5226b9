package com.google.android.gms.common.api;

/**
 * Stand-in for the sign-in service's error: a failed sign-in with its status code.
 */
public class ApiException extends Exception {
	private final int statusCode;

	public ApiException(int statusCode) {
		super("Sign-in failed: " + statusCode);
		this.statusCode = statusCode;
	}

	public int getStatusCode() {
		return statusCode;
	}
}
