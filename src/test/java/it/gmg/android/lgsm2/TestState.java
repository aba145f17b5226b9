package it.gmg.android.lgsm2;

import com.google.android.gms.auth.api.signin.GoogleSignIn;

import it.gmg.android.lgsm2.core.Initializer;

/** The app keeps its state in statics, which outlive a test in Robolectric's sandbox. */
final class TestState {
    static void reset() throws Exception {
        Initializer.initialized = false;
        Initializer.initPending = false;
        Settings.adEnabled = false;
        Settings.compatibilityMode = false;
        Settings.kitKatMode = false;
        Settings.statusText = "";
        IrCommandHolder.command = null;
        RemoteKeyboardActivity.ready = true;
        java.lang.reflect.Field account = GoogleSignIn.class.getDeclaredField("account");
        account.setAccessible(true);
        account.set(null, null);
    }
}
