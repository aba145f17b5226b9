package it.gmg.android.lgsm2;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

class XmlUtils {
    /**
     * The text of the first element named tag, "" when there is none.
     */
    static String getValue(String xml, String tag)
    {
        Matcher m = Pattern.compile("<" + Pattern.quote(tag) + "(\\s[^>]*)?>(.*?)</" + Pattern.quote(tag) + ">", Pattern.DOTALL).matcher(xml);
        return m.find() ? m.group(2).trim() : "";
    }
}
