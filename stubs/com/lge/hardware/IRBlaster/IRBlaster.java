package com.lge.hardware.IRBlaster;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import java.util.Arrays;

/**
 * Stand-in for LG's IRBlaster device SDK, which is not served: it is present on LG phones, and
 * the emitter writes each pattern it is given to the log under the tag "IRBlaster".
 */
public class IRBlaster {
	public static boolean isSdkSupported(Context context) {
		return Build.MANUFACTURER.equalsIgnoreCase("LGE");
	}

	public static IRBlaster getIRBlaster(Context context) {
		return new IRBlaster();
	}

	public int sendIRPattern(int frequency, int[] pattern) {
		Log.i("IRBlaster", frequency + " " + Arrays.toString(pattern));
		return 0;
	}
}
