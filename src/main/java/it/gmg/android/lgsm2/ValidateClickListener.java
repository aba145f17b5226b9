/*
 * Click handler that passes each click, from whatever view, to the activity's validateCode.
 */
package it.gmg.android.lgsm2;

import android.view.View;

class ValidateClickListener implements View.OnClickListener
{
    final AuthenticationActivity activity;

    ValidateClickListener(AuthenticationActivity a)
    {
        activity = a;
    }

    public void onClick(View view) {
        activity.validateCode();
    }
}
