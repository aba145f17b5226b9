package e.a.a.b;

import org.apache.commons.io.IOUtils;

import java.io.IOException;
import java.io.InputStream;

/**
 * Stand-in for the shrunk stream helper that HttpPoster reads replies with: hands on to
 * commons-io.
 */
public class p {
	public static String d(InputStream input, String charsetName) throws IOException {
		return IOUtils.toString(input, charsetName);
	}
}
