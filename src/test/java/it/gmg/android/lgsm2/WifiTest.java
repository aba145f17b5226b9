package it.gmg.android.lgsm2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import tvstandin.TvStandIn;

@RunWith(RobolectricTestRunner.class)
public class WifiTest {
    /**
     * Collects the TV's printed lines, which shownKey and the key checks search.
     */
    private final ByteArrayOutputStream screen = new ByteArrayOutputStream();
    private TvStandIn tv;

    @Before
    public void startTv() throws Exception {
        TestState.reset();
        tv = new TvStandIn("Living room", new PrintStream(screen, true));
        tv.start(0, 0);
        TvClient.ssdpTarget = "127.0.0.1:" + tv.ssdpPort();
        // Bounds how long a scan listens for replies.
        TvClient.listenMillis = 1000;
        // The tasks' background work runs at once; their results still go through the looper.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @After
    public void stopTv() {
        tv.stop();
    }

    private AuthenticationActivity pairingScreen(int port) {
        Intent intent = new Intent().putExtra("TV_NAME", "Living room").putExtra("TCP_IP", "127.0.0.1")
                .putExtra("TCP_PORT", String.valueOf(port));
        AuthenticationActivity activity = Robolectric.buildActivity(AuthenticationActivity.class, intent).setup().get();
        // Runs the main looper so the activity's first pairing attempt has finished before the
        // helper returns.
        ShadowLooper.shadowMainLooper().idle();
        return activity;
    }

    private String shownKey() {
        Matcher m = Pattern.compile("Pairing key: (\\d+)").matcher(screen.toString());
        // Fails the test if the TV never printed a key.
        assertTrue(m.find());
        return m.group(1);
    }

    @Test
    public void scanListsTheTvAndEitherWayOpensPairing() {
        DiscoveryActivity activity = Robolectric.setupActivity(DiscoveryActivity.class);
        activity.findViewById(R.id.brefresh).performClick();
        // Lets the scan result reach the list.
        ShadowLooper.shadowMainLooper().idle();
        ListView list = activity.findViewById(R.id.listDevices);
        assertEquals(1, list.getAdapter().getCount());
        DeviceInfo found = (DeviceInfo) list.getAdapter().getItem(0);
        assertEquals("Living room", found.name);

        // Picking the found TV passes its loopback address and HTTP port as string extras.
        list.performItemClick(null, 0, 0);
        Intent pairing = shadowOf(activity).getNextStartedActivity();
        assertEquals(AuthenticationActivity.class.getName(), pairing.getComponent().getClassName());
        assertEquals("127.0.0.1", pairing.getStringExtra("TCP_IP"));
        assertEquals(String.valueOf(tv.httpPort()), pairing.getStringExtra("TCP_PORT"));

        activity.findViewById(R.id.buttonManualConnect).performClick();
        pairing = shadowOf(activity).getNextStartedActivity();
        // Manual connect, with nothing typed, opens pairing with this fixed address and port.
        assertEquals("192.168.1.1", pairing.getStringExtra("TCP_IP"));
        assertEquals("8080", pairing.getStringExtra("TCP_PORT"));
    }

    @Test
    public void pairingWithShownKeyOpensKeypadThatSendsOverWifi() throws Exception {
        // Set beforehand so the null check below shows that pairing cleared it.
        IrCommandHolder.command = new TestState.RecordingCommand();
        AuthenticationActivity activity = pairingScreen(tv.httpPort());
        // The first pass, with the field empty, makes the TV show its key and is refused.
        assertEquals(activity.getString(R.string.key_refused), ShadowToast.getTextOfLatestToast());

        ((EditText) activity.findViewById(R.id.editTextKey)).setText(shownKey());
        activity.findViewById(R.id.buttonValidateCode).performClick();
        ShadowLooper.shadowMainLooper().idle();
        Intent keypad = shadowOf(activity).getNextStartedActivity();
        assertEquals(RemoteKeyboardActivity.class.getName(), keypad.getComponent().getClassName());
        // After pairing no IR command is held; the keypad sends over Wi-Fi instead.
        assertNull(IrCommandHolder.command);

        RemoteKeyboardActivity keys = Robolectric.buildActivity(RemoteKeyboardActivity.class, keypad).setup().get();
        keys.findViewById(R.id.ibtVolUp).performClick();
        // The TV prints each code it receives, and volume up is 2.
        TestState.await(() -> screen.toString().contains("Key: 2"));
    }

    @Test
    public void wrongKeyAndUnreachableTvAreRefused() throws Exception {
        AuthenticationActivity activity = pairingScreen(tv.httpPort());
        // Any six-digit key other than the one shown.
        String wrong = shownKey().equals("000000") ? "000001" : "000000";
        ((EditText) activity.findViewById(R.id.editTextKey)).setText(wrong);
        activity.findViewById(R.id.buttonValidateCode).performClick();
        ShadowLooper.shadowMainLooper().idle();
        assertNull(shadowOf(activity).getNextStartedActivity());
        // The TV printed a key but never reported pairing.
        assertTrue(screen.toString().contains("Pairing key") && !screen.toString().contains("Paired"));

        tv.stop();
        // With the TV stopped, asking for a key yields an empty string rather than an exception.
        assertEquals("", TvClient.requestKey());
        // A tag that only starts with the requested name does not match, so the result is empty.
        assertEquals("", XmlUtils.getValue("<envelope><HDCPError>401</HDCPError></envelope>", "HDCPErrorDetail"));
        assertEquals("OK", XmlUtils.getValue("<a><HDCPErrorDetail>OK</HDCPErrorDetail></a>", "HDCPErrorDetail"));
    }
}
