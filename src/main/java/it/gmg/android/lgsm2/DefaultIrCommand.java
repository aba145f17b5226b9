package it.gmg.android.lgsm2;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

/**
 * Sends through an IR dongle in the audio jack. The LED sits between the two channels, which play
 * a sine at half the carrier in opposite phase while the pattern is on, and silence while off.
 */
class DefaultIrCommand extends IrCommand {
    static final int sampleRate = 48000;
    private final AudioTrack track = new AudioTrack(AudioManager.STREAM_MUSIC, sampleRate,
            AudioFormat.CHANNEL_OUT_STEREO, AudioFormat.ENCODING_PCM_16BIT,
            AudioTrack.getMinBufferSize(sampleRate, AudioFormat.CHANNEL_OUT_STEREO, AudioFormat.ENCODING_PCM_16BIT),
            AudioTrack.MODE_STREAM);

    DefaultIrCommand()
    {
        track.play();
    }

    @Override
    void pause()
    {
        track.pause();
        track.flush();
    }

    @Override
    void resume()
    {
        track.play();
    }

    @Override
    void transmit(int frequency, int[] pattern)
    {
        int[] samples = new int[pattern.length];
        int total = 0;
        for (int i = 0; i < pattern.length; i++) {
            long micros = Settings.compatibilityMode ? pattern[i] : pattern[i] * 1000000L / frequency;
            samples[i] = (int) (micros * sampleRate / 1000000);
            total += samples[i];
        }
        // 16-bit little-endian stereo frames: left, then right in opposite phase.
        byte[] pcm = new byte[4 * total];
        int k = 0, t = 0;
        for (int i = 0; i < pattern.length; i++)
            for (int s = 0; s < samples[i]; s++, t++, k += 4)
                if (i % 2 == 0) {
                    short left = (short) (Short.MAX_VALUE * Math.sin(Math.PI * frequency * t / sampleRate));
                    pcm[k] = (byte) left;
                    pcm[k + 1] = (byte) (left >> 8);
                    pcm[k + 2] = (byte) -left;
                    pcm[k + 3] = (byte) (-left >> 8);
                }
        track.write(pcm, 0, pcm.length);
    }
}
