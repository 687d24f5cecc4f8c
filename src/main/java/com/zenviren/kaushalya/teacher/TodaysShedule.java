/*
 * Loads the teacher's schedule for today with one HTTP POST and shows it in two lists.
 * doInBackground only fetches the body and returns null on any request error. onPostExecute parses
 * the body on the UI thread into two lists of string maps that two PeriodsAdapter instances
 * already wrap. It then refreshes each adapter or, for an empty list, replaces it with a disabled
 * one-line placeholder. The two lists are judged separately, so events can show while periods show
 * the placeholder.
 */
package com.zenviren.kaushalya.teacher;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.zenviren.kaushalya.BaseActivity;
import com.zenviren.kaushalya.Globals;
import com.zenviren.kaushalya.Others.Urls;
import com.zenviren.kaushalya.R;
import com.zenviren.kaushalya.TabGroupActivity;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.BasicHttpContext;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Today's schedule of the logged-in teacher (MyClass tile 1). It asks getEventAvailabilities with
 * todayschedule=1 for the teacher's own user id and lists today's events and periods with
 * PeriodsAdapter: events in todayeventlist (value 0), periods in todayperiodlist (value 1).
 */
public class TodaysShedule extends BaseActivity {

	TextView header_tv;
	ImageView backarrow;
	ListView eventList, periodList;
	Globals globals;
	ProgressDialog mProgress;
	private PeriodsAdapter eventsAdapter, periodsAdapter;
	private ArrayList<HashMap<String, String>> eventsArry = new ArrayList<HashMap<String, String>>();
	private ArrayList<HashMap<String, String>> periodsArry = new ArrayList<HashMap<String, String>>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.todays_shedule);
		globals = (Globals) getApplication();

		header_tv = (TextView) findViewById(R.id.header_tv);
		header_tv.setText("Today's Schedule");
		backarrow = (ImageView) findViewById(R.id.backarrow);
		backarrow.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				((TabGroupActivity) getParent()).backPressed();
			}
		});

		eventList = (ListView) findViewById(R.id.todayeventlist);
		periodList = (ListView) findViewById(R.id.todayperiodlist);
		eventsAdapter = new PeriodsAdapter(this, R.layout.perodiclist, eventsArry, 0);
		periodsAdapter = new PeriodsAdapter(this, R.layout.perodiclist, periodsArry, 1);
		eventList.setAdapter(eventsAdapter);
		periodList.setAdapter(periodsAdapter);

		// Offline, no request is made and neither placeholder is set, so both lists stay empty.
		if (Urls.checkIfHasNetwork(getApplicationContext())) {
			new GetTodaysSheduleMethod().execute();
		} else {
			Toast.makeText(this, "Please check the internet connection",
					Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * The hardware back key does nothing; the back arrow goes back through the tab group.
	 */
	@Override
	public void onBackPressed() {
	}

	/**
	 * Reads {"status", "data": {"events": [...], "periods": [...]}}. Events carry event_name,
	 * start_date, end_date, start_time and end_time (JSON null when not set) and event_type_id;
	 * periods carry class_name, section_name, subject_name and period. Status "Failed" leaves
	 * both lists empty.
	 */
	private class GetTodaysSheduleMethod extends AsyncTask<Void, Void, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The dialog is built on getParent(), the tab group host, because this screen runs
			// inside TabGroupActivity.
			mProgress = new ProgressDialog(getParent());
			mProgress.setMessage("Loading...");
			mProgress.show();
		}

		/**
		 * Collects the body in 4096-byte chunks until read returns -1, then decodes it with the
		 * platform default charset.
		 */
		protected String getASCIIContentFromEntity(HttpEntity entity)
				throws IllegalStateException, IOException {
			InputStream in = entity.getContent();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			try {
				int n = 1;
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
			BasicHttpContext localContext = new BasicHttpContext();
			// The user id is used both as user_id and as receiverid and is joined in without
			// encoding; a null id becomes the text "null".
			HttpPost httpPost = new HttpPost(
					"http://school-portal.example//Masters/getEventAvailabilities?user_id="
							+ globals.getUserId_2() + "&receiverid=" + globals.getUserId_2()
							+ "&todayschedule=1");
			httpPost.setHeader("Content-Type", "application/json");
			try {
				HttpResponse response = httpClient.execute(httpPost, localContext);
				// The finally block still runs before this return completes, so the connections
				// are shut down after the body has been read.
				return getASCIIContentFromEntity(response.getEntity());
			} catch (Exception e) {
				System.out.println("exception::::" + e.toString());
				// null marks a failed request; a body that is not JSON is handled later by the
				// parse catch instead.
				return null;
			} finally {
				httpClient.getConnectionManager().shutdown();
			}
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			mProgress.dismiss();
			if (result == null) {
				Toast.makeText(TodaysShedule.this, "Unable to load today's schedule",
						Toast.LENGTH_SHORT).show();
				// Returning here also skips the placeholders, so a failed request leaves both
				// lists empty with only the toast.
				return;
			}
			try {
				JSONObject jsonObj = new JSONObject(result);
				// The status check ignores case, so "failed" also skips parsing. Any other value
				// parses "data", and a missing status key throws into the catch.
				if (!jsonObj.getString("status").equalsIgnoreCase("Failed")) {
					JSONObject data = jsonObj.getJSONObject("data");
					JSONArray events = data.getJSONArray("events");
					// Rows are added as they are parsed and kept if a later one fails: if the
					// third event lacks event_name, the first two stay and the periods array is
					// never read.
					for (int i = 0; i < events.length(); i++) {
						JSONObject object = events.getJSONObject(i);
						HashMap<String, String> map = new HashMap<String, String>();
						map.put("name", object.getString("event_name"));
						map.put("startdate", object.getString("start_date"));
						map.put("enddate", object.getString("end_date"));
						// isNull is true for an absent key as well as for JSON null, so a missing
						// start or end time becomes "", while the other keys are required.
						map.put("time", object.isNull("start_time") ? "" : object.getString("start_time"));
						map.put("endtime", object.isNull("end_time") ? "" : object.getString("end_time"));
						map.put("event_type_id", object.getString("event_type_id"));
						eventsArry.add(map);
					}
					JSONArray periods = data.getJSONArray("periods");
					for (int i = 0; i < periods.length(); i++) {
						JSONObject object = periods.getJSONObject(i);
						HashMap<String, String> map = new HashMap<String, String>();
						// Class and section are joined with one space, so class_name "5" and
						// section_name "A" give "5 A".
						map.put("class", object.getString("class_name") + " "
								+ object.getString("section_name"));
						map.put("subject", object.getString("subject_name"));
						map.put("period", object.getString("period"));
						// PeriodsAdapter reads event_type_id on every row; periods have none.
						map.put("event_type_id", "");
						periodsArry.add(map);
					}
				}
			} catch (Exception e) {
				System.out.println("exception::::" + e.toString());
			}
			// Also reached after a parse failure, which then ends with a placeholder for each list
			// that got no rows.
			if (eventsArry.size() != 0) {
				eventsAdapter.notifyDataSetChanged();
			} else {
				String str[] = { "No Events for today" };
				eventList.setAdapter(new ArrayAdapter<String>(TodaysShedule.this,
						R.layout.listwhite, R.id.eventtitle, str));
				// Disabled so the placeholder row cannot be selected.
				eventList.setEnabled(false);
			}
			if (periodsArry.size() != 0) {
				periodsAdapter.notifyDataSetChanged();
			} else {
				String str[] = { "No Periods for today" };
				periodList.setAdapter(new ArrayAdapter<String>(TodaysShedule.this,
						R.layout.listwhite, R.id.eventtitle, str));
				periodList.setEnabled(false);
			}
		}
	}
}
