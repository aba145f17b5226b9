/*
 * Covers two keypad extras. The config key opens the custom code screen; its plus and minus
 * buttons step irCode between 0 and upperBound, and OK sends the code through the held command.
 * AppRater's prompt appears on the launchesUntilPrompt-th keypad launch, and choosing to rate
 * resets the stored launch count and opens the store page.
 */
package it.gmg.android.lgsm2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class KeypadExtrasTest {
    @Before
    public void reset() throws Exception {
        TestState.reset();
    }

    private static void touch(CustomIrActivity activity, int id) {
        // Sends only a press event, which is enough for the step buttons to act.
        activity.findViewById(id).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
    }

    @Test
    public void customCodeStepsWithinBoundsAndOkSendsIt() throws Exception {
        TestState.RecordingCommand command = new TestState.RecordingCommand();
        IrCommandHolder.command = command;
        Settings.adEnabled = true;
        RemoteKeyboardActivity keypad = Robolectric.setupActivity(RemoteKeyboardActivity.class);
        keypad.findViewById(R.id.ibtConfig).performClick();
        TestState.await(() -> RemoteKeyboardActivity.ready);
        // The config key starts the custom code screen, and its intent is replayed to build that
        // activity.
        Intent custom = shadowOf(keypad).getNextStartedActivity();
        CustomIrActivity activity = Robolectric.buildActivity(CustomIrActivity.class, custom).setup().get();

        // At 0, minus leaves the code at 0.
        touch(activity, R.id.ibtminus);
        assertEquals(0, activity.irCode);
        for (int i = 0; i < 11; i++)
            touch(activity, R.id.ibtplus);
        // Eleven steps from 0 give 11, shown as two hex digits and in decimal.
        assertEquals("HEX : 0B", ((TextView) activity.findViewById(R.id.textViewHex)).getText().toString());
        assertEquals("DEC : 11", ((TextView) activity.findViewById(R.id.textViewDec)).getText().toString());
        touch(activity, R.id.ibtminus);
        activity.irCode = activity.upperBound;
        touch(activity, R.id.ibtplus);
        // Plus at upperBound leaves the code there; 250 is the bound.
        assertEquals(250, activity.irCode);
        activity.irCode = 10;

        activity.findViewById(R.id.ibtOK).performClick();
        // The code is sent off the main thread, so the test waits for it.
        TestState.await(() -> command.codes.size() == 1);
        assertEquals(10, (int) command.codes.get(0));
    }

    @Test
    public void ratingPromptFromThresholdAndRateResetsCount() throws Exception {
        Settings.adEnabled = true;
        // Launches 1 through launchesUntilPrompt - 1 show no prompt.
        for (int launch = 1; launch < AppRater.launchesUntilPrompt; launch++)
            Robolectric.setupActivity(RemoteKeyboardActivity.class);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        RemoteKeyboardActivity keypad = Robolectric.setupActivity(RemoteKeyboardActivity.class);
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the work the click posted to the main looper before preferences are read.
        ShadowLooper.shadowMainLooper().idle();
        Context app = RuntimeEnvironment.getApplication();
        // The -1 default tells a missing key apart from the reset value 0.
        assertEquals(0, app.getSharedPreferences("apprater", Context.MODE_PRIVATE).getLong("launch_count", -1));
        Intent store = shadowOf(keypad).getNextStartedActivity();
        assertEquals("market://details?id=it.gmg.android.lgsm2", store.getDataString());

        // With no store app, rating and the star key open nothing and don't crash.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        new RateAppListener(null, keypad, keypad.getPackageName()).onClick(prompt, AlertDialog.BUTTON_POSITIVE);
        keypad.findViewById(R.id.ibtStar).performClick();
        // ready coming back true shows the star key finished its work without crashing.
        TestState.await(() -> RemoteKeyboardActivity.ready);
    }
}
