/*
 * Shows one event's details inside a tab group and, for event type 2, lets the user accept or
 * reject it over HTTP. onCreate reads the event and its category name from the intent, fills the
 * shared detail layout and wires the buttons. Each button checks connectivity, shows a spinner and
 * starts LongRunningGetIO. Its onPostExecute closes the spinners, deletes the local row on accept,
 * starts a LocalDBUpdater sync and pops two screens off the parent TabGroupActivity. Dialogs and
 * navigation go through getParent(), so the parent must be a TabGroupActivity.
 */
package com.zenviren.kaushalya.loc;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenviren.kaushalya.BaseActivity;
import com.zenviren.kaushalya.EventRowItem;
import com.zenviren.kaushalya.Globals;
import com.zenviren.kaushalya.R;
import com.zenviren.kaushalya.TabGroupActivity;
import com.zenviren.kaushalya.db.DataBaseHelper;
import com.zenviren.kaushalya.db.LocalDBUpdater;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Detail screen hosted by a tab group activity; its fields hold views, dialogs and data that the
 * click handlers and the AsyncTask read after onCreate returns.
 */
public class LocEventDetails extends BaseActivity{
	
	ImageView iv;
	TextView header_tv;
	Button accept, reject;
	/**
	 * acceptDialog and rejectDialog are created only by the button handlers, so either may still
	 * be null when onPostExecute checks them; progressBar is created later, for the sync that
	 * follows a parsed reply.
	 */
	ProgressDialog progressBar, acceptDialog, rejectDialog;
	/**
	 * Per-user database helper, reused by onPostExecute for the delete and handed to
	 * LocalDBUpdater so both work on the same database.
	 */
	DataBaseHelper dbhelper;
	/**
	 * Event passed in under "eventData"; its id goes into the approve and reject URLs.
	 */
	EventRowItem eventdata;
	String student_id;
	String eventName;
	Globals globals;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tea_event_details);
		System.out.println("dsf asdf asdf" + getParent());
		
		// The Application object is cast to Globals, so the app's manifest must declare Globals as
		// its application class; it supplies the user id and files URL used here and in the sync.
		globals = (Globals) getApplication();
		dbhelper = DataBaseHelper.getDBHelper(getBaseContext(), globals.getUserId_2());
		
		Bundle bundle = getIntent().getExtras();
		// The value under "eventName" picks which display branch runs below; any value other than
		// the five handled leaves the detail fields unset.
		eventName = bundle.getString("eventName");
		
		eventdata = (EventRowItem)getIntent().getSerializableExtra("eventData");
		System.out.println("eventTpe::"+bundle.getInt("eventType"));
		
		// Accept and reject are found and shown only for event type 2; for other types the button
		// fields stay null and no listener is attached.
		if(bundle.getInt("eventType") == 2) {
			accept = (Button) findViewById(R.id.accept);
			reject = (Button) findViewById(R.id.reject);
			reject.setVisibility(View.VISIBLE);
			accept.setVisibility(View.VISIBLE);
			accept.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
					// A request goes out only when an active network exists, reports available and
					// is connected; otherwise an alert is shown and nothing is sent.
					if (connectivityManager.getActiveNetworkInfo() != null
							&& connectivityManager.getActiveNetworkInfo()
							.isAvailable()
							&& connectivityManager.getActiveNetworkInfo()
							.isConnected()) {

						// The parent activity is the dialog context because this activity runs
						// embedded in a tab group. The dialog cannot be cancelled, so only
						// onPostExecute closes it.
						acceptDialog = new ProgressDialog(
								getParent(),
								ProgressDialog.THEME_HOLO_LIGHT);
						acceptDialog.setMessage("Loading....");
						acceptDialog.setIndeterminate(true);
						acceptDialog
						.setProgressStyle(ProgressDialog.STYLE_SPINNER);
						acceptDialog.setCancelable(false);
						acceptDialog.show();
						// The action tag "accept" is what makes onPostExecute delete the local
						// event row before syncing.
						new LongRunningGetIO("http://school-events.example//Masters/approveEvent?user_id="+globals.getUserId_2()+"&event_id="+eventdata.getEventId(), "accept").execute();
					}
					else
					{
						// The alert's Ok listener is empty; pressing it only closes the dialog.
						AlertDialog.Builder builder = new AlertDialog.Builder(getParent());
						builder.setTitle("Network error");
						builder.setMessage("Unable to connect to the network. Please check your connection and try again later ");
						builder.setPositiveButton("Ok",
								new DialogInterface.OnClickListener() {
							@Override
							public void onClick(
									DialogInterface dialog,
									int which) {
							}
						});
						builder.show();
					}
				}
			});
			// Same flow as accept, but the tag "reject" skips the local delete and goes straight
			// to the sync and navigation.
			reject.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
					if (connectivityManager.getActiveNetworkInfo() != null
							&& connectivityManager.getActiveNetworkInfo()
							.isAvailable()
							&& connectivityManager.getActiveNetworkInfo()
							.isConnected()) {

						rejectDialog = new ProgressDialog(
								getParent(),
								ProgressDialog.THEME_HOLO_LIGHT);
						rejectDialog.setMessage("Loading....");
						rejectDialog.setIndeterminate(true);
						rejectDialog
						.setProgressStyle(ProgressDialog.STYLE_SPINNER);
						rejectDialog.setCancelable(false);
						rejectDialog.show();
						
						new LongRunningGetIO("http://school-events.example//Masters/rejectEvent?user_id="+globals.getUserId_2()+"&event_id="+eventdata.getEventId(), "reject").execute();
					}
					else
					{
						AlertDialog.Builder builder = new AlertDialog.Builder(getParent());
						builder.setTitle("Network error");
						builder.setMessage("Unable to connect to the network. Please check your connection and try again later ");
						builder.setPositiveButton("Ok",
								new DialogInterface.OnClickListener() {
							@Override
							public void onClick(
									DialogInterface dialog,
									int which) {
							}
						});
						builder.show();
					}
				}
			});
		}

		// Header and back arrow are set up for every event type, not only type 2.
		header_tv = (TextView) findViewById(R.id.header_tv);
		header_tv.setText("Event Details");
		iv = (ImageView) findViewById(R.id.backarrow);
		
		// Back navigation goes through the parent's backPressed, which pops this screen off the
		// tab group's stack.
		iv.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				((TabGroupActivity) getParent()).backPressed();
			}
		});
		
		System.out.println("field ::: " + bundle.getInt("eventType"));
		System.out.println("eventName ::: " + eventName);
		
		// The five branches below fill the same layout views and differ only in small visibility
		// tweaks on the date view.
		if(eventName.equals("parents")) {
			EventRowItem eril = (EventRowItem) bundle.getSerializable("eventData");
			
			TextView tv = (TextView) findViewById(R.id.eventName);
			tv.setText(eril.getEventtitle());
			String evntc=eril.getEventClass();
			System.out.println("evntc in loceventdetails length"+evntc);
			TextView clsss=(TextView)findViewById(R.id.textView4);
			TextView clsstr=(TextView)findViewById(R.id.MediaText);
			TextView cls=(TextView)findViewById(R.id.eventcls);
			TextView clss=(TextView)findViewById(R.id.eventclss);
			// The class string is split on a dash followed by a space. Example: "7A-
			// Teacher@school" gives ["7A", "Teacher@school"], length 2; "7- A- Maths" gives ["7",
			// "A", "Maths"], length 3.
			String[] arr= evntc.split("- ");
			// With no separator the split has length 1, so a three-slot array with empty second
			// and third entries is used and the else branch shows blank class texts. Trailing
			// empty parts are dropped by split, so "7A- " also lands here.
			if(arr.length<2) arr=new String[]{evntc, "", ""};
			// Two parts means the second names a teacher: the label becomes "Teacher Name" and
			// only the text before the first "@" is shown, so "Teacher@school" displays "Teacher".
			if(arr.length==2){
				clsstr.setText("Teacher Name");
				String[] s=arr[1].split("@");
				clsss.setText(s[0]);
				cls.setVisibility(View.GONE);
				clsss.setVisibility(View.VISIBLE);
				clsstr.setVisibility(View.VISIBLE);
			}
			else{
				clsstr.setVisibility(View.VISIBLE);
				cls.setVisibility(View.VISIBLE);
				clsss.setVisibility(View.VISIBLE);
				clss.setVisibility(View.VISIBLE);
				clsss.setText(arr[1]);
				clss.setText(arr[2]);
			}
				
			TextView tv1 = (TextView) findViewById(R.id.eventTime);
			tv1.setText(eril.getEventsubtitle());
			TextView tv3 = (TextView) findViewById(R.id.eventDate);
			tv3.setText(eril.getEvent_end_date());
			TextView vtv = (TextView) findViewById(R.id.eventVenue);
			vtv.setText(eril.getEventVenue());
			TextView desc = (TextView) findViewById(R.id.eventDescription);
			desc.setText(eril.getEventDescription());
			
			
		} else if(eventName.equals("fieldtrip")) {
			// Field trip branch: same class parsing as above, and the date view is explicitly made
			// visible.
			EventRowItem eril = (EventRowItem) bundle.getSerializable("eventData");
			
			TextView textView_eventname = (TextView)findViewById(R.id.eventName);
			TextView on = (TextView)findViewById(R.id.eventon);
			TextView at = (TextView)findViewById(R.id.eventat);
			
			String evntc=eril.getEventClass();
			String[] arr= evntc.split("- ");
			if(arr.length<2) arr=new String[]{evntc, "", ""};
			TextView clsss=(TextView)findViewById(R.id.textView4);
			TextView clsstr=(TextView)findViewById(R.id.MediaText);
			TextView cls=(TextView)findViewById(R.id.eventcls);
			TextView clss=(TextView)findViewById(R.id.eventclss);
			if(arr.length==2){
				clsstr.setText("Teacher Name");
				String[] s=arr[1].split("@");
				clsss.setText(s[0]);
				cls.setVisibility(View.GONE);
				clsss.setVisibility(View.VISIBLE);
				clsstr.setVisibility(View.VISIBLE);
			}
			else{
				clsstr.setVisibility(View.VISIBLE);
				cls.setVisibility(View.VISIBLE);
				clsss.setVisibility(View.VISIBLE);
				clss.setVisibility(View.VISIBLE);
				clsss.setText(arr[1]);
				clss.setText(arr[2]);
			}	
			textView_eventname.setText(eril.getEventtitle());

			TextView eve_time = (TextView) findViewById(R.id.eventTime);
			eve_time.setText(eril.getEventsubtitle());
			
			TextView tv3 = (TextView) findViewById(R.id.eventDate);
			tv3.setText(eril.getEvent_end_date());
			tv3.setVisibility(View.VISIBLE);
			TextView vtv = (TextView) findViewById(R.id.eventVenue);
			vtv.setText(eril.getEventVenue());
			TextView desc = (TextView) findViewById(R.id.eventDescription);
			desc.setText(eril.getEventDescription());
			
			
		} else if(eventName.equals("special")) {
			// Special branch: same parsing; the date view is found and filled twice with the same
			// end date, which ends in the same state.
			EventRowItem eril = (EventRowItem) bundle.getSerializable("eventData");
			
			TextView textView_eventname = (TextView)findViewById(R.id.eventName);
			TextView on = (TextView)findViewById(R.id.eventon);
			TextView at = (TextView)findViewById(R.id.eventat);
			
			String evntc=eril.getEventClass();
			String[] arr= evntc.split("- ");
			System.out.println("evntc in spl"+arr);
			if(arr.length<2) arr=new String[]{evntc, "", ""};
			TextView clsss=(TextView)findViewById(R.id.textView4);
			TextView clsstr=(TextView)findViewById(R.id.MediaText);
			TextView cls=(TextView)findViewById(R.id.eventcls);
			TextView clss=(TextView)findViewById(R.id.eventclss);
			if(arr.length==2){
				clsstr.setText("Teacher Name");
				String[] s=arr[1].split("@");
				clsss.setText(s[0]);
				cls.setVisibility(View.GONE);
				clsss.setVisibility(View.VISIBLE);
				clsstr.setVisibility(View.VISIBLE);
			}
			else{
				clsstr.setVisibility(View.VISIBLE);
				cls.setVisibility(View.VISIBLE);
				clsss.setVisibility(View.VISIBLE);
				clss.setVisibility(View.VISIBLE);
				clsss.setText(arr[1]);
				clss.setText(arr[2]);
			}
			TextView tv3 = (TextView) findViewById(R.id.eventDate);
			tv3.setText(eril.getEvent_end_date());
			textView_eventname.setText(eril.getEventtitle());

			TextView eve_time = (TextView) findViewById(R.id.eventTime);
			eve_time.setText(eril.getEventsubtitle());
			tv3 = (TextView) findViewById(R.id.eventDate);
			tv3.setText(eril.getEvent_end_date());
			TextView vtv = (TextView) findViewById(R.id.eventVenue);
			vtv.setText(eril.getEventVenue());
			TextView desc = (TextView) findViewById(R.id.eventDescription);
			desc.setText(eril.getEventDescription());
			
			
		} else if(eventName.equals("celebration")) {
			EventRowItem eril = (EventRowItem) bundle.getSerializable("eventData");
			
			TextView textView_eventname = (TextView)findViewById(R.id.eventName);
			TextView on = (TextView)findViewById(R.id.eventon);
			TextView at = (TextView)findViewById(R.id.eventat);
			
			String evntc=eril.getEventClass();
			String[] arr= evntc.split("- ");
			if(arr.length<2) arr=new String[]{evntc, "", ""};
			TextView clsss=(TextView)findViewById(R.id.textView4);
			TextView clsstr=(TextView)findViewById(R.id.MediaText);
			TextView cls=(TextView)findViewById(R.id.eventcls);
			TextView clss=(TextView)findViewById(R.id.eventclss);
			if(arr.length==2){
				clsstr.setText("Teacher Name");
				String[] s=arr[1].split("@");
				clsss.setText(s[0]);
				cls.setVisibility(View.GONE);
				clsss.setVisibility(View.VISIBLE);
				clsstr.setVisibility(View.VISIBLE);
			}
			else{
				clsstr.setVisibility(View.VISIBLE);
				cls.setVisibility(View.VISIBLE);
				clsss.setVisibility(View.VISIBLE);
				clss.setVisibility(View.VISIBLE);
				clsss.setText(arr[1]);
				clss.setText(arr[2]);
			}	
			textView_eventname.setText(eril.getEventtitle());

			TextView eve_time = (TextView) findViewById(R.id.eventTime);
			eve_time.setText(eril.getEventsubtitle());
			TextView tv3 = (TextView) findViewById(R.id.eventDate);
			tv3.setText(eril.getEvent_end_date());
			TextView vtv = (TextView) findViewById(R.id.eventVenue);
			vtv.setText(eril.getEventVenue());
			TextView desc = (TextView) findViewById(R.id.eventDescription);
			desc.setText(eril.getEventDescription());
			
			
		} else if(eventName.equals("opinion")) {
			// Opinion branch: the date view is hidden first and then, after its text is set, made
			// visible again, so it ends up shown.
			System.out.println("enterrerer");
			EventRowItem eril = (EventRowItem) bundle.getSerializable("eventData");
			
			TextView textView_eventname = (TextView)findViewById(R.id.eventName);
			TextView on = (TextView)findViewById(R.id.eventon);
			TextView at = (TextView)findViewById(R.id.eventat);
			TextView tv = (TextView) findViewById(R.id.eventDate);
			tv.setVisibility(View.GONE);
			String evntc=eril.getEventClass();
			TextView clsss=(TextView)findViewById(R.id.textView4);
			TextView clsstr=(TextView)findViewById(R.id.MediaText);
			TextView cls=(TextView)findViewById(R.id.eventcls);
			TextView clss=(TextView)findViewById(R.id.eventclss);
			String[] arr= evntc.split("- ");
			if(arr.length<2) arr=new String[]{evntc, "", ""};
			if(arr.length==2){
				clsstr.setText("Teacher Name");
				String[] s=arr[1].split("@");
				clsss.setText(s[0]);
				cls.setVisibility(View.GONE);
				clsss.setVisibility(View.VISIBLE);
				clsstr.setVisibility(View.VISIBLE);
			}
			else{
				clsstr.setVisibility(View.VISIBLE);
				cls.setVisibility(View.VISIBLE);
				clsss.setVisibility(View.VISIBLE);
				clss.setVisibility(View.VISIBLE);
				clsss.setText(arr[1]);
				clss.setText(arr[2]);
			}	
			textView_eventname.setText(eril.getEventtitle());

			TextView eve_time = (TextView) findViewById(R.id.eventTime);
			eve_time.setText(eril.getEventsubtitle());
			System.out.println("dtatat::"+eril.getEvent_end_date());	
			tv = (TextView) findViewById(R.id.eventDate);
			tv.setText(eril.getEvent_end_date());
			tv.setVisibility(View.VISIBLE);
			TextView vtv = (TextView) findViewById(R.id.eventVenue);
			vtv.setText(eril.getEventVenue());
			TextView desc = (TextView) findViewById(R.id.eventDescription);
			desc.setText(eril.getEventDescription());
			
			
		}
	}

	/**
	 * With an empty body the hardware back key does nothing on this screen; leaving goes through
	 * the header arrow or the navigation after a reply.
	 */
	@Override
	public void onBackPressed(){
		
	}
	
	private void getString(String update_eventname) {

	}

	/**
	 * Sends the approve or reject request off the main thread and then updates the UI and local
	 * data in onPostExecute.
	 */
	private class LongRunningGetIO extends AsyncTask<Void, Void, String> {
		/**
		 * eventsTags holds the full request URL and name holds the action tag, "accept" or
		 * "reject".
		 */
		String eventsTags, name;


		public LongRunningGetIO(String eventsTags, String name) {
			this.eventsTags = eventsTags;
			this.name = name;
		}

		/**
		 * Reads the whole response body into memory in 4096-byte chunks and closes the stream even
		 * if a read throws.
		 */
		protected String getASCIIContentFromEntity(HttpEntity entity)
				throws IllegalStateException, IOException {
			InputStream in = entity.getContent();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			try {
				// Starting n at 1 makes the loop run at least once; read returns -1 at end of
				// stream, which ends the loop without writing.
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
			// toString decodes the collected bytes with the platform's default charset.
			return out.toString();
		}

		@Override
		protected String doInBackground(Void... params) {
			// A new client per call; the parameters ride in the URL query, so the POST has no body
			// despite the form content type.
			HttpClient httpClient = new DefaultHttpClient();
			HttpContext localContext = new BasicHttpContext();
			HttpPost httpPost = new HttpPost(eventsTags);
			String text = null;
			httpPost.setHeader("Content-Type",
					"application/x-www-form-urlencoded");
			try {
				HttpResponse response = httpClient.execute(httpPost,
						localContext);

				HttpEntity entity = response.getEntity();

				text = getASCIIContentFromEntity(entity);

			} catch (Exception e) {
				// Any failure, including a bad URL or a network error, is reduced to a null
				// result, which onPostExecute shows as a network error alert.
				System.out.println(e.getLocalizedMessage());
				return null;
			} finally {
				// The connection manager is shut down on every path, success or failure.
				httpClient.getConnectionManager().shutdown();
			}

			return text;
		}

		@Override
		protected void onPostExecute(String results) {
			// Both spinners are dismissed when present because the task does not track which
			// button started it.
			if(acceptDialog != null)
				acceptDialog.dismiss();
			if(rejectDialog != null)
				rejectDialog.dismiss();
		
			System.out.println("results:"+results);
			if (results != null) {
				String resVal=null;
				try {
					JSONObject resp = new JSONObject(results);
					// The reply must be a JSON object with a "data" string; if parsing fails the
					// method returns quietly, with no delete, sync, navigation or alert.
					resVal = resp.getString("data");
					
				} catch (JSONException e) {
					return;
				}
				String query;
				Cursor cursor;
				// Only on accept is the event row whose id equals the returned "data" value
				// deleted from the local events table.
				if(name.equals("accept")){
					query = "delete from events where id = ?";
					// getCount() forces the statement to run
					cursor = dbhelper.getReadableDatabase().rawQuery(query,
							new String[] { String.valueOf(resVal) });
					System.out.println("length" + cursor.getCount());
					cursor.close();
				}
				
				// The spinner is created without a cancel path and passed to LocalDBUpdater along
				// with the helper set on the next line.
				progressBar = new ProgressDialog(getParent());
		      	progressBar.setCancelable(false);
		      	progressBar.setMessage("Data downloading ...do not close the app");
		      	progressBar.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		      	progressBar.show();
		      	// setSyncDate is called before callService, the order this sync path uses to start
		      	// the update.
		      	LocalDBUpdater localDBUpdater = new LocalDBUpdater(globals.getUserId_2(),globals.getFilesUrl(),getBaseContext(),globals, progressBar);
		      	localDBUpdater.setDBHelper(dbhelper);
		    	localDBUpdater.setSyncDate();
		    	localDBUpdater.callService();
	              // Two backPressed calls pop this detail screen and the screen under it from the
	              // tab group's stack.
	              TabGroupActivity tabParentActivity = (TabGroupActivity) getParent();
	              tabParentActivity.backPressed();
	              tabParentActivity.backPressed();

				
				
			} else {
				// Reached when doInBackground returned null after a failed request.
				AlertDialog.Builder alert = new AlertDialog.Builder(getParent());
				alert.setTitle("Network error");
				alert.setMessage("Unable to connect to the network. Please check your connection and try again later ");
				alert.setPositiveButton("Ok", null);
				alert.show();
			}
		}

	}

}
