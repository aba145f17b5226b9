/*
 * Builds a key string from six text fragments that are held as hex-encoded ciphertext. init must
 * run first: it decrypts each fragment once with Settings.cipherKey, fills the X1 and X2
 * placeholders with its two arguments, and overwrites the static fields in place. initialKey then
 * joins cipherA and cipherB, eight bit-selected fragments for each of its four ints, and finally
 * cipherE and cipherF. Called before init, it would join the still-encrypted hex text instead.
 */
package it.gmg.android.lgsm2;

import it.gmg.android.lgsm2.util.Crypto;
import it.gmg.android.lgsm2.util.Hex;

public class CipherConfig {
	private static String cipherA = "59F16E2DEBE0DBF60BA39998842C6B68A2491F91394175C13DFD6BF77DD57A9E";
	private static String cipherB = "0723F44F101EE4EE103134344FE8297A";
	private static String bitZeroZeroZero = "EF961D443D8202243670409BA6C36479";
	private static String bitZeroZeroOne = "B1F06B42BCD2D29C3E5B5D38D403B97E";
	private static String cipherE = "BB3B93FDF91E93FA86CE70BCFD02D2E45CC88A52EA206362F8BC176C13EFB856"; 
	private static String cipherF = "6CC4059E8AEDED6837B8D1A3F7E5CA17";
	/**
	 * Set once init has run. Later init calls change nothing, so the male and female values from
	 * the first call stay.
	 */
	private static boolean initialized;
	
	// Appends one fragment for each of the low 8 bits, lowest bit first.
	private static String findCipher(int cipher) {	
		int bitIndex;
		boolean bitClear;
		String result = "";
		
		// Only bits 0 to 7 are read, so 261 (256 + 5) gives the same eight fragments as 5, and -1
		// gives eight bitZeroZeroOne.
		for (bitIndex = 0; bitIndex < 8; bitIndex++)
		{
			// A clear bit appends bitZeroZeroZero and a set bit appends bitZeroZeroOne. For
			// example, 5 (binary 00000101) gives One, Zero, One, then five Zero.
			bitClear = ((cipher >> bitIndex) & 1) == 0;
			
			if (bitClear)
				result += bitZeroZeroZero;				
			else
				result += bitZeroZeroOne;
		}
		
		return result;
	}
	
	/**
	 * The result is cipherA, cipherB, then the eight fragments of cipher31, cipher01, cipher2d and
	 * cipherd2 in that order, then cipherE and cipherF: 36 fragments in all.
	 */
	static String initialKey(int cipher31, int cipher01, int cipher2d, int cipherd2) {		
   		String finalCipher = cipherA + cipherB;		
   		
   		finalCipher += findCipher(cipher31);
   		
   		finalCipher += findCipher(cipher01);
   		
   		finalCipher += findCipher(cipher2d);
   		
   		finalCipher += findCipher(cipherd2);
   		
   		finalCipher += cipherE + cipherF;
   		
   		return finalCipher;
	}
	
	public static void init(String male, String female) {		
		if (!initialized)
		{
			// Decrypts the fragments once and fills in the X1/X2 placeholders.
			String cipherKey = new String(Settings.cipherKey);
			
		   	byte[] bytes = Hex.decode(cipherA);
 	        byte[] raw = Crypto.decrypt(bytes, cipherKey.getBytes());
 	        cipherA = new String(raw);
 	        
		   	bytes = Hex.decode(cipherB);
	        raw = Crypto.decrypt(bytes, cipherKey.getBytes());
	        cipherB = new String(raw);
	        
		   	bytes = Hex.decode(bitZeroZeroZero);
	        raw = Crypto.decrypt(bytes, cipherKey.getBytes());
	        bitZeroZeroZero = new String(raw);
	        
		   	bytes = Hex.decode(bitZeroZeroOne);
	        raw = Crypto.decrypt(bytes, cipherKey.getBytes());
	        bitZeroZeroOne = new String(raw);
	        
	        bytes = Hex.decode(cipherE);
	        raw = Crypto.decrypt(bytes, cipherKey.getBytes());
	        cipherE = new String(raw);
	        
	        bytes = Hex.decode(cipherF);
	        raw = Crypto.decrypt(bytes, cipherKey.getBytes());
	        cipherF = new String(raw);
			
		   	// Placeholders are replaced after decryption, X1 before X2, so any X2 inside the male
		   	// value is also replaced by female.
		   	cipherA = cipherA.replace("X1", male).replace("X2", female);  	        
		   	cipherB = cipherB.replace("X1", male).replace("X2", female);
		   	bitZeroZeroZero = bitZeroZeroZero.replace("X1", male).replace("X2", female);
		   	bitZeroZeroOne = bitZeroZeroOne.replace("X1", male).replace("X2", female);
		   	cipherE = cipherE.replace("X1", male).replace("X2", female);
		   	cipherF = cipherF.replace("X1", male).replace("X2", female);
				
			initialized = true;
		}
		
	}
}
