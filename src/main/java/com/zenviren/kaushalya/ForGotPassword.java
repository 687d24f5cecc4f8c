/*
 * Lets the user ask for a password reset by entering either an email or a mobile number, then
 * posting that value to the forgot-password service. Two text watchers disable whichever field is
 * not being typed in, so only one value is meant to be sent. The submit button checks connectivity
 * and then calls isValid, which copies both fields into mobileTxt and emailTxt before
 * ChangePasswordService starts. doInBackground reads those fields and the mobile field's enabled
 * state to choose the query parameter. The status in the JSON reply decides between an alert that
 * closes the screen and one that leaves it open.
 */
package com.zenviren.kaushalya;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.zenviren.kaushalya.Others.Urls;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.BasicHttpContext;
import org.json.JSONException;
import org.json.JSONObject;

public class ForGotPassword extends Activity {
	Button newPasswdSubmt ;
	EditText mobile , email;
	TextView header_tv;
	ImageView backarrow;
	ProgressDialog progressBar;
	/**
	 * Set by isValid just before the request starts. The background task reads these fields, so
	 * they must be filled before execute is called.
	 */
	String mobileTxt 		= "" ;
	String emailTxt 		= "" ;
	Globals globals;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.forgotpassword);
		globals = (Globals)getApplication();
		header_tv=(TextView) findViewById(R.id.header_tv);
		email = (EditText) findViewById(R.id.forgot_Email);
		mobile= (EditText) findViewById(R.id.forgot_mobile);
		newPasswdSubmt			= (Button) findViewById(R.id.forgotSubmt);

		newPasswdSubmtAction();
		// Only one of email or mobile can be filled in at a time
		email.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				System.out.println("email clickedddd");
				// The whole field is checked, not just the change, so deleting the last character
				// turns the mobile field back on.
				if(!email.getText().toString().equalsIgnoreCase("")){
					System.out.println("email clickedddd enter");
					mobile.setEnabled(false);
				}else{
					
					mobile.setEnabled(true);
				}
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				
			}
		});
		mobile.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Mirrors the email watcher: any text here locks the email field, and an empty
				// field unlocks it.
				if(!mobile.getText().toString().equalsIgnoreCase("")){
					
					email.setEnabled(false);
				}else{
					email.setEnabled(true);
					
				}
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				
			}
		});
		header_tv.setText("Forgot Password");
		
		backarrow=(ImageView) findViewById(R.id.backarrow);
		backarrow.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				ForGotPassword.this.finish();
			}
		});
	}
	/**
	 * Left empty, so the system Back key does nothing on this screen; only the back arrow finishes
	 * it.
	 */
	@Override
    public void onBackPressed() {
    	
    }
	private void newPasswdSubmtAction()
	{
		newPasswdSubmt.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (Urls
						.checkIfHasNetwork(getApplicationContext())) {
					if(isValid())	
						new ChangePasswordService().execute();

				} else {
					Toast.makeText(ForGotPassword.this, "Please Check the Internet Connections", Toast.LENGTH_SHORT).show();
				}
				
				
			}
		});		
	}
	
	/**
	 * Validates the email and mobile fields of the forgot password screen
	 * @return boolean
	 */
	public boolean isValid() {
		// The checks run in order and the first failure shows its alert. For example, email "a@b"
		// fails the pattern and returns false before the mobile check runs. Mobile "98765" with an
		// empty email fails because its length is not exactly 10.
		boolean status= false;
		mobileTxt   		=  mobile.getText().toString();
		emailTxt 	  		=  email.getText().toString();
		if ((mobileTxt.equalsIgnoreCase(""))&&(emailTxt.equalsIgnoreCase(""))) {	
		  callAlert("Fields cannot be empty");	
		  status= false;	
		}else if((!emailTxt.equalsIgnoreCase(""))&&(!isValidEmail(emailTxt))){
			callAlert("Enter valid email ");
			status= false;
		}else if((!mobileTxt.equalsIgnoreCase(""))&&(mobileTxt.length()!=10)){
			callAlert("Enter valid mobile number ");
			status= false;
		}else{
			status= true;
		}
		return status;
	}	
	/**
	 * to show alert box
	 * @param message
	 */
	public void callAlert(String message){
		new AlertDialog.Builder(ForGotPassword.this)
		.setTitle("Maple Academy")
		.setMessage(message)
		.setPositiveButton("Ok", null).show();
	}
	
	/**
	 * Shows the same dialog as callAlert, but tapping Ok finishes the activity.
	 */
	public void callSuccessAlert(String message){
		new AlertDialog.Builder(ForGotPassword.this)
		.setTitle("Maple Academy")
		.setMessage(message)
		.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            	ForGotPassword.this.finish();
            	
           }
        }).show();
	}
	//to check the valid E-Mail
	public final static boolean isValidEmail(CharSequence target) {
	    // Null gives false. Otherwise the whole sequence must match the platform email pattern;
	    // text that only contains an address somewhere inside does not match.
	    if (target == null) {
	        return false;
	    } else {
	        return android.util.Patterns.EMAIL_ADDRESS.matcher(target).matches();
	    }
	}	
	/**
	 * Calls the forgot password service with the entered email or mobile number
	 * and shows the returned message
	 */
	private class ChangePasswordService extends AsyncTask<Void, Void, String> {
		ProgressDialog dialog;

	
		/**
		 * Reads the body in 4096-byte chunks until read returns 0 or -1. The collected bytes are
		 * decoded once with the default charset.
		 */
		protected String getASCIIContentFromEntity(HttpEntity entity)
				throws IllegalStateException, IOException {
			InputStream in = entity.getContent();

			ByteArrayOutputStream out = new ByteArrayOutputStream();
			// Starting n at 1 makes the loop body run at least once.
			int n = 1;
			try {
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
		protected void onPreExecute() {
			super.onPreExecute();
			dialog = new ProgressDialog(ForGotPassword.this);
			dialog.setMessage("please wait..");
			dialog.show();

		}
		protected String doInBackground(Void... args) {

			HttpClient httpclient = new DefaultHttpClient();
			BasicHttpContext localContext = new BasicHttpContext();
			HttpPost httpost = null;
			
			
			// Email is sent only when it is non-empty and the mobile field is disabled, which the
			// email watcher does while email has text. Otherwise the phone parameter is used. Both
			// values are URL-encoded with Uri.encode.
			if((!emailTxt.equalsIgnoreCase(""))&&(!mobile.isEnabled())){
					
					httpost = new HttpPost("https://school-portal.example//masters/forgotPasswordData?email="+Uri.encode(emailTxt));	
				
			}else{
				
				httpost = new HttpPost("https://school-portal.example//masters/forgotPasswordData?phone="+Uri.encode(mobileTxt));	
				
			}
			httpost.setHeader("Content-Type",
					"application/json");
			
			URL url;
			// Builds the URL only for logging. A failure here is printed and the request still
			// goes ahead.
			try {
				url = httpost.getURI().toURL();
				System.out.println("url for event works:::"+url.toString());
			} catch (MalformedURLException e3) {
				e3.printStackTrace();
			}

			try {
				HttpResponse response = httpclient.execute(httpost,
						localContext);
				HttpEntity entity = response.getEntity();
				String result = getASCIIContentFromEntity(entity);

				return result;

			} catch (Exception e) {
				System.out.println(e.getLocalizedMessage());
				// On any failure the exception text becomes the result. onPostExecute cannot parse
				// it as JSON, so it logs it and shows an error alert.
				return e.getLocalizedMessage();

			} finally {
				// Runs on both the success and the failure path, after the body has been read, so
				// the connection manager is shut down either way.
				httpclient.getConnectionManager().shutdown();
			}

		}	
			
			@Override
			protected void onPostExecute(String results) {
				// Nothing is shown once the screen is finishing. Otherwise the dialog is dismissed
				// first so it closes whatever the response holds.
				if (ForGotPassword.this.isFinishing())
					return;
				dialog.dismiss();
				System.out.println("results:"+results);
				try {
					
					// A null result becomes an empty string, which JSONObject rejects with
					// JSONException, so it ends in the error alert.
					JSONObject jsonobj = new JSONObject(results == null ? "" : results);
					
					// status is compared ignoring case. Any other value shows the message in a
					// plain alert and keeps the screen open. A missing "status" or "message" key
					// is logged and shows an error alert.
					if((jsonobj.getString("status")).equalsIgnoreCase("Success")){
						String message	=jsonobj.getString("message");
						callSuccessAlert(message);
					}else{
						String message	=jsonobj.getString("message");
						callAlert(message);						
					}
					
					
				} catch (JSONException e) {
					e.printStackTrace();
					callAlert("Unable to process the request, please try again");
				}
			}
	}	
	
}
