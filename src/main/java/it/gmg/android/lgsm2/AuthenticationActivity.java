/*
 * Pairing screen for a network TV. onCreate copies the name, IP and port from the starting intent
 * into TvClient's static settings, styles the key field, wires the validate button and then calls
 * validateCode at once. validateCode hands the work to ValidateTask. validateKey reads the typed
 * key, sends it through TvClient and checks whether the reply's HDCPErrorDetail value is "OK".
 */
package it.gmg.android.lgsm2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

public class AuthenticationActivity extends Activity {
    /**
     * Holds the last raw reply from TvClient, so it is still available after validateKey returns.
     */
    String response="";
    Context context = null;

    private final View.OnClickListener validateClickListener = new ValidateClickListener(this);

    void validateCode()
    {
        ValidateTask validateTask = new ValidateTask(this);
        validateTask.execute();
    }

    Boolean validateKey()
    {
        EditText keyText = findViewById(R.id.editTextKey);
        String code = keyText.getText().toString();
        // A key request goes out before the typed key is sent, and only the reply to
        // sendPairingKey is parsed below.
        response = TvClient.requestKey();
        response = TvClient.sendPairingKey(code);
        return(XmlUtils.getValue(response,"HDCPErrorDetail").equals("OK"));

    }
	@Override
    public void onCreate(Bundle savedInstanceState)
    {
    	super.onCreate(savedInstanceState);
    	setContentView(R.layout.authentication);
        context = this;

        // The TV_NAME, TCP_IP and TCP_PORT extras must be present, as DeviceItemClickListener and
        // DiscoveryActivity.connectManually put them; the port arrives as a String.
        Bundle bundle = getIntent().getExtras();
        TvClient.setTvName(bundle.getString("TV_NAME"));
        TvClient.setIp(bundle.getString("TCP_IP"));
        TvClient.setPort(bundle.getString("TCP_PORT"));

        Typeface type = Typeface.createFromAsset(getAssets(),"fonts/Yebse.ttf");
        EditText keyText = findViewById(R.id.editTextKey);
        keyText.setTypeface(type);
        keyText.setTextSize(50f);


        Button bvalidate = findViewById(R.id.buttonValidateCode);
        bvalidate.setOnClickListener(validateClickListener);
        // Validation starts right away, before any click on the button.
        validateCode();
    }
}
