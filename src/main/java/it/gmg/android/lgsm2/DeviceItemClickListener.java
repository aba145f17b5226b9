/*
 * Turns a tap on the discovered-device list into an AuthenticationActivity launch. The tapped
 * entry's name, IP and port become the extras that activity reads in onCreate.
 */
package it.gmg.android.lgsm2;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import it.gmg.android.lgsm2.core.Initializer;

class DeviceItemClickListener implements AdapterView.OnItemClickListener
{
    final DiscoveryActivity activity;

    DeviceItemClickListener(DiscoveryActivity a)
    {
        activity = a;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        Intent intent = new Intent();
        intent.setClassName(Initializer.packageName, Initializer.packageName + ".AuthenticationActivity");

        // position indexes activity.devices directly, so this list must be the same one the
        // adapter displays.
        intent.putExtra("TV_NAME", activity.devices.get(position).name);
        intent.putExtra("TCP_IP", activity.devices.get(position).ip);
        intent.putExtra("TCP_PORT", activity.devices.get(position).port);

        activity.startActivity(intent);
    }
}
