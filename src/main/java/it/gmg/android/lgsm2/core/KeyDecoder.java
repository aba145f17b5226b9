package it.gmg.android.lgsm2.core;

/**
 * Stands where the app unscrambles its hidden key data. By the project's rule it decodes
 * nothing: both steps hand back their input, so Settings.cipherKey is the scrambled bytes and the
 * encrypted fragments of CipherConfig stay closed.
 */
public class KeyDecoder {
	public static byte[] decode(byte[] data) {
		return data;
	}

	public static byte[] unscramble(byte[] data) {
		return data;
	}
}
