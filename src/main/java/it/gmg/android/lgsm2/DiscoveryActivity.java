/*
 * Finds TVs on the local network or takes a typed IP, then opens pairing. startScan shows a modal
 * progress dialog and runs DeviceScanTask. Its background step calls TvClient.discover and takes
 * the resulting device list; its UI-thread step puts that list into a DeviceListAdapter and closes
 * the dialog. Taps on the list go to DeviceItemClickListener, while the manual button calls
 * connectManually, which starts AuthenticationActivity with the typed IP.
 */
package it.gmg.android.lgsm2;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.InputFilter;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import it.gmg.android.lgsm2.core.Initializer;

public class DiscoveryActivity extends Activity
{
	 /**
	  * Null until the first scan finishes; DeviceItemClickListener reads it by list position.
	  */
	 ArrayList<DeviceInfo> devices = null;
	 private Context context = null;
	 private ProgressDialog scanDialog = null;
	 
	 private final AdapterView.OnItemClickListener itemClickListener = new DeviceItemClickListener(this);
	 
	 private class DeviceScanTask extends AsyncTask<Void,Void,Void> {

		protected void onPreExecute() {
		}
		

		/**
		 * Runs off the UI thread, so it only calls TvClient and sets the field; views are touched
		 * later in onPostExecute.
		 */
		protected Void doInBackground(Void... params) {
			TvClient.discover(context);
			devices = TvClient.getDevices();
			return null;
		}

		protected void onProgressUpdate(Void... progress) {
		}

		protected void onPostExecute(Void result) {
			ListView listDevices = findViewById(R.id.listDevices);
			listDevices.setAdapter(new DeviceListAdapter(context,0,devices));
			// Closes the dialog that startScan opened just before this task ran.
			scanDialog.cancel();
		}

	 }
	 
	 final void startScan() {
		 scanDialog = ProgressDialog.show(
				 DiscoveryActivity.this, 
				 getResources().getString(R.string.network_scan),
				 getResources().getString(R.string.network_scan_message),
				 true,false);
		 DeviceScanTask scanTask = new DeviceScanTask();
		 scanTask.execute(null, null, null);
	 }
	 
	 private void setupIpField(EditText ipField)
	 {
		 ipField.setFilters(new InputFilter[] { 
			new IpAddressInputFilter(this)});
		 // The filter is installed first, so this default address is also checked by
		 // IpAddressInputFilter.
		 ipField.setText("192.168.1.1");
	 }

	final void connectManually()
	{
		EditText ipField = findViewById(R.id.editTextIP);
		String ip = ipField.getText().toString();

		Intent intent = new Intent();
		intent.setClassName(Initializer.packageName, Initializer.packageName + ".AuthenticationActivity");

		// A manual connection always uses a fixed name and port 8080, passed as strings like the
		// discovered ones.
		intent.putExtra("TV_NAME", "LGTV");
		intent.putExtra("TCP_IP",ip);
		intent.putExtra("TCP_PORT", "8080");

		startActivity(intent);
	}
	 
	 
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.discovery);
    	context = this;
    	
    	ListView listDevices = findViewById(R.id.listDevices);
    	listDevices.setOnItemClickListener(itemClickListener);
    	
        ImageButton brefresh = findViewById(R.id.brefresh);
        brefresh.setOnClickListener(new RefreshClickListener(this));
        
        Button buttonManualConnect = findViewById(R.id.buttonManualConnect);
        buttonManualConnect.setOnClickListener(new ManualConnectClickListener(this));
        
        TextView title = findViewById(R.id.title);
        Typeface title_font = Typeface.createFromAsset(getAssets(),"fonts/Champagne_Limousines_Bold.ttf");
        title.setTypeface(title_font);
        title.setTextSize(32f);

        setupIpField(findViewById(R.id.editTextIP));
    }
}
