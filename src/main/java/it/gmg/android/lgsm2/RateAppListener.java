package it.gmg.android.lgsm2;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

final class RateAppListener implements DialogInterface.OnClickListener
{
	final SharedPreferences.Editor editor;
	final Context context;
	final String packageName;
	
	RateAppListener(SharedPreferences.Editor editor, Context context, String packageName) {
		this.editor = editor;
		this.context = context;
		this.packageName = packageName;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) 
	{
		// A null editor skips the reset. Otherwise launch_count goes back to 0 before the store
		// page for packageName opens, so the count starts over. With no store app nothing opens.
		if (editor != null) 
		{ 
			editor.putLong("launch_count", 0);
			editor.commit(); 
		} 
		try {
			context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName))); 
		} catch (ActivityNotFoundException e) { }
		dialog.dismiss(); 
	}
}
