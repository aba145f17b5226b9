package c.a.a.n;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Stand-in for the material dialog builder that the sign-in prompt chains: title, message,
 * positive text and listener, negative text and listener, cancelable, show. It hands on to
 * Android's AlertDialog.
 */
public class a_2 {
	private final AlertDialog.Builder builder;
	private int positiveText, negativeText;

	public a_2(Context context) {
		builder = new AlertDialog.Builder(context);
	}

	public a_2 P(int title) {
		builder.setTitle(title);
		return this;
	}

	public a_2 i(int message) {
		builder.setMessage(message);
		return this;
	}

	public a_2 O(int text) {
		positiveText = text;
		return this;
	}

	public a_2 d(DialogInterface.OnClickListener listener) {
		builder.setPositiveButton(positiveText, listener);
		return this;
	}

	public a_2 G(int text) {
		negativeText = text;
		return this;
	}

	public a_2 b(DialogInterface.OnClickListener listener) {
		builder.setNegativeButton(negativeText, listener);
		return this;
	}

	public a_2 b(boolean cancelable) {
		builder.setCancelable(cancelable);
		return this;
	}

	public AlertDialog i() {
		return builder.show();
	}
}
