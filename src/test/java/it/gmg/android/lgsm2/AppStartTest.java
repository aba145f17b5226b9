/*
 * Checks the fresh entry screen under Robolectric with native graphics, after TestState.reset has
 * run. It expects four buttons in the whole tree, the model line, and an open sign-in dialog.
 */
package it.gmg.android.lgsm2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.FileOutputStream;

/**
 * The app's start: opens the launcher screen as a new user sees it, prints its texts and the
 * sign-in dialog's, and draws it to target/entry-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {
    @Before
    public void reset() throws Exception {
        TestState.reset();
    }

    @Test
    public void launcherShowsButtonsModelAndSignIn() throws Exception {
        DeviceSelectionActivity activity = Robolectric.setupActivity(DeviceSelectionActivity.class);
        View root = activity.getWindow().getDecorView();
        StringBuilder texts = new StringBuilder();
        int buttons = collect(root, texts);
        AlertDialog signIn = ShadowAlertDialog.getLatestAlertDialog();
        System.out.println("== Entry screen\n" + texts + "== Dialog: "
                + ((TextView) signIn.findViewById(android.R.id.message)).getText() + " ["
                + signIn.getButton(AlertDialog.BUTTON_POSITIVE).getText() + "] ["
                + signIn.getButton(AlertDialog.BUTTON_NEGATIVE).getText() + "]");

        assertEquals(4, buttons);
        // For manufacturer "maker" and model "m1", the line must read "MAKER - M1".
        assertEquals((Build.MANUFACTURER + " - " + Build.MODEL).toUpperCase(),
                ((TextView) activity.findViewById(R.id.textViewAndroidModel)).getText().toString());
        assertTrue(signIn.isShowing());

        // Relies on the laid-out decor view's size, because createBitmap throws on a zero width or
        // height.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The target directory must already exist under the working directory, or the stream fails
        // and the test errors.
        try (FileOutputStream out = new FileOutputStream("target/entry-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /**
     * Depth-first walk that counts Button views and appends each TextView's text on its own line.
     * Button extends TextView, so button labels are collected too.
     */
    private static int collect(View view, StringBuilder texts) {
        int buttons = view instanceof Button ? 1 : 0;
        if (view instanceof TextView)
            texts.append(((TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                buttons += collect(((ViewGroup) view).getChildAt(i), texts);
        return buttons;
    }
}
