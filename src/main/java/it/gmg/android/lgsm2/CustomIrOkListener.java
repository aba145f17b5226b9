package it.gmg.android.lgsm2;

import android.view.View;

class CustomIrOkListener implements View.OnClickListener {
	final CustomIrActivity activity;

	CustomIrOkListener(CustomIrActivity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		// Off the UI thread, like the keypad's keys, as the TV may be reached over WiFi.
		final int code = activity.irCode;
		new Thread(new Runnable() {
			public void run() {
				RemoteCommandHolder.instance.sendKey(code);
			}
		}).start();
	}
}
