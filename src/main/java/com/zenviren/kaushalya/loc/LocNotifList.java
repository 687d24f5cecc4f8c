/*
 * Shows one of three lists, chosen by the int extra "id": 0 reads circulars (notification_type_id
 * 5) and 1 reads notifications (type 1) from the local database, while 2 fetches feedbacks over
 * HTTP in a background task. An empty or failed result becomes a single disabled message row.
 * Tapping a row opens a detail child activity through the hosting TabGroupActivity. For feedbacks
 * the tap passes that row's JSON object from studentData, otherwise it passes the
 * NotificationsRowItem at the same position. The hardware back key is swallowed, so only the
 * on-screen back arrow navigates.
 */
package com.zenviren.kaushalya.loc;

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
import com.zenviren.kaushalya.teacher.TeaFeedBackDetails;
import com.zenviren.kaushalya.teacher.TeaNotificationDetails;
import com.zenviren.kaushalya.teacher.TeacherFeedBack;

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

public class LocNotifList extends BaseActivity {
	DataBaseHelper dbhelper;
	public static final Integer rightImage = R.drawable.frontarrow;
	List<NotificationsRowItem> rowItems = new ArrayList<NotificationsRowItem>();
	/**
	 * Index 0 is taken for circulars and index 1 for notifications. eventImg is static, so the
	 * last value set is shared by every instance of this activity.
	 */
	public static final Integer[] eventImage = { R.drawable.specialday_icon,R.drawable.poll_icon ,R.drawable.meeting_icon,R.drawable.exam_icon,R.drawable.celebrationsnew,R.drawable.fieldtrip_icon};
	public static Integer eventImg = null;
	String loc_id;
	Globals globals;
	ListView notificationlist;
	TextView header_tv;
	TextView createNotification;
	ImageView backarrow;
	String specialday = "{\"events\":[{\"event_id\":\"14\",\"event_name\":\"MT_1\",\"event_description\":\"test event for MT_1\",\"event_date\":\"18-Apr-2014\",\"event_end_date\":\"18-Apr-2014\",\"event_venue\":\"sample venue\",\"event_type\":\"3\",\"event_time\":\"00:00:00\"},{\"event_id\":\"19\",\"event_name\":\"MT_6\",\"event_description\":\"This is test for MT_6\",\"event_date\":\"17-Apr-2014\",\"event_end_date\":\"01-Jan-1970\",\"event_venue\":\"sample MT_6\",\"event_type\":\"3\",\"event_time\":\"05:12:15\"},{\"event_id\":\"18\",\"event_name\":\"MT_4\",\"event_description\":\"thi stest for MT_4\",\"event_date\":\"16-Apr-2014\",\"event_end_date\":\"16-Apr-2014\",\"event_venue\":\"sample\",\"event_type\":\"1\",\"event_time\":\"14:43:48\",\"teacher\":\"teacherone\",\"subject\":\"circular_teacher_1\",\"message\":\"Test circular_teacher_1\"}]}";
	String filedtrip = "{\"events\":[{\"event_id\":\"14\",\"event_name\":\"MT_2\",\"event_description\":\"test event for MT_1\",\"event_date\":\"18-Apr-2014\",\"event_end_date\":\"18-Apr-2014\",\"event_venue\":\"sample venue\",\"event_type\":\"3\",\"event_time\":\"00:00:00\"},{\"event_id\":\"19\",\"event_name\":\"MT_6\",\"event_description\":\"This is test for MT_6\",\"event_date\":\"17-Apr-2014\",\"event_end_date\":\"01-Jan-1970\",\"event_venue\":\"sample MT_6\",\"event_type\":\"3\",\"event_time\":\"05:12:15\"},{\"event_id\":\"18\",\"event_name\":\"MT_4\",\"event_description\":\"thi stest for MT_4\",\"event_date\":\"16-Apr-2014\",\"event_end_date\":\"16-Apr-2014\",\"event_venue\":\"sample\",\"event_type\":\"1\",\"event_time\":\"14:43:48\",\"teacher\":\"teachertwo\",\"subject\":\"null\",\"message\":\"Test circular_teacher_1\"}]}";

	/**
	 * studentData is written by the feedback task and read by the row click handler, so feedback
	 * rows open details only after that task has set it.
	 */
	JSONArray eventsarray;
	JSONObject jsonObj;
	JSONArray studentData;
	JSONObject data;
	/**
	 * Selects the list mode. Values other than 0, 1 and 2 leave the list without an adapter, but
	 * the click listener is still attached.
	 */
	int id;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_notification_list);

		globals=((Globals) getApplication());
		dbhelper=DataBaseHelper.getDBHelper(getBaseContext(), globals.getUserId_2());
		// The launching intent must carry extras. Bundle.getInt returns 0 for a missing key, so an
		// intent without "id" shows circulars.
		Bundle params = getIntent().getExtras();
		id = params.getInt("id");
		
		notificationlist=(ListView)findViewById(R.id.notificationlist);
		header_tv=(TextView)findViewById(R.id.header_tv);


		loc_id = globals.getLocid();
		switch(id){
		case 0:

			header_tv = (TextView) findViewById(R.id.header_tv);
			header_tv.setText("Circular Notifications");
			eventImg = eventImage[0];

			// Takes the 20 most recently modified circulars with status_type_id 2. The inner joins
			// drop notifications whose sender has no user or location row. The left join to
			// employees keeps rows without an employee, leaving photo and gender null.
			rowItems=dbhelper.getLocCirculars("SELECT users.user_name,notifications.subject,notifications.id,notifications.message,notifications.attachment,notifications.created_date,notifications.notification_type_id,notifications.sender,notifications.status_type_id,notifications.receiver, employees.photo_file_name, employees.gender, notifications.modified_date, notifications.receiver FROM notifications INNER JOIN users ON notifications.sender = users.id INNER JOIN locations ON users.location_id = locations.id LEFT OUTER JOIN employees ON notifications.sender = employees.user_id where notification_type_id = 5 and notifications.status_type_id = 2 ORDER BY notifications.modified_date DESC LIMIT 20");

			System.out.println("rowItems.size()::"+rowItems.size());
			// With no rows, a one-string adapter is shown and the list is disabled, so the click
			// handler below never indexes the empty rowItems.
			if(rowItems.size()>0){
				notificationlist=(ListView)findViewById(R.id.notificationlist);
				LocNotificationsAdapter adapter=new LocNotificationsAdapter(LocNotifList.this, R.layout.events_list, rowItems,globals.getFilesUrl());
				notificationlist.setAdapter(adapter);
			}else{
				System.out.println("rowItems.size()1111::"+rowItems.size());
				String messages[]={"No Circulars are available"};
				notificationlist=(ListView)findViewById(R.id.notificationlist);
				ArrayAdapter<String> adapter = new ArrayAdapter<String>(LocNotifList.this, R.layout.listwhite,R.id.eventtitle, messages);
				notificationlist.setAdapter(adapter);
				notificationlist.setEnabled(false);
			}
			break;
		case 1:

			header_tv = (TextView) findViewById(R.id.header_tv);
			header_tv.setText("Notifications");
			eventImg = eventImage[1];

			System.out.println("loc_id::"+loc_id);

			// Same query as the circular case except that it filters on notification_type_id 1.
			rowItems=dbhelper.getLocNotifications("SELECT users.user_name,notifications.subject,notifications.id,notifications.message,notifications.attachment,notifications.created_date,notifications.notification_type_id,notifications.sender,notifications.status_type_id,notifications.receiver, employees.photo_file_name, employees.gender, notifications.modified_date, notifications.receiver FROM notifications INNER JOIN users ON notifications.sender = users.id INNER JOIN locations ON users.location_id = locations.id LEFT OUTER JOIN employees ON notifications.sender = employees.user_id where notification_type_id = 1 and notifications.status_type_id = 2 ORDER BY notifications.modified_date DESC LIMIT 20");


			if(rowItems.size()>0){
				notificationlist=(ListView)findViewById(R.id.notificationlist);
				LocNotificationsAdapter adapter=new LocNotificationsAdapter(LocNotifList.this, R.layout.events_list, rowItems,globals.getFilesUrl());
				notificationlist.setAdapter(adapter);
			}else{
				String messages[]={"No Notifications are available"};
				notificationlist=(ListView)findViewById(R.id.notificationlist);
				ArrayAdapter<String> adapter = new ArrayAdapter<String>(LocNotifList.this, R.layout.listwhite,R.id.eventtitle, messages);
				notificationlist.setAdapter(adapter);
				notificationlist.setEnabled(false);
			}
			break;
		case 2:

			header_tv.setText("Feedbacks");

			// Runs the fetch off the UI thread. The list stays without an adapter until
			// onPostExecute sets one.
			new LongRunningGetIO().execute();
			break;
		}

		header_tv = (TextView) findViewById(R.id.header_tv);
		backarrow = (ImageView) findViewById(R.id.backarrow);

		// getParent() is cast to TabGroupActivity, so this activity must be hosted inside one.
		backarrow.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				((TabGroupActivity) getParent()).backPressed();


			}

		});


		notificationlist.setOnItemClickListener(new AdapterView.OnItemClickListener(){

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,	int position, long arg3) {

				// In feedback mode the position indexes studentData, which is the same array the
				// TeacherFeedBack adapter was built from.
				if(id==2){

					Intent i = new Intent(getParent(), TeaFeedBackDetails.class);
					try {
						i.putExtra("data", studentData.getJSONObject(position).toString());
					} catch (JSONException e) {
						e.printStackTrace();
					}
					((TabGroupActivity) getParent()).startChildActivity("NotificationDetails", i);

				}else{
					NotificationsRowItem rowItem = rowItems.get(position);
					Intent i = new Intent(getParent(), TeaNotificationDetails.class);
					// The row item goes into the intent as an extra, which compiles only because
					// NotificationsRowItem is Serializable or Parcelable.
					i.putExtra("notificationData", rowItem);
					((TabGroupActivity) getParent()).startChildActivity("NotificationDetails", i);

				}

			}

		});


	}//oncreate close

	/**
	 * Fetches feedback JSON in doInBackground and fills the list in onPostExecute on the UI
	 * thread.
	 */
	private class LongRunningGetIO extends AsyncTask <Void, Void, String> {


		@SuppressWarnings("deprecation")
		protected String getASCIIContentFromEntity(HttpEntity entity) throws IllegalStateException, IOException  {

			InputStream in = entity.getContent();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			// Starts at 1 so the loop runs at least once.
			int n = 1;
			try {
				while (n>0) {
					byte[] b = new byte[4096];
					n =  in.read(b);
					if (n>0) out.write(b, 0, n);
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

			System.out.println("11111 ::: "+globals.getLocid());

			String text = null;
			String fedurl = "https://school-portal.example//Masters/getFeedbacks?user_id="+globals.getUserId_2();
			System.out.println("map locid ::: "+fedurl);
			// Only spaces are percent-encoded; other characters in the user id go into the URL as
			// they are.
			fedurl = fedurl.replaceAll(" ", "%20");
			// Sends a POST with no body; the user id travels only in the query string.
			HttpPost httpPut = new HttpPost(fedurl);
			httpPut.setHeader("Content-Type", "application/x-www-form-urlencoded");
			try {
				HttpResponse response = httpClient.execute(httpPut, localContext);
				HttpEntity entity = response.getEntity();
				text = getASCIIContentFromEntity(entity);
			} catch (Exception e) {
				System.out.println(e.getLocalizedMessage());
				return e.getLocalizedMessage();
			} finally {
				// Runs after the body has been read, because shutting down the connection manager
				// releases its connections.
				httpClient.getConnectionManager().shutdown();
			}
			return text;
		}

		@Override
		protected void onPostExecute(String results) {
			System.out.println("resultslist:"+results);
			if(results!=null){
				try {

					// Expects an object with "status". On "Success" (any case) a "data" array is
					// read; otherwise a "message" string is shown.
					JSONObject jobj = new JSONObject(results);
					String status = jobj.getString("status");
					System.out.println("resultslist:"+results);
					System.out.println("statuslist:"+status);
					if(status.equalsIgnoreCase("Success"))
					{
						System.out.println("liststatusfeedback ::: "+status);
						studentData = jobj.getJSONArray("data");
						
						// Reading these nine keys from the first element throws JSONException when
						// the array is empty or a key is absent, which lands in the catch and
						// shows the toast. The values themselves are discarded.
						studentData.getJSONObject(0).getString("id");
						studentData.getJSONObject(0).getString("message");
						studentData.getJSONObject(0).getString("sender");
						studentData.getJSONObject(0).getString("subject");
						studentData.getJSONObject(0).getString("created_date");
						studentData.getJSONObject(0).getString("first_name");
						studentData.getJSONObject(0).getString("photo_url");
						studentData.getJSONObject(0).getString("class");
						studentData.getJSONObject(0).getString("section");
						System.out.println("studentData.length() ::: "+studentData.length());
						TeacherFeedBack adapter = new TeacherFeedBack(LocNotifList.this, studentData,globals.getFilesUrl());
						notificationlist.setAdapter(adapter);
					}else{
						// The server's message is shown as one disabled row, so taps cannot reach
						// the feedback click branch with a null studentData.
						String message = new JSONObject(results).getString("message");
						String messages[]={message};
						notificationlist=(ListView)findViewById(R.id.notificationlist);
						ArrayAdapter<String> adapter = new ArrayAdapter<String>(LocNotifList.this, R.layout.listwhite,R.id.eventtitle, messages);
						notificationlist.setAdapter(adapter);
						notificationlist.setEnabled(false);

					}

				} catch (JSONException e) {
					e.printStackTrace();
					// Every JSON failure, including a non-JSON error text from doInBackground,
					// shows the same toast.
					Toast.makeText(getBaseContext(), "Connection refused",Toast.LENGTH_LONG).show();	
				}
			}
		}
	}

	/**
	 * Leaving this empty stops the hardware back key from closing the activity.
	 */
	@Override
	public void onBackPressed() {
	}

}
