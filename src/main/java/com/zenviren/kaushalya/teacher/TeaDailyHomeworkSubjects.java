/*
 * Loads daily homework for the teacher and lists the entries that belong to one class and section.
 * onCreate reads the section, binds DairyListAdapterNew to dialy_assignrement_list and, if a
 * network is present, starts TeacherDailyAssignmentsMethod. On a background thread the task posts
 * to the homework URL with the user id, parses the JSON "data" array into models and keeps
 * matching rows in its own `loaded` list. onPostExecute, on the UI thread, dismisses the progress
 * dialog and copies those rows into the shared list. It then refreshes the adapter or, when
 * nothing matched, swaps in a disabled one-line placeholder.
 */
package com.zenviren.kaushalya.teacher;

import android.app.ProgressDialog;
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
import com.zenviren.kaushalya.DairyListAdapterNew;
import com.zenviren.kaushalya.DiaryRowItem;
import com.zenviren.kaushalya.Globals;
import com.zenviren.kaushalya.Models.DailyHomeWorkSubjectMainModel;
import com.zenviren.kaushalya.Models.DailyHomeWorkSubjectModel;
import com.zenviren.kaushalya.Models.DailySubjectUserModel;
import com.zenviren.kaushalya.Models.TeacherAttendenceMainMode;
import com.zenviren.kaushalya.Others.Urls;
import com.zenviren.kaushalya.R;
import com.zenviren.kaushalya.TabGroupActivity;
import com.zenviren.kaushalya.db.DataBaseHelper;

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
import org.apache.http.protocol.HttpContext;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Shows the daily homework for one section. The section arrives as the "SectionData" parcelable.
 * All homework for the current user is fetched, and only entries whose class and section names match
 * are kept.
 */
public class TeaDailyHomeworkSubjects extends BaseActivity {
	ImageView backarrow;
	TextView sylabusClassHeader;
	Globals globals;
	DataBaseHelper dbhelper;
	ListView diarylist;
	String id,class_id;
	DairyListAdapterNew adapter;
	List<DiaryRowItem> lsd;
	private List<DailyHomeWorkSubjectMainModel> dialy_assignrement_list = new ArrayList<DailyHomeWorkSubjectMainModel>();
	private List<DailyHomeWorkSubjectMainModel> dialy_assignrement_section_list = new ArrayList<DailyHomeWorkSubjectMainModel>();
	TextView header_tv;
	ProgressDialog mProgress;
	/**
	 * Holds the selected class and section; the background filter compares each homework row's
	 * names against it.
	 */
	TeacherAttendenceMainMode dataModel;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_diary_list);
		
		globals = (Globals) getApplication();
		
		 // If the "SectionData" extra is absent this stays null, and the first filter comparison
		 // in the task throws, ends parsing through the catch and leaves no rows.
		 dataModel = getIntent().getParcelableExtra(
				"SectionData");
		
		header_tv = (TextView)findViewById(R.id.header_tv);
		header_tv.setText("Daily Homework");
		
		backarrow =(ImageView)findViewById(R.id.backarrow);
		
		backarrow.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Back navigation goes through the hosting TabGroupActivity, so this screen must
				// run inside one.
				TabGroupActivity Behalfparent = (TabGroupActivity)getParent();
				
				Behalfparent
				.backPressed();
			}
		});
		
		diarylist = (ListView) findViewById(R.id.diarylist);
		dialy_assignrement_list.clear();
		// The adapter is bound to the list that onPostExecute fills from the background task's
		// rows before it calls notifyDataSetChanged.
		adapter = new DairyListAdapterNew(this, R.layout.diary_list, dialy_assignrement_list);
		diarylist.setAdapter(adapter);
		// Without a network the task never runs, so neither the progress dialog nor the "No Daily
		// Assignments" placeholder appears and the list stays empty.
		if (Urls.checkIfHasNetwork(getApplicationContext())) {
			new TeacherDailyAssignmentsMethod().execute();
		} else {
			Toast.makeText(TeaDailyHomeworkSubjects.this, "please check internet connection", Toast.LENGTH_SHORT).show();
		}
		
		diarylist.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				
				
			}
		});

	}
	
	/**
	 * Copy file.
	 * 
	 * @param in
	 *            the in
	 * @param out
	 *            the out
	 * @throws IOException
	 *             Signals that an I/O exception has occurred.
	 */
	private void copyFile(InputStream in, OutputStream out) throws IOException {
		byte[] buffer = new byte[1024];
		int read;
		// A read may return fewer than 1024 bytes, so only the first `read` bytes are written; -1
		// marks the end of the stream.
		while ((read = in.read(buffer)) != -1) {
			out.write(buffer, 0, read);
		}
	}
	

	/**
	 * The back key is ignored; leaving the screen is done only through the back arrow.
	 */
	@Override
	public void onBackPressed() {
	}

	
	   private class TeacherDailyAssignmentsMethod extends AsyncTask<Void, Void, String> {
		   /**
		    * Filled only on the background thread and handed to the adapter's list in
		    * onPostExecute, so the list the ListView reads is changed only on the UI thread.
		    */
		   private final List<DailyHomeWorkSubjectMainModel> loaded = new ArrayList<DailyHomeWorkSubjectMainModel>();

		   @Override
		   protected void onPreExecute() {
		    super.onPreExecute();
		    TabGroupActivity Behalfparent = (TabGroupActivity) getParent();
		    // The dialog is attached to the parent activity's window, and the shared mProgress
		    // field lets onPostExecute dismiss it.
		    mProgress = new ProgressDialog(Behalfparent);
		    mProgress.setMessage("Loading.....");
			mProgress.show();
		   }

		   /**
		    * Reads the whole body in 4 KB chunks and stops when read returns -1 or 0. The collected
		    * bytes are decoded once with the platform default charset.
		    */
		   protected String getASCIIContentFromEntity(HttpEntity entity) throws IllegalStateException, IOException {
		    InputStream in = entity.getContent();
		    ByteArrayOutputStream out = new ByteArrayOutputStream();
		    // Starting at 1 makes the loop read at least once.
		    int n = 1;
		    try {
		     while (n > 0) {
		      byte[] b = new byte[4096];
		      n = in.read(b);
		      if (n > 0) out.write(b, 0, n);
		     }
		    } finally {
		     // Closing in finally releases the stream even when a read throws.
		     in.close();
		    }
		    return out.toString();
		   }

		   @Override
		   protected String doInBackground(Void... params) {

		    HttpClient httpClient = new DefaultHttpClient();
		    HttpContext localContext = new BasicHttpContext();
		    // The user id string is parsed to an int and appended to the base URL, so "42" adds
		    // "42" and "007" adds "7".
		    HttpPost httpPost = new HttpPost( Urls.TEACHER_DIALLY_ASSIGNEMENT_URL+ Integer.parseInt(globals.getUserId_2())  );
		    System.out.println("url:::"+httpPost.getURI().toString());
		    httpPost.setHeader("Content-Type", "application/json");
		    String text = null;
		   

		    try {

		     HttpResponse response = httpClient.execute(httpPost, localContext);
		     HttpEntity entity = response.getEntity();
		     text = getASCIIContentFromEntity(entity);
		     
		     if (text == null) {
					
					
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							Toast.makeText(TeaDailyHomeworkSubjects.this, "no data found",
									Toast.LENGTH_SHORT).show();
						}
					});
				} else {
					
					// "status" and "message" must exist or getString throws and the catch ends
					// parsing; their values do not decide which rows are kept.
					JSONObject jobj = new JSONObject(text);
					String status = jobj.getString("status");
					String message = jobj.getString("message");
					
					JSONArray data = jobj.getJSONArray("data");
					if(data.length() != 0)
					{
						
						
					// Each element needs a "DailyHomeWork" and a "User" object with every key read
					// below. A missing key throws and stops the loop, but rows already added to
					// `loaded` are still shown.
					for(int i =0; i<data.length();i++)
						{
							JSONObject obj = data.getJSONObject(i);
						
						
						DailyHomeWorkSubjectMainModel mainmodel = new DailyHomeWorkSubjectMainModel();
				   	    
				        JSONObject obj_DailyHomeWork = obj.getJSONObject("DailyHomeWork");
				        DailyHomeWorkSubjectModel dailyHomeWorkModel = new DailyHomeWorkSubjectModel();
				        dailyHomeWorkModel.setId(obj_DailyHomeWork.getString("id"));
				        dailyHomeWorkModel.setContent_type_id(obj_DailyHomeWork.getString("content_type_id"));
				        dailyHomeWorkModel.setCreated_date(obj_DailyHomeWork.getString("created_date"));
				        dailyHomeWorkModel.setTeacher_comments(obj_DailyHomeWork.getString("teacher_comments"));
				        dailyHomeWorkModel.setClass_subject_map_id(obj_DailyHomeWork.getString("class_subject_map_id"));
				        dailyHomeWorkModel.setLocation_id(obj_DailyHomeWork.getString("location_id"));
				        dailyHomeWorkModel.setAssignment_details(obj_DailyHomeWork.getString("assignment_details"));
				        dailyHomeWorkModel.setAssignment_type(obj_DailyHomeWork.getString("assignment_type"));
				        dailyHomeWorkModel.setClass_name(obj_DailyHomeWork.getString("class_name"));
				        dailyHomeWorkModel.setSection_name(obj_DailyHomeWork.getString("section_name"));
				        dailyHomeWorkModel.setSubject_name(obj_DailyHomeWork.getString("subject_name"));
				        dailyHomeWorkModel.setCreated_by(obj_DailyHomeWork.getString("created_by"));
				        dailyHomeWorkModel.setModified_date(obj_DailyHomeWork.getString("modified_date"));
				        mainmodel.setDailyHomeWork(dailyHomeWorkModel);
				        
				      
				        
				        JSONObject obj_User = obj.getJSONObject("User");
				        DailySubjectUserModel userModel = new DailySubjectUserModel();
				      
				        userModel.setId(obj_User.getString("id"));
				        userModel.setUser_name(obj_User.getString("user_name"));
				        userModel.setEmail(obj_User.getString("email"));
				        userModel.setPassword(obj_User.getString("password"));
				        userModel.setUser_type_id(obj_User.getString("user_type_id"));
				         userModel.setLocation_id(obj_User.getString("location_id"));
				        userModel.setCreated_date(obj_User.getString("created_date"));
				         userModel.setModified_date(obj_User.getString("modified_date"));
				         userModel.setCreated_by(obj_User.getString("created_by"));
				        userModel.setModified_by(obj_User.getString("modified_by"));
				        userModel.setStatus_types_id(obj_User.getString("status_types_id"));
				        userModel.setAdmission_no(obj_User.getString("admission_no"));
				        mainmodel.setUser(userModel);
				        
				        // keep only the homework of the selected class and section
				        if(dataModel.getSchoolClass().getClass_name().equals(mainmodel.getDailyHomeWork().getClass_name())
				        		&& dataModel.getSection().getSection_name().equals(mainmodel.getDailyHomeWork().getSection_name())){
				        	// The match uses exact, case-sensitive equals on both names, so
				        	// section "A" does not match "a".
				        	loaded.add(mainmodel);
				        }
				        
					}
						
					}
					else{
						// An empty "data" array shows a toast and leaves `loaded` empty, so
						// onPostExecute shows the placeholder.
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								Toast.makeText(TeaDailyHomeworkSubjects.this,"message",
										Toast.LENGTH_SHORT).show();
							}
						});
					
					}
				}

		    } catch (Exception e) {
		     System.out.println("exception::::" + e.toString());
		     // Any failure returns the exception message instead of the body; onPostExecute
		     // ignores its argument, so only the contents of `loaded` decide what is shown.
		     return e.getLocalizedMessage();
		    } finally {
		     // Shutting the connection manager down in finally releases connections on both
		     // success and failure.
		     httpClient.getConnectionManager().shutdown();
		    }

		    return text;
		   }

		   @Override
		   protected void onPostExecute(String text) {
		    super.onPostExecute(text);
		    mProgress.dismiss();
		    // Appending on the UI thread after the background work has finished keeps the
		    // adapter's list and its display in step.
		    dialy_assignrement_list.addAll(loaded);
		    
		    if(dialy_assignrement_list.size() != 0) {
		    	// The field adapter is still bound to dialy_assignrement_list, so notifying it
		    	// redraws the rows just added.
		    	adapter.notifyDataSetChanged();
		    }
		    else{
		     String [] result = { "No Daily Assignments were found",};

		     diarylist = (ListView) findViewById(R.id.diarylist);

		     // This local adapter shadows the field, so the field keeps pointing at the
		     // DairyListAdapterNew that is no longer attached.
		     ArrayAdapter<String> adapter = new ArrayAdapter<String>(TeaDailyHomeworkSubjects.this,R.layout.listwhite, R.id.eventtitle, result);

		     diarylist.setAdapter(adapter);
		     // Disabling the list stops the placeholder row from reacting to taps.
		     diarylist.setEnabled(false);
		    }
		   
		   }

		  }
}
