/*
 * Shows the stops of one route. It posts a route id to a stop-details endpoint on a background
 * task, then fills the list with the returned stops and adds a circle labelled with the route
 * name. onCreate wires the views and back button, then starts the task. The task's doInBackground
 * returns the raw body or an error message, and onPostExecute on the UI thread parses it and
 * changes views only when the status is Success. The route_id field is written from the background
 * thread.
 */
package com.zenviren.kaushalya.driver;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.zenviren.kaushalya.BaseActivity;
import com.zenviren.kaushalya.CircleDrawing;
import com.zenviren.kaushalya.Globals;
import com.zenviren.kaushalya.R;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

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

public class RouteDriverList extends BaseActivity{
	
	Globals globals;
	
	SharedPreferences preferences;
	
	String route_id;

	TextView header_tv,iv_home;
	
	LinearLayout circleimg;
	
	ImageView backBtn;
	ListView notificationlist;
	
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.showroutelist);
		
		// The application object is cast to Globals; its driver id can later replace the stored
		// route id.
		globals = (Globals) getApplication();
		
		  header_tv = (TextView) findViewById(R.id.header_tv);
		  header_tv.setText("Stop List");	
		  
		  circleimg =(LinearLayout)findViewById(R.id.rootcircleView);
		
		notificationlist = (ListView) findViewById(R.id.notificationlist);
		backBtn= (ImageView) findViewById(R.id.backarrow); 
		
	
		// Back starts a new DriverActivity with a slide animation and does not finish this screen.
		backBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent back = new Intent(RouteDriverList.this,DriverActivity.class);
				startActivity(back);
				overridePendingTransition(R.anim.right_slide_in,R.anim.right_slide_out);
				
			}
		});
		
		// The fetch runs once per onCreate; the list and circle are filled only after it
		// completes.
		new LongRunningGetIO().execute();
		
		
	}
	
	private class LongRunningGetIO extends AsyncTask<Void, Void, String> {

		/**
		 * Returns the whole body as one string, appended in chunks of up to 4096 chars.
		 */
		protected String getASCIIContentFromEntity(HttpEntity entity)
				throws IllegalStateException, IOException {
			// Reads until read() returns -1. The stream is decoded as one sequence with the
			// platform charset.
			InputStream in = entity.getContent();
			try {
				InputStreamReader reader = new InputStreamReader(in);
				StringBuffer out = new StringBuffer();
				int n = 1;
				while (n > 0) {
					char[] b = new char[4096];
					n = reader.read(b);
					if (n > 0)
						out.append(b, 0, n);
				}
				return out.toString();
			} finally {
				// Closing the content stream in finally happens even when read throws.
				in.close();
			}
		}

		@Override
		protected String doInBackground(Void... params) {

			
			HttpClient httpClient = new DefaultHttpClient();

			HttpContext localContext = new BasicHttpContext();

			SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RouteDriverList.this);

			// The default is empty when no route_id was saved, and a non-null driver id from
			// Globals replaces either value.
			route_id = prefs.getString("route_id", "");
		
			System.out.println("Driver_route_id ::: "+route_id);
			if(globals.getDriverid()!=null)
			{
				route_id = globals.getDriverid();
			}
            // Only spaces are escaped. The POST sends no entity, so the id travels only in the
            // query string.
            String text = "http://school-portal.example//Masters/getRouteStopDetails?route_id="+route_id;
            System.out.println("driver ::: "+route_id);
			String url = text.replaceAll(" ", "%20");

			HttpPost httpPost = new HttpPost(url);
			httpPost.setHeader("Content-Type",
					"application/x-www-form-urlencoded");

			try {

				HttpResponse response = httpClient.execute(httpPost,
						localContext);
				HttpEntity entity = response.getEntity();
				String text1 = getASCIIContentFromEntity(entity);
				return text1;
			} catch (Exception e) {
				System.out.println(e.getLocalizedMessage());
				return e.getLocalizedMessage();

			} finally {
				// Runs on both paths; the body is already read into a string by then.
				httpClient.getConnectionManager().shutdown();
			}

		}

		protected void onPostExecute(String results) {
			System.out.println("driver ::: " + results);
			if (results != null) {
				try {
					JSONObject jsonObject = new JSONObject(results);

					String status = jsonObject.getString("status");

					System.out.println("driver:" + results);
					System.out.println("driver:" + status);

					// Status is compared without regard to case, and any other value leaves the
					// screen unchanged.
					if (status.equalsIgnoreCase("Success")) {
						System.out.println("driver ::: " + status);

												
						// Route, route_name and RouteDetails are all read before any view changes,
						// so a missing key leaves the list and circle untouched and shows the
						// toast.
						JSONObject data = jsonObject.getJSONObject("data");
						JSONObject rdetails =data.getJSONObject("Route");
						
						String route_name =rdetails.getString("route_name");

						JSONArray routestops = data.getJSONArray("RouteDetails");
						
						DriverAdapter roadapter = new DriverAdapter(RouteDriverList.this, routestops);
						notificationlist.setAdapter(roadapter);

						int r1 = (int) Math.floor(rand(2, 255));
						int g1 = (int) Math.floor(rand(2, 255));
						int b1 = (int) Math.floor(rand(2, 255));
						
						CircleDrawing drawing = new CircleDrawing(RouteDriverList.this, r1, g1, b1, 200, route_name);

						LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
								LinearLayout.LayoutParams.WRAP_CONTENT,
								LinearLayout.LayoutParams.WRAP_CONTENT);
						params.gravity = Gravity.CENTER_HORIZONTAL;
						drawing.setLayoutParams(params);
						
						// The circle is appended and not replaced; each successful response adds
						// one with a random colour and radius 200.
						circleimg.addView(drawing);

					}

				} catch (JSONException e) {
					e.printStackTrace();
					Toast.makeText(getBaseContext(), "Connection refused", Toast.LENGTH_LONG).show();
				}
			}
		}
	}
	
	/**
	 * Returns from hi down toward lo: with 2 and 255, Math.random() 0.25 gives 0.25*-253+255 =
	 * 191.75, truncated to 191.
	 */
	public int rand(int lo, int hi) {
		int n = lo - hi;
		int i = (int) (Math.random() * n + hi);

		return i;
	}

}
