/*
 * Shows one of three server-backed lists, picked by the integer "id" intent extra: circular
 * notifications (0), messages (1) or opinion poll events (3). Each time the activity resumes, it
 * clears the matching shared list and binds a fresh adapter to it. When a network is available, it
 * then starts an AsyncTask that POSTs to a URL ending in the numeric user id and parses the JSON
 * "data" array into model objects on a worker thread. In onPostExecute the task appends them to
 * the shared list and refreshes the adapter, or shows a single disabled placeholder row. Tapping a
 * row opens a details screen as a child of the parent TabGroupActivity, using the model at the
 * same position, and back navigation also goes through that parent.
 */
package com.zenviren.kaushalya;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.zenviren.kaushalya.Models.CircularMainModel;
import com.zenviren.kaushalya.Models.EventPollsModel;
import com.zenviren.kaushalya.Models.EventTypePollsModel;
import com.zenviren.kaushalya.Models.NotificationCircularModel;
import com.zenviren.kaushalya.Models.PollChoiceTypeModel;
import com.zenviren.kaushalya.Models.PollEventModel;
import com.zenviren.kaushalya.Models.SenderReceiverMapModel;
import com.zenviren.kaushalya.Models.StudentOpinionPollModel;
import com.zenviren.kaushalya.Others.EventDetailsTempActivity;
import com.zenviren.kaushalya.Others.OpininoPollAdapter;
import com.zenviren.kaushalya.Others.Urls;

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
import org.json.JSONObject;

/**
 * Must run as a child of a TabGroupActivity: the back arrow, onBackPressed and row taps all cast
 * getParent() to that type, so hosting it elsewhere makes those casts fail.
 */
public class NotificationList extends BaseActivity
{

	ListView notificationlist;
	TextView header_tv;
	ImageView backarrow;
	List<NotificationsRowItem> rowItems = new ArrayList<NotificationsRowItem>();
	List<EventRowItem> rowItemsList = new ArrayList<EventRowItem>();
	private ProgressDialog pDialog;
	Globals globals;
	String userid;
	public static final Integer rightImage = R.drawable.frontarrow;
	public static Integer eventImg = null;
	public static final Integer[] eventImage = { R.drawable.specialday_icon, R.drawable.poll_icon,
			R.drawable.meeting_icon, R.drawable.exam_icon, R.drawable.celebrationsnew,
			R.drawable.fieldtrip_icon};

	JSONArray eventsarray;

	String specialday = "{\"events\":[{\"event_id\":\"14\",\"event_name\":\"MT_1\",\"event_description\":\"test event for MT_1\",\"event_date\":\"18-Apr-2014\",\"event_end_date\":\"18-Apr-2014\",\"event_venue\":\"orbit labs\",\"event_type\":\"3\",\"event_time\":\"00:00:00\"},{\"event_id\":\"19\",\"event_name\":\"MT_6\",\"event_description\":\"This is test for MT_6\",\"event_date\":\"17-Apr-2014\",\"event_end_date\":\"01-Jan-1970\",\"event_venue\":\"orbit MT_6\",\"event_type\":\"3\",\"event_time\":\"05:12:15\"},{\"event_id\":\"18\",\"event_name\":\"MT_4\",\"event_description\":\"thi stest for MT_4\",\"event_date\":\"16-Apr-2014\",\"event_end_date\":\"16-Apr-2014\",\"event_venue\":\"orbit\",\"event_type\":\"1\",\"event_time\":\"14:43:48\",\"teacher\":\"teacherone\",\"subject\":\"circular_teacher_1\",\"message\":\"Test circular_teacher_1\"}]}";
	String filedtrip = "{\"events\":[{\"event_id\":\"14\",\"event_name\":\"MT_2\",\"event_description\":\"test event for MT_1\",\"event_date\":\"18-Apr-2014\",\"event_end_date\":\"18-Apr-2014\",\"event_venue\":\"orbit labs\",\"event_type\":\"3\",\"event_time\":\"00:00:00\"},{\"event_id\":\"19\",\"event_name\":\"MT_6\",\"event_description\":\"This is test for MT_6\",\"event_date\":\"17-Apr-2014\",\"event_end_date\":\"01-Jan-1970\",\"event_venue\":\"orbit MT_6\",\"event_type\":\"3\",\"event_time\":\"05:12:15\"},{\"event_id\":\"18\",\"event_name\":\"MT_4\",\"event_description\":\"thi stest for MT_4\",\"event_date\":\"16-Apr-2014\",\"event_end_date\":\"16-Apr-2014\",\"event_venue\":\"orbit\",\"event_type\":\"1\",\"event_time\":\"14:43:48\",\"teacher\":\"teachertwo\",\"subject\":\"null\",\"message\":\"Test circular_teacher_1\"}]}";
	/**
	 * Selects which list is shown: 0 circulars, 1 messages, 3 opinion polls. Any other value
	 * leaves the list empty, leaves the header text as it is and starts no request.
	 */
	int id;
	/**
	 * Bound to circularModelListData for ids 0 and 1. A new instance is made on every resume, so
	 * the list view never keeps a placeholder adapter from an earlier empty load.
	 */
	private NotificationAdapter mAdapter;
	/**
	 * Same role as mAdapter, bound to opininPollsListData when id is 3.
	 */
	private OpininoPollAdapter opininoPollAdapter;
	/**
	 * Loading indicator: visible from a task's onPreExecute until its onPostExecute.
	 */
	private CardView progressView;

	/**
	 * Backing list for both circular and message rows; row taps index into it by position, so its
	 * order must match what the adapter shows. It is changed only on the UI thread.
	 */
	private List<CircularMainModel> circularModelListData = new ArrayList<CircularMainModel>();
	/**
	 * Backing list for opinion poll rows, indexed the same way by row taps when id is 3.
	 */
	private List<StudentOpinionPollModel> opininPollsListData = new ArrayList<StudentOpinionPollModel>();

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_notification_list);

		// The application object must be a Globals; the user id read here is only logged, while
		// each task reads the id again from globals when it builds its URL.
		globals = (Globals) getApplication();
		userid = globals.getUserId_2();
		System.out.println("userid::" + userid);
		try
		{
			// getExtras() returns null when the intent has no extras, which throws here; the catch
			// keeps id at its default 0, so such a launch shows circulars. A missing "id" key also
			// yields 0.
			id = getIntent().getExtras().getInt("id");
		}
		catch (NullPointerException e)
		{
			e.printStackTrace();
		}
		progressView = (CardView) findViewById(R.id.progressView);
		circularModelListData.clear();
		notificationlist = (ListView) findViewById(R.id.notificationlist);
		header_tv = (TextView) findViewById(R.id.header_tv);
		header_tv = (TextView) findViewById(R.id.header_tv);
		backarrow = (ImageView) findViewById(R.id.backarrow);

		backarrow.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View arg0)
			{
				// For poll events the arrow starts NotificationsActivity in the parent directly,
				// under the tag "NotificationDetails". Other lists go through onBackPressed, which
				// starts the same activity under the tag "NotificationsActivity".
				if (id == 3)
				{
					Intent intent = new Intent(NotificationList.this.getParent(),
							NotificationsActivity.class);
					TabGroupActivity parentActivity = (TabGroupActivity) NotificationList.this
							.getParent();
					parentActivity.startChildActivity("NotificationDetails", intent);
				}
				else
				{
					NotificationList.this.onBackPressed();
				}
			}

		});

		notificationlist.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3)
			{
				if (id == 3)
				{
					// position indexes opininPollsListData directly, which holds because the poll
					// adapter is built over this same list. The model goes into the intent as an
					// extra, so it must be Serializable or Parcelable.
					StudentOpinionPollModel eventData = opininPollsListData.get(position);
					Intent intent1 = new Intent(NotificationList.this.getParent(),
							EventDetailsTempActivity.class);
					intent1.putExtra("eventData", eventData);
					intent1.putExtra("eventType", id);
					TabGroupActivity parent1 = (TabGroupActivity) NotificationList.this.getParent();
					parent1.startChildActivity("EventDetails", intent1);

				}
				else
				{
					// Same position lookup in circularModelListData for ids 0 and 1, with the
					// current id passed along as "eventType".
					CircularMainModel notificationData = circularModelListData.get(position);
					Intent intent = new Intent(NotificationList.this.getParent(),
							NotificationDetails.class);
					intent.putExtra("notificationData", notificationData);
					intent.putExtra("eventType", id);
					TabGroupActivity parent = (TabGroupActivity) NotificationList.this.getParent();
					parent.startChildActivity("NotificationDetails", intent);
				}

			}
		});
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		// an earlier empty load disabled the list; the rows loaded now can be tapped
		notificationlist.setEnabled(true);
		// Runs on every resume, not just the first, so coming back from a details screen reloads
		// the list from the server.
		switch (id)
		{
		case 0:
			header_tv = (TextView) findViewById(R.id.header_tv);
			header_tv.setText("Circular Notifications");

			// Clearing before binding the new adapter keeps a reload from adding to the old rows.
			// For example, with 5 circulars loaded, opening details and coming back drops the list
			// to 0, then fills it with the 5 fresh rows.
			circularModelListData.clear();
			mAdapter = new NotificationAdapter(this, R.layout.events_list, circularModelListData);
			notificationlist.setAdapter(mAdapter);

			// Without a network, the new adapter stays over an empty list: no progress view and no
			// placeholder row, only the toast.
			if (Urls.checkIfHasNetwork(getApplicationContext()))
			{
				new GetCircularsNotification().execute();
			}
			else
			{
				Toast.makeText(this, "Please Check Internet Connection", Toast.LENGTH_LONG).show();
			}
			break;
		case 1:
			header_tv = (TextView) findViewById(R.id.header_tv);
			header_tv.setText("Message");

			circularModelListData.clear();
			mAdapter = new NotificationAdapter(this, R.layout.events_list, circularModelListData);
			notificationlist.setAdapter(mAdapter);

			if (Urls.checkIfHasNetwork(getApplicationContext()))
			{
				new GetMessageNotification().execute();
			}
			else
			{
				Toast.makeText(this, "Please Check Internet Connection", Toast.LENGTH_LONG).show();
			}
			break;
		case 3:
			// Stores the poll icon (index 1) in the static field before loading, so it is set even
			// if the request fails. Being static, the value is shared by all instances and
			// outlives this activity.
			eventImg = eventImage[1];
			System.out.println("OpinionPolls Events");
			header_tv.setText("Opinion Poll Events");

			opininPollsListData.clear();
			opininoPollAdapter = new OpininoPollAdapter(this, R.layout.events_list,
					opininPollsListData);
			notificationlist.setAdapter(opininoPollAdapter);

			if (Urls.checkIfHasNetwork(getApplicationContext()))
			{
				new GetOpinionPollEvents().execute();
			}
			else
			{
				Toast.makeText(this, "Please Check Internet Connection", Toast.LENGTH_LONG).show();
			}
			break;
		}

	}

	@Override
	public void onBackPressed()
	{
		// Back never finishes this activity; it asks the parent TabGroupActivity to start
		// NotificationsActivity under the tag "NotificationsActivity".
		Intent intent = new Intent(NotificationList.this, NotificationsActivity.class);
		TabGroupActivity parentActivity = (TabGroupActivity) NotificationList.this.getParent();
		parentActivity.startChildActivity("NotificationsActivity", intent);
	}

	/**
	 * Loads circular notifications for id 0. doInBackground only fills the task's own list;
	 * onPostExecute, on the UI thread, moves the rows into circularModelListData and updates the
	 * screen.
	 */
	private class GetCircularsNotification extends AsyncTask<Void, Void, String>
	{
		/**
		 * Task-local result list, so the worker thread never touches the list the adapter reads.
		 * Whatever was parsed before an error is still handed over.
		 */
		private final List<CircularMainModel> loaded = new ArrayList<CircularMainModel>();

		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();

			// Runs on the UI thread before doInBackground, so the indicator is up before the
			// request starts.
			progressView.setVisibility(View.VISIBLE);

		}

		/**
		 * Reads the whole response body into a String in 4096-byte chunks. The collected bytes are
		 * decoded once with the platform default charset.
		 */
		protected String getASCIIContentFromEntity(HttpEntity entity) throws IllegalStateException,
				IOException
		{
			InputStream in = entity.getContent();

			ByteArrayOutputStream out = new ByteArrayOutputStream();
			// Starting at 1 lets the loop enter; read returns -1 at end of stream, which ends the
			// loop without writing.
			int n = 1;
			try
			{
				while (n > 0)
				{
					// A fresh buffer is used per read, and only the first n bytes are copied, so a
					// short last read of 1200 bytes writes just those 1200.
					byte[] b = new byte[4096];
					n = in.read(b);

					if (n > 0)
						out.write(b, 0, n);
				}
			}
			finally
			{
				// Closed in finally, so the stream is released even when a read throws.
				in.close();
			}
			return out.toString();
		}

		@Override
		protected String doInBackground(Void... url)
		{
			HttpClient client = new DefaultHttpClient();
			HttpContext httpContext = new BasicHttpContext();

			HttpPost httppost = new HttpPost(
					Urls.CIRCULAR_NOTIFICATION_URL + Integer.parseInt(globals.getUserId_2()));
			System.out.println("url:::" + httppost.getURI().toString());
			httppost.setHeader("Content-Type", "application/json");

			String text = null;

			try
			{
				HttpResponse response = client.execute(httppost, httpContext);
				HttpEntity entity = response.getEntity();

				text = getASCIIContentFromEntity(entity);

				if (text != null)
				{
					// Expects an object with "status", "message" and a "data" array. Any missing
					// key throws a JSONException, which lands in the catch below.
					JSONObject jsonObject = new JSONObject(text.toString());

					String status = jsonObject.getString("status");
					String message = jsonObject.getString("message");
					JSONArray data = jsonObject.getJSONArray("data");
					// An empty "data" array adds nothing, so onPostExecute shows the placeholder
					// row.
					if (data.length() != 0)
					{
						for (int i = 0; i < data.length(); i++)
						{
							JSONObject eventobj = data.getJSONObject(i);

							// Each data element must hold a "Notification" object and a
							// "SenderReceiverMap" array. If one lacks a key, parsing stops there
							// and only the elements before it reach the list.
							JSONObject notificationObj = eventobj.getJSONObject("Notification");

							NotificationCircularModel mNotificationCircularModel = new NotificationCircularModel();

							mNotificationCircularModel.setId(notificationObj.getString("id"));
							mNotificationCircularModel.setAttachment(notificationObj
									.getString("attachment"));
							mNotificationCircularModel.setContent_type_id(notificationObj
									.getString("content_type_id"));
							mNotificationCircularModel.setCreated_date(notificationObj
									.getString("created_date"));
							mNotificationCircularModel.setLocation_id(notificationObj
									.getString("location_id"));
							mNotificationCircularModel.setMessage(notificationObj
									.getString("message"));
							mNotificationCircularModel.setModified_date(notificationObj
									.getString("modified_date"));
							mNotificationCircularModel.setNotification_type_id(notificationObj
									.getString("notification_type_id"));
							mNotificationCircularModel.setSender(notificationObj
									.getString("sender"));
							mNotificationCircularModel.setReceiver(notificationObj
									.getString("receiver"));
							mNotificationCircularModel.setStatus_type_id(notificationObj
									.getString("status_type_id"));
							mNotificationCircularModel
									.setSubject(notificationObj.getString("subject"));

							// getting the SenderReceiverMap array

							JSONArray senderReceiverMapArray = eventobj
									.getJSONArray("SenderReceiverMap");

							List<SenderReceiverMapModel> senderReceiverModelListData = new ArrayList<SenderReceiverMapModel>();

							// Builds one SenderReceiverMapModel per entry; an empty array gives
							// the row an empty list, not null.
							for (int j = 0; j < senderReceiverMapArray.length(); j++)
							{

								JSONObject senderReceiverMapObj = senderReceiverMapArray
										.getJSONObject(j);

								SenderReceiverMapModel mSenderReceiverModel = new SenderReceiverMapModel();

								mSenderReceiverModel.setCreated_date(senderReceiverMapObj
										.getString("created_date"));
								mSenderReceiverModel.setId(senderReceiverMapObj.getString("id"));
								mSenderReceiverModel.setModified_date(senderReceiverMapObj
										.getString("modified_date"));
								mSenderReceiverModel.setNotification_id(senderReceiverMapObj
										.getString("notification_id"));
								mSenderReceiverModel.setSenderid(senderReceiverMapObj
										.getString("senderid"));
								mSenderReceiverModel.setReceiverid(senderReceiverMapObj
										.getString("receiverid"));
								// org.json getBoolean accepts a JSON boolean or the strings
								// "true"/"false"; anything else throws and ends the parse.
								mSenderReceiverModel.setView_status(senderReceiverMapObj
										.getBoolean("view_status"));
								senderReceiverModelListData.add(mSenderReceiverModel);

							}

							CircularMainModel mCircularModel = new CircularMainModel();
							mCircularModel.setNotification(mNotificationCircularModel);
							mCircularModel.setSenderReceiverMap(senderReceiverModelListData);

							// Rows keep server order, which is the order the adapter shows and row
							// taps index into.
							loaded.add(mCircularModel);

						}

					}
					else
					{
						Toast.makeText(NotificationList.this, "no data found", Toast.LENGTH_SHORT)
								.show();
					}

				}
				else
				{
					Toast.makeText(NotificationList.this, "message", Toast.LENGTH_SHORT).show();
				}

			}

			catch (Exception e)
			{
				// On any failure the error text becomes the result. onPostExecute does not read
				// that result, so what it shows depends only on loaded.
				text = e.getLocalizedMessage();
				System.out.println("exception::::" + e.toString());

			}
			finally
			{
				// A new client is made per task, and shutting its connection manager down here
				// frees its connections whether or not the request succeeded.
				client.getConnectionManager().shutdown();
			}
			return text;
		}

		@Override
		protected void onPostExecute(String result)
		{
			super.onPostExecute(result);
			// Appended on the UI thread after onResume cleared the list, so after a single load
			// the list holds this task's rows.
			circularModelListData.addAll(loaded);
			progressView.setVisibility(View.GONE);
			// An empty list here means the server sent no rows or the request failed before the
			// first row was parsed.
			if (circularModelListData.size() > 0)
			{
				mAdapter.notifyDataSetChanged();
			}
			else
			{
				String[] msgData = { "No Circulars are available" };
				ArrayAdapter<String> c = new ArrayAdapter<String>(NotificationList.this,
						R.layout.listwhite, R.id.eventtitle, msgData);
				notificationlist.setAdapter(c);
				// Disabling the list stops clicks on the placeholder row, which has no matching
				// model. After this, mAdapter is no longer the list's adapter until onResume
				// installs a new one and enables the list again.
				notificationlist.setEnabled(false);

			}

		}

	}

	/**
	 * Loads message notifications for id 1 with the same request, parse and display flow as the
	 * circular task, against the message URL.
	 */
	private class GetMessageNotification extends AsyncTask<Void, Void, String>
	{
		private final List<CircularMainModel> loaded = new ArrayList<CircularMainModel>();

		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();

			progressView.setVisibility(View.VISIBLE);

		}

		protected String getASCIIContentFromEntity(HttpEntity entity) throws IllegalStateException,
				IOException
		{
			InputStream in = entity.getContent();

			ByteArrayOutputStream out = new ByteArrayOutputStream();
			int n = 1;
			try
			{
				while (n > 0)
				{
					byte[] b = new byte[4096];
					n = in.read(b);

					if (n > 0)
						out.write(b, 0, n);
				}
			}
			finally
			{
				in.close();
			}
			return out.toString();
		}

		@Override
		protected String doInBackground(Void... url)
		{
			HttpClient client = new DefaultHttpClient();
			HttpContext httpContext = new BasicHttpContext();

			HttpPost httppost = new HttpPost(
					Urls.MESSAGE_NOTIFICATION_URL + Integer.parseInt(globals.getUserId_2()));
			System.out.println("url:::" + httppost.getURI().toString());
			httppost.setHeader("Content-Type", "application/json");

			String text = null;

			try
			{
				HttpResponse response = client.execute(httppost, httpContext);
				HttpEntity entity = response.getEntity();

				text = getASCIIContentFromEntity(entity);

				if (text != null)
				{
					JSONObject jsonObject = new JSONObject(text.toString());

					String status = jsonObject.getString("status");
					String message = jsonObject.getString("message");
					JSONArray data = jsonObject.getJSONArray("data");
					if (data.length() != 0)
					{
						for (int i = 0; i < data.length(); i++)
						{
							JSONObject eventobj = data.getJSONObject(i);

							JSONObject notificationObj = eventobj.getJSONObject("Notification");

							NotificationCircularModel mNotificationCircularModel = new NotificationCircularModel();

							mNotificationCircularModel.setId(notificationObj.getString("id"));
							mNotificationCircularModel.setAttachment(notificationObj
									.getString("attachment"));
							mNotificationCircularModel.setContent_type_id(notificationObj
									.getString("content_type_id"));
							mNotificationCircularModel.setCreated_date(notificationObj
									.getString("created_date"));
							mNotificationCircularModel.setLocation_id(notificationObj
									.getString("location_id"));
							mNotificationCircularModel.setMessage(notificationObj
									.getString("message"));
							mNotificationCircularModel.setModified_date(notificationObj
									.getString("modified_date"));
							mNotificationCircularModel.setNotification_type_id(notificationObj
									.getString("notification_type_id"));
							mNotificationCircularModel.setSender(notificationObj
									.getString("sender"));
							mNotificationCircularModel.setReceiver(notificationObj
									.getString("receiver"));
							mNotificationCircularModel.setStatus_type_id(notificationObj
									.getString("status_type_id"));
							mNotificationCircularModel
									.setSubject(notificationObj.getString("subject"));

							// getting the SenderReceiverMap array

							JSONArray senderReceiverMapArray = eventobj
									.getJSONArray("SenderReceiverMap");

							List<SenderReceiverMapModel> senderReceiverModelListData = new ArrayList<SenderReceiverMapModel>();

							for (int j = 0; j < senderReceiverMapArray.length(); j++)
							{

								JSONObject senderReceiverMapObj = senderReceiverMapArray
										.getJSONObject(j);

								SenderReceiverMapModel mSenderReceiverModel = new SenderReceiverMapModel();

								mSenderReceiverModel.setCreated_date(senderReceiverMapObj
										.getString("created_date"));
								mSenderReceiverModel.setId(senderReceiverMapObj.getString("id"));
								mSenderReceiverModel.setModified_date(senderReceiverMapObj
										.getString("modified_date"));
								mSenderReceiverModel.setNotification_id(senderReceiverMapObj
										.getString("notification_id"));
								mSenderReceiverModel.setSenderid(senderReceiverMapObj
										.getString("senderid"));
								mSenderReceiverModel.setReceiverid(senderReceiverMapObj
										.getString("receiverid"));
								mSenderReceiverModel.setView_status(senderReceiverMapObj
										.getBoolean("view_status"));
								senderReceiverModelListData.add(mSenderReceiverModel);

							}

							CircularMainModel mCircularModel = new CircularMainModel();
							mCircularModel.setNotification(mNotificationCircularModel);
							mCircularModel.setSenderReceiverMap(senderReceiverModelListData);

							loaded.add(mCircularModel);

						}

					}
					else
					{
						// doInBackground runs off the UI thread, so the toast is posted to the UI
						// thread through runOnUiThread.
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								Toast.makeText(NotificationList.this, "no data found", Toast.LENGTH_SHORT)
										.show();
							}
						});
					}

				}
				else
				{
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							Toast.makeText(NotificationList.this, "message", Toast.LENGTH_SHORT).show();
						}
					});
				}

			}

			catch (Exception e)
			{
				text = e.getLocalizedMessage();
				System.out.println("exception::::" + e.toString());

			}
			finally
			{
				client.getConnectionManager().shutdown();
			}
			return text;
		}

		@Override
		protected void onPostExecute(String result)
		{
			super.onPostExecute(result);
			// Merged on the UI thread into the same circularModelListData the circular task uses;
			// onResume starts only one of the two tasks for a given id.
			circularModelListData.addAll(loaded);
			progressView.setVisibility(View.GONE);
			if (circularModelListData.size() > 0)
			{
				mAdapter.notifyDataSetChanged();
			}
			else
			{
				String[] msgData = { "No Message are available" };
				ArrayAdapter<String> c = new ArrayAdapter<String>(NotificationList.this,
						R.layout.listwhite, R.id.eventtitle, msgData);
				notificationlist.setAdapter(c);
				// Disabled for the same reason as the circular placeholder: the row has no model
				// behind it.
				notificationlist.setEnabled(false);

			}

		}

	}

	/**
	 * Loads opinion poll events for id 3. It builds each data element into a
	 * StudentOpinionPollModel from three nested parts: the event, its event type and its list of
	 * poll entries.
	 */
	private class GetOpinionPollEvents extends AsyncTask<Void, Void, String>
	{
		/**
		 * Task-local like the other tasks' lists, and moved into opininPollsListData in
		 * onPostExecute.
		 */
		private final List<StudentOpinionPollModel> loaded = new ArrayList<StudentOpinionPollModel>();

		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();

			progressView.setVisibility(View.VISIBLE);

		}

		protected String getASCIIContentFromEntity(HttpEntity entity) throws IllegalStateException,
				IOException
		{
			InputStream in = entity.getContent();

			ByteArrayOutputStream out = new ByteArrayOutputStream();
			int n = 1;
			try
			{
				while (n > 0)
				{
					byte[] b = new byte[4096];
					n = in.read(b);

					if (n > 0)
						out.write(b, 0, n);
				}
			}
			finally
			{
				in.close();
			}
			return out.toString();
		}

		@Override
		protected String doInBackground(Void... url)
		{
			HttpClient client = new DefaultHttpClient();
			HttpContext httpContext = new BasicHttpContext();

			HttpPost httppost = new HttpPost(
					Urls.OPINION_POLL_NOTIFICATION_URL + Integer.parseInt(globals.getUserId_2()));
			System.out.println("url:::" + httppost.getURI().toString());
			httppost.setHeader("Content-Type", "application/json");

			String text = null;

			try
			{
				HttpResponse response = client.execute(httppost, httpContext);
				HttpEntity entity = response.getEntity();

				text = getASCIIContentFromEntity(entity);

				if (text != null)
				{
					JSONObject jsonObject = new JSONObject(text.toString());

					String status = jsonObject.getString("status");
					String message = jsonObject.getString("message");
					JSONArray data = jsonObject.getJSONArray("data");
					if (data.length() != 0)
					{
						for (int i = 0; i < data.length(); i++)
						{
							StudentOpinionPollModel mOpinionPollModel = new StudentOpinionPollModel();

							// According to Opinion Poll Data Get the Event
							JSONObject eventobj = data.getJSONObject(i);

							// Each element needs an "Event" object with every key read below; one
							// missing key throws and stops the parse at this element.
							JSONObject eventObj = eventobj.getJSONObject("Event");

							EventPollsModel mEventPollsModel = new EventPollsModel();

							mEventPollsModel.setCreated_date(eventObj.getString("created_date"));
							mEventPollsModel.setEnd_date(eventObj.getString("end_date"));
							mEventPollsModel.setEnd_time(eventObj.getString("end_time"));
							mEventPollsModel.setEvent_description(eventObj
									.getString("event_description"));
							mEventPollsModel.setEvent_name(eventObj.getString("event_name"));
							mEventPollsModel.setEvent_time(eventObj.getString("event_time"));
							mEventPollsModel.setEvent_type_id(eventObj.getString("event_type_id"));
							mEventPollsModel.setVenue(eventObj.getString("venue"));
							mEventPollsModel.setStatus_type_id(eventObj
									.getString("status_type_id"));
							mEventPollsModel.setId(eventObj.getString("id"));
							mEventPollsModel.setLocation_id(eventObj.getString("location_id"));
							mEventPollsModel.setReceiver(eventObj.getString("receiver"));
							mEventPollsModel.setNotification(eventObj.getString("notification"));
							mEventPollsModel.setNotification_id(eventObj
									.getString("notification_id"));
							mEventPollsModel.setStart_date(eventObj.getString("start_date"));
							mEventPollsModel.setModified_date(eventObj.getString("modified_date"));

							mOpinionPollModel.setEvent(mEventPollsModel);

							// According to Opinion Poll Data Get the Event Type

							JSONObject eventTypeObj = eventobj.getJSONObject("EventType");

							EventTypePollsModel mEventTypePollsModel = new EventTypePollsModel();

							mEventTypePollsModel.setId(eventTypeObj.getString("id"));
							mEventTypePollsModel.setCreated_date(eventTypeObj
									.getString("created_date"));
							mEventTypePollsModel
									.setEvent_type(eventTypeObj.getString("event_type"));
							mEventTypePollsModel.setIcon_url(eventTypeObj.getString("icon_url"));
							mEventTypePollsModel.setModified_date(eventTypeObj
									.getString("modified_date"));

							mOpinionPollModel.setEventType(mEventTypePollsModel);

							// According to Poll Events get the Poll Choice Type

							JSONArray pollEventArray = eventobj.getJSONArray("PollEvent");

							List<PollEventModel> pollEventModelListData = new ArrayList<PollEventModel>();

							if (pollEventArray.length() != 0)
							{
								for (int j = 0; j < pollEventArray.length(); j++)
								{
									JSONObject pollEventObj = pollEventArray.getJSONObject(j);

									PollEventModel mPollEventModel = new PollEventModel();

									mPollEventModel.setCreated_date(pollEventObj
											.getString("created_date"));
									mPollEventModel.setEvent_id(pollEventObj.getString("event_id"));
									mPollEventModel.setId(pollEventObj.getString("id"));
									mPollEventModel.setLocation_id(pollEventObj
											.getString("location_id"));
									mPollEventModel.setModified_date(pollEventObj
											.getString("modified_date"));
									mPollEventModel.setPoll_choice_type_id(pollEventObj
											.getString("poll_choice_type_id"));
									mPollEventModel.setStudent_id(pollEventObj
											.getString("student_id"));

									// According to Poll Event Get The Type

									JSONObject pollChoiceTypeObj = pollEventObj
											.getJSONObject("PollChoiceType");

									PollChoiceTypeModel mPollChoiceTypeModel = new PollChoiceTypeModel();

									mPollChoiceTypeModel.setId(pollChoiceTypeObj.getString("id"));
									mPollChoiceTypeModel.setCreated_date(pollChoiceTypeObj
											.getString("created_date"));
									mPollChoiceTypeModel.setModified_date(pollChoiceTypeObj
											.getString("modified_date"));
									mPollChoiceTypeModel.setType(pollChoiceTypeObj
											.getString("type"));

									mPollEventModel.setPollChoiceType(mPollChoiceTypeModel);

									pollEventModelListData.add(mPollEventModel);
								}
							}

							// Add the data to the Opinion PollModel

							mOpinionPollModel.setPollEvent(pollEventModelListData);

							// Rows keep server order, which the poll adapter shows and row taps
							// index into.
							loaded.add(mOpinionPollModel);

						}

					}
					else
					{
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								Toast.makeText(NotificationList.this, "no data found", Toast.LENGTH_SHORT)
										.show();
							}
						});
					}

				}
				else
				{
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							Toast.makeText(NotificationList.this, "message", Toast.LENGTH_SHORT).show();
						}
					});
				}

			}

			catch (Exception e)
			{
				text = e.getLocalizedMessage();
				System.out.println("exception::::" + e.toString());

			}
			finally
			{
				client.getConnectionManager().shutdown();
			}
			return text;
		}

		@Override
		protected void onPostExecute(String result)
		{
			super.onPostExecute(result);
			// Moved into the poll list on the UI thread; opininoPollAdapter is bound to the same
			// list, so notifying it shows the new rows.
			opininPollsListData.addAll(loaded);
			progressView.setVisibility(View.GONE);
			if (opininPollsListData.size() > 0)
			{
				opininoPollAdapter.notifyDataSetChanged();
			}
			else
			{
				// Placeholder for an empty poll load; the list is disabled next so this row has no
				// tap action.
				String[] msgData = { "No opinion polls were found at this time." };
				ArrayAdapter<String> c = new ArrayAdapter<String>(NotificationList.this,
						R.layout.listwhite, R.id.eventtitle, msgData);
				notificationlist.setAdapter(c);
				notificationlist.setEnabled(false);

			}

		}

	}
}
