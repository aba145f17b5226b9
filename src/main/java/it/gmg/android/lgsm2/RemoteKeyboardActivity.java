/*
 * Main remote screen. onCreate sets the layout, starts RemoteCommandHolder and gives every button
 * one shared KeyClickListener, which hands accepted presses to ButtonTask; onPause and onResume
 * forward to RemoteCommandHolder. The static ready flag is the gate those two classes share across
 * threads. With Settings.kitKatMode on, the activity also manages a compatibility mode: it picks a
 * default from the device on first start and restores the saved choice later. It also offers a
 * menu toggle and shows a dialog whose buttons decide whether the dialog appears again.
 */
package it.gmg.android.lgsm2;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

public class RemoteKeyboardActivity extends AppCompatActivity {
	/**
	 * One listener instance serves all buttons. It keeps a reference to this activity for
	 * findViewById, dialogs and context.
	 */
	private final View.OnClickListener keyListener = 
			new KeyClickListener(this); 		
	/**
	 * Static, so it is shared by every instance and thread and survives a recreated activity. It
	 * starts true so the first press is accepted.
	 */
	static boolean ready = true;
	/**
	 * Set to this at the start of onCreate. The listeners and ButtonTask use it for toasts and for
	 * starting activities.
	 */
	Context context;
	Vibrator vibrator;
	
	/**
	 * Flips Settings.compatibilityMode, keeps the menu check mark in step and shows a short toast.
	 * It then saves the new value under compatibilityKey, which onCreate reads back on later
	 * starts.
	 */
	private void toggleCompatibilityMode(MenuItem mi) {
		int messageId;
		
		if(Settings.compatibilityMode) {
			Settings.compatibilityMode = false;
			mi.setChecked(false);
			messageId = R.string.compatibility_mode_off;
		}
		else {
			Settings.compatibilityMode = true;
			mi.setChecked(true);
			messageId = R.string.compatibility_mode_on;
		}
		
		Toast.makeText(context, messageId, Toast.LENGTH_SHORT).show();

	        SharedPreferences preferences = getPreferences(MODE_PRIVATE);
	        SharedPreferences.Editor editor = preferences.edit();
	        editor.putBoolean(Settings.compatibilityKey, Settings.compatibilityMode);
	        editor.commit();	
	}
	
	/**
	 * With alwaysPopup false, the dialog shows only while compatibilityMessageKey is true. That
	 * key defaults to true when never saved, so the dialog appears until the positive button is
	 * pressed; the menu entry passes true to show it regardless.
	 */
	private void showCompatibilityMessage(boolean alwaysPopup) {
	        SharedPreferences preferences = getPreferences(MODE_PRIVATE);
	        Boolean popup = preferences.getBoolean(Settings.compatibilityMessageKey, true); 
		
		if(popup || alwaysPopup) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setIcon(R.drawable.msg_icon);
			builder.setTitle(R.string.cm_msg_title);
			builder.setMessage(R.string.cm_msg_text);
			// Not cancelable, so the dialog closes only through one of its two buttons, and each
			// of them saves a choice.
			builder.setCancelable(false);
			builder.setPositiveButton(R.string.cm_msg_ok, new DisableMessageListener(this));
			builder.setNegativeButton(R.string.cm_msg_remind, new EnableMessageListener(this));
			builder.show();
		}
	}
	
	/**
	 * Reached from KeyClickListener when a button that adEnabled false locks is pressed. Its only
	 * button just closes the dialog.
	 */
	final void showInfoDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setIcon(R.drawable.msg_icon);
		builder.setTitle(R.string.lv_msg_title);
		builder.setMessage(R.string.lv_msg_text);
		builder.setCancelable(false);
		builder.setPositiveButton(R.string.lv_msg_ok, new DismissListener(this));
		builder.show();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) { 
		context = this;
		super.onCreate(savedInstanceState);
		setContentView(R.layout.remotekeyboard); 

		// Started with the application context rather than the activity; the onPause and onResume
		// calls below pair with it.
		RemoteCommandHolder.instance.init(getApplicationContext());
				
		// May be null; ButtonTask checks for that before vibrating.
		vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);	
		
		// Every button gets the same listener and has its click sound turned off; the brief
		// vibration in ButtonTask is the feedback. A new button needs a pair of lines here and a
		// case in ButtonTask.
		findViewById(R.id.ibtpower).setOnClickListener(keyListener);
		findViewById(R.id.ibtpower).setSoundEffectsEnabled(false);
		
		findViewById(R.id.ibt1).setOnClickListener(keyListener);
		findViewById(R.id.ibt1).setSoundEffectsEnabled(false);
		
		findViewById(R.id.ibt2).setOnClickListener(keyListener);
		findViewById(R.id.ibt2).setSoundEffectsEnabled(false);

		findViewById(R.id.ibt3).setOnClickListener(keyListener);
		findViewById(R.id.ibt3).setSoundEffectsEnabled(false);
		
		findViewById(R.id.ibt4).setOnClickListener(keyListener); 
		findViewById(R.id.ibt4).setSoundEffectsEnabled(false);
			
		findViewById(R.id.ibt5).setOnClickListener(keyListener);
		findViewById(R.id.ibt5).setSoundEffectsEnabled(false);
		
		findViewById(R.id.ibt6).setOnClickListener(keyListener);
		findViewById(R.id.ibt6).setSoundEffectsEnabled(false);
		
		findViewById(R.id.ibt7).setOnClickListener(keyListener);
		findViewById(R.id.ibt7).setSoundEffectsEnabled(false);
		
		findViewById(R.id.ibt8).setOnClickListener(keyListener);
		findViewById(R.id.ibt8).setSoundEffectsEnabled(false);
		
		findViewById(R.id.ibt9).setOnClickListener(keyListener);
		findViewById(R.id.ibt9).setSoundEffectsEnabled(false);
		
		findViewById(R.id.ibt0).setOnClickListener(keyListener);
		findViewById(R.id.ibt0).setSoundEffectsEnabled(false);

		findViewById(R.id.ibtOK).setOnClickListener(keyListener);
		findViewById(R.id.ibtOK).setSoundEffectsEnabled(false);

		findViewById(R.id.ibtBack).setOnClickListener(keyListener);
		findViewById(R.id.ibtBack).setSoundEffectsEnabled(false);
		
		findViewById(R.id.ibtMute).setOnClickListener(keyListener); 
		findViewById(R.id.ibtMute).setSoundEffectsEnabled(false);
		
		findViewById(R.id.ibtVolUp).setOnClickListener(keyListener);
		findViewById(R.id.ibtVolUp).setSoundEffectsEnabled(false);
		
		findViewById(R.id.ibtVolDown).setOnClickListener(keyListener);
		findViewById(R.id.ibtVolDown).setSoundEffectsEnabled(false);
		
		findViewById(R.id.ibtChUp).setOnClickListener(keyListener);
		findViewById(R.id.ibtChUp).setSoundEffectsEnabled(false);
		
		findViewById(R.id.ibtChDown).setOnClickListener(keyListener); 
		findViewById(R.id.ibtChDown).setSoundEffectsEnabled(false);
		
		findViewById(R.id.ibtsm1).setOnClickListener(keyListener); 
		findViewById(R.id.ibtsm1).setSoundEffectsEnabled(false);
		
		findViewById(R.id.ibtsm2).setOnClickListener(keyListener);
		findViewById(R.id.ibtsm2).setSoundEffectsEnabled(false);
		
		findViewById(R.id.ibtConfig).setOnClickListener(keyListener);
		findViewById(R.id.ibtConfig).setSoundEffectsEnabled(false);	
	
		findViewById(R.id.ibtUp).setOnClickListener(keyListener); 
		findViewById(R.id.ibtUp).setSoundEffectsEnabled(false);

		findViewById(R.id.ibtDown).setOnClickListener(keyListener); 
		findViewById(R.id.ibtDown).setSoundEffectsEnabled(false);
	
		findViewById(R.id.ibtLeft).setOnClickListener(keyListener); 
		findViewById(R.id.ibtLeft).setSoundEffectsEnabled(false);
	
		findViewById(R.id.ibtRight).setOnClickListener(keyListener); 
		findViewById(R.id.ibtRight).setSoundEffectsEnabled(false);
		
		findViewById(R.id.ibtA).setOnClickListener(keyListener); 
		findViewById(R.id.ibtA).setSoundEffectsEnabled(false);

		findViewById(R.id.ibtB).setOnClickListener(keyListener); 
		findViewById(R.id.ibtB).setSoundEffectsEnabled(false);

		findViewById(R.id.ibtC).setOnClickListener(keyListener); 
		findViewById(R.id.ibtC).setSoundEffectsEnabled(false);

		findViewById(R.id.ibtD).setOnClickListener(keyListener); 
		findViewById(R.id.ibtD).setSoundEffectsEnabled(false);
		
		findViewById(R.id.ibtInputSource).setOnClickListener(keyListener);
		findViewById(R.id.ibtInputSource).setSoundEffectsEnabled(false);
		
		findViewById(R.id.ibt3D).setOnClickListener(keyListener);
		findViewById(R.id.ibt3D).setSoundEffectsEnabled(false);
		
		findViewById(R.id.ibtsimplynk).setOnClickListener(keyListener);
		findViewById(R.id.ibtsimplynk).setSoundEffectsEnabled(false);
		
		findViewById(R.id.ibtVcr2).setOnClickListener(keyListener);
		findViewById(R.id.ibtVcr2).setSoundEffectsEnabled(false);
		
		findViewById(R.id.ibtVcr3).setOnClickListener(keyListener);
		findViewById(R.id.ibtVcr3).setSoundEffectsEnabled(false);
		
		findViewById(R.id.ibtVcr5).setOnClickListener(keyListener);
		findViewById(R.id.ibtVcr5).setSoundEffectsEnabled(false);

		findViewById(R.id.ibtVcr6).setOnClickListener(keyListener);
		findViewById(R.id.ibtVcr6).setSoundEffectsEnabled(false);

		findViewById(R.id.ibtVcr7).setOnClickListener(keyListener);
		findViewById(R.id.ibtVcr7).setSoundEffectsEnabled(false);

		findViewById(R.id.ibtVcr8).setOnClickListener(keyListener);
		findViewById(R.id.ibtVcr8).setSoundEffectsEnabled(false);
	
		findViewById(R.id.ibtStar).setOnClickListener(keyListener);
		findViewById(R.id.ibtStar).setSoundEffectsEnabled(false);
		
			
		// AppRater is told of the launch only when adEnabled is true.
		if (Settings.adEnabled)
			AppRater.appLaunched(context, getPackageName());
		
		// Set Kit Kat compatibility mode
		if(Settings.kitKatMode) {
			SharedPreferences preferences = getPreferences(MODE_PRIVATE);
			
			// A missing key reads as 1, meaning first start. The else branch writes 0, so
			// detection runs once per preference store.
			int firstStart = preferences.getInt(Settings.firstStartKey, 1);
			if (firstStart != 1) {
				// Later starts take the saved choice, or false if none was ever saved, for example
				// after a first start that saved nothing.
				Settings.compatibilityMode = preferences.getBoolean(Settings.compatibilityKey, false);
			}
			else {
				SharedPreferences.Editor editor = preferences.edit();
				editor.putInt(Settings.firstStartKey, 0);
				// Saved at once, before detection, so every later start takes the branch above.
				editor.commit(); 
				String manufacturer = Build.MANUFACTURER;
				if(manufacturer.equalsIgnoreCase("SAMSUNG")) {
					if(Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
						int dot = Build.VERSION.RELEASE.lastIndexOf(".");
						// Uses the part after the last dot of the release string: "4.4.3" gives 3,
						// so the mode is on, while "4.4.2" gives 2, so it is off.
						Settings.compatibilityMode = Integer.valueOf(Build.VERSION.RELEASE.substring(dot + 1)) >= 3;
						editor.putBoolean(Settings.compatibilityKey, Settings.compatibilityMode);
						editor.commit(); 
					}
					else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
						// Samsung devices above KitKat always start in compatibility mode. Other
						// makers and older Samsung versions keep the current value and save
						// nothing, so later starts read false.
						Settings.compatibilityMode = true;
						editor.putBoolean(Settings.compatibilityKey, Settings.compatibilityMode);
						editor.commit(); 
					}			
				}
			}
			// Runs on every create in this mode, so the dialog comes back at each start until the
			// positive button is pressed.
			showCompatibilityMessage(false);
		} 	
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {	    
		if(Settings.kitKatMode) {
		    MenuInflater inflater = getMenuInflater();
		    inflater.inflate(R.menu.m1, menu);
		    return true;
		}
		
		return super.onCreateOptionsMenu(menu);
	}	
	
	@Override
	public boolean onMenuOpened(int featureId, Menu menu) {
		if(menu != null) 
		{
			MenuItem mi = menu.findItem(R.id.mi_compatibility_mode);
			// Only turns the check on; clearing it is left to toggleCompatibilityMode.
			if(Settings.compatibilityMode)
				mi.setChecked(true);
		}
		
		return super.onMenuOpened(featureId, menu);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		
		// Menu entries flip the mode or force the message dialog; any other item goes to the
		// default handling.
		switch(item.getItemId()) {
			case R.id.mi_compatibility_mode:
				toggleCompatibilityMode(item);
				return true;
			case R.id.mi_compatibility_mode_msg:
				showCompatibilityMessage(true);
				return true;
			default:
				return super.onOptionsItemSelected(item);
		}
	}
	
	@Override
	protected void onPause() {
		super.onPause();
	    // The holder is paused after the framework call here and resumed after super.onResume
	    // below, so it follows the screen's visible period.
	    RemoteCommandHolder.instance.pause();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		  RemoteCommandHolder.instance.resume();
	}
}
