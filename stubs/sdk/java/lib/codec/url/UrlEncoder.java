// Stand-in for a small URL-codec library: form encoding through java.net.URLEncoder.
package lib.codec.url;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public final class UrlEncoder {

	public static String encode(String text, String charset) {
		try {
			// Spaces are sent as %20: HttpClient turns any "+" left in the result into %2B.
			return URLEncoder.encode(text, charset).replace("+", "%20");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalArgumentException(e);
		}
	}
}
