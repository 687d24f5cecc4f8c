/*
 * Sends an HTTP GET and returns the body as text: call connects, logs the status code and hands
 * the stream to readIt, which decodes it as UTF-8. The finally block closes the stream even when
 * reading throws.
 */
package com.zenviren.kaushalya.newhomeworks;

import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;

public class HTTPData {

	private String call(String surl) throws IOException {
		InputStream is = null;
		String respo = "";
		try {
			URL url = new URL(surl);
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			conn.setReadTimeout(10000 /* milliseconds */);
			conn.setConnectTimeout(15000 /* milliseconds */);
			conn.setRequestMethod("GET");
			conn.setDoInput(true);
			conn.connect();
			int response = conn.getResponseCode();
			Log.d("RESPONSE", "The response is: " + response);
			is = conn.getInputStream();
			
			 respo = readIt(is, 5000000);
		} finally {
			if (is != null) {
				is.close();
			}
		}
		return respo;
	}
	public String readIt(InputStream stream, int len) throws IOException,
			UnsupportedEncodingException {
		Reader reader = null;
		reader = new InputStreamReader(stream, "UTF-8");
		char[] buffer = new char[len];
		int total = 0;
		int n;
		// One read may return fewer chars than asked for, so the loop keeps filling from offset
		// total until len chars are in or the stream ends with -1; anything past len is dropped.
		while (total < len && (n = reader.read(buffer, total, len - total)) != -1) {
			total += n;
		}
		return new String(buffer, 0, total);
	}

}
