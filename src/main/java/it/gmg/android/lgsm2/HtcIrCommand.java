/*
 * Drives HTC's CIRControl, which the constructor creates with a main-looper handler and then
 * starts. pause stops it and resume starts it again, and transmit wraps the frequency and pattern
 * in HtcIrData as they are.
 */
package it.gmg.android.lgsm2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.htc.circontrol.CIRControl;
import com.htc.htcircontrol.HtcIrData;

/** Sends through HTC's IR SDK; building it fails where the SDK is missing. */
class HtcIrCommand extends IrCommand {
    private final CIRControl control;

    HtcIrCommand(Context context)
    {
        control = new CIRControl(context, new Handler(Looper.getMainLooper()));
        control.start();
    }

    @Override
    void pause()
    {
        control.stop();
    }

    @Override
    void resume()
    {
        control.start();
    }

    @Override
    void transmit(int frequency, int[] pattern)
    {
        control.transmitIRCmd(new HtcIrData(1, frequency, pattern), false);
    }
}
