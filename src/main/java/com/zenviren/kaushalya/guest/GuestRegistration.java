/*
 * Collects a guest's name, email and phone number, checks them in a fixed order, and posts them to
 * the server's guest registration endpoint on a background task. The button listener fills the
 * three shared String fields and regid, shows a blocking progress dialog and starts
 * LongRunningGetIO. That task reads those fields, keeps the full request URL in resendUrl, then
 * dismisses the dialog and parses the JSON reply on the UI thread. On a "Success" status the
 * returned guest id is stored in Globals and default shared preferences, and the screen passes
 * resendUrl to GuestVerifyCode and finishes.
 */
package com.zenviren.kaushalya.guest;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.zenviren.kaushalya.Globals;
import com.zenviren.kaushalya.MyschoolMainActivity;
import com.zenviren.kaushalya.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLEncoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;
import org.json.JSONException;
import org.json.JSONObject;

public class GuestRegistration extends Activity{
	
	EditText gueditphno,gueditname,gueditmail;
	Button gueditlogbtn;
	/**
	 * Space-stripped copies of the three inputs: the button listener writes them before the task
	 * starts, and doInBackground reads them on the worker thread.
	 */
	String gueditPhno,gueditName,gueditMail;
	private static final String EMAIL_PATTERN = "^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";
	Pattern pattern;
	Matcher matcher;
	Globals globals ;
	ImageView backarrow;
	TextView header_tv;
	ProgressDialog mProgressDialog = null;
	/**
	 * regid is read from the launching intent's "regid" extra just before sending; resendUrl holds
	 * the exact URL that was sent.
	 */
	String regid,resendUrl;
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.guestregistration);
		// Final so the click listener can read the extras later, when a request is about to start.
		final Bundle mbundle = getIntent().getExtras();
		// This cast works only if the app's Application class is Globals.
		globals = (Globals) getApplicationContext();
		header_tv =(TextView)findViewById(R.id.header_tv);
		header_tv.setText("Registration");
		backarrow=(ImageView)findViewById(R.id.backarrow);
		backarrow.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{	
				// This screen is not finished here, so it stays on the back stack under the main
				// screen.
				Intent menu =new Intent(GuestRegistration.this,MyschoolMainActivity.class);
				startActivity(menu);
				overridePendingTransition(R.anim.right_slide_in, R.anim.right_slide_out);
			}
		});
		
		gueditphno=(EditText)findViewById(R.id.gueditphno);
		gueditname=(EditText)findViewById(R.id.gueditname);
		gueditmail=(EditText)findViewById(R.id.gueditmail);
		gueditlogbtn=(Button)findViewById(R.id.gueditlogbtn);
		
		
		gueditname.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				 System.out.println("hasFocus ::: "+hasFocus);
			}
		});
		
		gueditphno.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
			}
		});
		 
		gueditmail.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
			}
		});
		
		gueditlogbtn.setOnClickListener(new View.OnClickListener() {	
			@Override
			public void onClick(View v) {
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        	    // Closes the soft keyboard of the focused view before any dialog or request
        	    // starts.
        	    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
				
        	    // Every space is removed, not just the outer ones, so "Ann Lee" is sent as
        	    // "AnnLee" and " 98 76 " as "9876".
        	    gueditName = gueditname.getText().toString().replace(" ", "");
    			gueditMail = gueditmail.getText().toString().replace(" ", "");
    			gueditPhno = gueditphno.getText().toString().replace(" ", "");
    			
    			// The checks run in the order name, email, email format, phone, and only the first
    			// failure is shown; the combined message appears only when all three are empty.
    			if((gueditName.length() > 0) || (gueditMail.length() > 0) || (gueditPhno.length() > 0)){
    				if (gueditName.length() > 0) {				
    					if (gueditMail.length() > 0) {					
    						if (validate(gueditMail)) {	    							
    							if (gueditPhno.length() > 0) {		
    								ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
    						        NetworkInfo activeNetNfo = cm.getActiveNetworkInfo();
    						        // The network must be present, available and connected;
    						        // otherwise a dialog whose Ok button does nothing is shown and
    						        // no request is made.
    						        if (activeNetNfo != null && activeNetNfo.isAvailable() && activeNetNfo.isConnected()) {
    						        
    								mProgressDialog = new ProgressDialog(GuestRegistration.this, ProgressDialog.THEME_HOLO_LIGHT);
    								mProgressDialog.setMessage("Loading....");
    								mProgressDialog.setIndeterminate(true);
    								mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
    								// Not cancelable, so the user stays blocked until
    								// onPostExecute dismisses it.
    								mProgressDialog.setCancelable(false);
    								mProgressDialog.show();
    								regid = (String)mbundle.getSerializable("regid");
    								new LongRunningGetIO().execute();
    						        } else {
    						        	AlertDialog.Builder alertDialog = new AlertDialog.Builder(
    										GuestRegistration.this);

    								// Setting Dialog Title
    						        alertDialog.setTitle("Network error");

    								// Setting Dialog Message
    						        alertDialog
    										.setMessage("Unable to connect to the network. Please check your connection and try again later ");

    								// Setting OK Button
    						        alertDialog.setPositiveButton("Ok",
    										new DialogInterface.OnClickListener() {
    											public void onClick(
    													DialogInterface dialog,
    													int which) {
    											}
    										});
    						        alertDialog.show();
    						        }
    							}
    							else {
    	    						callAlert("Please Enter Phone Number");
    	    					}								
    						}
    						else {
    							callAlert("Please Enter Valid Email");
    						}									
    					}
    					else {
    						callAlert("Please Enter Email");
    					}	
    				}
    				else {
    					callAlert("Please Enter Name");
    				}	
    			}
    			else {
    				callAlert("Please Enter Name, Email & Phone Number");
    			}
			}
					
		});		
	
	}
	
	/**
	 * Makes the HTTP call off the UI thread and hands onPostExecute either the raw response body
	 * or, if the call throws, the exception's message.
	 */
	private class LongRunningGetIO extends AsyncTask <Void, Void, String> {
		
		
		/**
		 * Reads the stream in 4096-byte chunks until read returns -1 or 0, then decodes the bytes
		 * with the platform default charset; the stream is closed even if a read throws.
		 */
		protected String getASCIIContentFromEntity(HttpEntity entity)throws IllegalStateException, IOException {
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
			
			
			System.out.println("gueditName ::: "+gueditName+"gueditMail ::: "+gueditMail+"gueditPhno :::"+gueditPhno);
			
			HttpClient httpClient = new DefaultHttpClient();
			HttpContext localContext = new BasicHttpContext();
			// The single-argument encode uses the platform default charset; "@" becomes "%40" and
			// "+" becomes "%2B".
			String encodename = URLEncoder.encode(gueditName);
			String encodemail = URLEncoder.encode(gueditMail);
			String encodephone = URLEncoder.encode(gueditPhno);
			
			
			 System.out.println("https://school-server.example//masters/registerGuestUser"+"?name="+encodename+"&email="+encodemail+"&mobile_number="+encodephone+"&device_type=Android&registration_key="+globals.getDevRegId()+"&timekey="+System.currentTimeMillis());
			
				// Every field travels in the query string, and timekey adds the current
				// milliseconds, so no two requests share a URL.
				resendUrl= "https://school-server.example//masters/registerGuestUser"+"?name="+encodename+"&email="+encodemail+"&mobile_number="+encodephone+"&device_type=Android&registration_key="+globals.getDevRegId()+"&timekey="+System.currentTimeMillis();
				HttpPost httpPost = new HttpPost(resendUrl);
				
				// No body is attached; the header only declares form encoding.
				httpPost.setHeader("Content-Type","application/x-www-form-urlencoded");
				try {
					HttpResponse response = httpClient.execute(httpPost, localContext);
					String result = getASCIIContentFromEntity(response.getEntity());
					return result;
				} catch (Exception e) {
					System.out.println(e.getLocalizedMessage());
					// A thrown error reaches onPostExecute as plain text, which fails JSON parsing
					// and shows the "Connection refused" toast; if the message is null, the
					// "Registration Failed" alert is shown instead.
					return e.getLocalizedMessage();
				} finally {
					// Runs on every path, after the body has been fully read inside the try.
					httpClient.getConnectionManager().shutdown();
				}

		}
		
		@Override
		protected void onPostExecute(String results) {
			System.out.println("results111 :::" + results);
			if(mProgressDialog!=null)
				mProgressDialog.dismiss();
			if (results == null) {
				callAlert("Registration Failed. Try Later.");
				return;
			}
			if (results != null) {
				JSONObject jsonObj;
				try {
					jsonObj = new JSONObject(results);
					System.out.println("jsonObj::" + jsonObj.toString());
					String data_Status = jsonObj.getString("status");
					System.out.println("data Status::" + data_Status);
					// Compared case-insensitively. Any other status shows the refused toast only
					// if the body contains "refused"; otherwise nothing is shown.
					if (data_Status.equalsIgnoreCase("Success")) {
				
						// getString throws JSONException if "data" is missing, which sends control
						// to the catch below.
						String guestid = jsonObj.getString("data");
		
						globals.setGuestid(guestid);
						SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(GuestRegistration.this);
						// commit writes synchronously, so the id is saved before the next screen
						// starts.
						prefs.edit().putString("guestid", (globals.getGuestid())).commit();
						System.out.println("useridsssssssss::: "+ globals.getGuestid());
						if(globals.getGuestid() != null){			
						Toast.makeText(getApplicationContext(), "Verification Code has been successfully sent to your given e-mail address.", Toast.LENGTH_SHORT).show();
						Intent guestintent = new Intent(GuestRegistration.this,GuestVerifyCode.class);
						// The verification screen gets the exact request URL, timekey included,
						// under "resendurl".
						guestintent.putExtra("resendurl", resendUrl);
						startActivity(guestintent);
						overridePendingTransition(R.anim.left_slide_in, R.anim.left_slide_out);
						// Removes this screen, so going back from verification does not return
						// here.
						finish();
						}
					}
					else if (data_Status.equalsIgnoreCase("Failed")) {
						if(mProgressDialog!=null)
							mProgressDialog.dismiss();
						callAlert("Registration Failed. Try Later.");
					}  else if (results.contains("refused")){
				  		 if(mProgressDialog!=null)
				  		 mProgressDialog.dismiss();
				  		Toast.makeText(getBaseContext(), "Connection refused", Toast.LENGTH_LONG).show();
				  	}
				} catch (JSONException e) {
					// Any non-JSON reply lands here, including an exception message returned by
					// doInBackground.
					e.printStackTrace();
					 if(mProgressDialog!=null)
				  		 mProgressDialog.dismiss();
					Toast.makeText(getBaseContext(), "Connection refused", Toast.LENGTH_LONG).show();
				}
			
			}

		}
	}
		 
	/**
	 * Shows a cancelable dialog with a fixed title; its Ok button has a null listener, so it only
	 * dismisses.
	 */
	public void callAlert(String displayMessage) {

		AlertDialog.Builder dlgAlert = new AlertDialog.Builder(this);
		dlgAlert.setMessage(displayMessage);
		dlgAlert.setTitle("Greenfield Academy");
		dlgAlert.setPositiveButton("Ok", null);
		dlgAlert.setCancelable(true);
		dlgAlert.create().show();
	}
	public boolean validate(final String hex) {
		pattern = Pattern.compile(EMAIL_PATTERN);
		matcher = pattern.matcher(hex);
		return matcher.matches();
	}
	/**
	 * Hides the keyboard with no flags, unlike the HIDE_NOT_ALWAYS used by the submit button.
	 */
	public void hideKeyboard(View v){
		System.out.println("view ::: "+v);
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
	    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
	}
	 /**
	  * Because super is not called, the activity never closes here; the header arrow, which opens
	  * the main screen, is the way out.
	  */
	 @Override
		 public void onBackPressed()
	 	  {
	 	   // back navigation is disabled on this screen
	 	  }
}
