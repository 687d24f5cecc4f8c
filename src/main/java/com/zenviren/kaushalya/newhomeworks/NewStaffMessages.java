/*
 * Sends a typed message to a chosen staff member, or to "All", by posting JSON to a server, then
 * refreshes local data and opens the notifications list. Tapping the staff field runs
 * showClassPopUp, which fills the popup from the local database and stores the picked id in
 * classId. Submit runs onSubmit, which validates both fields, runs getClassSectionMaps and then
 * starts LongRunningGetIO. The task does the HTTP post off the UI thread and handles the reply in
 * onPostExecute. Dialogs, keyboard focus and navigation all go through getParent(), which is cast
 * to TabGroupActivity for back and child navigation.
 */
package com.zenviren.kaushalya.newhomeworks;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.zenviren.kaushalya.BaseActivity;
import com.zenviren.kaushalya.Globals;
import com.zenviren.kaushalya.R;
import com.zenviren.kaushalya.TabGroupActivity;
import com.zenviren.kaushalya.db.DataBaseHelper;
import com.zenviren.kaushalya.db.LocalDBUpdater;
import com.zenviren.kaushalya.db.SyllabusClassDetails;
import com.zenviren.kaushalya.teacher.TeacherNotificationsActivity;
import com.zenviren.kaushalya.teacher.TeachersPopUPAdapter;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;
import org.json.JSONException;
import org.json.JSONObject;

public class NewStaffMessages extends BaseActivity {
	ImageView backarrow;
	TextView header_tv,header_new;
	EditText staffMenber,decscrpition;
	ArrayList<String> classSectionList;
	DataBaseHelper baseHelper;
	Globals globals;
	/**
	 * classId holds the id of the last popup selection ("0" for "All") and is null until a
	 * selection is made; it is both the receiver sent to the server and the filter in
	 * getClassSectionMaps.
	 */
	String classId,type;
	int id;
	ProgressDialog progressBar;
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.newstaff_messages);

		globals=(Globals)getApplication();
		// The database helper is opened with the parent context and the current user id from
		// Globals.
		baseHelper=DataBaseHelper.getDBHelper(getParent(),globals.getUserId_2());

		header_tv=(TextView)findViewById(R.id.header_tv);
		header_tv.setText("Staff Message");
		backarrow=(ImageView)findViewById(R.id.backarrow);
		header_new=(TextView)findViewById(R.id.createNotification);
		header_new.setVisibility(View.VISIBLE);
		header_new.setText("Submit");

		staffMenber=(EditText)findViewById(R.id.staff_Memeber);
		decscrpition=(EditText)findViewById(R.id.enterDescription);
		// The Done action lets the keyboard finish the description; sending happens only through
		// the Submit header button.
		decscrpition.setImeOptions(EditorInfo.IME_ACTION_DONE);

		staffMenber.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) 
			{
				showClassPopUp();
			}
		});


		backarrow.setOnClickListener(new OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				((TabGroupActivity)getParent()).backPressed(); 
				hideKeyboard();
			}
		});

		header_new.setOnClickListener(new OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				hideKeyboard();
				onSubmit();
			}
		});
	}
	@Override
	protected void onPause() 
	{
		super.onPause();
		// Marks the whole app as paused in the shared Globals object each time this screen leaves
		// the foreground.
		globals.setAppPaused(true);
		System.out.println("on pause");
	}

	@Override
	public void onBackPressed()
	{

	}
	private void hideKeyboard() {
		InputMethodManager inputManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Focus is read from the parent window because this activity runs inside the tab group;
		// with no focused view there is no window token, so the keyboard is left alone.
		if (getParent().getCurrentFocus() != null)
			inputManager.hideSoftInputFromWindow(getParent().getCurrentFocus().getWindowToken(), 0);
	}

	public void showClassPopUp()
	{
		// Lists first_name and user_id of employees whose user has user_type_id 2, leaving out the
		// current user by concatenating their id into the SQL.
		final List<SyllabusClassDetails> syllabusClassDetails = baseHelper.getSyllabusClassDetails("SELECT E.first_name,E.user_id from employees E,users U Where E.user_id=U.id and U.user_type_id =2 and E.user_id != "+globals.getUserId_2());
		SyllabusClassDetails classDetails = new SyllabusClassDetails();
		classDetails.setSchool_classes_id("0");
		classDetails.setSchool_classes_class_name("All");
		// Inserting "All" with id "0" at index 0 keeps list indexes equal to adapter positions, so
		// position 0 means "All" and position 3 means the third staff row.
		syllabusClassDetails.add(0,classDetails);

		final AlertDialog alertDialog = new AlertDialog.Builder(getParent()).create();
		LayoutInflater layoutInflater = getLayoutInflater();
		View popUpView = layoutInflater.inflate(R.layout.custom, null);
		alertDialog.setView(popUpView);
		TextView popupTitle = (TextView)popUpView.findViewById(R.id.popupTitle);

		popupTitle.setText("Select Staff");

		ListView popUPlistView = (ListView)popUpView.findViewById(R.id.listView1);
		TeachersPopUPAdapter classPopUPAdapter = new TeachersPopUPAdapter(this, R.layout.sylbuslist,syllabusClassDetails);
		popUPlistView.setAdapter(classPopUPAdapter);
		popUPlistView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long rowId) {
				System.out.println("dispose calledd");
				// position indexes the same list given to the adapter, "All" included.
				SyllabusClassDetails details=syllabusClassDetails.get(position);

				staffMenber.setText(details.getSchool_classes_class_name());
				classId = details.getSchool_classes_id();
				alertDialog.dismiss();

			}
		});

		alertDialog.show();
	}

	public void onSubmit()
	{

		if (isValid()) {
			getClassSectionMaps();	
			new LongRunningGetIO().execute();
		}
	}
	public boolean isValid()
	{
		System.out.println("class Spinner text::"+staffMenber.getText().toString());
		System.out.println("decscrpition text::"+decscrpition.getText().toString());

		// Only empty text fails; a field holding just spaces passes.
		if (staffMenber.getText().toString().equalsIgnoreCase("")) {
			callAlert(" please select staff");
			return false;
		}
		else if (decscrpition.getText().toString().equalsIgnoreCase("")) {
			callAlert(" please enter description");
			return false;
		}
		return true;
	}
	public void callAlert(String str)
	{
		new AlertDialog.Builder(getParent())
		.setTitle("Maple Academy")
		.setMessage(str)
		.setPositiveButton("Ok",null)
		.show();
	}
	public void getClassSectionMaps()
	{
		// Selects the class section map ids that have teacher mappings for school_class_id equal
		// to classId, grouped so each id appears once.
		String sameTimePeriodSQl="SELECT teacher_classsection_maps.class_section_map_id FROM teacher_classsection_maps,class_section_maps WHERE class_section_maps.id = teacher_classsection_maps.class_section_map_id and school_class_id = "
				+ classId
				+ " GROUP BY class_section_map_id";
		classSectionList = baseHelper.getClassSectionList(sameTimePeriodSQl);
	}

	private class LongRunningGetIO extends AsyncTask<Void, Void, String> {
		ProgressDialog dialog;

		/**
		 * Reads the body in 4096-byte chunks until read returns -1 (or 0), closes the stream even
		 * on error, and decodes the collected bytes with the platform default charset.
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

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The progress dialog is attached to the parent because this activity is hosted inside
			// the tab group.
			dialog = new ProgressDialog(getParent());
			dialog.setMessage("please wait..");
			dialog.show();

		}

		@Override
		protected String doInBackground(Void... params) {
			HttpClient httpClient = new DefaultHttpClient();
			HttpContext localContext = new BasicHttpContext();
			
			
			HttpPost httpPost = new HttpPost("https://school-portal.example//masters/sendStaffMessage");
			httpPost.setHeader("Content-Type", "application/json");
			// The body carries location, sender user id, receiver (classId, "0" for all staff) and
			// the message text.
			final JSONObject jsonObj = new JSONObject();

			try {

				String message=decscrpition.getText().toString();


				jsonObj.put("location_id",globals.getLocid());
				jsonObj.put("user_id", globals.getUserId_2());
				jsonObj.put("receiver", classId);
				jsonObj.put("message",message);



				httpPost.setEntity(new StringEntity(jsonObj.toString(), "UTF-8"));

				URL url = httpPost.getURI().toURL();
				System.out.println("url for home works:::"+url.toString());
				System.out.println("json data123::"+jsonObj.toString());

			} catch (JSONException e) {
				e.printStackTrace();
			} catch (MalformedURLException e) {
				e.printStackTrace();
			}

			try {
				HttpResponse response = httpClient.execute(httpPost, localContext);
				HttpEntity entity = response.getEntity();

				return getASCIIContentFromEntity(entity);

			} catch (Exception e) {
				System.out.println(e.getLocalizedMessage());
				return null;
			} finally {
				httpClient.getConnectionManager().shutdown();
			}

		}

		@Override
		protected void onPostExecute(String result) {
			// The wait dialog is dismissed before the result is examined, so it closes on success,
			// failure and parse errors alike.
			dialog.dismiss();
			System.out.println("results:"+result);
			if (result == null) {
				callAlert("Unable to submit staff message, please try again");
				return;
			}
			try {
				JSONObject jsonObj = new JSONObject(result);
				String status = jsonObj.getString("status");


				// Only a status equal to "Failed", ignoring case, is treated as an error; any
				// other value counts as success. A reply without "status" throws JSONException,
				// which is only logged, so no alert appears.
				if (status.equalsIgnoreCase("Failed")) {
					String message = (String) jsonObj.get("message");

					callAlert(message);
				} else {
					Toast.makeText(getApplicationContext(),
							"Staff Message submitted successfully", Toast.LENGTH_SHORT)
							.show();
					ConnectivityManager connec =  (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);//check whether the internet is off or on
					// The local database sync starts only when an active network reports both
					// available and connected; the screen switch below happens either way.
					if ((connec.getActiveNetworkInfo() != null)
							&& connec.getActiveNetworkInfo().isAvailable()
							&& connec.getActiveNetworkInfo().isConnected()){
						// A non-cancelable spinner is handed to LocalDBUpdater; nothing in this
						// file dismisses it.
						progressBar = new ProgressDialog(getParent());
						progressBar.setCancelable(false);
						progressBar.setMessage("Data downloading ...do not close the app");
						progressBar.setProgressStyle(ProgressDialog.STYLE_SPINNER);
						progressBar.show();
						

						LocalDBUpdater updater=new LocalDBUpdater(globals.getUserId_2(),globals.getFilesUrl(), getBaseContext(), globals, progressBar);
						updater.setDBHelper(baseHelper);
						updater.setSyncDate();
						updater.callService();
					}

					// The notifications list replaces this screen as a child of the tab group,
					// tagged "TeacherNotificationList".
					Intent i=new Intent(getParent(),TeacherNotificationsActivity.class);
					((TabGroupActivity)getParent()).startChildActivity("TeacherNotificationList", i);
				}

			}catch (JSONException e) {
				e.printStackTrace();

			}
		}
	}

}
