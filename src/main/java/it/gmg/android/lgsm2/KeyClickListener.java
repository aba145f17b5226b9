/*
 * Filters clicks on the remote buttons before a ButtonTask runs them on a new thread. The static
 * ready flag lets only one press be handled at a time: it is cleared here and set back by
 * ButtonTask, or right here when the press is refused. With adEnabled false, the listed buttons
 * show the info dialog instead of running.
 */
package it.gmg.android.lgsm2;

import android.view.View;
import android.widget.Toast;

class KeyClickListener implements View.OnClickListener { 
	final RemoteKeyboardActivity activity;
	
	KeyClickListener(RemoteKeyboardActivity activity) { 
		this.activity = activity;
	}
	
	public void onClick(View view) { 
		if(!RemoteKeyboardActivity.ready)
			return;
		
		RemoteKeyboardActivity.ready = false;
		
		if(!Settings.adEnabled) {
			if(view == activity.findViewById(R.id.ibtsm1) || 
					view == activity.findViewById(R.id.ibtsm2) ||
					view == activity.findViewById(R.id.ibtConfig) ||
					view == activity.findViewById(R.id.ibtVcr2) ||
					view == activity.findViewById(R.id.ibtVcr3) ||
					view == activity.findViewById(R.id.ibtVcr5) ||
					view == activity.findViewById(R.id.ibtVcr6) ||
					view == activity.findViewById(R.id.ibtVcr7) ||
					view == activity.findViewById(R.id.ibtVcr8)) {
				activity.showInfoDialog();
				// No ButtonTask runs on this path, so the gate must be reopened here.
				RemoteKeyboardActivity.ready = true;
				return;
			}
		} 
		
		if(view == activity.findViewById(R.id.ibtsm1)) 
			Toast.makeText(activity.context, activity.context.getResources().getString(R.string.codes), Toast.LENGTH_LONG).show();
		
		if(view == activity.findViewById(R.id.ibtsm2)) 
			Toast.makeText(activity.context, activity.context.getResources().getString(R.string.codes), Toast.LENGTH_LONG).show();

		new Thread(new ButtonTask(this, view)).start(); 
   } 
}
