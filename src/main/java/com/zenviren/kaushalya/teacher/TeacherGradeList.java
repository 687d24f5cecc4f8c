/*
 * Shows a teacher's classes (grades), fetched from a server, and sends a tap on a row to either a
 * syllabus screen or a section list, depending on the tab and grid values held in the shared
 * Globals. onCreate builds the screen, binds an adapter to an empty list and, when a network is
 * present, starts GetGradeSectionMethod. That task posts to the grade-section URL built from the
 * teacher's user id. It parses each element of the response's "data" array into a model holding a
 * class-section map, a school class and a section, and gathers these in its own list.
 * onPostExecute, on the UI thread, moves them into the adapter's list and refreshes it, or shows a
 * single disabled "No Classes are available" row when nothing was loaded. The activity runs inside
 * a TabGroupActivity parent, which it uses for navigation, the back arrow and the progress dialog.
 */
package com.zenviren.kaushalya.teacher;

import android.app.ProgressDialog;
import android.content.Intent;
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
import com.zenviren.kaushalya.EventRowItem;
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
import com.zenviren.kaushalya.db.SyllabusClassDetails;
import com.zenviren.kaushalya.newhomeworks.NewMessages;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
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

public class TeacherGradeList extends BaseActivity{
	
	ListView sylbuslist;
	List<SyllabusClassDetails> details;
	
	private TeacherGradeSectionAdapter mAdapter;
	List <EventRowItem> rowItems = new ArrayList<EventRowItem>();
	TextView sylabusClassHeader;
	public static final Integer[] eventImage = { R.drawable.specialday_icon,
	      R.drawable.poll_icon, R.drawable.meeting_icon, R.drawable.exam_icon,
	      R.drawable.celebrations, R.drawable.fieldtrip_icon };
	  public static Integer eventImg = null;
	
	ImageView backarrow;
	TextView header_tv;
	private String loginTeacherUserId;
	/**
	 * This same list instance is handed to mAdapter, so adding rows to it and calling
	 * notifyDataSetChanged updates the view; only UI-thread code touches it.
	 */
	private List<TeacherAttendenceMainMode> techer_grade_section_list = new ArrayList<TeacherAttendenceMainMode>();
	TextView newButton;
	
	ProgressDialog mProgress;
	Globals globals;
	DataBaseHelper dbhelper ;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.syllabus);
		
		header_tv = (TextView) findViewById(R.id.header_tv);
		
		globals = ((Globals) getApplication());
		
		// The "New" button is made visible only for form tab 3 with grid id 1, then hidden again
		// unless the create-new flag is set and not "no" in any case: null or "No" hides it, "yes"
		// keeps it.
		if(globals.getFormTab()==3 && globals.getGridId()==1){
			
			
			newButton = (TextView) findViewById(R.id.createNotification);
			newButton.setVisibility(View.VISIBLE);
			newButton.setText(" New ");
			globals = ((Globals) getApplication());
			String status = globals.getTeacherCreateNew();
			if(status!= null){
				if(status.equalsIgnoreCase("no")){
								
					newButton.setVisibility(View.GONE);
				}
				
			}else{
				
				newButton.setVisibility(View.GONE);
			}
			
			
		newButton.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					// Child screens are started through the parent TabGroupActivity, so the intent
					// uses the parent as its context.
					Intent myIntent = new Intent(TeacherGradeList.this.getParent(), NewMessages.class);  	
					TabGroupActivity parentActivity = (TabGroupActivity)TeacherGradeList.this.getParent();
					 		parentActivity.startChildActivity("TeacherNotificationList", myIntent);
	    
				}
			});
		
		}
		sylabusClassHeader=(TextView) findViewById(R.id.sylabusClassHeader);
	
		sylabusClassHeader.setVisibility(View.GONE);
		header_tv.setText("Grades");
		
		
		backarrow = (ImageView) findViewById(R.id.backarrow);
		
		// onBackPressed below does nothing, so this arrow, which delegates to the parent's
		// backPressed, is the way back out of this screen within the tab.
		backarrow.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				
				TabGroupActivity parentActivity = (TabGroupActivity) TeacherGradeList.this
						.getParent();
				parentActivity.backPressed();
			}
		});
		
		
		loginTeacherUserId= globals.getUserId_2();
		
		
		
		// The class or subject teacher label depends only on whether the second user id is
		// non-null.
		if (loginTeacherUserId!=null)
		{
			globals.setClassTeacherMsg("Class Teacher");
		}else
		{
			globals.setClassTeacherMsg("subject Teacher");
		}
		
		sylbuslist = (ListView) findViewById(R.id.sylbuslist);
		techer_grade_section_list.clear();
		mAdapter = new TeacherGradeSectionAdapter(this, R.layout.sylbuslist,techer_grade_section_list,"GRADE");
		
		sylbuslist.setAdapter(mAdapter);
		
		
		// With no network the task never runs, so the list stays empty and no placeholder row is
		// shown, only the toast.
		if(Urls.checkIfHasNetwork(getApplicationContext()))
		{
			
			new GetGradeSectionMethod().execute();
		}else{
		Toast.makeText(this,"Please check the internet connection",Toast.LENGTH_SHORT).show();	
		}
		
		
		
		sylbuslist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				
				// The position indexes the backing list directly, which matches the adapter's
				// rows; in the empty case the placeholder adapter is set and the list is disabled,
				// so this is not reached.
				TeacherAttendenceMainMode model_grade= techer_grade_section_list.get(position);
				
				
				int formtab = globals.getFormTab();
				
				int gridId = globals.getGridId();
				
				
				// Form tab 1 with grid id 1 opens the syllabus screen and passes only the school
				// class id; every other combination passes the whole model to the section list.
				if(formtab==1 && gridId==1){
					
					Intent myIntent = new Intent(TeacherGradeList.this.getParent(), TeaSyllabusActivity.class); 
					SyllabusClassDetails syllabusClass = new SyllabusClassDetails();
					syllabusClass.setSchool_classes_id(model_grade.getClassSectionMap().getSchool_class_id());
					myIntent.putExtra("ClassData", syllabusClass);
					
					TabGroupActivity parentActivity = (TabGroupActivity)TeacherGradeList.this.getParent();
			 		parentActivity.startChildActivity("NotificationDetails", myIntent);
				}else{
			  
				
				Intent myIntent = new Intent(TeacherGradeList.this.getParent(), TeacherSectionList.class); 
			     myIntent.putExtra("ClassData", model_grade);
			     TabGroupActivity parentActivity = (TabGroupActivity)TeacherGradeList.this.getParent();
			 	 parentActivity.startChildActivity("NotificationDetails", myIntent);
			
				}
			}
		
		});
		
		
				
	}
		@Override
		protected void onResume() {
			super.onResume();
			System.out.println("on resume");
		}
		
		
		@Override
		public void onBackPressed() {
			// The back key is ignored here
		}
		@Override
		protected void onPause() 
		{
			super.onPause();
			// The paused flag is set to true on every pause; nothing in this class sets it back.
			globals.setAppPaused(true);
			System.out.println("on pause");
		}

	private class GetGradeSectionMethod extends AsyncTask<Void, Void, String> {
		/**
		 * Filled on the background thread and merged on the UI thread, so the adapter's list is
		 * never changed while the task runs.
		 */
		private final List<TeacherAttendenceMainMode> loaded = new ArrayList<TeacherAttendenceMainMode>();
		
		
		@Override
		protected void onPreExecute() {
			
			super.onPreExecute();
			
			
			
			TabGroupActivity parentActivity = (TabGroupActivity) TeacherGradeList.this
					.getParent();
			// The dialog uses the parent as its context because this activity is embedded in the
			// parent's tab; it is dismissed in onPostExecute.
			mProgress = new ProgressDialog(parentActivity);
			mProgress.setMessage("Loading...");
			mProgress.show();
		}
		
		/**
		 * Reads the body in 4096-byte chunks until read returns -1 and closes the stream even on
		 * failure, then decodes it with the platform default charset; for example, a 10000-byte
		 * body is read as 4096, 4096 and 1808 bytes, and the next read of -1 ends the loop.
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
		protected String doInBackground(Void... params) {
			
			
			HttpClient httpClient = new DefaultHttpClient();
			BasicHttpContext localContext = new BasicHttpContext();
			
			 String response1=null;
			try {
			// A null or non-numeric user id makes parseInt throw; the catch below returns the
			// message and the list ends up empty, so the placeholder row is shown. An id of "42"
			// is appended as 42.
			String teacher_grade_section_url =Urls.TEACHER_GRADE_SECTION_URL+Integer.parseInt(globals.getUserId_2());
			
			HttpPost holidayurl = new HttpPost(teacher_grade_section_url);	
			holidayurl.setHeader("Content-Type", "application/json");
				HttpResponse response = httpClient.execute(holidayurl,
						localContext);
				System.out.println("holidayurl:::response" + response);
				
				response1=getASCIIContentFromEntity(response.getEntity());
				if(response1!=null){
					
					JSONObject rootobject = new JSONObject(response1);
					
					// The values are not kept, but getString throws if "status" or "message" is
					// missing, which stops the parse before any rows are read.
					rootobject.getString("status");
					rootobject.getString("message");
					
					// Each element must contain ClassSectionMap, SchoolClass and Section objects
					// with every listed key; a missing key throws and ends the loop, but rows
					// already added to loaded are still shown afterwards.
					JSONArray data_array = rootobject.getJSONArray("data");
					
					for(int i=0;i<data_array.length();i++){
						
						JSONObject data_obj = data_array.getJSONObject(i);
						
						TeacherAttendenceMainMode model_teacher_grade = new TeacherAttendenceMainMode();
						
						JSONObject classobj = data_obj.getJSONObject("ClassSectionMap");
						
						ClassSectionMapModel model_classsection = new ClassSectionMapModel();
						model_classsection.setId(classobj.getString("id"));
						model_classsection.setSchool_class_id(classobj.getString("school_class_id"));
						model_classsection.setSection_id(classobj.getString("section_id"));
						model_classsection.setCreated_date(classobj.getString("created_date"));
						model_classsection.setModified_date(classobj.getString("modified_date"));
						
						
						JSONObject schoolobj = data_obj.getJSONObject("SchoolClass");
						
						SchoolClassModel model_school = new SchoolClassModel();
						model_school.setId(schoolobj.getString("id"));
						model_school.setClass_name(schoolobj.getString("class_name"));
						model_school.setLocation_id(schoolobj.getString("location_id"));
						model_school.setCreated_date(schoolobj.getString("created_date"));
						model_school.setModified_date(schoolobj.getString("modified_date"));
						
						
						
						JSONObject sectionobj =data_obj.getJSONObject("Section");
						
						SectionModel model_section = new SectionModel();
						model_section.setId(sectionobj.getString("id"));
						model_section.setSection_name(sectionobj.getString("section_name"));
						model_section.setLocation_id(sectionobj.getString("location_id"));
						model_section.setCreated_date(sectionobj.getString("created_date"));
						model_section.setModified_date(sectionobj.getString("modified_date"));
						
						
						model_teacher_grade.setClassSectionMap(model_classsection);
						model_teacher_grade.setSchoolClass(model_school);
						model_teacher_grade.setSection(model_section);
						
						// Rows are collected here and moved into the list the adapter was built on
						// in onPostExecute, which tells the adapter of them.
						loaded.add(model_teacher_grade);
						
						
					}
					
					
					
				}else{
					
					Toast.makeText(globals, "no data found", Toast.LENGTH_SHORT).show();
				}
				

				
				

		
			} catch (Exception e) {
				System.out.println("exception::::"+e.toString());
				return e.getLocalizedMessage();
			} finally {
				// Shutting down the connection manager in finally releases the connection on both
				// the success and the error path.
				httpClient.getConnectionManager().shutdown();
			}
			
			// onPostExecute ignores this string, whether it is the body or an error message, and
			// decides from the rows collected in loaded.
			return response1;
		}

	
	
		
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			
			// The dialog is dismissed first so that it closes whichever branch follows.
			mProgress.dismiss();
			techer_grade_section_list.addAll(loaded);
			
	
			if (techer_grade_section_list.size() != 0) 
			{
				

				mAdapter.notifyDataSetChanged();
			}
			else
			{
				// The placeholder adapter replaces mAdapter, and the list is disabled so that the
				// item listener cannot index the empty backing list.
				String[] headlines ={"No Classes are available"};
				
				ArrayAdapter<String> adapter=new ArrayAdapter<String>(TeacherGradeList.this,R.layout.listwhite,R.id.eventtitle,headlines);
				sylbuslist.setAdapter(adapter);
				sylbuslist.setEnabled(false);
				
			}

			
		}
		
	}

	}
