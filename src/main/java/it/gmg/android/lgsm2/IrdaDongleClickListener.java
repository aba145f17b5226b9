/*
 * Opens RemoteKeyboardActivity with DefaultIrCommand as the IR sender and kitKatMode off, without
 * checking the device hardware. While Initializer.initPending is true, it only shows a toast.
 */
package it.gmg.android.lgsm2;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import it.gmg.android.lgsm2.core.Initializer;

class IrdaDongleClickListener implements View.OnClickListener
{
    final DeviceSelectionActivity activity;

    IrdaDongleClickListener(DeviceSelectionActivity a)
    {
        activity = a;
    }

    public void onClick(View v)
    {
        if(Initializer.initPending==false)
        {
            IrCommandHolder.command = new DefaultIrCommand();
            Settings.kitKatMode = false;
            Intent intent = new Intent();
            intent.setClassName(activity.getPackageName(),  Initializer.packageName+".RemoteKeyboardActivity");
            activity.startActivity(intent);
        }
        else
            Toast.makeText(activity.appContext, R.string.init_pending_msg, Toast.LENGTH_SHORT).show();
    }
}
