/*
 * Shows the details of one notification, read from the row item passed in the launching intent. It
 * fills class, section, teacher, date, subject and a message stripped of tags, and changes headers
 * and visibility for plain messages and feedback. When eventType is 2, accept and reject buttons
 * appear. Each checks connectivity, shows a blocking spinner and starts a background POST. When
 * the POST ends, the spinner is dismissed; on success, accept also deletes the local row, then a
 * local database refresh starts and the parent tab group goes back twice. Dialogs and back
 * navigation go through getParent(), which the code casts to TabGroupActivity, so this screen must
 * run inside one.
 */
package com.zenviren.kaushalya.loc;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenviren.kaushalya.BaseActivity;
import com.zenviren.kaushalya.Globals;
import com.zenviren.kaushalya.NotificationsRowItem;
import com.zenviren.kaushalya.PdfViewingActivity;
import com.zenviren.kaushalya.R;
import com.zenviren.kaushalya.TabGroupActivity;
import com.zenviren.kaushalya.db.DataBaseHelper;
import com.zenviren.kaushalya.db.LocalDBUpdater;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;
import org.json.JSONException;
import org.json.JSONObject;

public class LocNotificationDetails extends BaseActivity {
	
	TextView header_tv;
	TextView createNotification,circularHeader;
	Button attach, accept, reject,cantsay;
	Globals globals;
	DataBaseHelper dbhelper;
	/**
	 * The button handlers create acceptDialog and rejectDialog, and onPostExecute dismisses them.
	 * Either one can still be null there if only the other button was used, so both are
	 * null-checked. progressBar is created after a successful request and handed to
	 * LocalDBUpdater.
	 */
	ProgressDialog progressBar, acceptDialog, rejectDialog;

	
 
	ImageView backArrow;
	
	
	@Override
  	protected void onCreate(Bundle savedInstanceState) {
  		super.onCreate(savedInstanceState);
  		setContentView(R.layout.activity_student_circular);
  		
  		header_tv = (TextView) findViewById(R.id.header_tv);
		header_tv.setText("Circular Details");

  		createNotification = (TextView) findViewById(R.id.createNotification);
  		attach = (Button) findViewById(R.id.button1);
  		
  		globals = (Globals) getApplication();
  		// The helper is obtained with the current user id from the application-wide Globals. The
  		// same instance later runs the local delete and is passed to LocalDBUpdater.
  		dbhelper = DataBaseHelper.getDBHelper(this.getBaseContext(), globals.getUserId_2() );
  		
  		
  		createNotification.setVisibility(View.GONE);
  		backArrow = (ImageView) findViewById(R.id.backarrow);
  		  		
  		Bundle extras = getIntent().getExtras();
  		// The extras must not be null and must hold a NotificationsRowItem under
  		// "notificationData". It is final so the click listeners below can capture it.
  		final NotificationsRowItem data = (NotificationsRowItem) extras.getSerializable("notificationData");
  		
  		 // The back arrow calls the parent tab group's backPressed, because onBackPressed in this
  		 // class is empty.
  		 backArrow.setOnClickListener(new View.OnClickListener() {
 			
 			@Override
 			public void onClick(View arg0) {
 				((TabGroupActivity)LocNotificationDetails.this.getParent()).backPressed();
 				
 			}
 		});
  		
  		// Bundle.getInt returns 0 when "eventType" is missing, so the accept and reject buttons
  		// keep their layout visibility unless the value is exactly 2.
  		if(extras.getInt("eventType") == 2){
  			accept = (Button) findViewById(R.id.accept);
  			reject = (Button) findViewById(R.id.reject);
  			reject.setVisibility(View.VISIBLE);
  			accept.setVisibility(View.VISIBLE);
  			
  			accept.setOnClickListener(new View.OnClickListener() {
        		
        		@Override
        		public void onClick(View v) {
        			
        			  ConnectivityManager connectivity = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        			    // The request starts only when there is an active network that is both
        			    // available and connected. Otherwise a dialog whose Ok button only closes
        			    // it is shown, and nothing is sent.
        			    if (connectivity.getActiveNetworkInfo() != null &&
        			    		connectivity.getActiveNetworkInfo().isAvailable() &&
        			    		connectivity.getActiveNetworkInfo().isConnected()) {
        			    	acceptDialog = new ProgressDialog(getParent(), ProgressDialog.THEME_HOLO_LIGHT);
        			    	acceptDialog.setMessage("Loading....");
        			    	acceptDialog.setIndeterminate(true);
          			    	acceptDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
          			    	// The spinner cannot be cancelled, so it stays until onPostExecute
          			    	// dismisses it, which happens whether the request succeeds or fails.
          			    	acceptDialog.setCancelable(false);
          			    	acceptDialog.show();
          			    	System.out.println("http://school-portal.example//Masters/approveNotifications?user_id=" + globals.getUserId_2() + "&notification_id=" + data.getNotificationid());
            			    // The name "accept" makes onPostExecute delete the local notification
            			    // row before the refresh. The query string carries the user id from
            			    // Globals and the notification id from the row item.
            			    LongRunningGetIO lService = new LongRunningGetIO("http://school-portal.example//Masters/approveNotifications?user_id=" + globals.getUserId_2() + "&notification_id=" + data.getNotificationid(), "accept");
            			    
            			    lService.execute();
        			    } else {
        		    		// show network error dialog
        		    		AlertDialog.Builder builder = new AlertDialog.Builder(getParent());
        					builder.setTitle("Network error");
        						
        						builder.setMessage("Unable to connect to the network. Please check your connection and try again later ");
        						builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
        				           public void onClick(DialogInterface dialog, int which) {
        				        	  
        				        	   
        				        	   
        				           } });
        						
        						// display dialog
        					
        					builder.show();
        		    	}
        		}
        	});
  			
  			reject.setOnClickListener(new View.OnClickListener() {
        		
        		@Override
        		public void onClick(View v) {
        			ConnectivityManager connectivity = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        			    if (connectivity.getActiveNetworkInfo() != null &&
        			    		connectivity.getActiveNetworkInfo().isAvailable() &&
        			    		connectivity.getActiveNetworkInfo().isConnected()) {
        			    	rejectDialog = new ProgressDialog(getParent(), ProgressDialog.THEME_HOLO_LIGHT);
        			    	rejectDialog.setMessage("Loading....");
        			    	rejectDialog.setIndeterminate(true);
        			    	rejectDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        			    	rejectDialog.setCancelable(false);
        			    	rejectDialog.show();
        			    	// This follows the same flow as accept, but the name "reject" skips
        			    	// the local delete. The database refresh and the two back steps still
        			    	// run when a response arrives.
        			    	LongRunningGetIO lService = new LongRunningGetIO("http://school-portal.example//Masters/rejectNotifications?user_id=" + globals.getUserId_2() + "&notification_id=" + data.getNotificationid(), "reject");
        			    
            			    lService.execute();
        			    } else {
        		    		// show network error dialog
        		    		AlertDialog.Builder builder = new AlertDialog.Builder(getParent());
        					builder.setTitle("Network error");
        						
        						builder.setMessage("Unable to connect to the network. Please check your connection and try again later ");
        						builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
        				           public void onClick(DialogInterface dialog, int which) {
        				        	  
        				        	   
        				        	   
        				           } });
        						
        						// display dialog
        					
        					builder.show();
        		    	}
        		}
        	});
  			
  		}
  		
  		attach.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
    				  File SDCardRoot = Environment.getExternalStorageDirectory();
    				  // The path is the external storage root, a fixed folder, then the user id
    				  // and the attachment name joined with nothing between them. For example,
    				  // user id 42 and attachment "x.pdf" give ".../42x.pdf", so any separator has
    				  // to come from the attachment value itself.
    				  File file = new File(SDCardRoot.toString() + "/Sample School/"+ globals.getUserId_2()+ data.getAttachment() );
    				  
    				  System.out.println("pdf link::" + file);
    				  if (file.exists()) {
    				        
    				        // The extension is the text after the last dot, compared ignoring
    				        // case. A name with no dot is compared whole, so an attachment named
    				        // just "pdf" also takes this branch.
    				        if(data.getAttachment().split("\\.")[data.getAttachment().split("\\.").length - 1].equalsIgnoreCase("pdf")) {
    				        	Intent intent = new Intent(Intent.ACTION_VIEW);
    						    intent.setDataAndType(Uri.fromFile(file),
    						                "application/pdf");
    						    // NO_HISTORY keeps the external viewer's activity out of the back
    						    // stack once the user leaves it.
    						    intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
    						    
    						    try {
    						        startActivity(intent);
    						     
    						} 
    						catch(ActivityNotFoundException e) {
    							// When no installed app handles PDFs, the in-app
    							// PdfViewingActivity is started instead, with the file path passed
    							// as a string extra.
    							Intent details = new Intent(LocNotificationDetails.this, PdfViewingActivity.class);
    					    	details.putExtra("net.sf.andpdf.extra.PDFFILENAME", file.toString());
    							startActivity(details);
						        
						       
    						}
						}
    				        else if((data.getAttachment().split("\\.")[data.getAttachment().split("\\.").length - 1].equalsIgnoreCase("jpg")) || (data.getAttachment().split("\\.")[data.getAttachment().split("\\.").length - 1].equalsIgnoreCase("jpeg")) || (data.getAttachment().split("\\.")[data.getAttachment().split("\\.").length - 1].equalsIgnoreCase("png"))) {
    				        	Intent intent = new Intent(Intent.ACTION_VIEW);
    						    intent.setDataAndType(Uri.fromFile(file),
    						                "image/*");
    						    startActivity(intent);
						        
						       
    						}
    				  }
					        
					        else {
						        
					        	// This dialog is reached only when the file does not exist,
					        	// whatever its extension.
					        	AlertDialog.Builder helpBuilder = new AlertDialog.Builder(getParent());
								helpBuilder.setTitle("Sample School");
								helpBuilder.setMessage("File not found");
								helpBuilder.setPositiveButton("Ok",
										new DialogInterface.OnClickListener() {
											@Override
											public void onClick(DialogInterface dialog, int which) {
												// Do nothing but close the dialog
											}

										});

								helpBuilder.show();
							}
    				
					     
		        
    		}   
		});
  		
    			 // The class text is split on "- ". For example, "Class- 5- A- Name@1" gives
    			 // "Class", "5", "A", "Name@1". Parts 1 and 2 fill notClss and notsecc, so the
    			 // text needs at least two separators, and plain messages also read part 3 below.
    			 String nclass = data.getNotifiCls();
    			 String[] dates= null;
    			    dates = nclass.split("- ");
    			    TextView notCls = (TextView) findViewById(R.id.notCls);
    			    TextView notClss = (TextView) findViewById(R.id.notClss);
    			    TextView notsec = (TextView) findViewById(R.id.notsec);
    			    TextView notsecc = (TextView) findViewById(R.id.notsecc);
    			    TextView notstu = (TextView) findViewById(R.id.notstu);
    			    TextView notstuu = (TextView) findViewById(R.id.notstuu);
    			    // The student row starts hidden and is shown only in the plain-message branch
    			    // below.
    			    notstu.setVisibility(View.GONE);
    			    notstuu.setVisibility(View.GONE);
    			    notClss.setText(dates[1]);
    			    notsecc.setText(dates[2]);
    			    
   		TextView teacherName = (TextView) findViewById(R.id.teacherName);
		teacherName.setText(data.getTeachername());
		
		TextView dateValue = (TextView) findViewById(R.id.dateValue);
		dateValue.setText(data.getNotification_date());

		TextView circularSubject = (TextView) findViewById(R.id.circularSubject);
		TextView textView10 = (TextView) findViewById(R.id.textView10);
		// button1 is the same view as the attach button found earlier, so hiding it below also
		// hides the attach action.
		Button button = (Button) findViewById(R.id.button1);
		TextView textView5 = (TextView) findViewById(R.id.textView5);
		
		
		
		System.out.println("attachment::" + data.getAttachment() );
		System.out.println("getNotification_type_id::" + data.getNotification_type_id() );
		
		
		 // An empty attachment outside feedback (type 6) means a plain message. The headers change, the subject and attach
		 // button are hidden, and the student text is dates[3] up to its first '@' ("Name" in the
		 // example above).
		 if(data.getAttachment().equals("") && !data.getNotification_type_id().equals("6")){
	  			 header_tv = (TextView) findViewById(R.id.header_tv);
	  	    	 circularHeader = (TextView) findViewById(R.id.circularHeader);
				header_tv.setText("Notification Details");
				 circularHeader.setText("Message Details");
				notstu.setVisibility(View.VISIBLE);
				notstuu.setVisibility(View.VISIBLE);
				notstuu.setText(dates[3].split("@")[0]);
	  			textView5.setVisibility(View.GONE);
	  			circularSubject.setVisibility(View.GONE);
	  			textView10.setVisibility(View.GONE);
	  			button.setVisibility(View.GONE);
				
	  		}
	  		else if(data.getAttachment().equals("") && data.getNotification_type_id().equals("6")){
	  			 header_tv = (TextView) findViewById(R.id.header_tv);
	  	    	 circularHeader = (TextView) findViewById(R.id.circularHeader);
				// Feedback without an attachment keeps the student row hidden and hides the
				// subject and attach button. Any notification with an attachment skips both
				// branches and keeps the "Circular Details" header set at the start.
				header_tv.setText("Feedback Details");
				 circularHeader.setText("Feedback Details");
				textView5.setVisibility(View.GONE);
	  			circularSubject.setVisibility(View.GONE);
	  			textView10.setVisibility(View.GONE);
	  			button.setVisibility(View.GONE);
				
			}
		

		
		// The subject is set in every case, including when its view was hidden above.
		circularSubject.setText(data.getSubject());

		TextView circularMessage = (TextView) findViewById(R.id.circularMessage);
		
		
		
		String str_message = data.getMessage();
		// The non-greedy pattern strips each tag on its own, then "&nbsp;" is removed outright.
		// For example, "<b>Hi</b>&nbsp;there" becomes "Hithere".
		str_message = str_message.replaceAll("\\<.*?>","");
		str_message = str_message.replace("&nbsp;", "");
		
		circularMessage.setText(str_message);
  	}

	
	/**
	 * Copies in to out through a 1 KB buffer until read returns -1. Neither stream is flushed or
	 * closed here, so the caller owns both.
	 */
	private void copyFile(InputStream in, OutputStream out) throws IOException {
	    byte[] buffer = new byte[1024];
	    int read;
	    while((read = in.read(buffer)) != -1){
	      out.write(buffer, 0, read);
	    }
	}
	
	/**
	 * This override is empty, so the system back key does nothing on this screen. Leaving goes
	 * through the back arrow or the tab group's backPressed.
	 */
	@Override
    public void onBackPressed() {
      
    }
	
	 /**
	  * Posts to the given URL with no body. The result is the response text, or null
	  * if the request fails; name selects the follow-up in onPostExecute.
	  */
	 private class LongRunningGetIO extends AsyncTask<Void, Void, String> {
    	String url;
    	String name;
 		
 		public LongRunningGetIO(String u, String n) {
 			url=u;
 			name=n;
 		}
 		
 		/**
 		 * Reads the whole entity into memory in 4 KB chunks until read returns 0 or -1, and closes
 		 * the stream in the finally block even on error. ByteArrayOutputStream.toString then
 		 * decodes the bytes with the platform default charset.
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

 	  
		/**
		 * Runs off the UI thread, and each task builds its own client. The Content-Type header is
		 * set but no body is attached. Any exception, including a network or read failure, leads
		 * to null, and the finally block shuts down the client's connection manager on both paths.
		 */
		protected String doInBackground(Void... params) {
			HttpClient httpClient = new DefaultHttpClient();
			HttpContext localContext = new BasicHttpContext();
			System.out.println("service url::" + url);
			HttpPost httpPost = new HttpPost(url);

			httpPost.setHeader("Content-Type", "application/x-www-form-urlencoded");
			try {
				HttpResponse response = httpClient.execute(httpPost, localContext);
			
			
				final String string = getASCIIContentFromEntity(response.getEntity());
				
				return string;
			} catch (Exception ex) {
				System.out.println(ex.getLocalizedMessage());
				// On failure null is returned in place of a body.
				return null;
			} finally {
				httpClient.getConnectionManager().shutdown();
			}
		}
			

		/**
		 * Runs on the UI thread. Both spinners are dismissed first so the screen never stays
		 * blocked. When result is null nothing else happens, and the user stays on this screen.
		 */
		protected void onPostExecute(String result) {
			if(acceptDialog!= null)
				acceptDialog.dismiss();
			
			if(rejectDialog != null)
				rejectDialog.dismiss();
			
			System.out.println("notification results:" + result);
			if(result != null){

				// did stays null when the body is not JSON or has no "data" key, because the parse
				// error is caught and ignored. For example, {"data":"17"} gives did = "17".
				String did = null;
				try {
					JSONObject obj = new JSONObject(result);
					did = obj.getString("data");
					

				} catch (JSONException e) {
					
				}
				
				if(name.equals("accept")){
					System.out.println("in accept");
					// The delete goes through rawQuery on the database from getReadableDatabase,
					// with the id from the response bound as its parameter.
					SQLiteDatabase db = dbhelper.getReadableDatabase();
					// an unbound parameter stays NULL, as the plain concatenation did for a missing id
	      			Cursor curNotifi = db.rawQuery("delete from notifications where id = ?", did != null ? new String[] { did } : null);
	      			// rawQuery only prepares the statement, and getCount makes the cursor step
	      			// through it, so the delete actually runs before the cursor is closed.
	      			System.out.println("length" + curNotifi.getCount());
	      			curNotifi.close();
				}
      			
			
				// A new spinner that cannot be cancelled is shown and passed into LocalDBUpdater.
				// setDBHelper and setSyncDate are called on the updater before callService.
				progressBar = new ProgressDialog(getParent());
				progressBar.setCancelable(false);
				progressBar.setMessage("Data downloading ...do not close the app");
				progressBar.setProgressStyle(ProgressDialog.STYLE_SPINNER);
				
				progressBar.show();
				
				LocalDBUpdater updateDb = new LocalDBUpdater(globals.getUserId_2(), globals.getFilesUrl(), LocNotificationDetails.this.getBaseContext(), globals, progressBar);
				updateDb.setDBHelper(dbhelper);
				updateDb.setSyncDate();
				updateDb.callService();
				
				// backPressed is called twice on the parent tab group, right after callService
				// returns, for both accept and reject.
				TabGroupActivity parentActivity = (TabGroupActivity)LocNotificationDetails.this.getParent();
				parentActivity.backPressed();
				parentActivity.backPressed();
				
				
			
				
				
			}
			
			
			
		
	}
    }
}
