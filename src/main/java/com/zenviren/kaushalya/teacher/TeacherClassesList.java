/*
 * Shows a teacher's grade and section list inside a tab group, loads it from the server, and sends
 * a tapped row to a screen chosen by the integer "id" extra. onCreate reads that id and a
 * shared-preference flag to decide whether the "New" header button appears, binds
 * TeacherGradeSectionAdapter to techer_grade_section_list, and starts GetGradeSectionMethod when a
 * network is available. The task parses the JSON into its own list on the background thread and
 * copies it into the shared list only in onPostExecute, on the UI thread. It then either notifies
 * the adapter or swaps in a single "No Classes are available" row. All navigation goes through
 * getParent() cast to TabGroupActivity, so this activity must run as a child of one.
 */
package com.zenviren.kaushalya.teacher;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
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
import com.zenviren.kaushalya.db.ClassDetails;
import com.zenviren.kaushalya.db.DataBaseHelper;
import com.zenviren.kaushalya.newhomeworks.DailyAssignmentNew;
import com.zenviren.kaushalya.newhomeworks.WeekEndAssignmentNew;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.BasicHttpContext;
import org.json.JSONArray;
import org.json.JSONObject;

public class TeacherClassesList extends BaseActivity {
	
	ListView sylbuslist;
	TextView sylabusClassHeader;
	ProgressDialog mProgress;
	Globals globals;
	/**
	 * Screen selector taken from the launching Intent. Ids 0, 1 and 2 allow the "New" button, ids
	 * 1, 2 and 5 pick fixed targets on row tap, and any other value opens TeacherSectionsList.
	 */
	int id;
	TextView header_tv;
	ImageView backarrow;
	DataBaseHelper dbhelper;
	List<ClassDetails> lsd;
	private TeacherGradeSectionAdapter mAdapter;
	/**
	 * The list the adapter is bound to. It is filled only by onPostExecute, so its contents change
	 * on the UI thread alone.
	 */
	private List<TeacherAttendenceMainMode> techer_grade_section_list = new ArrayList<TeacherAttendenceMainMode>();
	/**
	 * Set only when a "ClassData" extra is present; otherwise it keeps its default of 0.
	 */
	int class_id;
	TextView header_new;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.syllabus);
		
		header_tv = (TextView) findViewById(R.id.header_tv);
		header_tv.setText("Grades");
		globals = (Globals) getApplication();

		header_new = (TextView) findViewById(R.id.createNotification);

		getIntent().getExtras().getString("type");

		id = getIntent().getExtras().getInt("id");

		try {

			// Mode 0 is Context.MODE_PRIVATE. The flag defaults to "NO" when it was never stored,
			// so the button stays hidden unless "YES" was saved under this file and key.
			SharedPreferences pref = getSharedPreferences("IS_CLASS_TAEACHER",
					0);
			String is_class_teacher = pref.getString("is_class_teacher_", "NO");

			// Both conditions must hold for the button to show, and the flag comparison is
			// case-sensitive. For example, id 1 with "YES" shows "New", while id 3, or id 1 with
			// "yes", hides it.
			if (id == 0 || id == 1 || id == 2) {

				if (is_class_teacher != null) {
					if (is_class_teacher.equals("YES")) {
						header_new.setText("New");
						header_new.setVisibility(View.VISIBLE);
					} else {
						header_new.setVisibility(View.GONE);
					}

				} else {
					header_new.setVisibility(View.GONE);
				}
			}
			else{
				header_new.setVisibility(View.GONE);
			}

		} catch (NullPointerException e) {
			e.printStackTrace();
		}

		// The listener is attached even when the button is hidden; newClass itself acts only for
		// ids 0, 1 and 2.
		header_new.setOnClickListener(newClass);

		System.out.println("teacher classes list");
		sylabusClassHeader = (TextView) findViewById(R.id.sylabusClassHeader);
		sylabusClassHeader.setVisibility(View.GONE);

		id = getIntent().getExtras().getInt("id");
		System.out.println("id from gridview" + id);
		Bundle extras = getIntent().getExtras();

		if (extras != null && extras.containsKey("ClassData")) {

			// The extra must be a serialized ClassDetails, or this cast throws ClassCastException.
			ClassDetails classdata = (ClassDetails) extras
					.getSerializable("ClassData");
			class_id = classdata.getClassId();

			System.out.println("class id" + class_id);

		} 
		backarrow = (ImageView) findViewById(R.id.backarrow);
		backarrow.setOnClickListener(backpressed);
		sylbuslist = (ListView) findViewById(R.id.sylbuslist);

		
			// The adapter is bound to the same list instance that GetGradeSectionMethod's
			// onPostExecute fills before it calls notifyDataSetChanged. Replacing this list
			// with a new object would leave the adapter showing the old one.
			techer_grade_section_list.clear();
			mAdapter = new TeacherGradeSectionAdapter(TeacherClassesList.this,
					R.layout.sylbuslist, techer_grade_section_list, "GRADE");
			sylbuslist.setAdapter(mAdapter);

			// Without a network no task runs, so the list stays empty. The "No Classes"
			// placeholder is not shown either, because only onPostExecute sets it.
			if (Urls.checkIfHasNetwork(getApplicationContext())) {
				GetGradeSectionMethod getcalendarevents = new GetGradeSectionMethod();

				getcalendarevents.execute();

			} else {
				Toast.makeText(this, "Please check the internet connection",
						Toast.LENGTH_SHORT).show();
			}
				
				
		

		sylbuslist.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int pos,
					long id) {
				// pos indexes the bound list directly, which matches the rows only while mAdapter
				// is the attached adapter.
				TeacherAttendenceMainMode grade_section_class_list = techer_grade_section_list
						.get(pos);

				// The outer field is named explicitly because the callback's long parameter "id"
				// shadows it.
				if (TeacherClassesList.this.id == 1) {
					Intent intent = new Intent(getParent(),
							WeekendAssignment.class);
					intent.putExtra("ClassData", (grade_section_class_list));
					((TabGroupActivity) getParent()).startChildActivity(
							"TeacherDiaryList", intent);
				} else if (TeacherClassesList.this.id == 2) {
					Intent intent = new Intent(getParent(),
							HolidayAssignment.class);
					intent.putExtra("ClassData", (grade_section_class_list));
					((TabGroupActivity) getParent()).startChildActivity(
							"TeacherDiaryList", intent);
				} else if (TeacherClassesList.this.id == 5) {

					Intent intent = new Intent(getParent(),
							TeacherDiaryList.class);
					intent.putExtra("ClassData", (grade_section_class_list));
					intent.putExtra("id", TeacherClassesList.this.id);
					((TabGroupActivity) getParent()).startChildActivity(
							"TeacherDiaryList", intent);

				} else {

					// The school_class_id is stored in Globals as a string, for example "7",
					// before TeacherSectionsList opens.
					globals.setClass_id(""
							+ grade_section_class_list.getClassSectionMap()
									.getSchool_class_id());
					Intent intent = new Intent(getParent(),
							TeacherSectionsList.class);
					intent.putExtra("ClassData", (grade_section_class_list));
					intent.putExtra("id", TeacherClassesList.this.id);
					((TabGroupActivity) getParent()).startChildActivity(
							"DairyCalender", intent);

					overridePendingTransition(R.anim.left_slide_in,
							R.anim.left_slide_out);
				}

			}
		});

	}

	/**
	 * Fetches the grade and section rows for the current user and hands them to the UI thread in
	 * onPostExecute.
	 */
	private class GetGradeSectionMethod extends AsyncTask<Void, Void, String> {
		/**
		 * Filled on the background thread. It is kept apart from techer_grade_section_list so that
		 * the adapter's list is never touched off the UI thread.
		 */
		private final List<TeacherAttendenceMainMode> loaded = new ArrayList<TeacherAttendenceMainMode>();

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The dialog uses the parent TabGroupActivity as its context, since this activity is
			// hosted as a child.
			TabGroupActivity parentActivity = (TabGroupActivity) getParent();

			mProgress = new ProgressDialog(parentActivity);
			mProgress.setMessage("Loading...");
			mProgress.show();

		}
		
		
		/**
		 * Reads the whole body in 4096-byte chunks until read() reports end of stream. The
		 * collected bytes are turned into a String with the platform default charset.
		 */
		protected String getASCIIContentFromEntity(HttpEntity entity)
				throws IllegalStateException, IOException {
			InputStream in = entity.getContent();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			try {
				// n starts at 1 so the loop runs at least once; read() returns -1 at end of
				// stream, and any non-positive count ends the loop.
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
			HttpClient httpClient = new DefaultHttpClient();
			BasicHttpContext localContext = new BasicHttpContext();
			
			
			String preUrl = Urls.TEACHER_GRADE_SECTION_URL;
			// The user id is parsed as an int and appended to the base URL, so "42" and "042" both
			// yield base+"42". A non-numeric id throws NumberFormatException, which the catch
			// below turns into the returned message.
			String locUrl = preUrl + (Integer.parseInt(globals.getUserId_2()));

			HttpPost httpPost = new HttpPost(locUrl);
			// The POST carries no body, only a JSON content-type header.
			httpPost.setHeader("Content-Type", "application/json");

			try {

				HttpResponse response = httpClient.execute(httpPost,
						localContext);
				System.out.println("holidayurl:::response" + response);
				String result = getASCIIContentFromEntity(response.getEntity());

				JSONObject rootObj = null;

				if (result != null) {
					rootObj = new JSONObject(result);
					// The values are discarded, but getString throws JSONException when a key is
					// absent, so a response without "status" or "message" falls to the catch and
					// adds no rows.
					rootObj.getString("status");

					rootObj.getString("message");

					JSONArray jarr = rootObj.getJSONArray("data");
					if (jarr.length() != 0) {

						// Each element needs ClassSectionMap, SchoolClass and Section objects,
						// each with all five keys. A missing key throws and stops the loop, but
						// rows already in loaded are still shown by onPostExecute.
						for (int i = 0; i < jarr.length(); i++) {
							JSONObject techObj = jarr.getJSONObject(i);
							TeacherAttendenceMainMode subjectData = new TeacherAttendenceMainMode();
							JSONObject classsectiomapobj = techObj.getJSONObject("ClassSectionMap");
							ClassSectionMapModel classmap= new ClassSectionMapModel();
							classmap.setId(classsectiomapobj.getString("id"));
							classmap.setSchool_class_id(classsectiomapobj.getString("school_class_id"));
							classmap.setSection_id(classsectiomapobj.getString("section_id"));
							classmap.setCreated_date(classsectiomapobj.getString("created_date"));
							classmap.setModified_date(classsectiomapobj.getString("modified_date"));
							
							JSONObject schoolsclassobj = techObj.getJSONObject("SchoolClass");
							SchoolClassModel schoolclassdata= new SchoolClassModel();
							schoolclassdata.setId(schoolsclassobj.getString("id"));
							schoolclassdata.setClass_name(schoolsclassobj.getString("class_name"));
							schoolclassdata.setLocation_id(schoolsclassobj.getString("location_id"));
							schoolclassdata.setCreated_date(schoolsclassobj.getString("created_date"));
							schoolclassdata.setModified_date(schoolsclassobj.getString("modified_date"));
							
							JSONObject sectionobj = techObj.getJSONObject("Section");
							SectionModel sectiondata = new SectionModel();
							sectiondata.setId(sectionobj.getString("id"));
							sectiondata.setSection_name(sectionobj.getString("section_name"));
							sectiondata.setLocation_id(sectionobj.getString("location_id"));
							sectiondata.setCreated_date(sectionobj.getString("created_date"));
							sectiondata.setModified_date(sectionobj.getString("modified_date"));
							
							
							subjectData.setClassSectionMap(classmap);
							subjectData.setSchoolClass(schoolclassdata);
							subjectData.setSection(sectiondata);
							loaded.add(subjectData);
							
							
						}
					}
				} else {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							Toast.makeText(globals, "no data found", Toast.LENGTH_SHORT)
									.show();
						}
					});
				}

				// onPostExecute does not read the returned string; what the screen shows depends
				// only on loaded.
				return result;
			} catch (Exception e) {
				System.out.println("exception::::" + e.toString());
				return e.getLocalizedMessage();
			} finally {
				// Runs on both the success and exception paths, releasing the client's
				// connections.
				httpClient.getConnectionManager().shutdown();
			}

		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// Appends rather than replaces. This relies on onCreate having cleared the list and on
			// each onCreate starting one task.
			techer_grade_section_list.addAll(loaded);
			mProgress.dismiss();
			if (techer_grade_section_list.size() != 0) {
				mAdapter.notifyDataSetChanged();
			} else {
				// The placeholder adapter replaces mAdapter, and the list is disabled so the
				// single text row is not treated as a grade.
				String noeventslist[] = { "No Classes are available" };
				ArrayAdapter<String> modeadadpter = new ArrayAdapter<String>(
						TeacherClassesList.this, R.layout.listwhite,
						R.id.eventtitle, noeventslist);
				sylbuslist.setAdapter(modeadadpter);
				sylbuslist.setEnabled(false);
			}

		}
	}

	View.OnClickListener newClass = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			
			// Ids 1 and 2 both open WeekEndAssignmentNew and differ only in the "type" extra
			// ("weekend" or "holiday"). Id 0 opens DailyAssignmentNew, and any other id does
			// nothing.
			if (id == 1||id==2) {
				Intent intent = new Intent(getParent(),
						WeekEndAssignmentNew.class);
				if (id == 1) {
					intent.putExtra("type", "weekend");
				} else {
					intent.putExtra("type", "holiday");
				}
				((TabGroupActivity) getParent()).startChildActivity(
						"TeacherDiaryList", intent);
				
			}
			
			
			if (id == 0) {
				
				Intent intent = new Intent(getParent(), DailyAssignmentNew.class);
				((TabGroupActivity) getParent()).startChildActivity(
						"TeacherDiaryList", intent);
				
			}

		}
	};

	/**
	 * The hardware back key does nothing here; leaving the screen goes through the back arrow,
	 * which calls the parent TabGroupActivity's backPressed().
	 */
	@Override
	public void onBackPressed() {
	}

	View.OnClickListener backpressed = new View.OnClickListener() {

		@Override
		public void onClick(View v) {

			((TabGroupActivity) getParent()).backPressed();

		}
	};

	/**
	 * Copies in 1024-byte chunks until read() returns -1, and leaves both streams open for the
	 * caller to close.
	 */
	private void copyFile(InputStream in, OutputStream out) throws IOException {
		byte[] buffer = new byte[1024];
		int read;
		while ((read = in.read(buffer)) != -1) {
			out.write(buffer, 0, read);
		}
	}

}
