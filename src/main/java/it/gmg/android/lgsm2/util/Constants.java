package it.gmg.android.lgsm2.util;

public class Constants {
	/** The app's own package, which the keypad's store and custom IR intents name. */
	public static final String targetPackage = "it.gmg.android.lgsm2";
}
