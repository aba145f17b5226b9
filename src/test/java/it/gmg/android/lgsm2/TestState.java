package it.gmg.android.lgsm2;

import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.IInterface;

import com.google.android.gms.auth.api.signin.GoogleSignIn;

import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowServiceManager;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import it.gmg.android.lgsm2.core.Initializer;
import it.gmg.android.lgsm2.core.KeyDecoder;

/** The app keeps its state in statics, which outlive a test in Robolectric's sandbox. */
final class TestState {
    static void reset() throws Exception {
        Initializer.initialized = false;
        Initializer.initPending = false;
        Settings.adEnabled = false;
        Settings.compatibilityMode = false;
        Settings.kitKatMode = false;
        Settings.statusText = "";
        // As the entry screen sets it before any keypad opens.
        Settings.cipherKey = KeyDecoder.unscramble(KeyDecoder.decode(Settings.scrambledData1));
        IrCommandHolder.command = null;
        ShadowServiceManager.setServiceAvailability(Context.CONSUMER_IR_SERVICE, false);
        RemoteKeyboardActivity.ready = true;
        java.lang.reflect.Field account = GoogleSignIn.class.getDeclaredField("account");
        account.setAccessible(true);
        account.set(null, null);
    }

    /** Runs the main looper until the condition holds, for work on other threads. */
    static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.shadowMainLooper().idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    /** Gives the device an IR emitter; each transmit's arguments land in the list. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    static List<Object[]> installIrEmitter() throws ClassNotFoundException {
        List<Object[]> sent = new ArrayList<>();
        Class type = Class.forName("android.hardware.IConsumerIrService");
        Object service = Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (p, m, args) -> {
            if (m.getName().equals("transmit"))
                sent.add(args);
            return m.getName().equals("hasIrEmitter") ? Boolean.TRUE : null;
        });
        ShadowServiceManager.addBinderService(Context.CONSUMER_IR_SERVICE, type, (IInterface) service);
        ShadowServiceManager.setServiceAvailability(Context.CONSUMER_IR_SERVICE, true);
        return sent;
    }

    /** Stands in for the chosen IR command and keeps the codes it is given. */
    static final class RecordingCommand extends IrCommand {
        final List<Integer> codes = new ArrayList<>();

        @Override
        void sendKey(int code) {
            codes.add(code);
        }

        @Override
        void transmit(int frequency, int[] pattern) {
        }
    }
}
