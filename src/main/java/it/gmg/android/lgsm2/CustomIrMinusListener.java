/*
 * Touch handler for the custom IR screen's minus button: each press down lowers the activity's
 * irCode by one and shows its low byte in hex and decimal, so 16 becomes 15, shown as "0F" and
 * "15".
 */
package it.gmg.android.lgsm2;

import android.view.MotionEvent;
import android.view.View;

class CustomIrMinusListener implements View.OnTouchListener {
	final CustomIrActivity activity;

	CustomIrMinusListener(CustomIrActivity activity) {
		this.activity = activity;
	}

	public boolean onTouch(View view, MotionEvent event) {
		// One step a touch, never below lowerBound.
		if (event.getAction() == MotionEvent.ACTION_DOWN && activity.irCode > activity.lowerBound) {
			activity.irCode--;
			activity.hexView.setText(String.format("HEX : %02X", activity.irCode & 255));
			activity.decView.setText(String.format("DEC : %d", activity.irCode & 255));
		}
		return true;
	}
}
