package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import java.util.UUID;

/**
 * Stand-in for the sign-in service's client. Its sign-in intent comes back from the (absent)
 * sign-in screen carrying a new local account id.
 */
public class GoogleSignInClient {
	static final String ACTION_SIGN_IN = "com.google.android.gms.auth.SIGN_IN";
	static final String EXTRA_ACCOUNT_ID = "account_id";

	public Intent getSignInIntent() {
		return new Intent(ACTION_SIGN_IN).putExtra(EXTRA_ACCOUNT_ID, UUID.randomUUID().toString());
	}
}
