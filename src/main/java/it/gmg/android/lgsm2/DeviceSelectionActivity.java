/*
 * Start screen that gates use behind Google sign-in, a help dialog and a EULA, then offers ways to
 * reach a TV: Wi-Fi discovery, built-in IR or an IR dongle, plus purchase and support actions.
 * onStart checks for a signed-in account. Without one, a consent dialog leads to sign-in, and its
 * result returns through onActivityResult to handleSignInResult. Once signed in, initAfterSignIn
 * shows the dialogs and starts remoteManager. The listener objects built in the constructor hold
 * this activity and use its package fields, such as remoteController, keyCallback and appContext.
 */
package it.gmg.android.lgsm2;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;

import it.gmg.android.lgsm2.core.InitListener;
import it.gmg.android.lgsm2.core.Initializer;
import it.gmg.android.lgsm2.core.KeyDecoder;
import it.gmg.android.lgsm2.core.billing.Purchase;
import it.gmg.android.lgsm2.core.billing.PurchaseHelper;

public class DeviceSelectionActivity extends AppCompatActivity {
	
	/**
	 * onActivityResult treats any result carrying this code as a sign-in result.
	 */
	final int requestCode = 8199;
	private GoogleSignInAccount account = null;
	GoogleSignInClient signInClient = null;
	private String deviceModel = "";

	
	//Remote controller management
	static final String deviceType = "sm";
    /**
     * Built with the activity at field init; its listener is set in onCreate, which runs before
     * onStart can reach remoteManager.start.
     */
    Initializer remoteManager = new Initializer(this);
	/**
	 * Null-checked before use in onActivityResult, onDestroy and GetProClickListener.
	 */
	PurchaseHelper remoteController;
	PurchaseHelper.OnQueryFinishedListener remoteCallback;
	PurchaseHelper.OnPurchaseFinishedListener keyCallback;
	Context appContext = null;
	final Activity activity = this;
	/**
	 * Reported as the order number in support emails.
	 */
	String orderNumber = "Lite version";
	Menu optionsMenu;

	boolean sendRemoteCommand(Purchase bundle)
	{
		bundle.getPayload();
		return true;
	}

	/**
	 * The listeners are built here, so they exist before any lifecycle callback.
	 * connectionListener can be assigned even though its field is declared further down, because
	 * field initializers run before the constructor body.
	 */
	public DeviceSelectionActivity()
	{
		remoteCallback = new RemoteEventListener(this);
		keyCallback = new RemoteResponseListener(this);
		connectionListener = new IrConnectionListener(this);
	}


	InitListener connectionListener;

	/**
	 * getResult throws ApiException when sign-in failed, which closes the activity. On success the
	 * account id is stored under "loginid" in the default shared preferences, and startup goes on.
	 */
	private void handleSignInResult(Task<GoogleSignInAccount> completedTask) {
        try {
            account = completedTask.getResult(ApiException.class);
            
            SharedPreferences prefs =
            		PreferenceManager.getDefaultSharedPreferences(appContext);
            // apply writes in the background, so the UI thread does not wait for storage.
            prefs.edit().putString("loginid",account.getId()).apply();
            
            initAfterSignIn();
        } catch (ApiException e) {
            // Unable to map user -> exit
            finish();
        }
    }
	
	/**
	 * force shows the dialog even after HELP_ON_START is false. The flag lives in this activity's
	 * own preferences and defaults to true, so a first launch always shows it. Its buttons go to
	 * HelpOkListener and HelpRemindListener.
	 */
	private void showHelpDialog(boolean force)
	{
		SharedPreferences prefs = getPreferences(MODE_PRIVATE);
		Boolean displayHelp = prefs.getBoolean("HELP_ON_START", true);
		if((displayHelp==true)||(force==true))
		{
			//Display Help message
			AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
			alertDialog.setIcon(R.drawable.msg_icon);
			alertDialog.setTitle(R.string.information);
			alertDialog.setMessage(R.string.warning_msg_1);
			alertDialog.setCancelable(false);

			alertDialog.setPositiveButton(R.string.cm_msg_ok, new HelpOkListener(this));
			alertDialog.setNegativeButton(R.string.cm_msg_remind, new HelpRemindListener(this));
			alertDialog.show();
        }
	}
	@SuppressLint("InflateParams")
	private void showEula()
	{
		// EULA state lives in a separate "eula" preferences file. A missing key counts as not
		// accepted, so the dialog keeps appearing until EulaAcceptListener stores true.
		SharedPreferences prefs = getSharedPreferences("eula",MODE_PRIVATE);
		Boolean eulaAccepted = prefs.getBoolean("eulaAccepted", false);
		if(!eulaAccepted)
		{
			LayoutInflater inflater = LayoutInflater.from(this);
			@SuppressLint("InflateParams") View view =
                    inflater.inflate(R.layout.webview,null);
			AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
			alertDialog.setView(view);
			alertDialog.setTitle(R.string.eula);
			// Not cancellable, so the dialog can only close through accept or exit.
			alertDialog.setCancelable(false);

			WebView browser = view.findViewById(R.id.wv1);
            // The text comes from the app's assets folder.
            browser.loadUrl("file:///android_asset/EULA.html");
			alertDialog.setPositiveButton(getResources().getString(R.string.accept), new EulaAcceptListener(this, prefs));
			alertDialog.setNegativeButton(getResources().getString(R.string.exit), new EulaDeclineListener(this, prefs));
			alertDialog.show();
		}
	}
	/**
	 * The status line is added only when Settings.statusText is non-empty. With no email app that
	 * matches mailto:, nothing is started.
	 */
	private void sendSupportEmail()
	{
		String recipients[] = { getResources().getString(R.string.email_address)  };
		String emailContent = "Order number    : "+orderNumber+"\n";
		emailContent += "Android device  : "+deviceModel+"\n";
		emailContent += "Android version : "+ Build.VERSION.RELEASE+"\n";
		if(!Settings.statusText.equals(""))
			emailContent += "Android Code    : "+Settings.statusText+"\n";
		emailContent += "--- WE DON'T GIVE SUPPORT ABOUT TV CONFIGURATION ---\n\n";

		Intent intent = new Intent(Intent.ACTION_SENDTO);
		// ACTION_SENDTO with a bare mailto: limits the choice to email apps; recipients travel in
		// EXTRA_EMAIL instead of the URI.
		intent.setData(Uri.parse("mailto:"));
		intent.putExtra(Intent.EXTRA_EMAIL, recipients);
		intent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.email_subject));
		intent.putExtra(Intent.EXTRA_TEXT,emailContent);
		if (intent.resolveActivity(getPackageManager()) != null)
            startActivity(intent);
	}

	/**
	 * The dialog cannot be cancelled, so the user must pick one button; SignInAgreeListener and
	 * SignInDeclineListener handle the choices.
	 */
	private void startSignIn() {
		// Sign In required -> Agree/Decline
		new AlertDialog.Builder(this)
				.setTitle(R.string.sign_in)
				.setMessage(R.string.sign_in_msg)
				.setPositiveButton(R.string.agree, new SignInAgreeListener(this))
				.setNegativeButton(R.string.disagree, new SignInDeclineListener(this))
				.setCancelable(false)
				.show();
	}

	@Override
    protected void onStart() {
        super.onStart();
        // onStart runs on every return to the foreground, so initAfterSignIn can run many times;
        // the help and EULA dialogs still show only while their stored flags ask for them.
        account = GoogleSignIn.getLastSignedInAccount(this);
        if (account == null) {
            startSignIn();
        } else {
			initAfterSignIn();
		}
    }
	
	private void initAfterSignIn()
	{
    	showHelpDialog(false);
		showEula();
    	
        // Skipped while Initializer.initialized is true, so repeated onStart calls do not start
        // remoteManager again.
        if(Initializer.initialized==false)
			remoteManager.start();
	}
	
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent resultData)
	{
		// A sign-in result is handled first. Other results reach remoteController only after it
		// has been set; what it doesn't handle goes to the base class once.
		if (requestCode == this.requestCode) {
			Task<GoogleSignInAccount> task =
	                GoogleSignIn.getSignedInAccountFromIntent(resultData);
	        handleSignInResult(task);
	    }
		if (remoteController == null || !remoteController.handleActivityResult(requestCode, resultCode, resultData))
			super.onActivityResult(requestCode, resultCode, resultData);
		
	}
	
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.device_selection);
        appContext = this;
        // Must be set before onStart reaches remoteManager.start through initAfterSignIn.
        remoteManager.listener = connectionListener;


		TextView androidModelText = findViewById(R.id.textViewAndroidModel);
    	// Manufacturer and model are joined by " - " and upper-cased, so "abc" and "x1" give "ABC
    	// - X1". The same string goes into support emails.
    	deviceModel = String.format("%s - %s", Build.MANUFACTURER, Build.MODEL).toUpperCase();
    	androidModelText.setText(deviceModel);
    	// Two steps in this order: unscramble works on what decode returned, and the result is
    	// left in Settings.cipherKey.
    	Settings.cipherKey = KeyDecoder.decode(Settings.scrambledData1);
    	Settings.cipherKey = KeyDecoder.unscramble(Settings.cipherKey);


		Button getProButton = findViewById(R.id.imageButtonGetPro);
		getProButton.setOnClickListener(new GetProClickListener(this));
		
		Button wiFiButton = findViewById(R.id.imageButtonWiFi);
		wiFiButton.setOnClickListener(new WifiClickListener(this));

		Button irdaButton = findViewById(R.id.imageButtonIRDA);
		irdaButton.setOnClickListener(new IrdaClickListener(this));
				
		Button irdaDongleButton = findViewById(R.id.imageButtonIRDADongle);
		irdaDongleButton.setOnClickListener(new IrdaDongleClickListener(this));
    }
    
  
    /**
     * The m2 menu holds the items handled in onOptionsItemSelected; returning true makes it
     * visible, and optionsMenu keeps a reference.
     */
    public boolean onCreateOptionsMenu(Menu menu) {
    	optionsMenu = menu;
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.m2, menu);
        return true;
    }

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// An IllegalArgumentException from dispose is logged and ignored, so teardown still
		// finishes; the reference is cleared afterwards in either case.
		if(remoteController!=null)
			try{remoteController.dispose();}
			catch(IllegalArgumentException ex) { ex.printStackTrace(); }
			remoteController = null;
	}
    

	public boolean onOptionsItemSelected(MenuItem item)
    {
    	// Help forces the help dialog. Get Pro launches a purchase for deviceType with 19287 and
    	// keyCallback. Support opens the email. Any other item goes to the base class.
    	switch (item.getItemId())
    	{
    		case R.id.mi_help_msg:
    			showHelpDialog(true);
    		return true;
    		
			case R.id.mi_get_pro:
				remoteController.launchPurchase(this,deviceType,19287,keyCallback,"");
				return true;

			case R.id.mi_get_support:
				sendSupportEmail();
    		return true;	
    	
    		default:
    	    return super.onOptionsItemSelected(item);
    	}
    }
   
}
