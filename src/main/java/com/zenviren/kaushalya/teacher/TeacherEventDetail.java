/*
 * Shows the details of one event inside a tab host, and can post a request whose reply starts a
 * local database sync. onCreate reads an eventType int from the launching intent and uses it to
 * pick which model fills the shared layout. Types 1, 4 and any unlisted value read an EventRowItem
 * stored under "eventData" as a Serializable; types 0, 2 and 3 use the EventPollsModel read from
 * that same key as a Parcelable. Each branch splits a class or receiver string on "- " to fill the
 * two class/media text views. The inner task posts to a URL off the main thread and, on a non-null
 * reply, closes any open answer dialog and runs a LocalDBUpdater behind a blocking spinner.
 */
package com.zenviren.kaushalya.teacher;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenviren.kaushalya.BaseActivity;
import com.zenviren.kaushalya.EventRowItem;
import com.zenviren.kaushalya.Globals;
import com.zenviren.kaushalya.Models.EventPollsModel;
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

public class TeacherEventDetail extends BaseActivity {
	/**
	 * Parcelable model read in onCreate whatever the event type; only the 0, 2 and 3 branches read
	 * fields from it.
	 */
	EventPollsModel eventdata;
	private Bundle extras;
	TextView header_tv;
	ImageView iv;
	int id;
	String student_id;
	DataBaseHelper dbhelper;
	Globals globals;
	ProgressDialog progressBar;
	/**
	 * Answer buttons; accept and reject are looked up and made visible only when the parent is the
	 * location tab group, so otherwise they stay null.
	 */
	Button accept, reject, cantsay;
	/**
	 * Answer dialogs; onPostExecute dismisses whichever of them is non-null before acting on the
	 * reply.
	 */
	ProgressDialog acceptDialog, rejectDialog, cantsaydialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tea_event_details);
		System.out.println("dsf asdf asdf"+this.getParent());
		globals = (Globals) getApplication();
		// Helper opened for the current user id; it is handed to LocalDBUpdater when a post
		// returns a reply.
		dbhelper = DataBaseHelper.getDBHelper(getBaseContext(),
				globals.getUserId_2());
		eventdata = this.getIntent().getParcelableExtra("eventData");
		extras = getIntent().getExtras();
		// Requires a parent activity, or this throws. The parent's toString must contain the
		// TabGroupLocActivity class name; with the default Object.toString the class name comes
		// before the hash, so only that host class matches.
		if (this.getParent().toString()
				.contains("com.tabs.TabGroupLocActivity")) {

			accept = (Button) findViewById(R.id.accept);
			reject = (Button) findViewById(R.id.reject);
			accept.setVisibility(View.VISIBLE);
			reject.setVisibility(View.VISIBLE);
		}

		header_tv = (TextView) findViewById(R.id.header_tv);
		header_tv.setText("Event Details");
		iv = (ImageView) findViewById(R.id.backarrow);
		iv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Back navigation goes through the hosting TabGroupActivity, which decides what to
				// show next; the cast fails if the parent is any other type.
				TabGroupActivity parentActivity = (TabGroupActivity) getParent();
				parentActivity.backPressed();
			}

		});

		// getExtras() must be non-null here. A missing eventType reads as 0, which takes the
		// EventPollsModel branch.
		id =  getIntent().getExtras().getInt("eventType");
		if (id == 1) {
			
			LinearLayout timeLayout = (LinearLayout) findViewById(R.id.timelayout);
			EventRowItem obj = (EventRowItem) extras.getSerializable("eventData");

			TextView eventtitle = (TextView) findViewById(R.id.eventName);
			
			// Only type 1 reveals the time row, which holds the subtitle and the event time.
			timeLayout.setVisibility(View.VISIBLE);
			
			eventtitle.setText(obj.getEventtitle());
			TextView eventstarttime = (TextView) findViewById(R.id.eventTime);
			eventstarttime.setText(obj.getEventsubtitle());
			
			TextView eventdate = (TextView) findViewById(R.id.eventDate);
			eventdate.setText(obj.getEvent_end_date());
			TextView eventtime = (TextView) findViewById(R.id.eventtime);
			eventtime.setText(obj.getEventTime());
			
			// Parts 1 and 2 go to the two class views. For example, "Events- 5- A" splits into
			// ["Events", "5", "A"]. The string needs at least two "- " separators, or event[2]
			// throws.
			String[] event = obj.getEventClass().split("- ");
			TextView textView4 = (TextView) findViewById(R.id.textView4);
			TextView MediaTxt = (TextView) findViewById(R.id.MediaText);
			TextView eventcls = (TextView) findViewById(R.id.eventcls);
			
			MediaTxt.setVisibility(View.VISIBLE);
			eventcls.setVisibility(View.VISIBLE);			
			
			textView4.setVisibility(View.VISIBLE);
			textView4.setText(event[1]);
			TextView textView5 = (TextView) findViewById(R.id.eventclss);
			textView5.setVisibility(View.VISIBLE);
			
			textView5.setText(event[2]);

			TextView eventvenue = (TextView) findViewById(R.id.eventVenue);
			eventvenue.setText(obj.getEventVenue());
			TextView eventdesc = (TextView) findViewById(R.id.eventDescription);
			eventdesc.setText(obj.getEventDescription());

		} else if (id == 4) {

			EventRowItem obj = (EventRowItem) extras.getSerializable("eventData");
			TextView eventname = (TextView) findViewById(R.id.eventName);
			eventname.setText(obj.getEventtitle());
			TextView eventon = (TextView) findViewById(R.id.eventon);
			// Type 4 shows a date range, "From" start " to " end, reusing the eventTime view for
			// the start date.
			eventon.setText("From ");
			TextView eventstartdate = (TextView) findViewById(R.id.eventTime);
			eventstartdate.setText(obj.getEvent_start_date());
			TextView eventat = (TextView) findViewById(R.id.eventat);
			eventat.setText(" to ");
			TextView eventenddate = (TextView) findViewById(R.id.eventDate);
			eventenddate.setText(obj.getEvent_end_date());

			TextView eventvenue = (TextView) findViewById(R.id.eventVenue);
			eventvenue.setText(obj.getEventVenue());
			TextView eventdesc = (TextView) findViewById(R.id.eventDescription);
			eventdesc.setText(obj.getEventDescription());

			String[] event = obj.getEventClass().split("- ");
			TextView textView4 = (TextView) findViewById(R.id.textView4);
			TextView MediaTxt = (TextView) findViewById(R.id.MediaText);
			TextView eventcls = (TextView) findViewById(R.id.eventcls);			
			
			MediaTxt.setVisibility(View.VISIBLE);
			eventcls.setVisibility(View.VISIBLE);
			
			textView4.setVisibility(View.VISIBLE);
			textView4.setText(event[1]);
			TextView textView5 = (TextView) findViewById(R.id.eventclss);
			textView5.setVisibility(View.VISIBLE);
			
			textView5.setText(event[2]);
		} else if (id == 2) {
			
			TextView eventname = (TextView) findViewById(R.id.eventName);
			TextView eventon = (TextView) findViewById(R.id.eventon);
			eventon.setText("From ");
			TextView eventstartdate = (TextView) findViewById(R.id.eventTime);
			eventstartdate.setText(eventdata.getStart_date());
			TextView eventat = (TextView) findViewById(R.id.eventat);
			eventat.setText(" to ");
			TextView eventenddate = (TextView) findViewById(R.id.eventDate);
			eventenddate.setText(eventdata.getEnd_date());
			
			// The receiver string plays the same role as the class string in the EventRowItem
			// branches, so it needs the same two separators.
			String rcver = eventdata.getReceiver();
			System.out.println("event ::::: "+rcver);
			
			String[] event = rcver.split("- ");
			TextView textView4 = (TextView) findViewById(R.id.textView4);
			TextView MediaTxt = (TextView) findViewById(R.id.MediaText);
			TextView eventcls = (TextView) findViewById(R.id.eventcls);
			
			MediaTxt.setVisibility(View.VISIBLE);
			eventcls.setVisibility(View.VISIBLE);
			
			textView4.setVisibility(View.VISIBLE);
			textView4.setText(event[1]);

			TextView textView5 = (TextView) findViewById(R.id.eventclss);
			textView5.setVisibility(View.VISIBLE);
			
			textView5.setText(event[2]);

			eventname.setText(eventdata.getEvent_name());
			TextView eventvenue = (TextView) findViewById(R.id.eventVenue);
			eventvenue.setText(eventdata.getVenue());
			TextView eventdesc = (TextView) findViewById(R.id.eventDescription);
			eventdesc.setText(eventdata.getEvent_description());
		} else if (id == 3) {
			
			TextView eventname = (TextView) findViewById(R.id.eventName);
			TextView eventon = (TextView) findViewById(R.id.eventon);
			eventon.setText("From ");
			TextView eventstartdate = (TextView) findViewById(R.id.eventTime);
			eventstartdate.setText(eventdata.getStart_date());
			TextView eventat = (TextView) findViewById(R.id.eventat);
			eventat.setText(" to ");
			TextView eventenddate = (TextView) findViewById(R.id.eventDate);
			eventenddate.setText(eventdata.getEnd_date());

			String rcver = eventdata.getReceiver();
			System.out.println("data recieved::"+rcver);
			String[] event = rcver.split("- ");
			TextView textView4 = (TextView) findViewById(R.id.textView4);
			TextView MediaTxt = (TextView) findViewById(R.id.MediaText);
			TextView eventcls = (TextView) findViewById(R.id.eventcls);
			TextView textView5 = (TextView) findViewById(R.id.eventclss);
			
			
			// A receiver part holding "@" is treated as a teacher: the second class view and its
			// label are hidden, and only the text before "@" is shown. For example, "x- abc@host"
			// shows "abc".
			if (event[1].contains("@")) {				
				textView5.setVisibility(View.GONE);
				
				MediaTxt.setVisibility(View.VISIBLE);
				eventcls.setVisibility(View.GONE);
				
				textView4.setVisibility(View.VISIBLE);
				MediaTxt.setText("Teacher Name");
				textView4.setText(event[1].split("@")[0]);

			} else {
				
				textView5.setVisibility(View.VISIBLE);
				MediaTxt.setVisibility(View.VISIBLE);
				eventcls.setVisibility(View.VISIBLE);
				
				textView4.setVisibility(View.VISIBLE);
				textView4.setText(event[1]);
				
			}
			// Only this branch checks the part count. A receiver with one separator leaves the
			// second class view blank, though event[1] must still exist.
			if (event.length == 3) {
				
				textView5.setText(event[2]);
			} else {
				
				textView5.setText("");
				
			}
			eventname.setText(eventdata.getEvent_name());
			TextView eventvenue = (TextView) findViewById(R.id.eventVenue);
			eventvenue.setText(eventdata.getVenue());
			TextView eventdesc = (TextView) findViewById(R.id.eventDescription);
			eventdesc.setText(eventdata.getEvent_description());
		} else if(id==0) {			
		
			TextView eventname = (TextView) findViewById(R.id.eventName);
			TextView eventon = (TextView) findViewById(R.id.eventon);
			eventon.setText("From ");
			TextView eventstartdate = (TextView) findViewById(R.id.eventTime);
			eventstartdate.setText(eventdata.getStart_date());
			TextView eventat = (TextView) findViewById(R.id.eventat);
			eventat.setText(" to ");
			TextView eventenddate = (TextView) findViewById(R.id.eventDate);
			eventenddate.setText(eventdata.getEnd_date());
			
			// Type 0 fills the same fields as type 2, with no "@" or length handling.
			String[] event = eventdata.getReceiver().split("- ");
			TextView textView4 = (TextView) findViewById(R.id.textView4);
			TextView MediaTxt = (TextView) findViewById(R.id.MediaText);
			TextView eventcls = (TextView) findViewById(R.id.eventcls);
			
			MediaTxt.setVisibility(View.VISIBLE);
			eventcls.setVisibility(View.VISIBLE);
			
			textView4.setVisibility(View.VISIBLE);
			
			textView4.setText(event[1]);

			TextView textView5 = (TextView) findViewById(R.id.eventclss);
			textView5.setVisibility(View.VISIBLE);
			textView5.setText(event[2]);
			
			eventname.setText(eventdata.getEvent_name());
			TextView eventvenue = (TextView) findViewById(R.id.eventVenue);
			eventvenue.setText(eventdata.getVenue());
			
			TextView eventdesc = (TextView) findViewById(R.id.eventDescription);
			eventdesc.setText(eventdata.getEvent_description());
			
			
		} else {
			// Fallback for any other type. INVISIBLE hides eventDate and eventat but keeps their
			// space in the layout.
			EventRowItem obj = (EventRowItem) extras.getSerializable("eventData");
			
			TextView eventtitle = (TextView) findViewById(R.id.eventName);
			TextView eventon = (TextView) findViewById(R.id.eventon);
			TextView event_start_date = (TextView) findViewById (R.id.eventDate);
			TextView event_end_date = (TextView) findViewById(R.id.eventat);
			event_start_date.setVisibility(View.INVISIBLE);			
			event_end_date.setVisibility(View.INVISIBLE);	
			
			String[] event = obj.getEventClass().split("- ");
			TextView textView4 = (TextView) findViewById(R.id.textView4);
			TextView MediaTxt = (TextView) findViewById(R.id.MediaText);
			TextView eventcls = (TextView) findViewById(R.id.eventcls);
			
			MediaTxt.setVisibility(View.VISIBLE);
			eventcls.setVisibility(View.VISIBLE);
			
			textView4.setVisibility(View.VISIBLE);
			textView4.setText(event[1]);
			TextView textView5 = (TextView) findViewById(R.id.eventclss);
			textView5.setVisibility(View.VISIBLE);
			textView5.setText(event[2]);
			
			eventtitle.setText(obj.getEventtitle());
			TextView eventstarttime = (TextView) findViewById(R.id.eventTime);
			eventstarttime.setText(obj.getEventsubtitle());
			TextView eventdate = (TextView) findViewById(R.id.eventDate);
			eventdate.setText(obj.getEventTime());
			TextView eventvenue = (TextView) findViewById(R.id.eventVenue);
			eventvenue.setText(obj.getEventVenue());
			TextView eventdesc = (TextView) findViewById(R.id.eventDescription);
			eventdesc.setText(obj.getEventDescription());
		}
	}

	/**
	 * Posts to the given URL on a background thread; the reply decides in onPostExecute whether a
	 * local sync starts.
	 */
	private class LongRunningGetIO extends AsyncTask<Void, Void, String> {

		String url;

		public LongRunningGetIO(String url) {
			this.url = url;
		}

		/**
		 * Reads the entity in 4096-byte chunks until read() returns 0 or -1. The collected bytes are
		 * decoded once at the end with the platform default charset.
		 */
		protected String getASCIIContentFromEntity(HttpEntity entity)
				throws IllegalStateException, IOException {
			InputStream in = entity.getContent();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			try {
				// Starting at 1 lets the first read run. Each pass uses a fresh buffer, and only
				// positive counts are copied out.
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
			// A new client per task. The finally block shuts its connection manager down on
			// success and on failure alike.
			HttpClient httpClient = new DefaultHttpClient();
			HttpContext localContext = new BasicHttpContext();
			HttpPost httpPost = new HttpPost(url);
			httpPost.setHeader("Content-Type",
					"application/x-www-form-urlencoded");
			String text = null;
			try {
				HttpResponse response = httpClient.execute(httpPost,
						localContext);

				HttpEntity entity = response.getEntity();
				text = getASCIIContentFromEntity(entity);

				return text;

			} catch (Exception e) {
				// Any failure, including a read error, is printed and turned into null, which
				// onPostExecute treats as no reply and so skips the sync.
				System.out.println(e.getLocalizedMessage());
				return null;
			} finally {
				httpClient.getConnectionManager().shutdown();
			}

		}

		@Override
		protected void onPostExecute(String results) {
			System.out.println("results:" + results);
			// Each dialog is dismissed only if it was created, so a post sent without one does not
			// fail here.
			if (acceptDialog != null) {
				acceptDialog.dismiss();

			}
			if (rejectDialog != null) {
				rejectDialog.dismiss();

			}
			if (cantsaydialog != null) {
				cantsaydialog.dismiss();
			}
			if (results != null) {
				// Built on the parent activity's context and made non-cancelable. The same
				// instance is passed into LocalDBUpdater.
				progressBar = new ProgressDialog(
						TeacherEventDetail.this.getParent());
				progressBar.setCancelable(false);
				progressBar
						.setMessage("Data downloading ...do not close the app");
				progressBar.setProgressStyle(ProgressDialog.STYLE_SPINNER);
				progressBar.show();
				LocalDBUpdater localUpdate = new LocalDBUpdater(
						globals.getUserId_2(), globals.getFilesUrl(),
						getBaseContext(), globals, progressBar);
				// Order kept here: the helper is set, the sync date is recorded, and only then is
				// the service called.
				localUpdate.setDBHelper(dbhelper);
				localUpdate.setSyncDate();
				localUpdate.callService();
			}
		}
	}

	/**
	 * Empty, so the system back key does nothing on this screen; the header arrow goes back
	 * through the tab group instead.
	 */
	@Override
	public void onBackPressed() {

	}

}
