package it.gmg.android.lgsm2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.ContextWrapper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowAudioTrack;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class IrKeypadTest {
    /** NEC-like Pronto code: 38028 Hz, one burst pair and one bit pair, in carrier cycles. */
    static final String pronto = "0000 006D 0002 0000 0157 00AC 0015 0016";
    /**
     * The pattern each emitter should receive: the Pronto pairs unchanged, in carrier cycles.
     */
    static final int[] cycles = {343, 172, 21, 22};

    @Before
    public void reset() throws Exception {
        TestState.reset();
    }

    @Test
    public void keyPressReachesChosenCommandWithItsCode() throws Exception {
        TestState.RecordingCommand command = new TestState.RecordingCommand();
        IrCommandHolder.command = command;
        RemoteKeyboardActivity keypad = Robolectric.setupActivity(RemoteKeyboardActivity.class);
        keypad.findViewById(R.id.ibtVolUp).performClick();
        // Sending happens off the main thread; the wait ends once ready is back to true and one
        // code has arrived, which for volume up is 2.
        TestState.await(() -> RemoteKeyboardActivity.ready && command.codes.size() == 1);
        assertEquals(2, (int) command.codes.get(0));
    }

    @Test
    public void liteKeysShowInfoAndSendNothing() {
        TestState.RecordingCommand command = new TestState.RecordingCommand();
        IrCommandHolder.command = command;
        RemoteKeyboardActivity keypad = Robolectric.setupActivity(RemoteKeyboardActivity.class);
        keypad.findViewById(R.id.ibtVcr2).performClick();
        assertEquals(keypad.getString(R.string.lv_msg_title), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        assertTrue(RemoteKeyboardActivity.ready);
        assertTrue(command.codes.isEmpty());
    }

    @Test
    public void eachCommandHandsThePatternToItsEmitter() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        List<Object[]> sent = TestState.installIrEmitter();
        ConsumerIrCommand consumerIr = new ConsumerIrCommand();
        consumerIr.init(app);
        consumerIr.sendPronto(pronto);
        // Index 1 of the transmit arguments holds the frequency and index 2 the pattern.
        assertEquals(38028, sent.get(0)[1]);
        assertArrayEquals(cycles, (int[]) sent.get(0)[2]);
        Settings.compatibilityMode = true;
        consumerIr.sendPronto(pronto);
        // In compatibility mode each count becomes microseconds with the fraction dropped: 343
        // cycles at 38028 Hz are 9019.7 µs, expected as 9019, and 172 cycles are 4522.98 µs,
        // expected as 4522.
        assertArrayEquals(new int[] {9019, 4522, 552, 578}, (int[]) sent.get(1)[2]);
        // Restored so the later commands in this test get plain cycles.
        Settings.compatibilityMode = false;

        // The fragments stay encrypted here, so a key has no code and nothing is sent.
        RemoteCommandHolder.instance.init(app);
        consumerIr.sendKey(2);
        // Only the two earlier transmits are in the list.
        assertEquals(2, sent.size());

        IrBlasterCommand blaster = new IrBlasterCommand();
        blaster.init(app);
        blaster.sendPronto(pronto);
        assertEquals("38028 [343, 172, 21, 22]", ShadowLog.getLogsForTag("IRBlaster").get(0).msg);

        new HtcIrCommand(app).sendPronto(pronto);
        assertEquals("38028 [343, 172, 21, 22] x1", ShadowLog.getLogsForTag("CIRControl").get(0).msg);

        StringBuilder irsend = new StringBuilder();
        IrdaCommand irda = new IrdaCommand();
        // The irda service is an anonymous object, so its write_irsend method can be reached only
        // by name through reflection.
        irda.init(new ContextWrapper(app) {
            @Override
            public Object getSystemService(String name) {
                return name.equals("irda") ? new Object() {
                    public void write_irsend(String data) {
                        irsend.append(data);
                    }
                } : super.getSystemService(name);
            }
        });
        irda.sendPronto(pronto);
        // The frequency and the cycles are joined with commas.
        assertEquals("38028,343,172,21,22", irsend.toString());

        int[] written = new int[1];
        ShadowAudioTrack.addAudioDataListener((track, data, format) -> written[0] += data.length);
        new DefaultIrCommand().sendPronto(pronto);
        // 558 cycles at 38028 Hz are 14.67 ms: 704 stereo 16-bit samples at 48 kHz.
        assertEquals(704 * 4, written[0], 16);
    }

    @Test
    public void irButtonPicksSenderByMakerAndEmitter() throws Exception {
        DeviceSelectionActivity noEmitter = Robolectric.setupActivity(DeviceSelectionActivity.class);
        ShadowBuild.setManufacturer("LGE");
        noEmitter.findViewById(R.id.imageButtonIRDA).performClick();
        assertTrue(IrCommandHolder.command instanceof IrBlasterCommand);
        assertEquals(RemoteKeyboardActivity.class.getName(), shadowOf(noEmitter).getNextStartedActivity().getComponent().getClassName());

        ShadowBuild.setManufacturer("HTC");
        noEmitter.findViewById(R.id.imageButtonIRDA).performClick();
        assertTrue(IrCommandHolder.command instanceof HtcIrCommand);
        assertTrue(Settings.kitKatMode);

        ShadowBuild.setManufacturer("Acme");
        // Cleared so the next assert shows that no command was chosen, not the HTC one left over.
        IrCommandHolder.command = null;
        noEmitter.findViewById(R.id.imageButtonIRDA).performClick();
        assertEquals(noEmitter.getString(R.string.irda_msg1), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertEquals(null, IrCommandHolder.command);

        noEmitter.findViewById(R.id.imageButtonIRDADongle).performClick();
        // The dongle button picks the audio-output command and turns kitKatMode off.
        assertTrue(IrCommandHolder.command instanceof DefaultIrCommand);
        assertTrue(!Settings.kitKatMode);

        TestState.installIrEmitter();
        DeviceSelectionActivity withEmitter = Robolectric.setupActivity(DeviceSelectionActivity.class);
        withEmitter.findViewById(R.id.imageButtonIRDA).performClick();
        // The maker is still Acme, so only the emitter decides: the consumer IR command wins and
        // kitKatMode is on again.
        assertTrue(IrCommandHolder.command instanceof ConsumerIrCommand);
        assertTrue(Settings.kitKatMode);
    }
}
