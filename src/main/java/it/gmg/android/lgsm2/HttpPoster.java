/*
 * Sends a set of values as a form-encoded POST and returns the response body as text. The body is
 * returned only for status 200 or 201. Any other status, and any exception (which is logged),
 * gives an empty string.
 */
package it.gmg.android.lgsm2;

import android.content.ContentValues;
import android.util.Log;

import org.apache.commons.io.IOUtils;

import java.io.BufferedInputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.Map.Entry;
import java.util.Set;

public class HttpPoster {
	
	public static String post(String address, ContentValues data) {
		String result = "";
		HttpURLConnection conn = null;
		
		try {		
			URL url = new URL(address);
			Set<Entry<String, Object>> entries = data.valueSet();
			Iterator<Entry<String, Object>> it = entries.iterator();
					
			String parameters = "";
			
			Entry<String, Object> entry = null;
			String key = "";
			Object value = null;
			while(it.hasNext()) {
				entry = it.next();
				key = entry.getKey();
				value = entry.getValue();
				// Each key and value is URL-encoded as UTF-8, and pairs are joined with &. For
				// example, key a with value "x y" gives a=x+y. A null value throws here and ends
				// in the empty result.
				parameters = parameters + String.format("%s=%s", URLEncoder.encode(key, "UTF-8"), URLEncoder.encode(value.toString(), "UTF-8"));
				if(it.hasNext())
					parameters = parameters + "&";
			}
			
			byte[] postData = parameters.getBytes("UTF-8");
					
			conn = (HttpURLConnection) url.openConnection();
			conn.setDoOutput(true);
			// A connect over 15 s or a read over 10 s throws, which is caught below and also
			// yields an empty string.
			conn.setReadTimeout(10000);
			conn.setConnectTimeout(15000);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			conn.setRequestProperty("charset", "utf-8");
			conn.setRequestProperty("Content-Length", String.valueOf(postData.length));
			
			try (OutputStream os = conn.getOutputStream()) {
				os.write(postData);
			}

			if(conn.getResponseCode() == HttpURLConnection.HTTP_CREATED || conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
				result = IOUtils.toString(new BufferedInputStream(conn.getInputStream()),
				        "UTF-8");  
			}
		}
		catch (Exception e) {
			Log.e("LGSM2", "exception", e);
		}
		finally {
			// Closes the response stream and the socket, whatever the outcome.
			if(conn != null)
				conn.disconnect();
		}
		
		return result;
	}
}
