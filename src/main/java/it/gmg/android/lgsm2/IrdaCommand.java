package it.gmg.android.lgsm2;

import android.content.Context;
import android.util.Log;

/**
 * Sends through Samsung's pre-KitKat "irda" system service, which the SDK doesn't hold, so it is
 * reached by reflection: write_irsend takes "frequency,duration,duration,...".
 */
class IrdaCommand extends IrCommand {
    private Object irda;

    @Override
    void init(Context context)
    {
        irda = context.getSystemService("irda");
    }

    @Override
    void transmit(int frequency, int[] pattern)
    {
        StringBuilder data = new StringBuilder().append(frequency);
        for (int duration : pattern)
            data.append(',').append(duration);
        try {
            irda.getClass().getMethod("write_irsend", String.class).invoke(irda, data.toString());
        } catch (ReflectiveOperationException e) {
            Log.e("LGSM2", "irda service failed", e);
        }
    }
}
