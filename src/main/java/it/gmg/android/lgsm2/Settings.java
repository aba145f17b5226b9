/*
 * Keeps process-wide static settings and the preference keys that the activity and the dialog
 * listeners read and write. Nothing here is saved by itself.
 */
package it.gmg.android.lgsm2;

/**
 * Holds settings.
 */
public class Settings {
		
	public static Boolean compatibilityMode = false, kitKatMode = false;
	public static final String firstStartKey = "FS", 
			compatibilityKey = "KK_COM_KEY", 
			compatibilityMessageKey = "KK_COM_MSG_KEY",
			helpOnStartKey = "HELP_ON_START";
	/**
	 * When false, KeyClickListener locks several buttons behind the info dialog and onCreate skips
	 * AppRater.
	 */
	public static boolean adEnabled = false;
	public static String statusText = "";
	/**
	 * Must be set before CipherConfig.init, which turns it into the key for every fragment.
	 */
	public static byte[] cipherKey;
	// Obfuscated data
	public static byte[] scrambledData1 = new byte[] { 4, -35, 32, 33, -33, 36, 99, 38, -46, -36, -45, 32, -41, -40, 33, -40, -33, -40, -41, -56, 99, -36, -46, 39, 36, 99, 63, 58, 99, 99, 55, 53 };
	public static byte[] scrambledData2 = new byte[] { 63, -46, 32, 39, 99, 55, 53, 99, 60, -46, 39, 36, -33, -42, 99, 39, 32, -41, 32, 33, 32, -42, 36 };
	public static byte[] scrambledData3 = new byte[] { 54, 4, 63, 4, 6, 55, 99, -41, -43, 99, 5, 49, 50, 60, 99, -36, -46, 39, 36, -33, -42, 99, 42, 59, 4, 49, 4, 99, 56, 7, 12, 63, 58, 34, 54, 60, 34, 17, 34 }; 
}
