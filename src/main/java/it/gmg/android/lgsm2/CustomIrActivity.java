/*
 * Screen for stepping through a custom IR code. It shows irCode in hex and decimal and hands the
 * plus, minus and OK images to listener classes that receive this activity.
 */
package it.gmg.android.lgsm2;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

public class CustomIrActivity extends Activity {
	TextView hexView = null;
	TextView decView = null;
	
	private final int maxIrCode = 250;
	/**
	 * The range starts as 0 to maxIrCode (250); these fields are package-visible so code in this
	 * package can move them.
	 */
	int upperBound = maxIrCode;
	int lowerBound = 0;
	int irCode = 0;
	
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.customir);

        hexView = findViewById(R.id.textViewHex);
        // Masking with 255 keeps the shown value in 0..255; the starting code 0 shows as "HEX :
        // 00" and "DEC : 0".
        hexView.setText(String.format("HEX : %02X",irCode & 255));
        decView = findViewById(R.id.textViewDec);
        decView.setText(String.format("DEC : %d",irCode & 255));

        ImageView ibtminus = findViewById(R.id.ibtminus);
        ibtminus.setOnTouchListener(new CustomIrMinusListener(this));

        ImageView ibtplus = findViewById(R.id.ibtplus);
        ibtplus.setOnTouchListener(new CustomIrPlusListener(this));
        
        ImageView ibtOK = findViewById(R.id.ibtOK);
        ibtOK.setOnClickListener(new CustomIrOkListener(this));
    }
}
