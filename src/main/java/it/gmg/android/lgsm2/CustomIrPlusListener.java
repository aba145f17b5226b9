/*
 * Touch handler for the plus button of the custom IR screen: a press down raises the activity's
 * irCode by one and writes its low byte to the hex and decimal views, so 15 becomes 16, shown as
 * "10" and "16".
 */
package it.gmg.android.lgsm2;

import android.view.MotionEvent;
import android.view.View;

class CustomIrPlusListener implements View.OnTouchListener {
	final CustomIrActivity activity;

	CustomIrPlusListener(CustomIrActivity activity) {
		this.activity = activity;
	}

	public boolean onTouch(View view, MotionEvent event) {
		// One step a touch, never past upperBound.
		if (event.getAction() == MotionEvent.ACTION_DOWN && activity.irCode < activity.upperBound) {
			activity.irCode++;
			activity.hexView.setText(String.format("HEX : %02X", activity.irCode & 255));
			activity.decView.setText(String.format("DEC : %d", activity.irCode & 255));
		}
		return true;
	}
}
