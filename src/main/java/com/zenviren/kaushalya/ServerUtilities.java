package com.zenviren.kaushalya;

import android.content.Context;
import android.util.Log;

import com.google.android.gcm.GCMRegistrar;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Random;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;
import org.apache.http.util.EntityUtils;

/**
 * Helper class used to communicate with the demo server.
 */
public final class ServerUtilities {

	/**
	 * Registration makes exactly one attempt. MAX_ATTEMPTS only fills the counts shown in the
	 * status messages.
	 */
	private static final int MAX_ATTEMPTS = 1;
	private static final int BACKOFF_MILLI_SECONDS = 2000;
	private static final Random random = new Random();
	Globals globals;

	/**
	 * Register this account/device pair within the server.
	 */
	public static void register(final Context context, String userId,String deviceId,String deviceType, String regId) {
		Log.i("Push GCM", "registering device (regId = " + regId + ")"+"(userid = " + userId + ")"+"(device_type = " + deviceType + ")"+deviceId);
		String serverUrl = "http://portal.example//masters/registerDevice";
		Map<String, String> params = new HashMap<String, String>();
		params.put("user_id", userId);
		params.put("deviceid",deviceId);

		params.put("device_type", "Android");
		params.put("registration_key", regId);
		// The random draw is discarded, so it does not affect the request.
		random.nextInt(1000);
		Log.d("Push GCM", "Attempt #" + 1 + " to register");
		try {
			Log.d("Push GCM", "Attempt1111 #" + 1 + " to register");
			CommonUtilities.displayMessage(context, context.getString(R.string.server_registering, 1, MAX_ATTEMPTS));
			// post throws IOException when the request fails, so the registered message follows
			// only a call that returns. A malformed URL escapes as IllegalArgumentException,
			// which this catch does not handle.
			post(serverUrl, params);
			String message = context.getString(R.string.server_registered);
			System.out.println("message:::"+message);
			CommonUtilities.displayMessage(context, message);
			return;
		} catch (IOException e) {
			System.out.println("evevvvv"+e);

			Log.e("Push GCM", "Failed to register on attempt " + 1 + ":" + e);
		}
		String message = context.getString(R.string.server_register_error, MAX_ATTEMPTS);
		CommonUtilities.displayMessage(context, message);
	}

	/**
	 * Unregister this account/device pair within the server.
	 */
	static void unregister(final Context context, final String regId) {
		Log.i("Push GCM", "unregistering device (regId = " + regId + ")");
		String serverUrl = "http://portal.example//masters/registerDevice" + "/unregister";
		Map<String, String> params = new HashMap<String, String>();
		params.put("regId", regId);
		try {
			post(serverUrl, params);
			// The local registered-on-server flag is cleared only after post returns.
			GCMRegistrar.setRegisteredOnServer(context, false);
			String message = context.getString(R.string.server_unregistered);
			CommonUtilities.displayMessage(context, message);
		} catch (IOException e) {
			String message = context.getString(R.string.server_unregister_error, e.getMessage());
			CommonUtilities.displayMessage(context, message);
		}
	}

	/**
	 * Issue a POST request to the server.
	 * 
	 * @param endpoint
	 *            POST address.
	 * @param params
	 *            request parameters.
	 * 
	 * @throws IOException
	 *             if the request fails.
	 */
	private static void post(String endpoint, Map<String, String> params) throws IOException {
		URL url;
		try {
			url = new URL(endpoint);
		} catch (MalformedURLException e) {
			// A malformed endpoint becomes an unchecked IllegalArgumentException, so callers that
			// catch only IOException do not see it.
			throw new IllegalArgumentException("invalid url: " + endpoint);
		}
		StringBuilder bodyBuilder = new StringBuilder();
		Iterator<Map.Entry<String, String>> iterator = params.entrySet().iterator();
		// constructs the POST body using the parameters
		while (iterator.hasNext()) {
			Map.Entry<String, String> param = iterator.next();
			// Keys and values are URL encoded and appended in HashMap order, which is
			// unspecified. Example: user_id=5&deviceid=abc.
			bodyBuilder.append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=')
					.append(URLEncoder.encode(param.getValue(), "UTF-8"));
			if (iterator.hasNext()) {
				bodyBuilder.append('&');
			}
		}
		String body = bodyBuilder.toString();
		System.out.println("Posting " + url + "?" + body);
		Log.v("Push GCM", "Posting " + url + "?" + body);
		// These bytes are never sent, because the body goes into the query string below.
		byte[] bytes = body.getBytes();
		HttpClient httpClient = new DefaultHttpClient();

		try {
			
			Log.e("URL", "> " + url);

			HttpContext localContext = new BasicHttpContext();
		
			// parameters are sent in the query string
			HttpPost httpPost = new HttpPost(url+"?"+body);
			httpPost.setHeader("Content-Type", "application/x-www-form-urlencoded");

			HttpResponse response = httpClient.execute(httpPost, localContext);

			String result = EntityUtils.toString(response.getEntity());

			System.out.println(result);

		} 
		
		catch (Exception e) {
			// All exceptions are printed and passed on as IOException. HTTP error statuses do not
			// throw at all, and their response text is printed like a success.
			System.out.println(e.getLocalizedMessage());
			throw new IOException(e.getLocalizedMessage());
		} finally {
			httpClient.getConnectionManager().shutdown();
		}
	}
}
