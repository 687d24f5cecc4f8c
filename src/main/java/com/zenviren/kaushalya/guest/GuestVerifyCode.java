/*
 * Lets a guest user submit a verification code and ask for it to be resent. onCreate reads the
 * guest id from the default shared preferences and the resend URL from the launching intent, then
 * wires the buttons. The verify button checks the input and the network, shows a spinner and
 * starts LongRunningGetIO; its onPostExecute parses the JSON status and, on success, stores the
 * login state and opens GuestAboutActivity. ResendCode posts to the resend URL and reports the
 * outcome in a toast. Both tasks read the activity's fields for the typed code, the guest id and
 * their own progress dialogs.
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
import android.net.Uri;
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
import com.zenviren.kaushalya.R;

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

public class GuestVerifyCode extends Activity{
	EditText gueditvercode;
	Button gueditvercodebtn,resend;
	/**
	 * editval is set by the verify click handler just before LongRunningGetIO starts, and its
	 * background thread reads it to build the request; resendUrl stays null when the intent
	 * carries no extras.
	 */
	String editval,guestUserId,resendUrl;
	Globals globals;
	
	ImageView backarrow;
	TextView  header_tv;
	/**
	 * sharedProgressDialog belongs to ResendCode and mProgressDialog to the verification flow;
	 * each is shown before its task runs and dismissed in that task's onPostExecute.
	 */
	ProgressDialog sharedProgressDialog=null;
	ProgressDialog mProgressDialog=null;
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.guestemailverify);
		
		gueditvercodebtn=(Button)findViewById(R.id.gueditvercodebtn);
		resend=(Button) findViewById(R.id.resendButton);
		
		
		header_tv=(TextView)findViewById(R.id.header_tv);
		header_tv.setText("Verification");
	
		globals=(Globals)getApplication();
		
		SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
		// The guest id is looked up under the key "guestid" and falls back to an empty string when
		// it is absent.
		guestUserId = sharedPrefs.getString("guestid", "");
		
		System.out.println("guestUserId ::: "+guestUserId);
		
		// resendUrl is assigned only here, so without extras ResendCode receives null as its URL.
		if(getIntent().getExtras()!=null){
			resendUrl = getIntent().getExtras().getString("resendurl");
		}
		
		gueditvercode=(EditText)findViewById(R.id.gueditvercode);
		
		
		// To hide keyboard initially
		

		gueditvercode.setOnFocusChangeListener(new View.OnFocusChangeListener() {			
			public void onFocusChange(View v, boolean hasFocus) {
				System.out.println("hasFocus ::: "+hasFocus);
				InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
			}
		});
		
		gueditvercodebtn.setOnFocusChangeListener(new View.OnFocusChangeListener() {			
			public void onFocusChange(View v, boolean hasFocus) {
				System.out.println("hasFocus ::: "+hasFocus);
				InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
			}
		});
		
		// The resend button starts the same ResendCode task as resend(); that task shows its own
		// spinner in onPreExecute.
		resend.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				System.out.println("resenddddddingggggggggggg");
				new ResendCode().execute();
			}
		});
		
		gueditvercodebtn.setOnClickListener(new View.OnClickListener() {			
			public void onClick(View arg0) {				
				
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
				editval=gueditvercode.getText().toString();				
				// Only a non-empty code is sent; an empty field falls through to an alert that
				// reads "Please Enter Valid Verification code".
				if(editval.length()>0){					
					ConnectivityManager conMgr=(ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
					// A request goes out only when there is an active network that reports both
					// available and connected; otherwise a "Network error" dialog appears, and its
					// Ok button does nothing beyond closing it.
					if(conMgr.getActiveNetworkInfo()!=null && conMgr.getActiveNetworkInfo().isAvailable() && conMgr.getActiveNetworkInfo().isConnected()){
					    // The spinner is not cancelable, so it stays up until onPostExecute
					    // dismisses it.
					    mProgressDialog=new ProgressDialog(GuestVerifyCode.this,AlertDialog.THEME_HOLO_LIGHT);
						mProgressDialog.setMessage("Loading....");
						mProgressDialog.setIndeterminate(true);
						mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
						mProgressDialog.setCancelable(false);
						mProgressDialog.show();
						new LongRunningGetIO().execute();
					}
					else{
						AlertDialog.Builder betDialog = new AlertDialog.Builder(GuestVerifyCode.this);
						betDialog.setTitle("Network error");
						betDialog.setMessage("Unable to connect to the network. Please check your connection and try again later ");
						betDialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog, int which) {

							}
						});
						betDialog.show();
					}
				}
				else{
					if(editval.contains("%")){
						callAlert("Valid Verification code");
					}
					else{
						callAlert("Valid Verification code");
					}
				}
			}
		});
	
	}
	
	/**
	 * Starts a ResendCode task, exactly as the resend button's listener does.
	 */
	public void resend(){
		System.out.println("resenddddddingggggggggggg");
		new ResendCode().execute();
	}
	
	
	/**
	 * @param x Message to be displayed
	 */
	public void callAlert(String x) {
		// The message is "Please Enter " followed by x, so callers pass the missing item, for
		// example "Valid Verification code".
		AlertDialog alertDialog = new AlertDialog.Builder(
		        GuestVerifyCode.this).setTitle("Greenfield Academy").setMessage("Please Enter "+x)
		        .setPositiveButton("Ok",null).show();
	}
	
	/**
	 * Posts the typed code and the guest id as query parameters and turns the JSON reply into the
	 * stored guest login.
	 */
	private class LongRunningGetIO extends AsyncTask<Void,Void,String> {

		/**
		 * Reads the body in 4096-byte chunks until read returns -1, then decodes it with the
		 * platform default charset; a 10,000-byte body takes reads of 4096, 4096 and 1808 bytes.
		 * The stream is closed in finally even when a read throws.
		 */
		protected String getASCIIContentFromEntity(HttpEntity entity) throws IllegalStateException, IOException {
			InputStream in = entity.getContent();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			try {
				int n = 1;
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
			String results = null;

			System.out.println("codeeee ::: "+editval);
			
		    HttpClient httpClient = new DefaultHttpClient();
			HttpContext localContext = new BasicHttpContext();
			// The code goes through Uri.encode, so characters such as & or % cannot split the
			// query string; guestUserId is appended as stored.
			HttpPost httpPost = new HttpPost("https://school-portal.example//masters/guestUserVerification?user_id="+guestUserId+"&verificationcode="+Uri.encode(editval));
			httpPost.setHeader("Content-Type","application/x-www-form-urlencoded");
			
			
			
			try {
					// Any exception returns its localized message instead of a JSON body, and the
					// connection manager is shut down in finally on both paths.
					HttpResponse response = httpClient.execute(httpPost, localContext);
					results = getASCIIContentFromEntity(response.getEntity());



			} catch (Exception e) {
				System.out.println("error ::: "+e.getLocalizedMessage());
				return e.getLocalizedMessage();
			} finally {
				httpClient.getConnectionManager().shutdown();
			}
        
			return results;
		    

		}
		@Override
		protected void onPostExecute(String results) {			
			String rs=results;		
			System.out.println("results222 :::"+results);
			// A null result, such as an exception whose message is null, only dismisses the
			// spinner and shows nothing.
			if (results==null && mProgressDialog!=null) {
				mProgressDialog.dismiss();
			}
			if (results!=null) {
					JSONObject jObject;
					try {
						jObject = new JSONObject(results);
						// getString throws JSONException when "status" is missing, and the catch
						// below handles that.
						String status=jObject.getString("status");
						
						
						
						// On success "data" is read as a string and parsed again as an object; its
						// user_id is written to preferences together with guestLoggedIn=true and
						// also to Globals, and commit saves synchronously before the screen
						// closes.
						if(status.equalsIgnoreCase("Success")){
							String  parent=jObject.getString("data").toString();
							JSONObject object =new JSONObject(parent);
							SharedPreferences.Editor sharedPrefs = PreferenceManager.getDefaultSharedPreferences(GuestVerifyCode.this).edit();
							sharedPrefs.putBoolean("guestLoggedIn", true);
							sharedPrefs.putString("guestUserId", object.getString("user_id"));
					        globals.setGuestid(object.getString("user_id"));
							sharedPrefs.commit();
							if(mProgressDialog!=null)
							mProgressDialog.dismiss();
							// finish runs before GuestAboutActivity starts, so this screen is not
							// returned to, and the slide animation covers the switch.
							finish();
							
							Intent i=new Intent(GuestVerifyCode.this,GuestAboutActivity.class);
							startActivity(i);
							
							overridePendingTransition(R.anim.left_slide_in, R.anim.left_slide_out);
							
						}
						else if(status.equalsIgnoreCase("Failed")){
							if(mProgressDialog!=null)
							mProgressDialog.dismiss();
							
							callAlert("Valid Verification code");
							
						}else{
						    // For any other status a toast appears only when the raw text contains
						    // "refused"; otherwise the spinner just closes.
						    if(mProgressDialog!=null)
							mProgressDialog.dismiss();
							if(rs.contains("refused"))
							Toast.makeText(getBaseContext(), "Connection refused", Toast.LENGTH_LONG).show();
						}
					
					} catch (JSONException e) {
						// Non-JSON replies, including exception messages passed on by
						// doInBackground, end here and always show "Connection refused", whatever
						// the real cause was.
						e.printStackTrace();
						if(mProgressDialog!=null)
						mProgressDialog.dismiss();
						Toast.makeText(getBaseContext(), "Connection refused", Toast.LENGTH_LONG).show();
					}
				}

			
		}
	}
	
	//resend code
	private class ResendCode extends AsyncTask<Void,Void,String> {

		protected String getASCIIContentFromEntity(HttpEntity entity) throws IllegalStateException, IOException {
			InputStream in = entity.getContent();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			try {
				int n = 1;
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
		protected void onPreExecute() {			
			
			// onPreExecute runs on the UI thread, so the "Resending...." spinner is visible before
			// the request starts.
			sharedProgressDialog = new ProgressDialog(GuestVerifyCode.this,AlertDialog.THEME_HOLO_LIGHT);
			sharedProgressDialog.setMessage("Resending....");
			sharedProgressDialog.setIndeterminate(true);
			sharedProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			sharedProgressDialog.setCancelable(false);
			sharedProgressDialog.show();					

		}
		@Override
		protected String doInBackground(Void... params) {
			
		    HttpClient httpClient = new DefaultHttpClient();
			HttpContext localContext = new BasicHttpContext();
			System.out.println("urlllll:"+resendUrl);
			HttpPost httpPost = new HttpPost(resendUrl);
			httpPost.setHeader("Content-Type","application/x-www-form-urlencoded");
			
			try {
				HttpResponse response = httpClient.execute(httpPost, localContext);
				// An HTTP status of 400 or above counts as a failure and returns null without
				// reading the body.
				if (response.getStatusLine().getStatusCode() >= 400) {
					return null;
				}
				String res = getASCIIContentFromEntity(response.getEntity());
				return res;
			} catch (Exception e) {
				System.out.println(e.getLocalizedMessage());
				return null;
			} finally {
				httpClient.getConnectionManager().shutdown();
			}
            
			
		    

		}
		@Override
		protected void onPostExecute(String results) {			
			
			System.out.println("results111 :::"+results);
			// resent stays true unless the result is null or its JSON status equals "Failed"
			// ignoring case; optString yields an empty string when status is absent, so that
			// counts as sent. For example, {"status":"failed"} gives false and the toast "Unable
			// to resend verification code".
			boolean resent = results != null;
			if (resent) {
				try {
					resent = !new JSONObject(results).optString("status").equalsIgnoreCase("Failed");
				} catch (JSONException e) {
					// response is not JSON; treat as sent
				}
			}
			Toast.makeText(GuestVerifyCode.this, resent ? "verification code Resent" : "Unable to resend verification code", Toast.LENGTH_SHORT).show();
			if(sharedProgressDialog != null)
			{
				sharedProgressDialog.dismiss();
			}
		}
	}
	
	/**
	 * Left empty, so the back key does not close this screen.
	 */
	@Override
	public void onBackPressed() {
		
		
	}
}
