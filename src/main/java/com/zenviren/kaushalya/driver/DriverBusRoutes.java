/*
 * Shows the driver the routes of the current location in a grid and lets them pick one. On
 * creation a background task asks the server for all routes of the location id held in Globals. On
 * a Success status it hands the data array to DriverBusRoutesAdapter. Tapping a cell stores that
 * entry's Route id in Globals and opens DriverActivity, whose tasks then use that id instead of
 * the saved route_id preference. The back key is disabled, so leaving goes through the back arrow,
 * which also opens DriverActivity.
 */
package com.zenviren.kaushalya.driver;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.zenviren.kaushalya.BaseActivity;
import com.zenviren.kaushalya.Globals;
import com.zenviren.kaushalya.R;
import com.zenviren.kaushalya.db.DataBaseHelper;
import com.zenviren.kaushalya.db.SyllabusDetails;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DriverBusRoutes extends BaseActivity {
	GridView sylbuslist;
	TextView header_tv;
	TextView sylabusClassHeader;
	ImageView backarrow;
	Globals globals;
	DataBaseHelper dbhelper;
	List<SyllabusDetails> lsd;
	String userid;
	Button download;
	public Context context;
	JSONObject busroutedata;
	String busroute;
	/**
	 * Set only after a successful load. Until then the grid has no adapter, so no item tap can
	 * reach it while it is null.
	 */
	JSONArray studentData;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_grid_view);
		header_tv = (TextView) findViewById(R.id.header_tv);
		header_tv.setText("Driver Bus Routes");
		download = (Button) findViewById(R.id.download);
		download.setVisibility(View.GONE);

		backarrow = (ImageView) findViewById(R.id.backarrow);
		backarrow.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(DriverBusRoutes.this, DriverActivity.class);
				startActivity(intent);
				overridePendingTransition(R.anim.right_slide_in, R.anim.right_slide_out);
			}
		});

		globals = (Globals) getApplication();
		// The database helper is tied to the user id taken from Globals.
		dbhelper = DataBaseHelper.getDBHelper(getBaseContext(), globals.getUserId_2());
		userid = globals.getUserId_2();
		sylbuslist = (GridView) findViewById(R.id.grid_view);
		sylbuslist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(DriverBusRoutes.this, DriverActivity.class);
				try {
					// getString turns the Route value into JSON text, which is parsed again here,
					// so this works whether Route is a nested object or a JSON string.
					busroute = studentData.getJSONObject(position).getString("Route");
					busroutedata = new JSONObject(busroute);
					System.out.println("rootid ::: " + busroutedata.getString("id"));
					intent.putExtra("routeId", busroutedata.getString("id"));
					System.out.println("iddddddd::: " + busroutedata.getString("id"));
					// This Globals value is what DriverActivity's three tasks read as the route
					// id.
					globals.setDriverid(busroutedata.getString("id"));

				} catch (JSONException e) {
					e.printStackTrace();
				}
				// Runs even after a JSONException; DriverActivity then opens with whatever route
				// id Globals already held.
				startActivity(intent);
				overridePendingTransition(R.anim.left_slide_in, R.anim.left_slide_out);

			}
		});

		new LongRunningGetIO().execute();
	}

	/**
	 * Copies in 1024-byte blocks until read returns -1; neither stream is closed here.
	 */
	private void copyFile(InputStream in, OutputStream out) throws IOException {
		byte[] buffer = new byte[1024];
		int read;
		while ((read = in.read(buffer)) != -1) {
			out.write(buffer, 0, read);
		}
	}

	/**
	 * Left empty so the back key does nothing on this screen.
	 */
	@Override
	public void onBackPressed() {

	}

	// Loads all routes of the current location into the grid
	private class LongRunningGetIO extends AsyncTask<Void, Void, String> {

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

			System.out.println("11111 ::: " + globals.getLocid());
			String text = "";
			// The location id from Globals is used as it is, and only spaces are escaped below.
			String url = "http://server.example//Masters/getAllRoutes?location_id=" + globals.getLocid();
			System.out.println("map locid ::: " + globals.getLocid());
			text = url.replaceAll(" ", "%20");
			HttpPost httpPost = new HttpPost(text);
			httpPost.setHeader("Content-Type", "application/x-www-form-urlencoded");

			try {
				HttpResponse response = httpClient.execute(httpPost, localContext);
				return getASCIIContentFromEntity(response.getEntity());
			} catch (Exception e) {
				System.out.println(e.getLocalizedMessage());
				// The failure message becomes the result, fails JSON parsing in onPostExecute, and
				// leads to the connection toast.
				return e.getLocalizedMessage();
			} finally {
				httpClient.getConnectionManager().shutdown();
			}
		}

		protected void onPostExecute(String results) {
			System.out.println("resultslist:" + results);
			if (results != null) {
				try {
					JSONObject jsonObject = new JSONObject(results);
					String status = jsonObject.getString("status");
					System.out.println("resultslist:" + results);
					System.out.println("statuslist:" + status);
					if (status.equalsIgnoreCase("Success")) {
						System.out.println("liststatus ::: " + status);

						studentData = jsonObject.getJSONArray("data");

						// The first route is parsed only for logging. An empty array skips this
						// step, and the adapter is still set, which gives an empty grid.
						if (studentData.length() > 0) {
							busroute = studentData.getJSONObject(0).getString("Route");
							busroutedata = new JSONObject(busroute);
							System.out.println("rootid ::: " + busroutedata.getString("id"));
						}
						System.out.println("studentData.length() ::: " + studentData.length());
						DriverBusRoutesAdapter routeAdap = new DriverBusRoutesAdapter(DriverBusRoutes.this, studentData);
						sylbuslist.setAdapter(routeAdap);

					}
				} catch (JSONException e) {
					e.printStackTrace();

					Toast.makeText(getBaseContext(), "Connection refused", Toast.LENGTH_LONG).show();
				}
			}
		}
	}
}
