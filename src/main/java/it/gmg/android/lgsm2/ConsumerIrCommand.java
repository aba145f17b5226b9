/*
 * Hands the frequency and pattern straight to the platform's ConsumerIrManager, which init fetches
 * from the context and transmit then uses, so init comes first.
 */
package it.gmg.android.lgsm2;

import android.content.Context;
import android.hardware.ConsumerIrManager;

/** Sends through Android's own IR emitter. */
class ConsumerIrCommand extends IrCommand {
    private ConsumerIrManager irManager;

    @Override
    void init(Context context)
    {
        irManager = (ConsumerIrManager) context.getSystemService(Context.CONSUMER_IR_SERVICE);
    }

    @Override
    void transmit(int frequency, int[] pattern)
    {
        irManager.transmit(frequency, pattern);
    }
}
