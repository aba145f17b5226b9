package it.gmg.android.lgsm2;

import android.content.Context;
import android.util.Log;

/**
 * Base of the IR senders. A key's code becomes LG's NEC frame as a Pronto hex code, which is read
 * into a carrier frequency and a pattern of on/off durations for the emitter.
 */
abstract class IrCommand {
    /** LG's NEC address byte. */
    static final int lgAddress = 0x04;

    void init(Context context) {}

    void pause() {}

    void resume() {}

    void sendKey(int code)
    {
        sendPronto(CipherConfig.initialKey(lgAddress, ~lgAddress & 0xFF, code, ~code & 0xFF));
    }

    /**
     * Pronto learned code: 0000, the frequency word, the burst pair counts of the once and repeat
     * sequences, then the durations in carrier cycles. In compatibility mode the durations are
     * handed on in microseconds instead.
     */
    void sendPronto(String pronto)
    {
        int frequency;
        int[] pattern;
        try {
            String[] words = pronto.trim().split("\\s+");
            frequency = (int) (1000000 / (Integer.parseInt(words[1], 16) * 0.241246));
            pattern = new int[2 * (Integer.parseInt(words[2], 16) + Integer.parseInt(words[3], 16))];
            for (int i = 0; i < pattern.length; i++) {
                pattern[i] = Integer.parseInt(words[4 + i], 16);
                if (Settings.compatibilityMode)
                    pattern[i] = (int) (pattern[i] * 1000000L / frequency);
            }
        } catch (NumberFormatException | IndexOutOfBoundsException e) {
            Log.w("LGSM2", "no IR code to send: \"" + pronto + "\"", e);
            return;
        }
        transmit(frequency, pattern);
    }

    abstract void transmit(int frequency, int[] pattern);
}
