/*
 * Lets an edit through only if the resulting text is a partial dotted IPv4 address whose parts are
 * each at most 255; any other edit is dropped.
 */
package it.gmg.android.lgsm2;

import android.text.InputFilter;
import android.text.Spanned;

class IpAddressInputFilter implements InputFilter
{
    final DiscoveryActivity activity;

    IpAddressInputFilter(DiscoveryActivity a)
    {
        activity = a;
    }

    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

        // Deletions have an empty source, so they always pass and the user can clear any part.
        if (end > start) {

            String destTxt = dest.toString();
            String resultingTxt = destTxt.substring(0, dstart) + source.subSequence(start, end) + destTxt.substring(dend);
            // Allows one to four groups of 1 to 3 digits, with a dot only between groups;
            // "192.168." passes, while "192..1" and "1.2.3.4.5" fail.
            if (!resultingTxt.matches ("^\\d{1,3}(\\.(\\d{1,3}(\\.(\\d{1,3}(\\.(\\d{1,3})?)?)?)?)?)?")) {
                // Returning "" discards the inserted text, whereas the null at the end keeps the
                // edit as typed.
                return "";
            } else {
                String[] splits = resultingTxt.split("\\.");
                for (String split : splits) {
                    // split drops trailing empty strings, so "10." yields only "10"; "192.300" is
                    // rejected here because 300 exceeds 255.
                    if (Integer.valueOf(split) > 255) {
                        return "";
                    }
                }
            }
        }
        return null;
    }
}
