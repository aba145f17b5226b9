/*
 * Counts each launch in the "apprater" preferences and, once the count reaches
 * launchesUntilPrompt, shows a rate dialog whose positive button gets this same editor through
 * RateAppListener.
 */
package it.gmg.android.lgsm2;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * Counts the keypad's launches and, from the threshold on, asks the user to rate the app.
 */
final class AppRater
{
	static final int launchesUntilPrompt = 5;

	static void appLaunched(Context context, String packageName)
	{
		SharedPreferences prefs = context.getSharedPreferences("apprater", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		// A missing count reads as 0, so the first call stores 1, and the fifth call stores 5 and
		// is the first to prompt.
		long launchCount = prefs.getLong("launch_count", 0) + 1;
		editor.putLong("launch_count", launchCount);
		editor.commit();

		if (launchCount >= launchesUntilPrompt)
		{
			AlertDialog.Builder builder = new AlertDialog.Builder(context);
			builder.setTitle(R.string.rate_title);
			builder.setMessage(R.string.rate_msg);
			builder.setPositiveButton(R.string.rate_now, new RateAppListener(editor, context, packageName));
			builder.setNegativeButton(R.string.rate_later, null);
			builder.show();
		}
	}
}
