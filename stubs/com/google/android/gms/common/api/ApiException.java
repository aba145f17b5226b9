package com.google.android.gms.common.api;

/**
 * Stand-in for the sign-in service's error: a failed sign-in with its status code.
 */
public class ApiException extends Exception {
	public ApiException(int statusCode) {
		super("Sign-in failed: " + statusCode);
	}
}
