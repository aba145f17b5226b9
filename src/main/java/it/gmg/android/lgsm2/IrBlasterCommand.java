/*
 * init fetches the IRBlaster for the context, and transmit hands it the frequency and pattern
 * unchanged, so init comes first.
 */
package it.gmg.android.lgsm2;

import android.content.Context;

import com.lge.hardware.IRBlaster.IRBlaster;

/** Sends through LG's IRBlaster SDK. */
class IrBlasterCommand extends IrCommand {
    private IRBlaster blaster;

    @Override
    void init(Context context)
    {
        blaster = IRBlaster.getIRBlaster(context);
    }

    @Override
    void transmit(int frequency, int[] pattern)
    {
        blaster.sendIRPattern(frequency, pattern);
    }
}
