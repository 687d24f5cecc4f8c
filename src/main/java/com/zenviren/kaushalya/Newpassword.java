/*
 * Lets a signed-in user set a new password. The submit button validates the two fields, then
 * ChangePasswordService posts the user id, current password and new password as query parameters
 * and reads a JSON reply. A "Success" status shows an alert whose OK button stores the new
 * password, clears the default preferences, blanks the user id and type in Globals and opens
 * MyschoolMainActivity. Alerts and the progress dialog are built on getParent(), so the screen
 * must be hosted by a parent activity.
 */
package com.zenviren.kaushalya;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.zenviren.kaushalya.Others.Urls;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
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

public class Newpassword extends Activity {
	TextView header_tv;
	Button newPasswdSubmt;
	EditText passwd1, passwd2;
	ImageView backarrow;
	ProgressDialog progressBar;

	Globals globals;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.changepassword);
		globals = ((Globals) getApplication());
		header_tv = (TextView) findViewById(R.id.header_tv);
		
		 passwd1=(EditText)findViewById(R.id.passwd1);
		 passwd2=(EditText)findViewById(R.id.passwd2);
		newPasswdSubmt = (Button) findViewById(R.id.newPasswdSubmt);
		newPasswdSubmtAction();
		header_tv.setText("Change Password");
		backarrow = (ImageView) findViewById(R.id.backarrow);
		// The on-screen arrow is the only way back, through the parent's backPressed, because the
		// hardware back key is ignored below.
		backarrow.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {

				((TabGroupActivity) getParent()).backPressed();
			}
		});

	}

	private void newPasswdSubmtAction() {
		newPasswdSubmt.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// With no network, neither validation nor the request runs; only a toast is shown.
				if (Urls.checkIfHasNetwork(getApplicationContext())) {

					boolean isValid = isValid();
					if (isValid) {

						ChangePasswordService muRestService = new ChangePasswordService();
						muRestService.execute();
					}

				} else {
					Toast.makeText(Newpassword.this,
							"Please Check the Internet Connection",
							Toast.LENGTH_SHORT).show();
				}

			}

		});
	}

	/**
	 * Both fields are trimmed before the checks, so a field of spaces counts as empty and " abc"
	 * matches "abc". The request and the saved copy still use the untrimmed text.
	 */
	public boolean isValid() {

		String text1 = passwd1.getText().toString().trim();
		String text2 = passwd2.getText().toString().trim();

		// Checks run in order and stop at the first failure, so only one alert appears per tap.
		if (text1.equalsIgnoreCase("")) {
			callAlert("New password cannot be empty");
			return false;
		}

		else if (text2.equalsIgnoreCase("")) {
			callAlert("Confirm password cannot be empty");
			return false;
		}

		else if (!text1.equals(text2)) {
			callAlert("New password and confirm password are mismatch");
			return false;
		}

		return true;
	}

	public void callAlert(String msg) {
		new AlertDialog.Builder(getParent()).setTitle("Demo Academy")
				.setMessage(msg).setPositiveButton("Ok", null).show();
	}

	public void callSuccessAlert(String msg) {
		new AlertDialog.Builder(getParent()).setTitle("Demo Academy")
				.setMessage(msg).setPositiveButton("Ok", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface arg0, int arg1) {

						// The Globals copy and the preference both take the confirm field, which
						// equals the new field after trimming.
						globals.setPassword(passwd2.getText().toString());
						SharedPreferences.Editor editor = PreferenceManager
								.getDefaultSharedPreferences(Newpassword.this)
								.edit();
						editor.putString("password", passwd2.getText()
								.toString());
						editor.commit();
						
						//when changes of password we also logout the session
						
						SharedPreferences prefs =PreferenceManager.getDefaultSharedPreferences(Newpassword.this);
						SharedPreferences.Editor edit = prefs.edit();
						// clear() removes every key in the default preferences, including the
						// password written just above, so only the Globals copy keeps it.
						edit.clear();
						edit.commit();
						
						System.out.println("shared preferences after logout"+prefs);
						
						// Emptied in Globals as well, because clearing preferences does not touch
						// the application object.
						globals.setUserId("");
						globals.setUserType("");

						Intent mainIntent = new Intent(Newpassword.this, MyschoolMainActivity.class);
						Newpassword.this.startActivity(mainIntent);
					}
				}).show();
	}

	private class ChangePasswordService extends
			AsyncTask<Void, Void, String> {

		ProgressDialog dialog;

		protected String getASCIIContentFromEntity(HttpEntity entity)
				throws IllegalStateException, IOException {
			// Reads the body in 4096-character chunks with the platform default charset until read
			// returns -1. The stream is closed even if reading throws.
			InputStream in = entity.getContent();
			StringBuffer out = new StringBuffer();
			InputStreamReader reader = new InputStreamReader(in);
			try {
				int n = 1;
				while (n > 0) {
					char[] b = new char[4096];
					n = reader.read(b);
					if (n > 0)
						out.append(b, 0, n);
				}
			} finally {
				in.close();
			}
			return out.toString();
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			dialog = new ProgressDialog(Newpassword.this.getParent());
			dialog.setMessage("please wait..");
			dialog.show();
		}

		@Override
		protected String doInBackground(Void... params) {
			String text = null;
			HttpResponse response = null;

			HttpClient httpClient = new DefaultHttpClient();
			BasicHttpContext localContext = new BasicHttpContext();

			// Every value is URI-encoded into the query string. current_password comes from
			// Globals and new_password from the first field.
			HttpPost httpPost = new HttpPost("https://school.example//masters/changePasswordData?user_id="+Uri.encode(String.valueOf(globals.getUserId_2()))+"&current_password="+Uri.encode(globals.getPassword())+"&new_password="+Uri.encode(passwd1.getText().toString()));
			
			
			httpPost.setHeader("Content-Type", "application/json");

			
			/* code to show urls in the logcat (without the query, which holds the passwords) */
			
				  
				  URL toDownload = null;
				try {
					toDownload = httpPost.getURI().toURL();
					System.out.println("url for event works:::"+toDownload.getPath());
				} catch (MalformedURLException e2) {
					e2.printStackTrace();
				}
				 

			try {
				response = httpClient.execute(httpPost, localContext);
				text = getASCIIContentFromEntity(response.getEntity());

			} catch (Exception e) {
				System.out.println(e.getLocalizedMessage());
				// On failure, the exception message is returned in place of a body. It is not
				// JSON, so onPostExecute falls into its catch and shows the generic alert.
				return e.getLocalizedMessage();
			} finally {
				// The client is shut down on every path, including the early return above.
				httpClient.getConnectionManager().shutdown();
			}
			return text;
		}

		@Override
		protected void onPostExecute(String results) {
			dialog.dismiss();
			System.out.println("results:" + results);

			try {
				JSONObject json = new JSONObject(results);
				// Status is compared ignoring case. A reply without a "status" or "message" key
				// throws and lands in the catch.
				if (json.getString("status").equalsIgnoreCase("Success")) {
					callSuccessAlert(json.getString("message"));

				} else {
					callAlert(json.getString("message"));
				}
			} catch (Exception e) {
				e.printStackTrace();
				callAlert("Unable to change password. Please try again.");
			}

		}

	}
	
	// Back is ignored on this screen
	@Override
	public void onBackPressed() {
	}

}
