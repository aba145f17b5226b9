package com.htc.circontrol;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.htc.htcircontrol.HtcIrData;

/**
 * Stand-in for the IR controller of HTC's IR SDK, which is not served: while started, the
 * emitter writes each frame it is given to the log under the tag "CIRControl".
 */
public class CIRControl {
	private boolean started;

	public CIRControl(Context context, Handler handler) {
	}

	public void start() {
		started = true;
	}

	public void stop() {
		started = false;
	}

	public void transmitIRCmd(HtcIrData data, boolean dropPrevious) {
		if (started)
			Log.i("CIRControl", data.toString());
	}
}
