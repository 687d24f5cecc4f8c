/*
 * Shows one of several teacher-facing lists inside a tab group, picked by the integer extra "id":
 * opinion polls, parents meeting events, news and events, or gallery groups, while ids 4 and 5
 * only set a header. onCreate clears the list for the chosen mode, binds an adapter over that same
 * list instance and starts one AsyncTask. The task fetches JSON for the current user on a worker
 * thread and parses it into a private buffer. Its onPostExecute then moves the buffer into the
 * bound list and refreshes the adapter, or swaps in a one-row placeholder. Taps open detail
 * screens through the parent TabGroupActivity's startChildActivity, so navigation stays inside the
 * tab. Gallery rows instead call back through the ObjectManager methods this class implements.
 */
package com.zenviren.kaushalya.teacher;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.zenviren.kaushalya.BaseActivity;
import com.zenviren.kaushalya.EventRowItem;
import com.zenviren.kaushalya.GalleryRowItem;
import com.zenviren.kaushalya.Globals;
import com.zenviren.kaushalya.MainActivity;
import com.zenviren.kaushalya.Models.EventPollsModel;
import com.zenviren.kaushalya.Models.GalleryEventModel;
import com.zenviren.kaushalya.Models.GalleryGroupModel;
import com.zenviren.kaushalya.Models.StudentGalleryModel;
import com.zenviren.kaushalya.Others.HttpHandler;
import com.zenviren.kaushalya.Others.NewsAndEventsAdapter;
import com.zenviren.kaushalya.Others.StudentGalleryAdapter;
import com.zenviren.kaushalya.Others.Urls;
import com.zenviren.kaushalya.R;
import com.zenviren.kaushalya.TabGroupActivity;
import com.zenviren.kaushalya.VideoMainActivity;
import com.zenviren.kaushalya.db.DataBaseHelper;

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
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements StudentGalleryAdapter.ObjectManager because the gallery adapter receives this
 * activity as its last constructor argument and hands the tapped StudentGalleryModel back through
 * OnItemClicked or OnItemVideoClicked.
 */
public class TeacherEventList extends BaseActivity implements StudentGalleryAdapter.ObjectManager{
	

	 /**
	  * Several methods look this up again; each lookup uses R.id.eventlist in the same layout, so
	  * each returns the same ListView.
	  */
	 ListView eventlist;
	 
	 
	 public static final Integer rightImage=R.drawable.frontarrow;
		/**
		 * Six entries, indices 0 to 5; the switch in onCreate reads indices 1, 2, 3 and 5.
		 */
		public static final Integer[] eventImage = {R.drawable.specialday_icon,
				R.drawable.poll_icon, R.drawable.meeting_icon, R.drawable.exam_icon,R.drawable.celebrations,R.drawable.fieldtrip_icon};
		/**
		 * Static, so the image chosen by the most recent onCreate is shared by every instance and
		 * by any class that reads TeacherEventList.eventImg.
		 */
		public static Integer eventImg=null;
		ImageView backarrow;
		TextView header_tv;
		
		  
		/**
		 * The Application object cast to Globals; it supplies the class, the section and the user
		 * id that every request URL ends with.
		 */
		Globals globals;
		String className,sectionName;
		/**
		 * Shared by the three event modes; only one mode runs per onCreate, so it wraps the list
		 * that the running task fills.
		 */
		private NewsAndEventsAdapter mAdapter;
		private StudentGalleryAdapter studentGalleryAdapter;

		/**
		 * Created in a task's onPreExecute and dismissed in that task's onPostExecute.
		 */
		ProgressDialog mProgress;
	

		DataBaseHelper dbhelper;
		 List<GalleryRowItem> gallery_rowItems=new ArrayList<GalleryRowItem>();
		 List<EventRowItem> rowItems=new ArrayList<EventRowItem>();
	JSONObject data;
	JSONArray eventsarray;
	String specialday = "{\"events\":[{\"event_id\":\"14\",\"event_name\":\"MT_1\",\"event_description\":\"test event for MT_1\",\"event_date\":\"18-Apr-2014\",\"event_end_date\":\"18-Apr-2014\",\"event_venue\":\"northvale works\",\"event_type\":\"3\",\"event_time\":\"00:00:00\"},{\"event_id\":\"19\",\"event_name\":\"MT_6\",\"event_description\":\"This is test for MT_6\",\"event_date\":\"17-Apr-2014\",\"event_end_date\":\"01-Jan-1970\",\"event_venue\":\"northvale MT_6\",\"event_type\":\"3\",\"event_time\":\"05:12:15\"},{\"event_id\":\"18\",\"event_name\":\"MT_4\",\"event_description\":\"thi stest for MT_4\",\"event_date\":\"16-Apr-2014\",\"event_end_date\":\"16-Apr-2014\",\"event_venue\":\"northvale\",\"event_type\":\"1\",\"event_time\":\"14:43:48\"}]}";
	String filedtrip = "{\"events\":[{\"event_id\":\"14\",\"event_name\":\"MT_2\",\"event_description\":\"test event for MT_1\",\"event_date\":\"18-Apr-2014\",\"event_end_date\":\"18-Apr-2014\",\"event_venue\":\"northvale works\",\"event_type\":\"3\",\"event_time\":\"00:00:00\"},{\"event_id\":\"19\",\"event_name\":\"MT_6\",\"event_description\":\"This is test for MT_6\",\"event_date\":\"17-Apr-2014\",\"event_end_date\":\"01-Jan-1970\",\"event_venue\":\"northvale MT_6\",\"event_type\":\"3\",\"event_time\":\"05:12:15\"},{\"event_id\":\"18\",\"event_name\":\"MT_4\",\"event_description\":\"thi stest for MT_4\",\"event_date\":\"16-Apr-2014\",\"event_end_date\":\"16-Apr-2014\",\"event_venue\":\"northvale\",\"event_type\":\"1\",\"event_time\":\"14:43:48\"}]}";
	/**
	 * Mode values matched against the "id" extra; id 4 has no constant and appears as a literal
	 * case. Bundle.getInt returns 0 for a missing key, so extras without "id" open opinion polls.
	 */
	public static final int SPECIALDAYEVENTS=5;
	public static final int OPINIONPOLLEVENTS=0;
	public static final int FIELDTRIPEVENTS=3;
	public static final int GALLERY = 1;
	public static final int PARENTSMEETINGEVENTS = 2;

	TextView createNotification;
	protected void onCreate(Bundle savedInstanceState) { 
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_events_list);
		
		globals=(Globals)getApplication();
		className=globals.getClassName();
		sectionName=globals.getSectionName();
		
		header_tv=(TextView)findViewById(R.id.header_tv);
		dbhelper=DataBaseHelper.getDBHelper(getBaseContext(),globals.getUserId_2());
		
		// The extras bundle is dereferenced without a check, so the launching intent must carry
		// extras; the value selects one branch of the switch below.
		id =this.getIntent().getExtras().getInt("id");
		System.out.println("eventID::"+id);
		switch(id)
		{
		
		
		case OPINIONPOLLEVENTS:
			// Each case sets the shared eventImg and the header text before any rows exist.
			eventImg=eventImage[1];
			header_tv.setText("Opinion Poll Events");
			
			eventlist=(ListView)findViewById(R.id.eventlist);
			
			// Each mode clears its list and binds the adapter to that same list before the task
			// starts; the task's onPostExecute appends into it and notifies the adapter.
			opininPollsListData.clear();
			
			eventlist=(ListView)findViewById(R.id.eventlist);
			
			 // Clearing the list instead of reassigning it keeps the field pointing at the object
			 // this adapter holds; a fresh list assigned to the field would never reach the
			 // adapter.
			 mAdapter=new NewsAndEventsAdapter(this,R.layout.events_list,opininPollsListData);
				eventlist.setAdapter(mAdapter);
				
			
				// With no network no task starts, so the list stays empty and shows nothing; the
				// placeholder row is added only by a task's onPostExecute.
				if (Urls.checkIfHasNetwork(getApplicationContext())) {
					new GetOpinionPollsMethod().execute();
				} else {
					Toast.makeText(this,
							"Please Check Internet Connection",
							Toast.LENGTH_LONG).show();
				}
			break;
		case PARENTSMEETINGEVENTS:
			eventImg=eventImage[2];
			System.out.println("Parentsmeeting Events");
			header_tv.setText("Parents Meeting Events");
			
			parentsAndTeacher_list.clear();
			eventlist=(ListView)findViewById(R.id.eventlist);
			mAdapter=new NewsAndEventsAdapter(this,R.layout.events_list,parentsAndTeacher_list);
			eventlist.setAdapter(mAdapter);
			
			if (Urls.checkIfHasNetwork(getApplicationContext())) {
				new GetParentsAndTeacherMeetingMethod().execute();
			} else {
				Toast.makeText(this,
						"Please check the internet connection",
						Toast.LENGTH_SHORT).show();
			}
			break;
			
 
		case FIELDTRIPEVENTS:
			eventImg=eventImage[5];
			header_tv.setText("News and Events");
			newsAndEvents_list.clear();
			eventlist=(ListView)findViewById(R.id.eventlist);
			mAdapter=new NewsAndEventsAdapter(this,R.layout.events_list,newsAndEvents_list);
			eventlist.setAdapter(mAdapter);
			
			if (Urls.checkIfHasNetwork(getApplicationContext())) {
				new GetNewsAndEventsMethod().execute();
			} else {
				Toast.makeText(this,
						"Please check the internet connection",
						Toast.LENGTH_SHORT).show();
			}
			
			break;
			
		// Ids 4 and 5 only set the image and header; they bind no adapter and start no task.
		case 4:
			eventImg=eventImage[5];
			header_tv.setText("Celebration Events");
			break;
			
			case SPECIALDAYEVENTS:
				eventImg=eventImage[1];
				System.out.println("SpecialDays Events");
				header_tv.setText("Special Day Events");
				
				
				break;
				
			case GALLERY:
				eventImg=eventImage[3];
				System.out.println("Gallery Groups");
				
				header_tv.setText("Gallery Groups");
				
				gallery_list.clear();
				eventlist=(ListView)findViewById(R.id.eventlist);
					 // Besides the list, the gallery adapter gets the mode id, the Globals object
					 // and this activity as the ObjectManager that receives its click callbacks.
					 studentGalleryAdapter= new StudentGalleryAdapter(this,R.layout.gallery_row_item, gallery_list,id,globals,this);
						eventlist.setAdapter(studentGalleryAdapter);
			if (Urls.checkIfHasNetwork(getApplicationContext())) {
						new GetGalleryData().execute();
				} else {
					Toast.makeText(this,
							"Please Check Internet Connection",
							Toast.LENGTH_LONG).show();
				}
				
		    break;
		}
		// Looked up again after the switch so eventlist is set for ids 4 and 5, and for any id
		// outside 0 to 5, whose branches never assign it.
		eventlist=(ListView)findViewById(R.id.eventlist);
		backarrow=(ImageView)findViewById(R.id.backarrow);
		// Back navigation is delegated to the parent tab group; onBackPressed below returns
		// without acting, so this arrow is the way out.
		backarrow.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				((TabGroupActivity)getParent()).backPressed();
			}
		});
		// The position indexes the list of the current mode; the placeholder row does not reach
		// this listener because each task disables the list when it shows that row.
		eventlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				// The callback's own id parameter is the row id and shadows the field, so the mode
				// is read through TeacherEventList.this.id.
				if(TeacherEventList.this.id==OPINIONPOLLEVENTS)
				{
					
					EventPollsModel model= opininPollsListData.get(position);
					
	
					// The Intent is built on the parent so the detail screen starts as a child of
					// the same tab group under the "EventDetails" tag; the model and the mode
					// travel as extras.
					Intent i=new Intent(TeacherEventList.this.getParent(),
							TeacherEventDetail.class);
					i.putExtra("eventData", model);
					i.putExtra("eventType", TeacherEventList.this.id);
					TabGroupActivity ra = ((TabGroupActivity)getParent());
					ra.startChildActivity("EventDetails", i);
				}
				else if(TeacherEventList.this.id==FIELDTRIPEVENTS){
					
					
					EventPollsModel model= newsAndEvents_list.get(position);
					
	
					Intent i=new Intent(TeacherEventList.this.getParent(),TeacherEventDetail.class);
					i.putExtra("eventData", model);
					i.putExtra("eventType", TeacherEventList.this.id);
					TabGroupActivity ra = ((TabGroupActivity)getParent());
					ra.startChildActivity("EventDetails", i);
				}
				else
				{
					// Every mode other than 0 and 3 reaches this branch and reads
					// parentsAndTeacher_list.
					EventPollsModel model= parentsAndTeacher_list.get(position);
					
	
					Intent i=new Intent(TeacherEventList.this.getParent(),TeacherEventDetail.class);
					i.putExtra("eventData", model);
					i.putExtra("eventType", TeacherEventList.this.id);	
					TabGroupActivity ra = ((TabGroupActivity)getParent());
					ra.startChildActivity("EventDetails", i);
				}
			

			}
		});
	}
	
	/**
	 * Opens the image viewer for one gallery group. The group's id and name, the mode, the whole
	 * model and its media list are passed as extras, and the child starts in the tab group under
	 * the "GalleryImageEventDetails" tag.
	 */
	@Override
	public void OnItemClicked(StudentGalleryModel model) {
	
		
		Intent i=new Intent(this.getParent(),MainActivity.class);
		i.putExtra("eventID", model.getGalleryGroup().getId());
		i.putExtra("eventTitle", model.getGalleryGroup().getName());
		i.putExtra("eventType", id);
		i.putExtra("roweDataList", model);
		
		// This local list shadows the gallery_list field, so the field is not touched. The cast
		// below succeeds because the copy is an ArrayList, and its GalleryEventModel elements are
		// written into the extras as Parcelables.
		List<GalleryEventModel> gallery_list = new ArrayList<GalleryEventModel>();
		gallery_list.clear();
		gallery_list.addAll(model.getGallery());
		i.putParcelableArrayListExtra("list", (ArrayList<? extends Parcelable>) gallery_list);
		TabGroupActivity ra = ((TabGroupActivity)getParent());
		ra.startChildActivity("GalleryImageEventDetails", i);
	}

	/**
	 * Same extras and tag as OnItemClicked, but the child started is VideoMainActivity.
	 */
	@Override
	public void OnItemVideoClicked(StudentGalleryModel model) {
		
		
		Intent i=new Intent(this.getParent(),VideoMainActivity.class);
		i.putExtra("eventID", model.getGalleryGroup().getId());
		i.putExtra("eventTitle", model.getGalleryGroup().getName());
		i.putExtra("eventType", id);
		i.putExtra("roweDataList", model);
		
		List<GalleryEventModel> gallery_list = new ArrayList<GalleryEventModel>();
		gallery_list.clear();
		gallery_list.addAll(model.getGallery());
		i.putParcelableArrayListExtra("list", (ArrayList<? extends Parcelable>) gallery_list);
		TabGroupActivity ra = ((TabGroupActivity)getParent());
		ra.startChildActivity("GalleryImageEventDetails", i);
			
				
		
	}

	/**
	 * Returns without calling super, so the back key does not finish this child; leaving goes
	 * through the back arrow and TabGroupActivity.backPressed.
	 */
	public void onBackPressed() {
		return;
	}


	 /**
	  * Backing lists, one per mode. Each adapter keeps a reference to one of them, so they are
	  * filled in place and no code assigns them again.
	  */
	 private List<EventPollsModel> parentsAndTeacher_list = new ArrayList<EventPollsModel>();
	 private List<EventPollsModel> newsAndEvents_list = new ArrayList<EventPollsModel>();
	 private List<StudentGalleryModel> gallery_list = new ArrayList<StudentGalleryModel>();
	 private List<EventPollsModel> opininPollsListData = new ArrayList<EventPollsModel>();
	 /**
	  * Mode read from the "id" extra in onCreate; it is also passed on as "eventType" to detail
	  * and gallery screens.
	  */
	 int id;
	boolean galleryGroups=false;
	 
	 /**
	  * Loads parents meeting events. Of the event tasks, only this one records a failure flag and
	  * shows an error toast in onPostExecute.
	  */
	 private class GetParentsAndTeacherMeetingMethod extends
				AsyncTask<Void, Void, String> {
			/**
			 * Filled only on the worker thread. onPostExecute, which runs on the UI thread, copies
			 * it into the adapter's list, so the adapter's data never changes off the UI thread.
			 */
			private final List<EventPollsModel> loaded = new ArrayList<EventPollsModel>();
			/**
			 * Set in the catch block of doInBackground and read in onPostExecute, which AsyncTask
			 * runs after doInBackground returns.
			 */
			private boolean loadFailed;

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				TabGroupActivity parent = (TabGroupActivity) TeacherEventList.this
						.getParent();
				// The dialog is built on the parent TabGroupActivity, which hosts this activity as
				// a child.
				mProgress = new ProgressDialog(parent);
				mProgress.setMessage("Loading...");
				mProgress.show();
			}

			// Reads the whole response body into a string.
			protected String getASCIIContentFromEntity(HttpEntity entity)
					throws IllegalStateException, IOException {
				InputStream in = entity.getContent();
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				try {
					// n starts at 1 so the loop runs at least once, and it stops when read returns
					// -1 at end of stream, or 0. For example, a 10000-byte body could arrive as
					// 4096, 4096 and 1808 bytes, followed by -1.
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
				// Decodes the collected bytes with the platform default charset.
				return out.toString();
			}

			@Override
			protected String doInBackground(Void... args) {

				HttpClient httpClient = new DefaultHttpClient();
				BasicHttpContext localContext = new BasicHttpContext();

				// The user id must be a decimal integer string: for "42" the URL is the base
				// followed by 42, and "007" becomes 7. It is parsed before the try block, so the
				// catch below does not cover a NumberFormatException.
				HttpPost httpPost=new HttpPost(Urls.TEACHER_PARENTES_MEETING_URL+Integer.parseInt(globals.getUserId_2()));
				System.out.println("url:::"+httpPost.getURI().toString());
				
					// Only a header is set; the POST carries no body.
					httpPost.setHeader("Content-Type", "application/json");
				String text = "";
				try {
					HttpResponse response = httpClient.execute(httpPost,
							localContext);
					HttpEntity entity = response.getEntity();
					text = getASCIIContentFromEntity(entity);
					if(text!=null)
					{
						// The response must be an object with string fields status and message and
						// an array named data; any missing key throws JSONException, which the
						// catch below handles.
						JSONObject object=new JSONObject(text);
						String status=object.getString("status");
						String message=object.getString("message");
						JSONArray data=object.getJSONArray("data");
						// In this task an empty data array adds nothing and shows no toast;
						// onPostExecute then shows the placeholder.
						if(data.length()!=0)
						{
							// Each row is a flat object with all seventeen fields read below, and
							// getString throws on any missing key. Rows added before the failing
							// row stay in loaded. Example: with three rows where the second lacks
							// venue, one model is loaded and loadFailed is true.
							for(int i=0;i<data.length();i++)
							{
								JSONObject rowObject=data.getJSONObject(i);
								
								EventPollsModel model=new EventPollsModel();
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
								loaded.add(model);
								
									
							}
						}
					}
					else
					{
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								Toast.makeText(globals, "no data found", Toast.LENGTH_SHORT).show();
							}
						});
					}
					

				} catch (Exception e) {

					System.out.println("exception::::"+e.toString());
					// On failure the returned text becomes the exception message. onPostExecute
					// ignores this value and decides from the list size and the failure flag.
					loadFailed = true;
					text = e.getLocalizedMessage();

				} finally {
					// Shutting down the connection manager releases this client's connections
					// whether the request succeeded or failed; each run builds a new client.
					httpClient.getConnectionManager().shutdown();
				}

				return text;
			}

			@Override
			protected void onPostExecute(String json) {
				super.onPostExecute(json);
				// This runs on the UI thread, so the adapter's list actually changes here.
				parentsAndTeacher_list.addAll(loaded);

				mProgress.dismiss();
				// After a partial failure the error toast and the rows loaded before the failure
				// both appear, because loaded is copied whatever the flag says.
				if (loadFailed) {
					Toast.makeText(TeacherEventList.this, "Could not load events", Toast.LENGTH_SHORT).show();
				}
               // The adapter was built in onCreate over this same list instance, so notifying it
               // is enough to show the rows added above.
               if(parentsAndTeacher_list.size()!=0)
               {
				mAdapter.notifyDataSetChanged();
               }
               else
               {
              	 // Empty result: a one-string ArrayAdapter replaces the event adapter, and
              	 // disabling the list keeps taps off the placeholder, whose position would
              	 // otherwise index the empty event list.
              	 String str[]={"No Events are available"};
              	 
              	 eventlist=(ListView)findViewById(R.id.eventlist);
                   ArrayAdapter<String> adapter=new ArrayAdapter<String>(TeacherEventList.this,R.layout.listwhite,R.id.eventtitle,str);
                   eventlist.setAdapter(adapter);
                   eventlist.setEnabled(false);

               }
			}

		}
	 
	 

		/**
		 * Loads opinion polls. Each data row nests its fields inside an "Event" object, unlike the
		 * flat rows of the other two event tasks. This task has no failure flag, so a parse error
		 * just leaves fewer rows or none.
		 */
		private class GetOpinionPollsMethod extends
		AsyncTask<Void, Void, String> {
	private final List<EventPollsModel> loaded = new ArrayList<EventPollsModel>();

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		TabGroupActivity parent = (TabGroupActivity) TeacherEventList.this
				.getParent();
		mProgress = new ProgressDialog(parent);
		mProgress.setMessage("Loading...");
		mProgress.show();
	}

	// Reads the whole response body into a string.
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

		HttpPost httpPost=new HttpPost(Urls.TEACHER_OPINION_URL+Integer.parseInt(globals.getUserId_2()));
		System.out.println("url:::"+httpPost.getURI().toString());
		
			httpPost.setHeader("Content-Type", "application/json");
		String text = "";
		try {
			HttpResponse response = httpClient.execute(httpPost,
					localContext);
			HttpEntity entity = response.getEntity();
			text = getASCIIContentFromEntity(entity);
			
			if(text!=null)
			{
				JSONObject object=new JSONObject(text);
				String status=object.getString("status");
				String message=object.getString("message");
				JSONArray data=object.getJSONArray("data");
				if(data.length()!=0)
				{
					for(int i=0;i<data.length();i++)
					{
						JSONObject rowObject=data.getJSONObject(i);
						// getJSONObject throws when "Event" is missing, which ends the loop
						// through the catch block; models already added stay in loaded.
						JSONObject eventObject=rowObject.getJSONObject("Event");
						EventPollsModel model=new EventPollsModel();
						model.setCreated_date(eventObject.getString("created_date"));
						model.setEnd_date(eventObject.getString("end_date"));
						model.setEnd_time(eventObject.getString("end_time"));
						model.setEvent_description(eventObject.getString("event_description"));
						model.setEvent_name(eventObject.getString("event_name"));
						model.setEvent_time(eventObject.getString("event_time"));
						model.setEvent_type_id(eventObject.getString("event_type_id"));
						model.setVenue(eventObject.getString("venue"));
						model.setStatus_type_id(eventObject.getString("status_type_id"));
						model.setId(eventObject.getString("id"));
						model.setEvent_type_name(eventObject.getString("event_type_name"));
						model.setLocation_id(eventObject.getString("location_id"));
						model.setReceiver(eventObject.getString("receiver"));
						model.setNotification(eventObject.getString("notification"));
						model.setNotification_id(eventObject.getString("notification_id"));
						model.setStart_date(eventObject.getString("start_date"));
						model.setModified_date(eventObject.getString("modified_date"));
						loaded.add(model);
					}
				}
				else
				{
					// doInBackground runs on the worker thread, so the Toast is posted to the UI thread.
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							Toast.makeText(TeacherEventList.this, "no data found", Toast.LENGTH_SHORT).show();
						}
					});

				}
			}
			else
			{
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						Toast.makeText(globals, "message", Toast.LENGTH_SHORT).show();
					}
				});
			}
			

		} catch (Exception e) {
			
			System.out.println("exception::::"+e.toString());
			// onPostExecute ignores this returned text and works only from loaded.
			text = e.getLocalizedMessage();

		} finally {
			httpClient.getConnectionManager().shutdown();
		}

		return text;
	}

	@Override
	protected void onPostExecute(String json) {
		super.onPostExecute(json);
		opininPollsListData.addAll(loaded);

		mProgress.dismiss();
       
		// Same refresh-or-placeholder handling as the parents meeting task, without an error
		// toast.
		if(opininPollsListData.size()!=0)
		{
		mAdapter.notifyDataSetChanged();
	
		}else
      {
     	 String str[]={"No Events are available"};
     	 
     	 eventlist=(ListView)findViewById(R.id.eventlist);
          ArrayAdapter<String> adapter=new ArrayAdapter<String>(TeacherEventList.this,R.layout.listwhite,R.id.eventtitle,str);
          eventlist.setAdapter(adapter);
          eventlist.setEnabled(false);

      }
	}

}
	 

	/**
	 * Loads news and events from TEACHER_NEW_EVENTS_URL, using the same flat row layout and field
	 * set as the parents meeting task. An empty data array shows a "no data found" toast before
	 * the placeholder appears.
	 */
	private class GetNewsAndEventsMethod extends
				AsyncTask<Void, Void, String> {
			private final List<EventPollsModel> loaded = new ArrayList<EventPollsModel>();

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				TabGroupActivity parent = (TabGroupActivity) TeacherEventList.this
						.getParent();
				mProgress = new ProgressDialog(parent);
				mProgress.setMessage("Loading...");
				mProgress.show();
			}

			// Reads the whole response body into a string.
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

				HttpPost httpPost=new HttpPost(Urls.TEACHER_NEW_EVENTS_URL+Integer.parseInt(globals.getUserId_2()));
				System.out.println("url:::"+httpPost.getURI().toString());
				
					httpPost.setHeader("Content-Type", "application/json");
				String text = "";
				try {
					HttpResponse response = httpClient.execute(httpPost,
							localContext);
					HttpEntity entity = response.getEntity();
					text = getASCIIContentFromEntity(entity);
					
					if(text!=null)
                     {      
                	  JSONObject object=new JSONObject(text);
                	  String status=object.getString("status");
                	  String message=object.getString("message");
                	  
                	  JSONArray data=object.getJSONArray("data");
                	  if(data.length()!=0){
                	  for(int i=0;i<data.length();i++)
                	  {
                		  JSONObject rowObject = data.getJSONObject(i);
                		  EventPollsModel model=new EventPollsModel();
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
                		  
                		  loaded.add(model);
                	  }
                	  }
                	  else{
	                		  runOnUiThread(new Runnable() {
	                		  	@Override
	                		  	public void run() {
			                		  Toast.makeText(TeacherEventList.this, "no data found", Toast.LENGTH_SHORT).show();
	                		  	}
	                		  });
  
                	  }
                     }
					else
					{	
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								Toast.makeText(globals, "no data found", Toast.LENGTH_SHORT).show();
							}
						});
					}
				} catch (Exception e) {
					
					System.out.println("exception::::"+e.toString());
					text = e.getLocalizedMessage();

				} finally {
					httpClient.getConnectionManager().shutdown();
				}

				return text;
			}

			@Override
			protected void onPostExecute(String json) {
				super.onPostExecute(json);
				newsAndEvents_list.addAll(loaded);

				mProgress.dismiss();
               
             // Uses > 0 where the other tasks test != 0; a list size is never negative, so the two
             // tests agree.
             if(newsAndEvents_list.size()>0)
             {
			mAdapter.notifyDataSetChanged();
             }
             else
             {
            	 String str[]={"No  Events are available"};
            	 
            	 eventlist=(ListView)findViewById(R.id.eventlist);
                 ArrayAdapter<String> adapter=new ArrayAdapter<String>(TeacherEventList.this,R.layout.listwhite,R.id.eventtitle,str);
                 eventlist.setAdapter(adapter);
                 eventlist.setEnabled(false);

             }
			}

		}
	
		
		
		/**
		 * Loads gallery groups through HttpHandler.makeServiceCall instead of HttpClient. Each
		 * data row holds a GalleryGroup object and a Gallery array of media entries, and together
		 * they become one StudentGalleryModel.
		 */
		private class GetGalleryData extends AsyncTask<Void,Void,Void>
	      {
			  private final List<StudentGalleryModel> loaded = new ArrayList<StudentGalleryModel>();
			  
			  
			  @Override
			 	protected void onPreExecute() {
			 		super.onPreExecute();
			 		TabGroupActivity parent = (TabGroupActivity) TeacherEventList.this.getParent();
					mProgress = new ProgressDialog(parent);
					mProgress.setMessage("Loading...");
					mProgress.show();
			 	}

			 

		 
				@Override
				protected Void doInBackground(Void... arg0) {
					
					HttpHandler sh = new HttpHandler();
			        // A null reply skips parsing and leaves loaded empty, so onPostExecute shows
			        // the albums placeholder.
			        String jsonStr = sh.makeServiceCall(Urls.GALLERY_STUDENT_URL + Integer.parseInt(globals.getUserId_2()));

			         if (jsonStr != null) {
	                        try {
	                        	JSONObject responseObj = new JSONObject(jsonStr);	
	                        	String status=responseObj.getString("status");
	                       	    String message=responseObj.getString("message");
	                       	    JSONArray data = responseObj.getJSONArray("data");
	                       	    if(data!=null)
	                       	    {
	                       	    	 for (int i = 0; i < data.length(); i++) {
                                         JSONObject response = data.getJSONObject(i);
	 
	                       	    		StudentGalleryModel model = new StudentGalleryModel();
	                       	    		
	                       	    		JSONObject group = response.getJSONObject("GalleryGroup");
	                       	    		GalleryGroupModel groupmodel = new GalleryGroupModel();
	                       	    		groupmodel.setCreated_date(group.getString("created_date"));
	                       	    		groupmodel.setDiscription(group.getString("discription"));
	                       	    		groupmodel.setId(group.getString("id"));
	                       	    		groupmodel.setLocation_id(group.getString("location_id"));
	                       	    		groupmodel.setModified_date(group.getString("modified_date"));
	                       	    		groupmodel.setName(group.getString("name"));
	                       	    		groupmodel.setThumb_image(group.getString("thumb_image"));
	                       	    		model.setGalleryGroup(groupmodel);
                                        
	                       	    		List<GalleryEventModel> gallery_list = new ArrayList<GalleryEventModel>();
	                       	    		JSONArray array = response.getJSONArray("Gallery");
		                       	    		// An empty Gallery array still yields a group, with an
		                       	    		// empty media list.
		                       	    		if(array.length()!=0)
		                       	    		{
					                       				for (int j = 0; j < array.length(); j++) {
		                                               	 JSONObject object = array.getJSONObject(j);
		                                               	 GalleryEventModel galmodel = new GalleryEventModel();
		                                               	 
		                                               	 galmodel.setCreated_date(object.getString("created_date"));
		                                               	 galmodel.setFile_type(object.getString("file_type"));
		                                               	 galmodel.setFile_url(object.getString("file_url"));
		                                               	 galmodel.setGallery_group_id(object.getString("gallery_group_id"));
		                                               	 galmodel.setId(object.getString("id"));
		                                               	 galmodel.setModified_date(object.getString("modified_date"));
					                       				
					                       				
					                       				 gallery_list.add(galmodel);
					                       				}
		                       	    		}
					                       	model.setGallery(gallery_list);
                                            // The local gallery_list above shadows the field; the
                                            // groups are collected here and moved into the field
                                            // in onPostExecute.
                                            loaded.add(model);
	                       	    	 }
	                       	    }
	                        } catch (final JSONException e) {
	                          // Only JSONException is caught here; groups parsed before the bad
	                          // row stay in loaded and are displayed.
	                          e.printStackTrace();
	                        }
	                    } else {
	                        Log.e("Tag", "Couldn't get json from server.");
	                        runOnUiThread(new Runnable() {
	                            @Override
	                            public void run() {
	                            }
	                        });
	         
			 }
					
					return null;
				}

				@Override
				protected void onPostExecute(Void result) {
					super.onPostExecute(result);
					// Copied on the UI thread into the field that studentGalleryAdapter wraps,
					// which is why notifying that adapter shows the new groups.
					gallery_list.addAll(loaded);
					mProgress.dismiss();
					if(gallery_list.size()!=0)
					{
						
					studentGalleryAdapter.notifyDataSetChanged();
				    } else {
				    	
				    	String str[]={"No Albums are available"};
	                     	 
	                      ArrayAdapter<String> adapter=new ArrayAdapter<String>(TeacherEventList.this,R.layout.listwhite,R.id.eventtitle,str);
	                      // Uses the eventlist field set in onCreate without a new lookup;
	                      // disabling the list stops taps on the placeholder row.
	                      eventlist.setAdapter(adapter);
	                      eventlist.setEnabled(false);

	                         }
				}	
				
				
			}

	
}
