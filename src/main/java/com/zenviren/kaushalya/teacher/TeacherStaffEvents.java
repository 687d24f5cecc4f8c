/*
 * Fetches the teacher's staff meetings over HTTP and lists them. onCreate binds an adapter to
 * staffEvents_list and starts GetStaffMeetingsMethod when online. The task parses the answer on
 * its worker thread into loaded_list. Then onPostExecute, on the UI thread, appends those rows to
 * staffEvents_list and refreshes the adapter, or swaps in a one-line placeholder when nothing
 * loaded. The list must be filled in place, because the adapter keeps a reference to it and row
 * taps index into it by position.
 */
package com.zenviren.kaushalya.teacher;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.zenviren.kaushalya.BaseActivity;
import com.zenviren.kaushalya.Globals;
import com.zenviren.kaushalya.Models.EventPollsModel;
import com.zenviren.kaushalya.Others.NewsAndEventsAdapter;
import com.zenviren.kaushalya.Others.Urls;
import com.zenviren.kaushalya.R;
import com.zenviren.kaushalya.TabGroupActivity;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.BasicHttpContext;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Staff meetings of the logged-in teacher (Events tile 2), fetched from
 * Urls.TEACHER_STAFF_MEETING_URL and shown inside the tab group. A tap opens
 * TeacherStaffEventDetails; the header "New" opens StaffsNewEventsActivity for teachers allowed to
 * create (globals.getTeacherCreateNew() not "no").
 */
public class TeacherStaffEvents extends BaseActivity {

	ListView eventlist;
	TextView header_tv, header_new;
	ImageView backarrow;
	Globals globals;
	ProgressDialog mProgress;
	private NewsAndEventsAdapter mAdapter;
	private List<EventPollsModel> staffEvents_list = new ArrayList<EventPollsModel>();
	// Filled on the worker thread and moved into staffEvents_list on the UI thread.
	private List<EventPollsModel> loaded_list = new ArrayList<EventPollsModel>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_events_list);
		globals = (Globals) getApplication();

		header_tv = (TextView) findViewById(R.id.header_tv);
		header_tv.setText("Staff Meetings");

		header_new = (TextView) findViewById(R.id.createNotification);
		header_new.setText("New");
		// A null value or "no" in any letter case hides New; for example "No" hides it and "yes"
		// shows it.
		String create = globals.getTeacherCreateNew();
		if (create != null && !create.equalsIgnoreCase("no")) {
			header_new.setVisibility(View.VISIBLE);
		} else {
			header_new.setVisibility(View.GONE);
		}
		header_new.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The intent is built on the tab group host, getParent(), because this screen runs
				// as a child of TabGroupActivity and opens further screens through it.
				Intent newEvent = new Intent(getParent(), StaffsNewEventsActivity.class);
				((TabGroupActivity) getParent()).startChildActivity("DairyCalender", newEvent);
			}
		});

		backarrow = (ImageView) findViewById(R.id.backarrow);
		backarrow.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				((TabGroupActivity) getParent()).backPressed();
			}
		});

		eventlist = (ListView) findViewById(R.id.eventlist);
		staffEvents_list.clear();
		mAdapter = new NewsAndEventsAdapter(this, R.layout.events_list, staffEvents_list);
		eventlist.setAdapter(mAdapter);

		// Offline, no task runs, so neither the rows nor the placeholder appear and the list just
		// stays empty.
		if (Urls.checkIfHasNetwork(getApplicationContext())) {
			new GetStaffMeetingsMethod().execute();
		} else {
			Toast.makeText(this, "Please check the internet connection",
					Toast.LENGTH_SHORT).show();
		}

		eventlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent i = new Intent(getParent(), TeacherStaffEventDetails.class);
				// position indexes staffEvents_list directly, which works because the adapter
				// shows that same list in the same order.
				i.putExtra("eventData", staffEvents_list.get(position));
				// TeacherStaffEventDetails fills its views only for eventType 2.
				i.putExtra("eventType", 2);
				((TabGroupActivity) getParent()).startChildActivity("EventDetails", i);
			}
		});
	}

	/**
	 * The hardware back key does nothing; the back arrow goes back through the tab group.
	 */
	@Override
	public void onBackPressed() {
	}

	/**
	 * Posts to TEACHER_STAFF_MEETING_URL with the numeric user id and adds one EventPollsModel per
	 * element of "data", read from the same keys as the other teacher event lists.
	 */
	private class GetStaffMeetingsMethod extends AsyncTask<Void, Void, String> {

		/**
		 * Set on the worker thread and read in onPostExecute, which AsyncTask runs after
		 * doInBackground finishes.
		 */
		private boolean loadFailed = false;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mProgress = new ProgressDialog(getParent());
			mProgress.setMessage("Loading...");
			mProgress.show();
		}

		/**
		 * Reads the body in 4096-byte chunks until read returns -1; n starts at 1 only so the loop
		 * is entered. toString() decodes the bytes with the platform default charset.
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
		protected String doInBackground(Void... args) {
			HttpClient httpClient = new DefaultHttpClient();
			BasicHttpContext localContext = new BasicHttpContext();
			// getUserId_2() must hold a decimal number. parseInt turns "007" into 7, and it throws
			// NumberFormatException for null or other text before the try block is reached.
			HttpPost httpPost = new HttpPost(Urls.TEACHER_STAFF_MEETING_URL
					+ Integer.parseInt(globals.getUserId_2()));
			httpPost.setHeader("Content-Type", "application/json");
			String text = "";
			try {
				HttpResponse response = httpClient.execute(httpPost, localContext);
				text = getASCIIContentFromEntity(response.getEntity());
				JSONObject object = new JSONObject(text);
				// The status and message values are not used, but getString throws when either key
				// is missing, which sends a response without them to the catch.
				object.getString("status");
				object.getString("message");
				JSONArray data = object.getJSONArray("data");
				// Every row must carry all seventeen keys read below; one missing key throws and
				// ends the loop.
				for (int i = 0; i < data.length(); i++) {
					JSONObject rowObject = data.getJSONObject(i);
					EventPollsModel model = new EventPollsModel();
					model.setCreated_date(rowObject.getString("created_date"));
					model.setEnd_date(rowObject.getString("end_date"));
					model.setEnd_time(rowObject.getString("end_time"));
					model.setEvent_description(rowObject.getString("event_description"));
					model.setEvent_name(rowObject.getString("event_name"));
					model.setEvent_time(rowObject.getString("event_time"));
					model.setEvent_type_id(rowObject.getString("event_type_id"));
					model.setVenue(rowObject.getString("venue"));
					model.setStatus_type_id(rowObject.getString("status_type_id"));
					model.setId(rowObject.getString("id"));
					model.setEvent_type_name(rowObject.getString("event_type_name"));
					model.setLocation_id(rowObject.getString("location_id"));
					model.setReceiver(rowObject.getString("receiver"));
					model.setNotification(rowObject.getString("notification"));
					model.setNotification_id(rowObject.getString("notification_id"));
					model.setStart_date(rowObject.getString("start_date"));
					model.setModified_date(rowObject.getString("modified_date"));
					loaded_list.add(model);
				}
			} catch (Exception e) {
				System.out.println("exception::::" + e.toString());
				text = e.getLocalizedMessage();
				// Dropping the rows parsed before the failure makes the outcome all or nothing: if
				// the third row lacks venue, the first two are discarded too.
				loaded_list.clear();
				loadFailed = true;
			} finally {
				// Runs on success and on failure, releasing the client's connections either way.
				httpClient.getConnectionManager().shutdown();
			}
			// onPostExecute does not read the returned body or error message; it relies on
			// loadFailed instead.
			return text;
		}

		@Override
		protected void onPostExecute(String json) {
			super.onPostExecute(json);
			mProgress.dismiss();
			if (loadFailed) {
				Toast.makeText(TeacherStaffEvents.this, "Unable to load staff meetings",
						Toast.LENGTH_SHORT).show();
			}
			staffEvents_list.addAll(loaded_list);
			// A failed load and a successful empty "data" array both end here with the
			// placeholder; only the failure also shows the toast.
			if (staffEvents_list.size() != 0) {
				mAdapter.notifyDataSetChanged();
			} else {
				String str[] = { "No Staff Meetings are available" };
				ArrayAdapter<String> adapter = new ArrayAdapter<String>(
						TeacherStaffEvents.this, R.layout.listwhite, R.id.eventtitle, str);
				eventlist.setAdapter(adapter);
				// Disabling the list keeps taps on the placeholder row from reaching the item
				// listener, which would call get on the empty staffEvents_list.
				eventlist.setEnabled(false);
			}
		}
	}
}
