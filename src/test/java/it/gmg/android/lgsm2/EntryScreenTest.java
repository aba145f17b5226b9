/*
 * Robolectric tests of DeviceSelectionActivity's start, each after TestState.reset. They cover the
 * sign-in dialog and its result, the EULA and help dialogs with their stored flags, and purchase
 * queries deciding the full version. They also check the failed setup code in the support email
 * and the buttons while setup is pending.
 */
package it.gmg.android.lgsm2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.preference.PreferenceManager;

import com.google.android.gms.auth.api.signin.GoogleSignIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import it.gmg.android.lgsm2.core.Initializer;
import it.gmg.android.lgsm2.core.billing.Purchase;
import it.gmg.android.lgsm2.core.billing.PurchaseResult;

@RunWith(RobolectricTestRunner.class)
public class EntryScreenTest {
    @Before
    public void reset() throws Exception {
        TestState.reset();
    }

    /**
     * Passes a sign-in intent through GoogleSignIn before building the activity, so the tests that
     * use this helper see the EULA rather than the sign-in prompt.
     */
    private static DeviceSelectionActivity signedIn() {
        GoogleSignIn.getSignedInAccountFromIntent(GoogleSignIn.getClient(null).getSignInIntent());
        return Robolectric.setupActivity(DeviceSelectionActivity.class);
    }

    /**
     * Idling the main looper runs whatever the click posted before the caller asserts.
     */
    private static void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        ShadowLooper.shadowMainLooper().idle();
    }

    private static String text(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    @Test
    public void signInStoresAccountInitialisesAndIsNotAskedAgain() {
        DeviceSelectionActivity activity = Robolectric.setupActivity(DeviceSelectionActivity.class);
        AlertDialog signIn = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(text(R.string.sign_in_msg), shadowOf(signIn).getMessage().toString());
        assertFalse(Initializer.initialized);

        click(signIn, AlertDialog.BUTTON_POSITIVE);
        // The sign-in request uses code 8199, and feeding the request's own intent back as
        // RESULT_OK data completes it.
        IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(8199, request.requestCode);
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, request.intent);

        // A successful result stores the account id under "loginid" in the default preferences,
        // completes billing setup and sets remoteController.
        String loginId = PreferenceManager.getDefaultSharedPreferences(activity).getString("loginid", null);
        assertEquals(GoogleSignIn.getLastSignedInAccount(activity).getId(), loginId);
        assertTrue(Initializer.initialized);
        assertNotNull(activity.remoteController);

        // A second start with the stored login shows two dialogs, none of them the sign-in prompt.
        ShadowDialog.reset();
        Robolectric.setupActivity(DeviceSelectionActivity.class);
        assertEquals(2, ShadowDialog.getShownDialogs().size());
        for (android.app.Dialog shown : ShadowDialog.getShownDialogs())
            assertFalse(text(R.string.sign_in_msg).equals(String.valueOf(shadowOf((AlertDialog) shown).getMessage())));
    }

    @Test
    public void declineOrBackingOutOfSignInCloses() {
        DeviceSelectionActivity declined = Robolectric.setupActivity(DeviceSelectionActivity.class);
        click(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_NEGATIVE);
        // Declining finishes the activity. A cancelled result under 8199 does too, and it leaves
        // billing uninitialised.
        assertTrue(declined.isFinishing());

        DeviceSelectionActivity backedOut = Robolectric.setupActivity(DeviceSelectionActivity.class);
        backedOut.onActivityResult(8199, Activity.RESULT_CANCELED, null);
        assertTrue(backedOut.isFinishing());
        assertFalse(Initializer.initialized);
    }

    @Test
    public void helpAndEulaShowUntilDismissedAndHelpFromMenu() {
        DeviceSelectionActivity activity = signedIn();
        AlertDialog eula = ShadowAlertDialog.getLatestAlertDialog();
        // With an account the EULA is the latest dialog. Accepting it stores eulaAccepted, and the
        // first dialog in the shown list is the help message.
        assertEquals(text(R.string.eula), shadowOf(eula).getTitle().toString());
        click(eula, AlertDialog.BUTTON_POSITIVE);
        assertTrue(activity.getSharedPreferences("eula", Context.MODE_PRIVATE).getBoolean("eulaAccepted", false));
        AlertDialog help = (AlertDialog) ShadowDialog.getShownDialogs().get(0);
        assertEquals(text(R.string.warning_msg_1), shadowOf(help).getMessage().toString());
        click(help, AlertDialog.BUTTON_POSITIVE);
        // OK on help stores false under helpOnStartKey, so the next onStart shows no dialog.
        assertFalse(activity.getPreferences(Context.MODE_PRIVATE).getBoolean(Settings.helpOnStartKey, true));

        ShadowAlertDialog.reset();
        activity.onStart();
        assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());

        // The menu still opens the help, and its negative button stores true, which brings the
        // help back on start.
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.mi_help_msg));
        click(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_NEGATIVE);
        assertTrue(activity.getPreferences(Context.MODE_PRIVATE).getBoolean(Settings.helpOnStartKey, false));

        ShadowAlertDialog.reset();
        // Clearing the EULA preferences brings the EULA back on onStart, and declining it finishes
        // the activity.
        activity.getSharedPreferences("eula", Context.MODE_PRIVATE).edit().clear().commit();
        activity.onStart();
        click(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_NEGATIVE);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void purchaseMakesFullVersionOnlyForOwnedDeviceType() {
        DeviceSelectionActivity activity = signedIn();
        assertFalse(Settings.adEnabled);

        // Neither the Get Pro button nor its menu item changes the version without an owned
        // purchase.
        activity.findViewById(R.id.imageButtonGetPro).performClick();
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.mi_get_pro));
        assertFalse(Settings.adEnabled);

        // An owned item with another SKU keeps the lite state and the "Lite version" order number.
        activity.remoteController.recordOwned(new Purchase("other", "GPA.1", ""));
        activity.remoteController.queryPurchases(activity.remoteCallback);
        assertFalse(Settings.adEnabled);
        assertEquals("Lite version", activity.orderNumber);

        // Only the deviceType SKU turns the flag on and takes that purchase's order id.
        activity.remoteController.recordOwned(new Purchase(DeviceSelectionActivity.deviceType, "GPA.2", ""));
        activity.remoteController.queryPurchases(activity.remoteCallback);
        assertTrue(Settings.adEnabled);
        assertEquals("GPA.2", activity.orderNumber);
    }

    @Test
    public void failedSetupCodeGoesIntoSupportEmail() {
        DeviceSelectionActivity activity = signedIn();
        // A failed result with response 3 makes the listener store "3" and return before it
        // touches the null helper.
        new IrConnectionListener(activity).onInitFinished(new PurchaseResult(3), null);
        assertEquals("3", Settings.statusText);

        // Registers a fake mail app for mailto: so the support menu item has an activity to start;
        // the email text then carries the order number and the stored code.
        ResolveInfo mailApp = new ResolveInfo();
        mailApp.activityInfo = new ActivityInfo();
        mailApp.activityInfo.packageName = "mail";
        mailApp.activityInfo.name = "mail.Compose";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_SENDTO).setData(Uri.parse("mailto:")), mailApp);
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.mi_get_support));
        String email = shadowOf(activity).getNextStartedActivity().getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(email.contains("Order number    : Lite version"));
        assertTrue(email.contains("Android Code    : 3"));
    }

    @Test
    public void buttonsWaitForPendingInit() {
        DeviceSelectionActivity activity = Robolectric.setupActivity(DeviceSelectionActivity.class);
        // With initPending forced, the WiFi button and both IR buttons each toast the pending
        // message and start nothing.
        Initializer.initPending = true;
        for (int id : new int[] {R.id.imageButtonWiFi, R.id.imageButtonIRDA, R.id.imageButtonIRDADongle}) {
            ShadowToast.reset();
            activity.findViewById(id).performClick();
            assertEquals(text(R.string.init_pending_msg), ShadowToast.getTextOfLatestToast());
        }
        assertEquals(null, shadowOf(activity).getNextStartedActivity());

        // Once pending is cleared, the WiFi button opens DiscoveryActivity.
        Initializer.initPending = false;
        activity.findViewById(R.id.imageButtonWiFi).performClick();
        assertEquals(DiscoveryActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
