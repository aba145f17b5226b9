package com.google.android.gms.auth.api.signin;

/**
 * Stand-in for a signed-in account of the sign-in service. getId() gives the account's id.
 */
public class GoogleSignInAccount {
	private final String id;

	public GoogleSignInAccount(String id) {
		this.id = id;
	}

	public String getId() {
		return id;
	}
}
