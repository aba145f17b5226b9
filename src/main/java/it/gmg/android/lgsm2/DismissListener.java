/*
 * Empty handler for the info dialog's button; pressing an AlertDialog button closes the dialog
 * anyway.
 */
package it.gmg.android.lgsm2;

import android.content.DialogInterface;

class DismissListener implements DialogInterface.OnClickListener { 
	final RemoteKeyboardActivity activity;
	
	DismissListener(RemoteKeyboardActivity activity) { 
		this.activity = activity;
	}
	
	public void onClick(DialogInterface dialog, int whichButton) {}
}
