package it.gmg.android.lgsm2.util;

import android.util.Log;

import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class Crypto {
	/**
	 * AES decryption of whole 16-byte blocks. A key that doesn't fit, or data it doesn't open,
	 * gives an empty array and is logged.
	 */
	public static byte[] decrypt(byte[] data, byte[] key) {
		try {
			Cipher cipher = Cipher.getInstance("AES");
			cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"));
			return cipher.doFinal(data);
		} catch (GeneralSecurityException | IllegalArgumentException e) {
			Log.e("LGSM2", "decrypt failed", e);
			return new byte[0];
		}
	}
}
