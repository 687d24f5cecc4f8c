/*
 * Runs the driver screen. On creation it fetches the selected route's details, draws the route
 * name in a randomly coloured circle and saves the route's end time to the default shared
 * preferences. Tapping start begins a Timer that posts the device's last known location to the
 * server on every tick while busFlag is true. Each reply carries a server time, which is compared
 * with the saved end time so tracking can stop by itself. Tapping stop, or passing the end time,
 * clears busFlag, cancels the timer and sends a stop request. All three tasks pick the route id
 * the same way: the saved "route_id" preference, replaced by the id held in Globals when that is
 * non-null.
 */
package com.zenviren.kaushalya.driver;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zenviren.kaushalya.CircleDrawing;
import com.zenviren.kaushalya.Globals;
import com.zenviren.kaushalya.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicBoolean;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;
import org.json.JSONException;
import org.json.JSONObject;

public class DriverActivity extends Activity {
	GridView sylbuslist;
	Globals globals;
	TextView header_tv, iv_home;
	ImageView startbus, stopbus, imgid;
	String route_id;
	SharedPreferences preferences;
	LinearLayout circle;
	/**
	 * Gates the timer ticks. A tick starts an upload only while this is true, and stop and
	 * onDestroy clear it so ticks already scheduled do nothing.
	 */
	AtomicBoolean busFlag;
	/**
	 * A new Timer is created on each start tap and cancelled on stop. It stays null until the
	 * first start tap, which is why onDestroy checks it.
	 */
	Timer timer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.driver);
		busFlag = new AtomicBoolean(true);
		header_tv = (TextView) findViewById(R.id.header_tv);
		header_tv.setText("Driver");
		iv_home = (TextView) findViewById(R.id.iv_hometxt);
		iv_home.setVisibility(View.VISIBLE);
		iv_home.setText("CHANGEROUTE");
		startbus = (ImageView) findViewById(R.id.startbus);
		stopbus = (ImageView) findViewById(R.id.stopbus);
		new Handler();
		preferences = PreferenceManager.getDefaultSharedPreferences(DriverActivity.this);

		startbus.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// the login's route-info answer stores the interval, so it is read at the tap
				final String timeinterval = preferences.getString("LIVE_TRACKING_INTERVEL", "");
				startbus.setVisibility(View.GONE);
				stopbus.setVisibility(View.VISIBLE);
				iv_home.setVisibility(View.GONE);
				// Runs on the Timer's own thread, not the UI thread, and only launches the upload
				// task.
				TimerTask timerTask = new TimerTask() {
					@Override
					public void run() {
						if (busFlag.get()) {
							new StartGetIO().execute();
						}

					}
				};

				// Set before scheduling so that a false value left by an earlier stop does not
				// silence the new timer's first tick, which runs at once because the delay is 0.
				busFlag.set(true);
				timer = new Timer();

				// The period is in milliseconds; for example, a stored value of "30000" sends a
				// location every 30 seconds.
				timer.scheduleAtFixedRate(timerTask, 0, Integer.parseInt(timeinterval));

			}
		});
		stopbus.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				stopbus.setVisibility(View.GONE);

				// The stop request runs in the background, so the buttons switch back right away
				// without waiting for the reply.
				new StopGetIO().execute();
				startbus.setVisibility(View.VISIBLE);
				iv_home.setVisibility(View.VISIBLE);
				// Clearing the flag also makes StartGetIO's end-time check skip a second automatic
				// stop when a late upload reply arrives.
				busFlag.set(false);
				timer.cancel();

			}
		});

		circle = (LinearLayout) findViewById(R.id.circleView);
		circle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(DriverActivity.this, RouteDriverList.class);
				startActivity(intent);
				overridePendingTransition(R.anim.left_slide_in, R.anim.left_slide_out);
			}
		});
		// globals must be assigned before LongRunningGetIO starts below, because its background
		// step reads the driver id from it.
		globals = (Globals) getApplication();
		iv_home.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(DriverActivity.this, DriverBusRoutes.class);
				startActivity(intent);
				overridePendingTransition(R.anim.left_slide_in, R.anim.left_slide_out);
			}
		});

		new LongRunningGetIO().execute();

	}

	@Override
	protected void onDestroy() {
		// Keeps any pending tick from launching another upload after the activity is gone.
		busFlag.set(false);
		if (timer != null) {
			timer.cancel();
		}
		super.onDestroy();
	}

	/**
	 * Returns an int between y and x from Math.random() in [0,1). With rand(2, 255) the spread is
	 * -253, so a random of 0 gives 255, a random of 0.5 gives 128.5, truncated to 128, and values
	 * near 1 give just over 2, which becomes 2.
	 */
	public int rand(int x, int y) {
		int r = (int) (Math.random() * (x - y) + y);
		return r;
	}

	/**
	 * Can return null when neither GPS nor the best enabled coarse provider has a cached fix.
	 * StartGetIO then skips the upload, while StopGetIO only logs when a location exists.
	 */
	private Location getMyLocation() {
		// Get location from GPS if it's available
		LocationManager lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		Location location = lm.getLastKnownLocation(LocationManager.GPS_PROVIDER);

		// Location wasn't found, check the next most accurate place for the
		// current location
		if (location == null) {
			Criteria crit = new Criteria();
			crit.setAccuracy(Criteria.ACCURACY_COARSE);
			// Passing true limits the choice to providers that are currently enabled.
			String bestProv = lm.getBestProvider(crit, true);
			location = lm.getLastKnownLocation(bestProv);
		}

		return location;
	}

	// Loads the selected route and draws its name in the circle view
	private class LongRunningGetIO extends AsyncTask<Void, Void, String> {

		/**
		 * Reads the whole response body in 4096-byte chunks until read reports no more bytes,
		 * closes the stream even on failure, and decodes the bytes with the platform default
		 * charset.
		 */
		protected String getASCIIContentFromEntity(HttpEntity entity) throws IllegalStateException, IOException {
			InputStream in = entity.getContent();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			int n = 1;
			try {
				while (n > 0) {
					byte[] b = new byte[4096];
					n = in.read(b);
					if (n > 0)
						out.write(b, 0, n);
				}
			} finally {
				in.close();
			}
			return out.toString();
		}

		@Override
		protected String doInBackground(Void... params) {

			HttpClient httpClient = new DefaultHttpClient();
			HttpContext localContext = new BasicHttpContext();

			// The saved route id is only the fallback; the id that DriverBusRoutes stores in
			// Globals on a grid tap wins when present.
			route_id = preferences.getString("route_id", "");
			System.out.println("prefer_route_id ::: " + route_id);
			if (globals.getDriverid() != null) {
				route_id = globals.getDriverid();
			}
			String text = "";
			String driver = "http://routes.example/Masters/getRouteDetails?route_id=" + route_id;
			System.out.println("drivermap locid ::: " + route_id);
			// Only spaces are escaped; the route id otherwise goes into the query as it is.
			text = driver.replaceAll(" ", "%20");
			HttpPost httpPost = new HttpPost(text);
			httpPost.setHeader("Content-Type", "application/x-www-form-urlencoded");

			try {
				HttpResponse response = httpClient.execute(httpPost, localContext);
				return getASCIIContentFromEntity(response.getEntity());
			} catch (Exception e) {
				System.out.println(e.getLocalizedMessage());
				// The failure message becomes the result, so onPostExecute tries to parse it as
				// JSON, fails, and shows the connection toast; a null message skips the handler's
				// work entirely.
				return e.getLocalizedMessage();
			} finally {
				// Runs after the body has been fully read in the try block, releasing the client's
				// connections.
				httpClient.getConnectionManager().shutdown();
			}
		}

		protected void onPostExecute(String results) {
			System.out.println("driverresultslist:" + results);
			if (results != null) {
				try {
					JSONObject jsonObject = new JSONObject(results);
					String status = jsonObject.getString("status");
					System.out.println("driverresultslist:" + results);
					System.out.println("driverstatuslist:" + status);
					// Any status other than Success, compared case-insensitively, leaves the
					// circle empty and the stored end time unchanged.
					if (status.equalsIgnoreCase("Success")) {
						System.out.println("driverliststatus ::: " + status);

						JSONObject studentData1 = jsonObject.getJSONObject("data");
						String routeData = studentData1.getJSONObject("Route").getString("route_name");
						// This holds the route's end_time, which is kept both in Globals and in
						// preferences, where StartGetIO reads it on each reply.
						String busroute_name = studentData1.getJSONObject("Route").getString("end_time");
						System.out.println("busroute_name ::: " + busroute_name);
						globals.setEndtime(busroute_name);
						SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(DriverActivity.this);
						SharedPreferences.Editor editor = pref.edit();
						editor.putString("end_time", globals.getEndtime());
						// commit writes synchronously, on the UI thread.
						editor.commit();

						// The red, green and blue channels each get an independent random value
						// from 2 to 255, and the route name is passed along to be drawn.
						CircleDrawing circle = new CircleDrawing(DriverActivity.this, (int) Math.floor(rand(2, 255)), (int) Math.floor(rand(2, 255)),
								(int) Math.floor(rand(2, 255)), 200, routeData);
						LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
						params.gravity = Gravity.CENTER_HORIZONTAL;
						circle.setLayoutParams(params);
						// Reached through DriverActivity.this because the local CircleDrawing
						// variable shadows the layout field of the same name.
						DriverActivity.this.circle.addView(circle);

					}
				} catch (JSONException e) {
					e.printStackTrace();

					Toast.makeText(getBaseContext(), "Connection refused", Toast.LENGTH_LONG).show();
				}
			}
		}
	}

	private class StartGetIO extends AsyncTask<Void, Void, String> {

		/**
		 * Same chunked read as in LongRunningGetIO.
		 */
		protected String getASCIIContentFromEntity(HttpEntity entity) throws IllegalStateException, IOException {
			InputStream in = entity.getContent();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			int n = 1;
			try {
				while (n > 0) {
					byte[] b = new byte[4096];
					n = in.read(b);
					if (n > 0)
						out.write(b, 0, n);
				}
			} finally {
				in.close();
			}
			return out.toString();
		}

		@Override
		protected String doInBackground(Void... params) {
			HttpClient httpClient = new DefaultHttpClient();
			HttpContext localContext = new BasicHttpContext();
			SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(DriverActivity.this);
			route_id = prefs.getString("route_id", "");

			if (globals.getDriverid() != null) {
				route_id = globals.getDriverid();
			}
			// A null location ends the task with a null result, which onPostExecute ignores, so
			// that tick sends nothing.
			Location location = getMyLocation();
			if (location == null) {
				return null;
			}
			System.out.println("http://server.example//Masters/setLiveTrackDetails?route_id=" + route_id + "&longitude=" + location.getLongitude() + "&latitude=" + location.getLatitude());
			String text = "";
			String driver = "http://server.example//Masters/setLiveTrackDetails?route_id=" + route_id + "&longitude=" + location.getLongitude() + "&latitude=" + location.getLatitude()
					+ "&is_firsttime=0";
			System.out.println("logitude ::: " + location.getLongitude());
			text = driver.replaceAll(" ", "%20");
			HttpPost httpPost = new HttpPost(text);
			httpPost.setHeader("Content-Type", "application/x-www-form-urlencoded");

			try {
				HttpResponse response = httpClient.execute(httpPost, localContext);
				return getASCIIContentFromEntity(response.getEntity());
			} catch (Exception e) {
				System.out.println(e.getLocalizedMessage());
				return e.getLocalizedMessage();
			} finally {
				httpClient.getConnectionManager().shutdown();
			}
		}

		@SuppressLint("SimpleDateFormat")
		protected void onPostExecute(String results) {
			System.out.println("driverstart resultslist :::" + results);
			if (results != null) {
				try {
					String time = null;
					JSONObject jsonObject = new JSONObject(results);
					String status = jsonObject.getString("status");
					if (status.equalsIgnoreCase("Success")) {
						String endTime = null;
						// Both times are parsed with the same HH:mm:ss pattern in UTC, so each
						// becomes a time of day on the same base date and their millisecond values
						// compare directly.
						SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm:ss");
						simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
						Date checkTime = null;
						Date locTime = null;

						time = jsonObject.getString("data");
						SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(DriverActivity.this);
						// This is empty when the route load never succeeded; parsing then fails,
						// locTime stays null and no automatic stop happens.
						endTime = pref.getString("end_time", "");
						try {
							checkTime = simpleDateFormat.parse(time);
							locTime = simpleDateFormat.parse(endTime);
							System.out.println("endTime ::: " + locTime.getTime());
						} catch (ParseException e) {
							e.printStackTrace();
						}

						// Stop tracking, as the Stop tap does, once the server time is past the route's end time
						if (busFlag.get() && locTime != null && checkTime != null && locTime.getTime() < checkTime.getTime()) {
							// For example, an end time of 17:30:00 and a server time of 17:31:05
							// give 63000000 < 63065000 ms, so the stop listener runs.
							stopbus.callOnClick();

						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
					Toast.makeText(getBaseContext(), "Connection refused", Toast.LENGTH_LONG).show();
				}
			}
		}

	}

	private class StopGetIO extends AsyncTask<Void, Void, String> {

		/**
		 * Same chunked read as in LongRunningGetIO.
		 */
		protected String getASCIIContentFromEntity(HttpEntity entity) throws IllegalStateException, IOException {
			InputStream in = entity.getContent();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			int n = 1;
			try {
				while (n > 0) {
					byte[] b = new byte[4096];
					n = in.read(b);
					if (n > 0)
						out.write(b, 0, n);
				}
			} finally {
				in.close();
			}
			return out.toString();
		}

		@Override
		protected String doInBackground(Void... params) {
			HttpClient httpClient = new DefaultHttpClient();
			HttpContext localContext = new BasicHttpContext();
			SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(DriverActivity.this);
			route_id = prefs.getString("route_id", "");

			if (globals.getDriverid() != null) {
				route_id = globals.getDriverid();
			}

			String text = "";
			// The stop request carries only the route id; the location looked up below is only
			// logged.
			String driver = "http://server.example//Masters/stopLiveTracking?route_id=" + route_id;
			Location location = getMyLocation();
			if (location != null) {
				System.out.println("logitude ::: " + location.getLongitude());
			}
			text = driver.replaceAll(" ", "%20");
			HttpPost httpPost = new HttpPost(text);
			httpPost.setHeader("Content-Type", "application/x-www-form-urlencoded");

			try {
				HttpResponse response = httpClient.execute(httpPost, localContext);
				return getASCIIContentFromEntity(response.getEntity());
			} catch (Exception e) {
				System.out.println(e.getLocalizedMessage());
				return e.getLocalizedMessage();
			} finally {
				httpClient.getConnectionManager().shutdown();
			}
		}

		@SuppressLint("SimpleDateFormat")
		protected void onPostExecute(String results) {
			System.out.println("driverstart resultslist :::" + results);
			if (results != null) {
				try {
					JSONObject jsonObject = new JSONObject(results);
					String status = jsonObject.getString("status");
					if (status.equalsIgnoreCase("Success")) {
						// data must be a JSON object even though it is not used; otherwise a
						// JSONException shows the connection toast instead of the dialog.
						JSONObject studentData = jsonObject.getJSONObject("data");

						// The dialog only confirms the stop, and its Ok handler is empty, so
						// tapping Ok just dismisses it.
						AlertDialog.Builder builder = new AlertDialog.Builder(DriverActivity.this);
						builder.setTitle("Sample Academy");
						builder.setMessage("Live tracking stopped.");
						builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog, int which) {

							}
						});

						builder.show();

					}
				} catch (JSONException e) {
					e.printStackTrace();
					Toast.makeText(getBaseContext(), "Connection refused", Toast.LENGTH_LONG).show();
				}
			}
		}

	}

}
