/*
 * Lets a teacher create a homework or holiday assignment for one of their classes from inside a
 * tab group. On create, if a network is present, a background POST fetches the teacher's
 * class-section mappings, parses them into models and appends them to the shared class list once
 * it finishes. Tapping the class field lists those entries in a dialog, and the chosen entry sets
 * the class id and the map id. Submit checks the three fields, then a second background POST sends
 * them as JSON. A "Failed" status shows the server message, and any other status backs out through
 * the parent.
 */
package com.zenviren.kaushalya.newhomeworks;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.zenviren.kaushalya.BaseActivity;
import com.zenviren.kaushalya.Globals;
import com.zenviren.kaushalya.Models.ClassSectionMapModel;
import com.zenviren.kaushalya.Models.SchoolClassModel;
import com.zenviren.kaushalya.Models.SectionModel;
import com.zenviren.kaushalya.Models.TeacherAttendenceMainMode;
import com.zenviren.kaushalya.Others.TeacherGradeSectionAdapter;
import com.zenviren.kaushalya.Others.Urls;
import com.zenviren.kaushalya.R;
import com.zenviren.kaushalya.TabGroupActivity;
import com.zenviren.kaushalya.db.DataBaseHelper;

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
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Runs embedded in a TabGroupActivity, so dialogs, the keyboard and back navigation all go through
 * getParent() rather than this activity's own window.
 */
public class WeekEndAssignmentNew extends BaseActivity {
	ImageView backarrow;
	Globals globals;
	TextView header_tv, header_new;
	EditText classSpinner, subject, decscrpition;
	private ProgressDialog mProgress;
	DataBaseHelper baseHelper;
	/**
	 * Entry last picked in the class dialog, set together with classId and class_section_map_id.
	 */
	TeacherAttendenceMainMode dataSpinner;
	/**
	 * School_class_id of the picked entry, sent as "school_class_id" and spliced into the
	 * getClassSectionMaps query.
	 */
	String classId;
	ArrayList<String> classSectionList;
	private List<TeacherAttendenceMainMode> class_sectionList = new ArrayList<TeacherAttendenceMainMode>();
	ProgressDialog progressBar;
	/**
	 * Intent extra "type", read at submit time, where "holiday" in any letter case selects
	 * assignment_type "1".
	 */
	String type;
	/**
	 * Id of the picked ClassSectionMap, sent as the only element of a JSON array.
	 */
	private String class_section_map_id;
	int id;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.weekendassignmentnew);
	    Bundle bundle=getIntent().getExtras();
	    type=bundle.getString("type");
	    globals = (Globals) getApplication();

	    // Opened with the parent activity and the user id, and read only by getClassSectionMaps.
	    baseHelper = DataBaseHelper.getDBHelper(getParent(),
		    globals.getUserId_2());
	    header_tv = (TextView) findViewById(R.id.header_tv);
	    header_tv.setText("New HomeWork");
	    backarrow = (ImageView) findViewById(R.id.backarrow);
	    header_new = (TextView) findViewById(R.id.createNotification);
	    header_new.setVisibility(View.VISIBLE);
	    header_new.setText("Submit");
	    classSpinner = (EditText) findViewById(R.id.weekendClass);
	    subject = (EditText) findViewById(R.id.enterSubject);
	    decscrpition = (EditText) findViewById(R.id.enterDescription);
	    decscrpition.setImeOptions(EditorInfo.IME_ACTION_DONE);
	    // The class list is filled by GetTeacherAttendceMethod once its background fetch ends and read by
	    // showClassPopUp, so it starts empty on every create.
	    class_sectionList.clear();
	    // With no network no fetch starts, so the list stays empty and tapping the class field
	    // shows "No class associated".
	    if (Urls.checkIfHasNetwork(getApplicationContext())) {
			new GetTeacherAttendceMethod().execute();
	    } else {
		Toast.makeText(this, "Please Check Internet Connection",
			Toast.LENGTH_LONG).show();
	    }
	    classSpinner.setOnClickListener(new View.OnClickListener() {

		@Override
		public void onClick(View view) {
		    showClassPopUp();
		}
	    });

	    backarrow.setOnClickListener(new View.OnClickListener() {

		@Override
		public void onClick(View view) {
			((TabGroupActivity) (getParent())).backPressed();
			hideKeyboard();
		}
	    });

	    header_new.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
			    hideKeyboard();
				onSubmit();
			}

		});
	}

	/**
	 * Uses the parent's focused view for the window token because this activity is embedded, and
	 * does nothing when no view has focus.
	 */
	private void hideKeyboard() { 
		 InputMethodManager inputManager  = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		 if (this.getParent().getCurrentFocus() != null)
		 inputManager.hideSoftInputFromWindow(
				this.getParent().getCurrentFocus().getWindowToken(), 0);
		
	}


	public void showClassPopUp() {

		 // The list is still empty while the fetch runs, and stays empty after a failed or empty
		 // fetch; in those cases an alert shows in place of the dialog.
		 if (class_sectionList.size() != 0) {
		 final AlertDialog alertDialog = new AlertDialog.Builder(
				getParent()).create();
		LayoutInflater layoutInflater = getLayoutInflater();
		View view = layoutInflater.inflate(R.layout.custom, null);
		alertDialog.setView(view);
		ListView listView = (ListView) view.findViewById(R.id.listView1);
		TeacherGradeSectionAdapter adapter = new TeacherGradeSectionAdapter(
				this, R.layout.sylbuslist, class_sectionList, "GRADE");
		listView.setAdapter(adapter);

		listView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Example: an entry whose ClassSectionMap has id "12" and school_class_id "3" sets
				// classId to "3" and class_section_map_id to "12", and the field shows its
				// class_name.
				dataSpinner = class_sectionList
						.get(position);
				classSpinner.setText(dataSpinner.getSchoolClass()
						.getClass_name());
				classId = class_sectionList.get(position).getClassSectionMap()
						.getSchool_class_id();
				class_section_map_id=class_sectionList.get(position).getClassSectionMap()
				.getId();
				alertDialog.dismiss();

			}
		});
		alertDialog.show();
	}
		 else{
			 callAlert("No class associated");
		 }
		
	}

	/**
	 * The upload task starts only after every check in isValid passes.
	 */
	public void onSubmit() {
		if (isValid()) {
			new LongRunningGetIO().execute();
		}
	}

	/**
	 * Checks run in field order and stop at the first empty one with its own alert. Only a truly
	 * empty string fails, so text made only of spaces passes.
	 */
	public boolean isValid() {

		if (classSpinner.getText().toString().equalsIgnoreCase("")) {
			callAlert(" please select class");
			return false;
		}

		else if (subject.getText().toString().equalsIgnoreCase("")) {
			callAlert(" please enter subject");
			return false;
		}

		else if (decscrpition.getText().toString().equalsIgnoreCase("")) {
			callAlert("Assignment not added");
			return false;
		}

		
		
		else {
			return true;
		}

	}

	/**
	 * Built on the parent activity so the dialog attaches to the tab group's window.
	 */
	public void callAlert(String msg) {

		new AlertDialog.Builder(getParent()).setTitle("Kaushalya School")
				.setMessage(msg).setPositiveButton("Ok", null).show();
	}

	public void getClassSectionMaps() {
		// The query joins the teacher's maps to class_section_maps for the current classId. GROUP
		// BY leaves one row per map id, and the result replaces classSectionList.
		String query = "SELECT teacher_classsection_maps.class_section_map_id FROM teacher_classsection_maps,class_section_maps WHERE"
				+ " class_section_maps.id = teacher_classsection_maps.class_section_map_id and school_class_id = "
				+ classId + " GROUP BY class_section_map_id";

		classSectionList = baseHelper.getClassSectionList(query);

	}

	/**
	 * Posts the new homework as JSON and turns the reply into a toast plus navigation, or an
	 * alert.
	 */
	private class LongRunningGetIO extends
			AsyncTask<Void, Void, String> {
		ProgressDialog dialog;

		/**
		 * Reads the whole body in 4096-byte chunks. A read returning 0 or -1 ends the loop, and
		 * the whole body is decoded once with the platform charset.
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
			return out.toString();
			} finally {
				in.close();
			}
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Shown on the parent and dismissed in onPostExecute.
			dialog = new ProgressDialog(getParent());
			dialog.setMessage("please wait..");
			dialog.show();
		}

		@Override
		protected String doInBackground(Void... params) {
			String text = null;
			HttpClient httpClient = new DefaultHttpClient();
			HttpContext localContext = new BasicHttpContext();
			HttpPost httpPost = new HttpPost(
					Urls.FEED_BASE_URL + "/masters/teacherAddHomework");
			httpPost.setHeader("Content-Type", "application/json");
			JSONObject jsonObject = new JSONObject();

			try {
				String sub_str = subject.getText().toString();
				String desc_str = decscrpition.getText().toString();

				 
				List<String> list = new ArrayList<String>();
				// Example: a map id "12" becomes the JSON array ["12"].
				list.add(class_section_map_id);

				JSONArray jsArray=new JSONArray(list);
				
				jsonObject.put("content_type_id", "2");
				jsonObject.put("teacher_comments", sub_str);
				jsonObject.put("location_id", globals.getLocid());
				jsonObject.put("class_section_map_id", jsArray);
				jsonObject.put("school_class_id", classId);
				 // Example: "Holiday" matches and sends "1"; any other value, including an empty
				 // string, sends "2".
				 if(type.equalsIgnoreCase("holiday"))
				  {
					 jsonObject.put("assignment_type", "1");
				  }
				  else
				  {
					  jsonObject.put("assignment_type", "2");
				  }
				
				jsonObject.put("assignment_details", desc_str);
				
				
				
				
				 // The JSON is sent as a UTF-8 string body.
				 httpPost.setEntity(new StringEntity(jsonObject.toString(), "UTF-8"));
				URL url = httpPost.getURI().toURL();
				System.out.println("url for home works:::"+url.toString());
				System.out.println("json data123::"+jsonObject.toString());
			} catch (JSONException e) {
				e.printStackTrace();
			} catch (MalformedURLException e) {
				e.printStackTrace();
			}

			HttpResponse response = null;
			try {
				// Any failure while sending or reading returns the exception message in place of
				// the reply, and onPostExecute then tries to parse that text as JSON.
				response = httpClient.execute(httpPost, localContext);
				HttpEntity entity = response.getEntity();
				text = getASCIIContentFromEntity(entity);
			} catch (Exception e) {
				System.out.println(e.getLocalizedMessage());
				return e.getLocalizedMessage();
			} finally {
				// Runs on both the success and failure paths, after the body has been read.
				httpClient.getConnectionManager().shutdown();
			}
			return text;
		}

		@Override
		protected void onPostExecute(String results) {
			dialog.dismiss();
			System.out.println("results:" + results);
			JSONObject jObj;
			try {
				// A status of "Failed" in any letter case shows the server message. Any other
				// status counts as success, while a missing key or a non-JSON reply ends in the
				// "home work not submitted" alert.
				jObj = new JSONObject(results);
				if (jObj.getString("status").equalsIgnoreCase("Failed")) {
					String message = (String) jObj.get("message");
					callAlert(message);
				} else {
					Toast.makeText(getApplicationContext(),
							"home work submitted successfully",
							Toast.LENGTH_SHORT).show();
					((TabGroupActivity) (getParent())).backPressed();
				}
			} catch (JSONException e) {
				e.printStackTrace();
				callAlert("home work not submitted");
			}
		}
	}

	/**
	 * Fetches the teacher's class-section list. Results collect in fetchedList off the UI thread
	 * and reach class_sectionList only in onPostExecute, so the shared list changes only on the
	 * main thread.
	 */
	private class GetTeacherAttendceMethod extends
	AsyncTask<Void, Void, String> {
private List<TeacherAttendenceMainMode> fetchedList = new ArrayList<TeacherAttendenceMainMode>();
/**
 * Set only when doInBackground throws, and read in onPostExecute to show the failure alert.
 */
private boolean failed;

@Override
protected void onPreExecute() {
super.onPreExecute();
TabGroupActivity parent = (TabGroupActivity) getParent();
mProgress = new ProgressDialog(parent);
mProgress.setMessage("Loading...");
mProgress.show();

}

/**
 * Same chunked read as in LongRunningGetIO: a read of 0 or -1 ends the loop.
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
return out.toString();
} finally {
in.close();
}
}

@Override
protected String doInBackground(Void... params) {
String text = null;
HttpClient httpClient = new DefaultHttpClient();
HttpContext localContext = new BasicHttpContext();
// The user id is parsed to an int before it is appended, so "07" becomes "7" in the URL.
HttpPost httpPost = new HttpPost(Urls.TEACHER_ATTENDENCE_URL
			+ Integer.parseInt(globals.getUserId_2()));
System.out.println("url:::"+httpPost.getURI().toString()); 
httpPost.setHeader("Content-Type", "application/json");

	HttpResponse response  = null;
	try {
		response = httpClient.execute(httpPost, localContext);
		HttpEntity entity = response.getEntity();
			text = getASCIIContentFromEntity(entity);

			if (text != null) {
			JSONObject jObj = new JSONObject(text);

			// A missing key in the reply or in any element throws and goes to the catch. Entries
			// parsed before that stay in fetchedList and are still added to the list.
			String jStatus = jObj.getString("status");
			String jMessage = jObj.getString("message");
			JSONArray jData = jObj.getJSONArray("data");
			if (jData != null) {
			for (int i = 0; i < jData.length(); i++) {
			// Each element must hold ClassSectionMap, SchoolClass and Section objects, and each
			// becomes its own model inside one TeacherAttendenceMainMode.
			TeacherAttendenceMainMode mainModel = new TeacherAttendenceMainMode();
			JSONObject dataObj = jData.getJSONObject(i);

			JSONObject object = dataObj
			.getJSONObject("ClassSectionMap");
			ClassSectionMapModel sectionMapModel = new ClassSectionMapModel();
			sectionMapModel.setId(object.getString("id"));
			sectionMapModel.setSchool_class_id(object
			.getString("school_class_id"));
			sectionMapModel.setSection_id(object
			.getString("section_id"));
			sectionMapModel.setCreated_date(object
			.getString("created_date"));
			sectionMapModel.setModified_date(object
			.getString("modified_date"));
			sectionMapModel.setEmployee_id(object
			.getString("employee_id"));
			mainModel.setClassSectionMap(sectionMapModel);

			JSONObject classObjec = dataObj
			.getJSONObject("SchoolClass");
			SchoolClassModel classModel = new SchoolClassModel();
			classModel.setId(classObjec.getString("id"));
			classModel.setClass_name(classObjec
			.getString("class_name"));
			classModel.setLocation_id(classObjec
			.getString("location_id"));
			classModel.setCreated_date(classObjec
			.getString("created_date"));

			classModel.setModified_date(classObjec
			.getString("modified_date"));

			mainModel.setSchoolClass(classModel);

			JSONObject sectionObj = dataObj.getJSONObject("Section");
			SectionModel sectionModel = new SectionModel();
			// The section id comes from the ClassSectionMap's section_id; the other section fields
			// come from the Section object.
			sectionModel.setId(object.getString("section_id"));

			sectionModel.setSection_name(sectionObj
			.getString("section_name"));
			sectionModel.setLocation_id(sectionObj
			.getString("location_id"));
			sectionModel.setCreated_date(sectionObj
			.getString("created_date"));
			sectionModel.setModified_date(sectionObj
			.getString("modified_date"));

			mainModel.setSection(sectionModel);

			 fetchedList.add(mainModel);

		}

	} else {
		// doInBackground runs off the main thread, so the toast is posted to the UI thread using
		// the application context.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(globals,
						"no data found", Toast.LENGTH_SHORT).show();
			}
		});
	}
	}else {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(globals,
						"no data found", Toast.LENGTH_SHORT).show();
			}
		});
	}
}
 catch (Exception e) {

		System.out.println("exception::::"+e.toString());
failed = true;
// Returns the message after marking failure, and the finally block still shuts the connection
// down.
return e.getLocalizedMessage();
} finally {
httpClient.getConnectionManager().shutdown();
}

return text;
}

@Override
protected void onPostExecute(String results) {
super.onPostExecute(results);

// The spinner is dismissed whatever the outcome, and a failed fetch shows an alert.
class_sectionList.addAll(fetchedList);
mProgress.dismiss();
if (failed) {
	callAlert("Could not load class list");
}
}
}
/**
 * The system back key does nothing here. Leaving goes through the back arrow or a successful
 * submit, both of which call the parent's backPressed.
 */
@Override
public void onBackPressed(){
	
}
}
