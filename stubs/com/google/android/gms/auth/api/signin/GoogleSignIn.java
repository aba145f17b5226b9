package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;

/**
 * Stand-in for the sign-in service: a plain local sign-in. The account that a sign-in result
 * carries becomes the last signed-in account of this process.
 */
public class GoogleSignIn {
	/** Status of a sign-in that the user backed out of. */
	static final int SIGN_IN_CANCELLED = 12501;
	private static GoogleSignInAccount account;

	public static GoogleSignInAccount getLastSignedInAccount(Context context) {
		return account;
	}

	public static GoogleSignInClient getClient(Activity activity) {
		return new GoogleSignInClient();
	}

	public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
		String id = data == null ? null : data.getStringExtra(GoogleSignInClient.EXTRA_ACCOUNT_ID);
		if (id == null)
			return new Task<>(null, new ApiException(SIGN_IN_CANCELLED));
		account = new GoogleSignInAccount(id);
		return new Task<>(account, null);
	}
}
