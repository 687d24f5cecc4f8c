/*
 * Shows one of three teacher lists, chosen by the integer extra "id" in the launching intent. An
 * id of 0 loads circulars and 1 loads general notifications from the local database, while 2
 * fetches feedbacks from the server on a background task. Database rows go into a
 * LocNotificationsAdapter and feedback JSON into a TeacherFeedBack adapter, and an empty result
 * becomes a single disabled placeholder row. The mode, the loaded rowItems and the fetched
 * studentData stay in fields so the item-click listener can hand the tapped entry to a details
 * screen, which it starts as a child of the parent TabGroupActivity.
 */
package com.zenviren.kaushalya.teacher;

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
import com.zenviren.kaushalya.NotificationsRowItem;
import com.zenviren.kaushalya.R;
import com.zenviren.kaushalya.TabGroupActivity;
import com.zenviren.kaushalya.db.DataBaseHelper;
import com.zenviren.kaushalya.db.FeedbackNotificationsDetails;
import com.zenviren.kaushalya.loc.LocNotificationsAdapter;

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
import org.apache.http.protocol.HttpContext;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("deprecation")
public class TeacherNotificationList extends BaseActivity {

	/**
	 * This one list view serves all three modes; only its adapter differs, and in mode 2 the
	 * adapter is set later from the background task.
	 */
	ListView notificationlist;
	Globals globals;
	String user_id;
	/**
	 * Holds the mode read from the intent. The click listener reads it as
	 * TeacherNotificationList.this.id because the listener's own id parameter shadows it.
	 */
	int id;
	TextView createNotification;
	JSONArray eventsarray;
	JSONObject data;
	public static Integer eventImg = null;
	public static final Integer rightImage = R.drawable.frontarrow;
	/**
	 * Holds the rows of the last database query; in modes 0 and 1 a click position indexes
	 * straight into this list.
	 */
	List<NotificationsRowItem> rowItems = new ArrayList<NotificationsRowItem>();
	DataBaseHelper  dbhelper;
	List<FeedbackNotificationsDetails> rowItems1 = new ArrayList<FeedbackNotificationsDetails>();
	TextView  header_tv;
	/**
	 * Holds the array from the server's "data" field and stays null until the background task gets
	 * a successful response.
	 */
	JSONArray studentData;
	JSONObject jsonObj;
	ImageView backarrow; 
	String specialday = "{\"events\":[{\"event_id\":\"14\",\"event_name\":\"MT_1\",\"event_description\":\"test event for MT_1\",\"event_date\":\"18-Apr-2014\",\"event_end_date\":\"18-Apr-2014\",\"event_venue\":\"asman soft\",\"event_type\":\"3\",\"event_time\":\"00:00:00\"},{\"event_id\":\"19\",\"event_name\":\"MT_6\",\"event_description\":\"This is test for MT_6\",\"event_date\":\"17-Apr-2014\",\"event_end_date\":\"01-Jan-1970\",\"event_venue\":\"asman MT_6\",\"event_type\":\"3\",\"event_time\":\"05:12:15\"},{\"event_id\":\"18\",\"event_name\":\"MT_4\",\"event_description\":\"thi stest for MT_4\",\"event_date\":\"16-Apr-2014\",\"event_end_date\":\"16-Apr-2014\",\"event_venue\":\"asman\",\"event_type\":\"1\",\"event_time\":\"14:43:48\",\"teacher\":\"maryone\",\"subject\":\"circular_teacher_1\",\"message\":\"Test circular_teacher_1\"}]}";
	 String filedtrip = "{\"events\":[{\"event_id\":\"14\",\"event_name\":\"MT_2\",\"event_description\":\"test event for MT_1\",\"event_date\":\"18-Apr-2014\",\"event_end_date\":\"18-Apr-2014\",\"event_venue\":\"asman soft\",\"event_type\":\"3\",\"event_time\":\"00:00:00\"},{\"event_id\":\"19\",\"event_name\":\"MT_6\",\"event_description\":\"This is test for MT_6\",\"event_date\":\"17-Apr-2014\",\"event_end_date\":\"01-Jan-1970\",\"event_venue\":\"asman MT_6\",\"event_type\":\"3\",\"event_time\":\"05:12:15\"},{\"event_id\":\"18\",\"event_name\":\"MT_4\",\"event_description\":\"thi stest for MT_4\",\"event_date\":\"16-Apr-2014\",\"event_end_date\":\"16-Apr-2014\",\"event_venue\":\"asman\",\"event_type\":\"1\",\"event_time\":\"14:43:48\",\"teacher\":\"marytwo\",\"subject\":\"null\",\"message\":\"Test circular_teacher_1\"}]}";
	
	/**
	 * The empty override makes the system back key do nothing on this screen; going back is done
	 * only through the on-screen arrow, which calls the parent TabGroupActivity.
	 */
	@Override
	public void onBackPressed() {
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_notification_list);
		
		header_tv = (TextView) findViewById(R.id.header_tv);
		globals = ((Globals) this.getApplication());
		// The helper is fetched for the user id held in Globals, so both queries below run against
		// that user's data.
		dbhelper = DataBaseHelper.getDBHelper(getBaseContext(), globals.getUserId_2());
		notificationlist = (ListView) findViewById(R.id.notificationlist);
		
		 user_id= globals.getUserId_2();
		Intent i = getIntent();
		Bundle bundle = i.getExtras();
		// The launching intent must carry extras. A bundle without "id" yields 0, which selects
		// the circular list.
		id = bundle.getInt("id");
		 		
		switch (id) {
		case 0:
			
			header_tv.setText("Circular Notifications");
			
			// Fetches the 20 newest rows, by modified_date, with notification type 5 and status
			// type 2 for the current location. The outer join adds the sender's photo, first name
			// and gender, and it still returns senders that have no employee row.
			rowItems = dbhelper
					.getTeacherNotifications("SELECT notifications.message,notifications.location_id,notifications.id,notifications.created_date,notifications.notification_type_id,notifications.status_type_id,notifications.receiver,notifications.sender,notifications.subject,notifications.attachment, employees.photo_file_name, employees.first_name,employees.gender FROM notifications LEFT OUTER JOIN employees ON notifications.sender = employees.user_id where notifications.location_id="
							+ globals.getLocid()
							+ " and notification_type_id = 5 and notifications.status_type_id = 2 ORDER BY notifications.modified_date DESC LIMIT 20");
			
			if (rowItems.size() > 0) {
				notificationlist = (ListView) findViewById(R.id.notificationlist);
				LocNotificationsAdapter adapter = new LocNotificationsAdapter(
						this, R.layout.events_list, rowItems, globals.getFilesUrl());
				notificationlist.setAdapter(adapter);
			} else {
				
				String array[] = { "No Circulars are available" };

				ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(
						this, R.layout.listwhite, R.id.eventtitle,
						array);

				notificationlist.setAdapter(arrayAdapter);
				// Disabling the list stops the placeholder row from being clicked; otherwise the
				// click handler would call rowItems.get(0) on an empty list.
				notificationlist.setEnabled(false);
			}
			break;
		case 1:
			
			header_tv.setText("Notifications");
			
			// Uses the same query as the circular case, except that it filters on
			// notification_type_id = 1.
			rowItems = dbhelper
					.getTeacherNotifications("SELECT notifications.message,notifications.location_id,notifications.id,notifications.created_date,notifications.notification_type_id,notifications.status_type_id,notifications.receiver,notifications.sender,notifications.subject,notifications.attachment, employees.photo_file_name, employees.first_name,employees.gender FROM notifications LEFT OUTER JOIN employees ON notifications.sender = employees.user_id where notifications.location_id="
							+ globals.getLocid()
							+ " and notification_type_id = 1 and notifications.status_type_id = 2 ORDER BY notifications.modified_date DESC LIMIT 20");
			
			
			if (rowItems.size() > 0) {
				notificationlist = (ListView) findViewById(R.id.notificationlist);
				LocNotificationsAdapter adapter = new LocNotificationsAdapter(
						this, R.layout.events_list, rowItems, globals.getFilesUrl());
				notificationlist.setAdapter(adapter);
			} else {
				
				String array[] = { "No Notifications are available" };

				ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(
						this, R.layout.listwhite, R.id.eventtitle,
						array);

				notificationlist.setAdapter(arrayAdapter);
				notificationlist.setEnabled(false);
			}
			break;

		case 2:
			header_tv.setText("Feedbacks");
			// The list has no adapter until onPostExecute fills it on the main thread.
			new LongRunningGetIO().execute();
			
			break;

		default:
			break;
		}
		backarrow = (ImageView) findViewById(R.id.backarrow);
		backarrow.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {				
				((TabGroupActivity)getParent()).backPressed();

			}
		});
		
		// The listener is attached in every mode, so it branches on the stored mode rather than on
		// the adapter type.
		notificationlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int position, long id) {
				
				System.out.println("position:::::::" + position);
				System.out.println("id=" + id+ "superid="+TeacherNotificationList.this.id);
				
				// Mode 2 is checked through the field. The id parameter here is the adapter's row
				// id, not the screen mode.
				if (TeacherNotificationList.this.id ==2) {
					Intent intent = new Intent(getParent(),
							TeaFeedBackDetails.class);
					
					try {
						// Passes the tapped feedback object as a JSON string. If this throws, the
						// exception is only printed and the details screen still starts without
						// the "data" extra.
						intent.putExtra("data", studentData.getJSONObject(position).toString());
					} catch (JSONException e) {
						e.printStackTrace();
					}
					
					
					((TabGroupActivity) getParent()).startChildActivity("NotificationDetails",
						 intent);
					
				} else {
					NotificationsRowItem row = rowItems.get(position);
					Intent intent = new Intent(getParent(),
							TeaNotificationDetails.class);
					// Passes the row object itself as an extra, so NotificationsRowItem must be
					// Serializable or Parcelable for this putExtra overload to compile.
					intent.putExtra("notificationData", row);
					
					((TabGroupActivity) getParent()).startChildActivity("NotificationDetails",
						 intent);
					
				}				
				
			}
		});
	}
	@Override
	protected void onPause() {
	   super.onPause();
	   // Marks the app as paused in the shared Globals state on every pause of this screen.
	   globals.setAppPaused(true);
	   System.out.println("on pause");
	} 	
	/**
	 * Fetches the teacher's feedbacks over HTTP off the main thread and then builds the list in
	 * onPostExecute. The String it passes on is either the response body or an exception message.
	 */
	private class LongRunningGetIO extends AsyncTask<Void, Void, String> {

		/**
		 * Reads the stream in 4096-byte chunks until read returns 0 or -1, and closes it even on
		 * error. It then decodes the collected bytes with the platform default charset.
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
			HttpContext localContext = new BasicHttpContext();
			
			System.out.println("11111 ::: " + globals.getLocid());
			
			String URL = "https://school-portal.example//Masters/getFeedbacks?user_id=" + globals.getUserId_2();
			System.out.println("map locid ::: " + globals.getUserId_2());
			// The user id is concatenated into the query unescaped, so only spaces are
			// percent-encoded here; other special characters pass through as they are.
			URL = URL.replaceAll(" ", "%20");
			HttpPost httpPost = new HttpPost(URL);
			System.out.println("urlurlurlurlurl in teacherfeedback ::: "+URL);
			httpPost.setHeader("Content-Type", "application/x-www-form-urlencoded");

			try {
				// The body is read in full before the finally block shuts the connection manager
				// down, because the return expression is evaluated first.
				HttpResponse response = httpClient.execute(httpPost, localContext);
				return getASCIIContentFromEntity(response.getEntity());
			} catch (Exception e) {
				System.out.println(e.getLocalizedMessage());
				// On any failure, the error text is returned as though it were a body.
				// onPostExecute then fails to parse it and shows the connection toast. A null
				// message gives a null result, and nothing is shown.
				return e.getLocalizedMessage();
			} finally {
				httpClient.getConnectionManager().shutdown();
			}

		}

		@Override
		protected void onPostExecute(String result) {
			System.out.println("resultslist:" + result);

			if (result != null) {
				try {
					JSONObject jsonObj = new JSONObject(result);
					String status = jsonObj.getString("status");
					System.out.println("resultslist:" + result);
					System.out.println("statuslist:" + status);
					// The status is compared case-insensitively, so "success" or "SUCCESS" also
					// take this branch. Any other status shows the server's "message" text
					// instead.
					if (status.equalsIgnoreCase("Success")) {
						System.out.println("liststatusfeedback ::: " + status);
						
						studentData = jsonObj.getJSONArray("data");
						
						// fails with JSONException if the first entry lacks any of these fields
						if (studentData.length() > 0) {
						studentData.getJSONObject(0).getString("id");
						studentData.getJSONObject(0).getString("message");
						studentData.getJSONObject(0).getString("sender");
						studentData.getJSONObject(0).getString("subject");
						studentData.getJSONObject(0).getString("created_date");
						studentData.getJSONObject(0).getString("first_name");
						studentData.getJSONObject(0).getString("photo_url");
						}
						
						System.out.println("studentData.length() ::: "+studentData.length());
						
						// The adapter receives the whole array and the files base URL from
						// Globals, and it replaces any adapter set earlier.
						TeacherFeedBack  teacherfeedback = new TeacherFeedBack(TeacherNotificationList.this, studentData,globals.getFilesUrl());
						notificationlist.setAdapter(teacherfeedback);
						
					} else {
						// Parses the body again to read "message". A response without that field
						// throws JSONException and ends in the toast.
						String array[] = new String[] { new JSONObject(result)
								.getString("message") };
						notificationlist = (ListView) findViewById(R.id.notificationlist);
						ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(
								TeacherNotificationList.this, R.layout.listwhite,
								R.id.eventtitle, array);

						notificationlist.setAdapter(arrayAdapter);
						// The list is disabled so the message row cannot be tapped; a tap would
						// try to open a feedback entry from studentData.
						notificationlist.setEnabled(false);
					}
				} catch (JSONException e) {
					e.printStackTrace();
					// The same toast covers every JSON error here: an unparsable body such as
					// exception text, a missing "status" or "data", or a first entry lacking a
					// field.
					Toast.makeText(getBaseContext(), "Connection refused",
							Toast.LENGTH_LONG).show();
				}
			}

		}
}

}
