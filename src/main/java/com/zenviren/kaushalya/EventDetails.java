/*
 * Shows the details of one event passed in through the intent extras and, for poll events, lets
 * the student cast a vote. onCreate reads "eventData", "eventId", "pollstatus" and "eventType".
 * For a poll it looks up the student's id and any existing poll_events row in the local SQLite
 * database, and it wires the three vote buttons only when no such row exists. A button press
 * checks connectivity, shows its spinner and runs LongRunningGetIO, which posts the vote URL off
 * the UI thread. On a non-null reply, onPostExecute marks the event as polled locally, starts a
 * LocalDBUpdater sync behind a non-cancellable spinner and switches the tab group to
 * NotificationList.
 */
package com.zenviren.kaushalya;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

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

/**
 * Every dialog, toast and navigation call goes through getParent(), which the back arrow casts to
 * TabGroupActivity, so the parent activity must be a TabGroupActivity.
 */
public class EventDetails extends BaseActivity {
	/**
	 * Event type read from the extras a second time. Values 0 to 4 each select one branch that
	 * fills the layout; any other value leaves only the header and the hidden poll label set.
	 */
	int id;
	EventRowItem eventdata;
	ImageView iv;
	/**
	 * Kept as a string here, but onPostExecute parses it with Integer.parseInt, so it must hold a
	 * plain integer.
	 */
	String eventId;
	TextView header_tv;
	Globals globals;
	DataBaseHelper dbhelper;
	/**
	 * Looked up only for eventType 3 or when the parent is the location tab group; otherwise these
	 * stay null.
	 */
	Button accept,reject,cantsay;
	/**
	 * The three spinners are created only for eventType 3, which is why onPostExecute null-checks
	 * each one. progressBar is created only after a vote succeeds.
	 */
	ProgressDialog acceptDialog,rejectDialog,cantsaydialog,progressBar;
	/**
	 * Holds the last id returned for the current user from the students table; stays null when the
	 * table has no row for the user.
	 */
	String student_id;
	/**
	 * A value of 1 shows "You have already voted"; any other value, including the default 0 when
	 * the extra is absent, hides the label.
	 */
	int pollstatus_no=0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.eventdetails);

		globals = (Globals) this.getApplication();

		// The helper is obtained for the user id held by Globals, so both queries below and the
		// later update run against that helper.
		dbhelper = DataBaseHelper.getDBHelper(getBaseContext(),
				globals.getUserId_2());

		// getExtras() is dereferenced without a check, so the starting intent must carry a bundle.
		Bundle b = getIntent().getExtras();
		eventdata=(EventRowItem)getIntent().getSerializableExtra("eventData");
		eventId=b.getString("eventId");
		pollstatus_no = b.getInt("pollstatus");
		
		System.out.println("pollstatus_no::"+pollstatus_no);
		
		TextView pollstatus=(TextView)findViewById(R.id.pollStatus);
		// Hidden by default; each type branch below shows it again only when pollstatus_no is 1.
		pollstatus.setVisibility(View.GONE);
		System.out.println("eventId::"+eventId);
		// Only eventType 3 gets vote buttons, spinners and the database checks.
		if(b.getInt("eventType")==3)
		{
			accept=(Button)findViewById(R.id.accept);
			reject=(Button)findViewById(R.id.reject);
			cantsay=(Button)findViewById(R.id.cantsay);
			reject.setBackgroundResource(R.drawable.deny);
			
			// The spinners use the parent activity as their context and cannot be cancelled, so
			// the screen stays blocked until onPostExecute dismisses them.
			acceptDialog = new ProgressDialog(getParent(),ProgressDialog.THEME_HOLO_LIGHT);
			acceptDialog.setMessage("Loading....");
			acceptDialog.setIndeterminate(true);
			acceptDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			acceptDialog.setCancelable(false);
			
			rejectDialog = new ProgressDialog(getParent(),ProgressDialog.THEME_HOLO_LIGHT);
			rejectDialog.setMessage("Loading....");
			rejectDialog.setIndeterminate(true);
			rejectDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			rejectDialog.setCancelable(false);
			
			cantsaydialog = new ProgressDialog(getParent(),ProgressDialog.THEME_HOLO_LIGHT);
			cantsaydialog.setMessage("Loading....");
			cantsaydialog.setIndeterminate(true);
			cantsaydialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			cantsaydialog.setCancelable(false);
			
			SQLiteDatabase sqldb=dbhelper.getReadableDatabase();
			// The loop walks every matching row; the counter i is never read, so only the last
			// row's id survives in student_id.
			Cursor sql_cursor=sqldb.rawQuery("SELECT id from students where user_id = ?", new String[]{String.valueOf(globals.getUserId_2())});
			System.out.println("length"+sql_cursor.getCount());
			if (sql_cursor.moveToFirst()) {
				Integer i=0;
				do {
					student_id=(sql_cursor.getString(0));
				    i++;
								
				} while (sql_cursor.moveToNext());
			}
			sql_cursor.close();
			
			// Any poll_events row for this event and student means a vote is already stored
			// locally, so the buttons stay hidden. For example, a count of 1 skips the whole block
			// below.
			Cursor sql_cursor1=sqldb.rawQuery("select * from poll_events where event_id=? and student_id=?", new String[]{String.valueOf(eventdata.getEventId()), String.valueOf(student_id)});
			System.out.println("length"+sql_cursor1.getCount());
			int poll_count=sql_cursor1.getCount();
			sql_cursor1.close();
			// Buttons are shown and given listeners only when the local count is zero.
			if(poll_count==0)
			{
				cantsay.setVisibility(View.VISIBLE);
				accept.setVisibility(View.VISIBLE);
				reject.setVisibility(View.VISIBLE);
				accept.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View arg0) {
						// A request is sent only when an active network exists, is available and
						// is connected. Otherwise an alert with a no-op Ok button appears and no
						// spinner is shown.
						ConnectivityManager connec =  
						        (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
						  // Check for network connections
			            if ( connec.getActiveNetworkInfo() != null && connec.getActiveNetworkInfo().isAvailable() && connec.getActiveNetworkInfo().isConnected() ) {
			           
			            	acceptDialog.show();
			            	// poll_choice_type_id 1 marks accept, while reject sends 2 and
			            	// can't-say sends 3. The rest of the URL is the same for all three
			            	// buttons.
			            	String url="http://school.example//masters/addPollEvent?student_id="+student_id+"&event_id="+eventdata.getEventId()+"&poll_choice_type_id=1";
							// A new task is built on every click because an AsyncTask instance can
							// be executed only once.
							LongRunningGetIO lrg = new LongRunningGetIO(url);
							lrg.execute();
			            } 
			            else {
			            	 AlertDialog.Builder alertbox = new AlertDialog.Builder(getParent());
				               alertbox.setTitle("Network error");
				               alertbox.setMessage("Unable to connect to the network. Please check your connection and try again later ");
				               alertbox.setPositiveButton("Ok",
				                       new DialogInterface.OnClickListener() {
				                   public void onClick(DialogInterface arg0, int arg1) {
				                       
				                   }
				           });

				            alertbox.show();
			            }
						
					}
				});
				
				
	
				
				// Same flow as accept, but it sends choice 2 and shows rejectDialog.
				reject.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View arg0) {
						ConnectivityManager connec =  
						        (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
						  // Check for network connections
			            if ( connec.getActiveNetworkInfo() != null && connec.getActiveNetworkInfo().isAvailable() && connec.getActiveNetworkInfo().isConnected() ) {
			           
			            	rejectDialog.show();
			            	String url="http://school.example//masters/addPollEvent?student_id="+student_id+"&event_id="+eventdata.getEventId()+"&poll_choice_type_id=2";
							LongRunningGetIO lrg = new LongRunningGetIO(url);
							lrg.execute();
	
			            } 
			            else {
			            	 AlertDialog.Builder alertbox = new AlertDialog.Builder(getParent());
				               alertbox.setTitle("Network error");
				               alertbox.setMessage("Unable to connect to the network. Please check your connection and try again later ");
				               alertbox.setPositiveButton("Ok",
				                       new DialogInterface.OnClickListener() {
				                   public void onClick(DialogInterface arg0, int arg1) {
				                       
				                   }
				           });

				            alertbox.show();
			            }
						
					}
				});
				
				// Same flow as accept, but it sends choice 3 and shows cantsaydialog.
				cantsay.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View arg0) {
						
						ConnectivityManager connec =  
						        (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
						  // Check for network connections
			            if ( connec.getActiveNetworkInfo() != null && connec.getActiveNetworkInfo().isAvailable() && connec.getActiveNetworkInfo().isConnected() ) {
			           
			            	cantsaydialog.show();
			            	String url="http://school.example//masters/addPollEvent?student_id="+student_id+"&event_id="+eventdata.getEventId()+"&poll_choice_type_id=3";
							LongRunningGetIO lrg = new LongRunningGetIO(url);
							lrg.execute();
	
			            } 
			            else {
			            	 AlertDialog.Builder alertbox = new AlertDialog.Builder(getParent());
				               alertbox.setTitle("Network error");
				               alertbox.setMessage("Unable to connect to the network. Please check your connection and try again later ");
				               alertbox.setPositiveButton("Ok",
				                       new DialogInterface.OnClickListener() {
				                   public void onClick(DialogInterface arg0, int arg1) {
				                       
				                   }
				           });

				            alertbox.show();
			            }
						
					}
				});
			}	
			
		}
		
		// The parent's toString() is matched against a class name. Under that tab group, accept
		// and reject are made visible, but listeners exist only if the eventType 3 branch above
		// attached them.
		if(getParent().toString().contains("com.tabs.TabGroupLocActivity"))
		{
			accept=(Button)findViewById(R.id.accept);
			reject=(Button)findViewById(R.id.reject);
			accept.setVisibility(View.VISIBLE);
			reject.setVisibility(View.VISIBLE);
			
		}
		header_tv=(TextView)findViewById(R.id.header_tv);
		header_tv.setText("Event Details");
		iv=(ImageView)findViewById(R.id.backarrow);
		// The back arrow is the only way out of this screen, because the activity's own
		// onBackPressed is empty.
		iv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				((TabGroupActivity)(getParent())).backPressed();
			}
		});
        
        // Branch 0 shows the meeting image with the start date, end date and venue. Branches 1, 2
        // and 4 hide the start date and the "at" label. Branch 3 also hides the venue layout.
        id = getIntent().getExtras().getInt("eventType");
        System.out.println("idddddd ::: " + id);
        System.out.println("hai::::"+getIntent().getExtras().getInt("eventType"));
        if(id==0)
        {
        	EventRowItem eventData =(EventRowItem)b.getSerializable("eventData");
        	TextView tvEventName = (TextView) findViewById(R.id.eventName);
        	
        	ImageView stupicimageview = (ImageView) findViewById(R.id.stuImage);
	    	stupicimageview.setBackgroundResource(R.drawable.parentmeetingss);
	    	
        	TextView eventvenue=(TextView)findViewById(R.id.tv_venuedata);
        	TextView eveDate= (TextView) findViewById(R.id.eventDate);
        	TextView evetendDate = (TextView) findViewById(R.id.eventendDate1);
        	
        	TextView mediatext = (TextView) findViewById(R.id.MediaText);
        	mediatext.setVisibility(View.GONE);
        	
        	TextView eventdesc = (TextView) findViewById(R.id.eventcls);
        	eventdesc.setVisibility(View.GONE);
        	
        	TextView eveTime= (TextView) findViewById(R.id.eventTime);
        	TextView eveDesp= (TextView) findViewById(R.id.eventDescription);
        	tvEventName.setText(eventData.getEventtitle());
        	eveTime.setText(eventData.getEventsubtitle());
        	System.out.println("time::"+eventData.getEventTime());
        	// The start date view receives the event time value; the subtitle goes to the time
        	// view.
        	eveDate.setText(eventData.getEventTime());
        	evetendDate.setText(eventData.getEvent_end_date());
        	eventvenue.setText(eventData.getEventVenue());
        	eveDesp.setText(eventData.getEventDescription());
        	
        	System.out.println("pollstatus_no_0"+pollstatus_no);
            if(pollstatus_no==1)
        	{
        		pollstatus.setVisibility(View.VISIBLE);
        		pollstatus.setText("You have already voted");
        	}
        	else
        	{
        		pollstatus.setVisibility(View.GONE);
        	}
        }
        else if(id==3)
        {
        	EventRowItem eventData =(EventRowItem)b.getSerializable("eventData");
        	TextView tvEventName = (TextView) findViewById(R.id.eventName);
        	ImageView stupicimageview = (ImageView) findViewById(R.id.stuImage);
 	    	stupicimageview.setBackgroundResource(R.drawable.oppinonpoolsss);
        	TextView tvon = (TextView) findViewById(R.id.eventon);
        	TextView eveDate= (TextView) findViewById(R.id.eventDate);
        	TextView evetat = (TextView) findViewById(R.id.eventat);
        	LinearLayout vvenue=(LinearLayout)findViewById(R.id.venuelayout);
        	// INVISIBLE rather than GONE, so the venue row keeps its space and the layout does not
        	// shift.
        	vvenue.setVisibility(View.INVISIBLE);
        	TextView evetto = (TextView) findViewById(R.id.eventto);
        	TextView evetendDate = (TextView) findViewById(R.id.eventendDate1);
        	System.out.println("end date in ui at 1::"+eventData.getEvent_end_date());
        	evetendDate.setText(eventData.getEvent_end_date());
        	// The view is hidden here, yet its text is still set below; the value is stored but
        	// never displayed.
        	eveDate.setVisibility(View.INVISIBLE);
        	evetat.setVisibility(View.INVISIBLE);
        	
        	TextView mediatext = (TextView) findViewById(R.id.MediaText);
        	mediatext.setVisibility(View.GONE);
        	
        	TextView eventdesc = (TextView) findViewById(R.id.eventcls);
        	eventdesc.setVisibility(View.GONE);
        	TextView eveTime= (TextView) findViewById(R.id.eventTime);
        	TextView eveDesp= (TextView) findViewById(R.id.eventDescription);
        	tvEventName.setText(eventData.getEventtitle());
        	eveTime.setText(eventData.getEventsubtitle());
        	// Sets text on a view made invisible above, so nothing is shown for it.
        	eveDate.setText(eventData.getEventTime());
        	eveDesp.setText(eventData.getEventDescription());
        	
        	System.out.println("pollstatus_no!"+pollstatus_no);
            if(pollstatus_no==1)
        	{
        		pollstatus.setVisibility(View.VISIBLE);
        		pollstatus.setText("You have already voted");
        	}
        	else
        	{
        		pollstatus.setVisibility(View.GONE);
        	}
        }
        else if(id==2)
        {
        	EventRowItem eventData =(EventRowItem)b.getSerializable("eventData");
        	TextView tvEventName = (TextView) findViewById(R.id.eventName);
        	
        	ImageView stupicimageview = (ImageView) findViewById(R.id.stuImage);
 	    	stupicimageview.setBackgroundResource(R.drawable.specialdayssss);
        	
        	TextView tvon = (TextView) findViewById(R.id.eventon);
        	TextView eveDate= (TextView) findViewById(R.id.eventDate);
        	TextView evetat = (TextView) findViewById(R.id.eventat);
        	TextView eventvenue=(TextView)findViewById(R.id.tv_venuedata);
        	TextView evetendDate = (TextView) findViewById(R.id.eventendDate1);
        	evetendDate.setText(eventData.getEvent_end_date());
        	// The start date is hidden for this type, as in branches 1, 3 and 4, while the end
        	// date stays visible.
        	eveDate.setVisibility(View.INVISIBLE);
        	
        	TextView mediatext = (TextView) findViewById(R.id.MediaText);
        	mediatext.setVisibility(View.GONE);
        	
        	TextView eventdesc = (TextView) findViewById(R.id.eventcls);
        	eventdesc.setVisibility(View.GONE);
        	
        	evetat.setVisibility(View.INVISIBLE);
        	TextView eveTime= (TextView) findViewById(R.id.eventTime);
        	TextView eveDesp= (TextView) findViewById(R.id.eventDescription);
        	tvEventName.setText(eventData.getEventtitle());
        	eveTime.setText(eventData.getEventsubtitle());
        	eveDate.setText(eventData.getEventTime());
        	eventvenue.setText(eventData.getEventVenue());
        	eveDesp.setText(eventData.getEventDescription());
        	
        	System.out.println("pollstatus_no!!"+pollstatus_no);
            if(pollstatus_no==1)
        	{   
        		pollstatus.setVisibility(View.VISIBLE);
        		pollstatus.setText("You have already voted");
        	}
        	else
        	{
        		pollstatus.setVisibility(View.GONE);
        	}
        }
        else if(id==1)
        {
        	EventRowItem eventData =(EventRowItem)b.getSerializable("eventData");
        	TextView tvEventName = (TextView) findViewById(R.id.eventName);
        	
        	ImageView stupicimageview = (ImageView) findViewById(R.id.stuImage);
	    	stupicimageview.setBackgroundResource(R.drawable.fieldtrippp);
        	
        	TextView tvon = (TextView) findViewById(R.id.eventon);
        	TextView eveDate= (TextView) findViewById(R.id.eventDate);
        	TextView evetat = (TextView) findViewById(R.id.eventat);
        	
        	TextView eventvenue=(TextView)findViewById(R.id.tv_venuedata);
        	
        	TextView evetendDate = (TextView) findViewById(R.id.eventendDate1);
        	evetendDate.setText(eventData.getEvent_end_date());
        	eveDate.setVisibility(View.INVISIBLE);
        	
        	TextView mediatext = (TextView) findViewById(R.id.MediaText);
        	mediatext.setVisibility(View.GONE);
        	
        	TextView eventdesc = (TextView) findViewById(R.id.eventcls);
        	eventdesc.setVisibility(View.GONE);
        	
        	evetat.setVisibility(View.INVISIBLE);
        	TextView eveTime= (TextView) findViewById(R.id.eventTime);
        	TextView eveDesp= (TextView) findViewById(R.id.eventDescription);
        	tvEventName.setText(eventData.getEventtitle());
        	eventvenue.setText(eventData.getEventVenue());
        	eveTime.setText(eventData.getEventsubtitle());
        	eveDate.setText(eventData.getEventTime());
        	eveDesp.setText(eventData.getEventDescription());
        	
        	System.out.println("pollstatus_no!!!"+pollstatus_no);
            if(pollstatus_no==1)
        	{
        		pollstatus.setVisibility(View.VISIBLE);
        		pollstatus.setText("You have already voted");
        	}
        	else
        	{
        		pollstatus.setVisibility(View.GONE);
        	}
        }
        else if(id==4)
        {
        	EventRowItem eventData =(EventRowItem)b.getSerializable("eventData");
        	TextView tvEventName = (TextView) findViewById(R.id.eventName);
        	
        	ImageView stupicimageview = (ImageView) findViewById(R.id.stuImage);
  	    	// Branch 4 fills the same fields as branches 1 and 2, with a different image.
  	    	stupicimageview.setBackgroundResource(R.drawable.celebrationsss);
        	
        	TextView tvon = (TextView) findViewById(R.id.eventon);
        	TextView eveDate= (TextView) findViewById(R.id.eventDate);
        	TextView evetat = (TextView) findViewById(R.id.eventat);
        	TextView eventvenue=(TextView)findViewById(R.id.tv_venuedata);
        	
        	TextView evetendDate = (TextView) findViewById(R.id.eventendDate1);
        	evetendDate.setText(eventData.getEvent_end_date());
        	
        	TextView eventdesc = (TextView) findViewById(R.id.eventcls);
        	eventdesc.setVisibility(View.GONE);
        	
        	eveDate.setVisibility(View.INVISIBLE);
        	
        	TextView mediatext = (TextView) findViewById(R.id.MediaText);
        	mediatext.setVisibility(View.GONE);
        	evetat.setVisibility(View.INVISIBLE);
        	TextView eveTime= (TextView) findViewById(R.id.eventTime);
        	TextView eveDesp= (TextView) findViewById(R.id.eventDescription);
        	tvEventName.setText(eventData.getEventtitle());
        	eventvenue.setText(eventData.getEventVenue());
        	eveTime.setText(eventData.getEventsubtitle());
        	eveDate.setText(eventData.getEventTime());
        	eveDesp.setText(eventData.getEventDescription());
        	
        	System.out.println("pollstatus_no!!!!"+pollstatus_no);
            if(pollstatus_no==1)
        	{
        		pollstatus.setVisibility(View.VISIBLE);
        		pollstatus.setText("You have already voted");
        	}
        	else
        	{
        		pollstatus.setVisibility(View.GONE);
        	}
        }
	}
	/**
	 * The system back key does nothing on this screen; navigation happens only through the back
	 * arrow handler.
	 */
	@Override
	public void onBackPressed() {
		
		
		
	}
	
	/**
	 * doInBackground runs the HTTP call on a worker thread and returns the body, or null on any
	 * failure. onPostExecute then runs on the UI thread, where it can touch views and dialogs.
	 */
	private class LongRunningGetIO extends AsyncTask<Void, Void, String>{
		String url="";
		
		public LongRunningGetIO(String url)
		{
			this.url=url;
		}
		/**
		 * Copies the whole response stream into memory in 4096-byte reads until read returns 0 or
		 * -1, then decodes it with the platform default charset.
		 */
		protected String getASCIIContentFromEntity(HttpEntity entity)
	            throws IllegalStateException, IOException 
		{
	        InputStream in = entity.getContent();
	        ByteArrayOutputStream out = new ByteArrayOutputStream();
	        // Starts at 1 so the loop runs at least once; a fresh buffer is allocated on every
	        // pass.
	        int n = 1;
	        while (n>0) {
	            byte[] b = new byte[4096];
	            n =  in.read(b);
	            if (n>0) out.write(b, 0, n);
	        }
	        in.close();
	        return out.toString();
	    }

		@Override
		protected String doInBackground(Void... params) {
	        // Each request uses its own client, and the finally block shuts down its connection
	        // manager whether the call succeeds or throws.
	        HttpClient httpClient = new DefaultHttpClient();
	        final HttpContext localContext = new BasicHttpContext();
          	HttpPost httpPost = new HttpPost(url);
            // The parameters travel in the URL query string, and no body is attached to the POST.
            httpPost.setHeader("Content-Type", "application/x-www-form-urlencoded");
          	try {
				HttpResponse response = httpClient.execute(httpPost, localContext);	
				String results = getASCIIContentFromEntity(response.getEntity());
				return results;
			} 
			catch (Exception e) {
				System.out.println(e.getLocalizedMessage());
				return null;
			}
			finally {
				httpClient.getConnectionManager().shutdown();
			}	
		}
		
		/**
		 * The task does not know which button started it, so all three spinners are dismissed.
		 */
		protected void onPostExecute(String results) {
			
			System.out.println("results:"+results);
			if(acceptDialog!=null)
				acceptDialog.dismiss();
			if(rejectDialog!=null)
				rejectDialog.dismiss();
			if(cantsaydialog!=null)
				cantsaydialog.dismiss();
			// Any non-null body counts as success; the response content is never inspected.
			if(results!=null)
			{
				
				// For example, eventId "42" yields "Update events SET poll_status=1 where id=42".
				// A non-numeric id throws NumberFormatException here on the UI thread.
				String update_event="Update events SET poll_status=1 where id="+Integer.parseInt(eventId);
				dbhelper.executeQuery(update_event);
				Toast.makeText(getParent(), "poll submitted successfully", Toast.LENGTH_SHORT).show();
				// This blocking spinner is handed to LocalDBUpdater; this class never dismisses it
				// itself.
				progressBar = new ProgressDialog(getParent());
				progressBar.setCancelable(false);
				progressBar.setMessage("Data downloading ...do not close the app");
				progressBar.setProgressStyle(ProgressDialog.STYLE_SPINNER);
				progressBar.show();
				
				// The helper and sync date are set before callService, so the sync starts with
				// both already in place.
				LocalDBUpdater localdb_updater=new LocalDBUpdater(globals.getUserId_2(), globals.getFilesUrl(),getBaseContext(),globals,progressBar);
				localdb_updater.setDBHelper(dbhelper);
				localdb_updater.setSyncDate();
				localdb_updater.callService();
				// The singleton flag is set before navigating, so NotificationList can see that it
				// was opened after a poll.
				SibilingConstants.getInstance().setFromPoolingList(true);
				// Replaces this screen in the tab group under the key "EventList", passing id 3 to
				// NotificationList.
				Intent i = new Intent(EventDetails.this,NotificationList.class);
	        	i.putExtra("id",3 );
	        	((TabGroupActivity) getParent()).startChildActivity("EventList", i);
			}
		}	
	}
}
