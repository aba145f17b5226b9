/*
 * A single shared router for keys. When IrCommandHolder holds a sender, init, sendKey, pause and
 * resume all go to it. Otherwise sendKey falls to TvClient, and pause and resume do nothing.
 */
package it.gmg.android.lgsm2;

import android.content.Context;

import it.gmg.android.lgsm2.core.KeyDecoder;

/**
 * Hands the keypad's keys to the chosen IR command, or to the paired TV when there is none.
 */
class RemoteCommandHolder {
    static final RemoteCommandHolder instance = new RemoteCommandHolder();

    void init(Context context)
    {
        // CipherConfig gets two strings built from Settings' byte data through KeyDecoder, and
        // IrCommand.sendKey takes each Pronto code from CipherConfig, so IR keys depend on this
        // setup.
        CipherConfig.init(new String(KeyDecoder.unscramble(KeyDecoder.decode(Settings.scrambledData2))),
                new String(KeyDecoder.unscramble(KeyDecoder.decode(Settings.scrambledData3))));
        if (IrCommandHolder.command != null)
            IrCommandHolder.command.init(context);
    }

    void sendKey(int code)
    {
        if (IrCommandHolder.command != null)
            IrCommandHolder.command.sendKey(code);
        else
            TvClient.sendKey(code);
    }

    void pause()
    {
        if (IrCommandHolder.command != null)
            IrCommandHolder.command.pause();
    }

    void resume()
    {
        if (IrCommandHolder.command != null)
            IrCommandHolder.command.resume();
    }
}
