/*
 * Turns one pressed remote button into an action, on the background thread that KeyClickListener
 * starts for each accepted click. run compares the clicked view with each known button in turn and
 * picks a numeric key code for most of them, opens the store page for ibtStar, or launches another
 * activity for ibtConfig. A chosen code goes to RemoteCommandHolder.instance.sendKey. After that
 * the phone vibrates briefly and the shared ready flag is set back to true, which lets
 * KeyClickListener accept the next click.
 */
package it.gmg.android.lgsm2;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import it.gmg.android.lgsm2.util.Constants;

class ButtonTask implements Runnable {
	final View view; 
	final KeyClickListener listener; 

	ButtonTask(KeyClickListener listener, View view) { 
		this.listener = listener;
		this.view = view; 
	} 

	public void run() { 
		// -1 means no key to send. ibtStar, ibtConfig and any unlisted view keep it, so they still
		// reach the vibration and the ready reset but never call sendKey.
		int commandId = -1;
		// These are separate ifs, not else-if, so every comparison runs and the last matching
		// check decides the code. Digits map in a run: ibt1 gives 17 and ibt9 gives 25, while ibt0
		// gives 16.
		if(view == listener.activity.findViewById(R.id.ibtpower)) 
			commandId = 8;

		if(view == listener.activity.findViewById(R.id.ibt1)) 
			commandId = 17;

		if(view == listener.activity.findViewById(R.id.ibt2)) 
			commandId = 18;

		if(view == listener.activity.findViewById(R.id.ibt3)) 
			commandId = 19;

		if(view == listener.activity.findViewById(R.id.ibt4)) 
			commandId = 20;

		if(view == listener.activity.findViewById(R.id.ibt5)) 
			commandId = 21;

		if(view == listener.activity.findViewById(R.id.ibt6)) 
			commandId = 22;

		if(view == listener.activity.findViewById(R.id.ibt7)) 
			commandId = 23;

		if(view == listener.activity.findViewById(R.id.ibt8)) 
			commandId = 24;

		if(view == listener.activity.findViewById(R.id.ibt9)) 
			commandId = 25;

		if(view == listener.activity.findViewById(R.id.ibt0)) 
			commandId = 16;

		if(view == listener.activity.findViewById(R.id.ibtOK)) 
			commandId = 68;

		if(view == listener.activity.findViewById(R.id.ibtBack)) 
			commandId = 40;

		if(view == listener.activity.findViewById(R.id.ibtMute)) 
			commandId = 9;

		if(view == listener.activity.findViewById(R.id.ibtVolUp)) 
			commandId = 2;

		if(view == listener.activity.findViewById(R.id.ibtVolDown)) 
			commandId = 3; 
		
		if(view == listener.activity.findViewById(R.id.ibtChUp)) 
			commandId = 0;

		if(view == listener.activity.findViewById(R.id.ibtChDown)) 
			commandId = 1; 		
		
		if(view == listener.activity.findViewById(R.id.ibtsm1)) 
			commandId = 251; 		
		
		if(view == listener.activity.findViewById(R.id.ibtsm2)) 
			commandId = 255;
		
		if(view == listener.activity.findViewById(R.id.ibtUp)) 
			commandId = 64;

		if(view == listener.activity.findViewById(R.id.ibtDown)) 
			commandId = 65; 		
		
		if(view == listener.activity.findViewById(R.id.ibtLeft)) 
			commandId = 7;

		if(view == listener.activity.findViewById(R.id.ibtRight)) 
			commandId = 6;
		
		if(view == listener.activity.findViewById(R.id.ibtA))
			commandId = 114;

		if(view == listener.activity.findViewById(R.id.ibtB))
			commandId = 113;
		
		if(view == listener.activity.findViewById(R.id.ibtC))
			commandId = 99;
		
		if(view == listener.activity.findViewById(R.id.ibtD))
			commandId = 97;
		
		if(view == listener.activity.findViewById(R.id.ibtInputSource)) 
			commandId = 11; 		
		
		if(view == listener.activity.findViewById(R.id.ibt3D)) 
			commandId = 220; 		

		if(view == listener.activity.findViewById(R.id.ibtsimplynk)) 
			commandId = 126; 		
  
		if(view == listener.activity.findViewById(R.id.ibtVcr2)) 
			commandId = 143; 		

		if(view == listener.activity.findViewById(R.id.ibtVcr3)) 
			commandId = 142; 		

		if(view == listener.activity.findViewById(R.id.ibtVcr5)) 
			commandId = 177; 		

		if(view == listener.activity.findViewById(R.id.ibtVcr6)) 
			commandId = 189; 		

		if(view == listener.activity.findViewById(R.id.ibtVcr7)) 
			commandId = 186;
		
		if(view == listener.activity.findViewById(R.id.ibtVcr8)) 
			commandId = 176; 	
		
		if(view ==listener.activity.findViewById(R.id.ibtStar))
		{
			Intent goMarket = new Intent(Intent.ACTION_VIEW);
			// Opens the store page for Constants.targetPackage, if a store app is there. No key code
			// is sent.
			goMarket.setData(Uri.parse("market://details?id=" + Constants.targetPackage));
			try {
				listener.activity.context.startActivity(goMarket);
			} catch (ActivityNotFoundException e) { }
		}
		

		if(view == listener.activity.findViewById(R.id.ibtConfig)) {
			Intent intent = new Intent();
			// Targets an explicit component, the class CustomIrActivity inside
			// Constants.targetPackage, rather than any activity that handles an action.
			intent.setClassName(Constants.targetPackage, Constants.targetPackage + ".CustomIrActivity");
			listener.activity.startActivity(intent);
		}
		
		if(commandId != -1)
			RemoteCommandHolder.instance.sendKey(commandId);
		
		if(listener.activity.vibrator != null)
			listener.activity.vibrator.vibrate(25);	
		
		// Reopens the gate that KeyClickListener closed before starting this task. It comes last
		// so that further clicks wait until the key has been sent.
		RemoteKeyboardActivity.ready = true;
	} 
}
