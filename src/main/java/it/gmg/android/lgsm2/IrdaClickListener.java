/*
 * Picks the IR sender for the built-in IR button from the device maker, the Android version and
 * what the system offers, then opens RemoteKeyboardActivity. On LGE devices, ConsumerIrManager is
 * tried from KitKat on, then the IRBlaster SDK. HTC uses HtcIrCommand, and Samsung before KitKat
 * uses the "irda" service. After that, any KitKat or newer device falls back to ConsumerIrManager.
 * When nothing applies, a dialog shows irda_msg1 on KitKat or newer and irda_msg2 on older
 * versions. While Initializer.initPending is true, only a toast appears.
 */
package it.gmg.android.lgsm2;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.hardware.ConsumerIrManager;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

import com.lge.hardware.IRBlaster.IRBlaster;

import it.gmg.android.lgsm2.core.Initializer;

/**
 * First match wins. Each path sets IrCommandHolder.command and Settings.kitKatMode before opening
 * RemoteKeyboardActivity.
 */
class IrdaClickListener implements View.OnClickListener
{
    final DeviceSelectionActivity activity;

    IrdaClickListener(DeviceSelectionActivity a)
    {
        activity = a;
    }

    @SuppressLint("InlinedApi")
	public void onClick(View view)
    {
        // Blocks every IR path while initialization is pending.
        if(Initializer.initPending==false)
        {
            if (Build.MANUFACTURER.equalsIgnoreCase("LGE"))
            {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
                {
                    ConsumerIrManager irManager = (ConsumerIrManager) activity.getSystemService(Context.CONSUMER_IR_SERVICE);
                    // The manager can be null on devices without the service, and hasIrEmitter
                    // confirms the hardware; otherwise the IRBlaster SDK is tried next.
                    if ((irManager != null) && (irManager.hasIrEmitter()))
                    {
                        IrCommandHolder.command = new ConsumerIrCommand();
                        Settings.kitKatMode = true;
                        Intent intent = new Intent();
                        intent.setClassName(activity.getPackageName(),  Initializer.packageName+".RemoteKeyboardActivity");
                        activity.startActivity(intent);
                        return;
                    }
                }
				// Reached on LGE devices older than KitKat or without a usable emitter; a negative
				// answer falls through to the checks below.
				if(IRBlaster.isSdkSupported(activity.appContext))
				{
					IrCommandHolder.command = new IrBlasterCommand();
	                Settings.kitKatMode = false;
					Intent intent = new Intent();
					intent.setClassName(activity.getPackageName(),  Initializer.packageName+".RemoteKeyboardActivity");
			        activity.startActivity(intent);
			        return;
				}
            }
			if (Build.MANUFACTURER.equalsIgnoreCase("HTC"))
			{
				try
				{
					// Catching Throwable rather than Exception also covers Errors, such as
					// NoClassDefFoundError, raised while building HtcIrCommand.
					IrCommandHolder.command = new HtcIrCommand(activity.getApplicationContext());
					Settings.kitKatMode = true;
					Intent intent = new Intent();
					intent.setClassName(activity.getPackageName(), Initializer.packageName + ".RemoteKeyboardActivity");
					activity.startActivity(intent);
					return;
				}
				// Failing HTC IR setup falls through to the other checks
				catch (Throwable ignored) { }
			}

			if ((Build.MANUFACTURER.equalsIgnoreCase("SAMSUNG")) && (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) )
			{
                // A non-null result for the "irda" service name is the only check made on this
                // path.
                if(activity.getSystemService("irda")!=null) {
					IrCommandHolder.command = new IrdaCommand();
					Settings.kitKatMode = false;
			    	Intent intent = new Intent();
			        intent.setClassName(activity.getPackageName(),  Initializer.packageName+".RemoteKeyboardActivity");
			        activity.startActivity(intent);
			        return;
				}
			}

            // From KitKat on, the method always ends in this block, either opening the remote or
            // showing irda_msg1, so the final dialog is reached only on older versions.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
            {
                ConsumerIrManager irManager = (ConsumerIrManager) activity.getSystemService(Context.CONSUMER_IR_SERVICE);
                if ((irManager == null)||(irManager.hasIrEmitter()==false))
                {
                    String errorMsg = activity.getResources().getString(R.string.irda_msg1);
                    // appContext is the DeviceSelectionActivity itself, set in its onCreate, so
                    // the dialog is built on an activity context.
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity.appContext);
                    builder.setMessage(errorMsg);
                    builder.setCancelable(false);
                    // A null listener simply closes the dialog when OK is pressed.
                    builder.setPositiveButton("OK", null);
                    AlertDialog alert = builder.create();
                    alert.show();
				} else
				{
					IrCommandHolder.command = new ConsumerIrCommand();
					Settings.kitKatMode = true;
					Intent intent = new Intent();
					intent.setClassName(activity.getPackageName(),  Initializer.packageName+".RemoteKeyboardActivity");
					activity.startActivity(intent);
				}
				return;
            }
            // Devices older than KitKat that matched no maker-specific path end here.
            String errorMsg = activity.getResources().getString(R.string.irda_msg2);
            AlertDialog.Builder builder = new AlertDialog.Builder(activity.appContext);
            builder.setMessage(errorMsg);
            builder.setCancelable(false);
            builder.setPositiveButton("OK", null);
            AlertDialog alert = builder.create();
            alert.show();
        }
        else
            Toast.makeText(activity.appContext, R.string.init_pending_msg, Toast.LENGTH_SHORT).show();
    }
}
