/*
 * Lets a teacher compose a message to one student or a whole section: tapping the class, section
 * and student fields opens pop-up lists built from local database queries, and each choice stores
 * its id in classId, sectionId or studentId. The fields can only be picked in that order, and
 * choosing a class clears the section and student. Submit validates the texts, loads the
 * class-section map ids, then runs LongRunningGetIO, which posts JSON off the UI thread and, on a
 * reply not marked Failed, starts a local database sync and goes back through the parent
 * TabGroupActivity. Every dialog is built on the parent activity.
 */
package com.zenviren.kaushalya.newhomeworks;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zenviren.kaushalya.Globals;
import com.zenviren.kaushalya.R;
import com.zenviren.kaushalya.TabGroupActivity;
import com.zenviren.kaushalya.db.DataBaseHelper;
import com.zenviren.kaushalya.db.LocalDBUpdater;
import com.zenviren.kaushalya.db.SyllabusClassDetails;
import com.zenviren.kaushalya.teacher.AttendanceListAdapter;
import com.zenviren.kaushalya.teacher.TeacherAttendenceDetails;
import com.zenviren.kaushalya.teacher.TeachersPopUPAdapter;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Calendar;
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

public class NewMessages extends Activity {
	
	/**
	 * Filled by getClassSectionMaps just before the send task starts; doInBackground sends only
	 * its first element.
	 */
	ArrayList<String> classSectionList;
	ImageView backarrow;
	TextView header_tv;
	EditText classSpinner,sectionSpinner,studentSpinner,description;
	AttendanceListAdapter teacherAttandenceAdapter;
	List<TeacherAttendenceDetails> classList = new ArrayList<TeacherAttendenceDetails>();
	List<TeacherAttendenceDetails> sectionList = new ArrayList<TeacherAttendenceDetails>();
	ProgressDialog progressBar;
	/**
	 * classId starts as an empty string so the listeners can test it with equalsIgnoreCase;
	 * sectionId and studentId start null, which is why the student listener checks sectionId for
	 * null first.
	 */
	String classId="",sectionId,studentId;
	DataBaseHelper dbhelper;
	Globals globals;
	List<String> exampleList;
	ListView attendenece_Listview;
	private TextView header_new;
	TextView errortext;
	
	
	private EditText dateText;
	private ImageButton datePicker;
	private RelativeLayout dateLayout;
	static final int DATE_PICKER_ID = 1111;
	private int year;
	private int month;
	private int day;
	private Calendar cal;	
	@Override
	protected void onPause() {
		super.onPause();
		// Records on the shared application object that the app is paused.
		globals.setAppPaused(true);
		System.out.println("on pause");		
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.new_message);
		
		header_tv = (TextView) findViewById(R.id.header_tv);	
		header_tv.setText("New Message");
		
		header_new = (TextView) findViewById(R.id.createNotification);
		header_new.setVisibility(View.VISIBLE);	
		header_new.setText("Submit");
		
		backarrow = (ImageView) findViewById(R.id.backarrow);
		
		
		classSpinner = (EditText) findViewById(R.id.classspinner);
		sectionSpinner = (EditText) findViewById(R.id.sectionspinner);
		studentSpinner = (EditText) findViewById(R.id.studentSpinner);
		
		description = (EditText) findViewById(R.id.enterDescription);
		description.setImeOptions(EditorInfo.IME_ACTION_DONE);
		
		classSpinner.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				showClassPopUp();
			}
		});
		
		
		sectionSpinner.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// An empty classId means no class has been picked yet.
				if(!classId.equalsIgnoreCase(""))
				showSectionSpinner();
				else
					callAlert("Please select class ");
			}
		});
		
		
		studentSpinner.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				if(classId.equalsIgnoreCase(""))
					callAlert("Please select class ");
				else if (sectionId == null || sectionId.equalsIgnoreCase(""))
					callAlert("Please select section ");
				else
				showStudentSpinner();
			}
		});		
		
		
		backarrow.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				TabGroupActivity tga = (TabGroupActivity) getParent();
				tga.backPressed();
			}
		});
		
		
		header_new.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// Validation runs first; the map ids are then loaded synchronously on the UI
				// thread, so classSectionList is filled before the background task reads it.
				if(isvalid()){
					hideSoftKeyboard();
					getClassSectionMaps();
					new LongRunningGetIO().execute();
				}
			}
		});
		
		
		
		// The listeners above only fire after onCreate returns, so globals and dbhelper are set
		// here before any click uses them.
		globals = ((Globals)getApplication());
		
		dbhelper = DataBaseHelper.getDBHelper(getBaseContext(),globals.getUserId_2());
		
		System.out.println("empid:::"+globals.getEmpId());
		
		
		// The employee id is concatenated into the SQL; DISTINCT returns each class the teacher
		// reaches through a class-section map once.
		String query = "SELECT DISTINCT school_classes.id, school_classes.class_name" +
		" FROM school_classes" +
		" INNER JOIN class_section_maps ON class_section_maps.school_class_id = school_classes.id" +
		" INNER JOIN teacher_classsection_maps ON class_section_maps.id = teacher_classsection_maps.class_section_map_id" +
		" INNER JOIN employees ON teacher_classsection_maps.employee_id = employees.id" +
		" WHERE employees.id = "+globals.getEmpId()+"" +
		" ORDER BY school_classes.id";
		
		classList = dbhelper.getAttendenceClassDetails(query);
		
		
	}
	
	 /**
	  * getCurrentFocus is null when no view has focus, so the window token is read only when one
	  * exists.
	  */
	 public void hideSoftKeyboard() {
	        if(getCurrentFocus()!=null) {
	            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
	            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);              
	        }
	    }
	
	
	/**
	 * Lists the teacher's classes, newest modified first and capped at 20 rows; if the query
	 * returns none, an alert is shown instead of the pop-up.
	 */
	public void showClassPopUp(){
		String syllabusClassesQuery = "SELECT DISTINCT  school_classes.class_name,school_classes.id FROM school_classes " +
				"INNER JOIN class_section_maps ON class_section_maps.school_class_id = school_classes.id " +
				"INNER JOIN teacher_classsection_maps ON class_section_maps.id = teacher_classsection_maps.class_section_map_id " +
				"INNER JOIN employees ON teacher_classsection_maps.employee_id = employees.id " +
				"WHERE employees.id ="+globals.getEmpId()+" " +
						"ORDER BY school_classes.modified_date DESC LIMIT 20";
		
		final List<SyllabusClassDetails> syllabusClassDetails = dbhelper.getSyllabusClassDetails(syllabusClassesQuery);
		
		if(syllabusClassDetails.size()>0){
		
		final AlertDialog  alertDialog = new AlertDialog
				.Builder(getParent())
                .create();
            View convertView = getLayoutInflater().inflate(R.layout.custom, null);
            alertDialog.setView(convertView);
            ListView lv = (ListView) convertView.findViewById(R.id.listView1);
            TeachersPopUPAdapter adapter = new TeachersPopUPAdapter(this,R.layout.sylbuslist,syllabusClassDetails);
            lv.setAdapter(adapter);
            
            lv.setOnItemClickListener(new OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					
					System.out.println("dispose calledd");
					SyllabusClassDetails details = syllabusClassDetails.get(position);
					classSpinner.setText(details.getSchool_classes_class_name());
					classId = details.getSchool_classes_id();
					// A new class makes any earlier section and student meaningless, so both ids
					// and texts are cleared; otherwise a section of another class could be
					// submitted.
					sectionId = null;
					studentId = null;
					sectionSpinner.setText("");
					studentSpinner.setText("");
					
					alertDialog.dismiss();
				}
			});
            alertDialog.show();
		}else
			callAlert("No class associated");
	
	}	
	
	
	
	/**
	 * Lists sections of the chosen class that the teacher is mapped to, with classId placed
	 * straight into the join condition; the caller opens this only when classId is non-empty.
	 * Unlike the other pickers there is no empty check, so zero rows show an empty list.
	 */
	public void showSectionSpinner(){		
		
		String syllabusClassesQuery = "SELECT DISTINCT  sections.section_name,sections.id FROM sections " +
				"INNER JOIN school_classes ON school_classes.id = "+classId+" " +
				"INNER JOIN class_section_maps ON class_section_maps.school_class_id = school_classes.id " +
				"AND class_section_maps.section_id=sections.id " +
				"INNER JOIN teacher_classsection_maps ON class_section_maps.id = teacher_classsection_maps.class_section_map_id " +
				"INNER JOIN employees ON teacher_classsection_maps.employee_id = employees.id " +
				"WHERE employees.id = "+globals.getEmpId()+" " +
						"ORDER BY school_classes.modified_date DESC LIMIT 20";
		
		final List<SyllabusClassDetails> sectionList = dbhelper.getSectionList(syllabusClassesQuery);
		
		
		final AlertDialog  alertDialog = new AlertDialog
				.Builder(getParent())
                .create();
		 View convertView = getLayoutInflater().inflate(R.layout.custom, null);
         alertDialog.setView(convertView);
         ListView lv = (ListView) convertView.findViewById(R.id.listView1);
         TextView title = (TextView) convertView.findViewById(R.id.popupTitle);
         title.setText("Select Section");
         TeachersPopUPAdapter adapter = new TeachersPopUPAdapter(this,R.layout.sylbuslist,sectionList);
         lv.setAdapter(adapter);          
         lv.setOnItemClickListener(new OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id){
					
					System.out.println("dispose calledd");
					SyllabusClassDetails details = sectionList.get(position);
					// Section rows carry the section's name and id through the class name and id
					// getters of SyllabusClassDetails.
					sectionSpinner.setText(details.getSchool_classes_class_name());
					sectionId = details.getSchool_classes_id();
					
					alertDialog.dismiss();
					
				}
			});
         alertDialog.show();
	
	}	
	
	
/**
 * Lists students of the chosen class and section by joining students, their class-section map and
 * personal details; classId and sectionId are both concatenated into the SQL.
 */
public void showStudentSpinner(){		
		
		String syllabusClassesQuery = "SELECT S.id as STDID, CSM.id as CSMID, S.user_id as USER_ID, SPD.first_name as STDNAME "+
"FROM students S, class_section_maps CSM, student_personal_details SPD WHERE CSM.id = S.class_section_map_id "+
" AND SPD.student_id = S.id"+
" AND CSM.school_class_id = "+classId+" "+ 
" AND CSM.section_id =" +sectionId;
		
		final List<SyllabusClassDetails> sectionList = dbhelper.getStudentList(syllabusClassesQuery);
		
		// The All entry is appended only when real students exist, so an empty section alerts
		// instead of offering All alone; being added last, it shows at the bottom of the list.
		if(sectionList.size()>0){
		
		// Extra entry that sends the message to every student of the section
		SyllabusClassDetails details = new SyllabusClassDetails();
		details.setSchool_classes_id("All");
		details.setSchool_classes_class_name("All");
		sectionList.add(details);
	
		
		final AlertDialog  alertDialog = new AlertDialog
				.Builder(getParent())
                .create();
		 View convertView = getLayoutInflater().inflate(R.layout.custom, null);
         alertDialog.setView(convertView);
         ListView lv = (ListView) convertView.findViewById(R.id.listView1);
         TextView title = (TextView) convertView.findViewById(R.id.popupTitle);
         title.setText("Select Student");
         TeachersPopUPAdapter adapter = new TeachersPopUPAdapter(this,R.layout.sylbuslist,sectionList);
         lv.setAdapter(adapter);          
         lv.setOnItemClickListener(new OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id){
					
					System.out.println("dispose calledd");
					SyllabusClassDetails details = sectionList.get(position);
					
					studentSpinner.setText(details.getSchool_classes_class_name());
					// For the All entry this stores the string All, which doInBackground turns
					// into student_id 0.
					studentId = details.getSchool_classes_id();
					
					alertDialog.dismiss();
					
				}
			});
         alertDialog.show();
		}else
			callAlert("No student in class");
	
	}	
	
	
	

	/**
	 * Checks the displayed texts, not the ids, in the order class, section, student, message, and
	 * alerts only for the first empty one; with no class and no message, for example, only the
	 * class alert appears. Each text is set together with its id, so a non-empty student text
	 * means studentId is set.
	 */
	public boolean isvalid() {
              
		if(classSpinner.getText().toString().equalsIgnoreCase("")){
			callAlert("please select class");
			return false;
		}
		if(sectionSpinner.getText().toString().equalsIgnoreCase("")) {
			callAlert("please select section");
			return false;
		}
		
		if(studentSpinner.getText().toString().equalsIgnoreCase("")) {
			callAlert("please  select student");
			return false;
		}
		if(description.getText().toString().equalsIgnoreCase("")) {
			callAlert("Message cannot be empty");
			return false;
		}
		
		return true;	
	}
	
	@Override
	public void onBackPressed() {
		// The hardware back key is ignored; the back arrow navigates instead.
	}
	
	/**
	 * The null listener on Ok just lets the dialog close.
	 */
	public void callAlert(String msg){
		new AlertDialog.Builder(getParent())
        .setTitle("Riverside Academy")
        .setMessage(msg)
        .setPositiveButton("Ok",null)
        .show();
	}
	
	public void getClassSectionMaps(){		
				
		
		// Returns one row per class_section_map of the chosen class and section that has a teacher mapping.
		// classId is concatenated unquoted, so it must be a numeric id.
		String query = "SELECT teacher_classsection_maps.class_section_map_id"+	
		" FROM teacher_classsection_maps,class_section_maps" +
		" WHERE class_section_maps.id = teacher_classsection_maps.class_section_map_id and school_class_id = "+classId+"" +
		" and class_section_maps.section_id = ?" +
		" GROUP BY class_section_map_id";
		
		// sectionId is bound to the ? placeholder rather than concatenated.
		classSectionList = dbhelper.getClassSectionList(query, sectionId);		

	}
/**
 * onPreExecute shows a progress dialog on the UI thread, doInBackground posts the JSON and returns
 * the response body or an error text, and onPostExecute dismisses the dialog and acts on the
 * parsed reply.
 */
private class LongRunningGetIO extends AsyncTask<Void, Void, String> {
		
		ProgressDialog dialog;
		/**
		 * Reads the whole body in 4096-byte chunks until read returns -1, then decodes it once
		 * with the platform default charset.
		 */
		protected String getASCIIContentFromEntity(HttpEntity entity)
				throws IllegalStateException, IOException {
			InputStream in = entity.getContent();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			try {
				// n starts at 1 only so the loop body runs the first time.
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
			
			dialog = new ProgressDialog(getParent());
			dialog.setMessage("please wait..");			
			dialog.show();
			
		}


		@Override
		protected String doInBackground(Void... params) {
			
			// A fresh client is made for each send, and its connection manager is shut down in the
			// finally block below, after the body has been read.
			HttpClient httpClient = new DefaultHttpClient();
			HttpContext localContext = new BasicHttpContext();
			
			HttpPost request = new HttpPost("https://api.riverside-academy.example//masters/sendStudentMessage");
			        
			
			
			 request.setHeader("Content-Type", "application/json");
		       
		        JSONObject holder = new JSONObject();
		        try {
		        	
		        	String desc = description.getText().toString();
		        	
		        	// The class, section and student ids are sent as the strings the pickers
		        	// stored.
		        	holder.put("user_id",globals.getUserId_2());
		            holder.put("location_id",globals.getLocid());
		            holder.put("school_class_id", classId);
		            holder.put("section_id",sectionId);
		            
		            // studentId is non-null here because isvalid required a student text, which is
		            // only set together with studentId; the All entry becomes student_id 0.
		            if(studentId.equalsIgnoreCase("All")){
		            	holder.put("student_id","0");
		            }
		            else{
		            holder.put("student_id",studentId);
		            }
		            // Only the first map id is sent. The query in getClassSectionMaps filters by
		            // class and section, not by employee.
		            holder.put("class_section_map_id", classSectionList.get(0));
		            holder.put("message", desc);	
		            
		            
		            // The JSON text is encoded as UTF-8 for the request body.
		            StringEntity stringEntity = new StringEntity(holder.toString(), "UTF-8");
		            request.setEntity(stringEntity);
		            
		            URL obj = request.getURI().toURL();	    			
					System.out.println("url for event works:::"+obj.toString());
					
					System.out.println("events for inpout in url for event works:::"+holder.toString());
				  
				} catch (JSONException e) {
		            e.printStackTrace();
				} catch (MalformedURLException e) {
					e.printStackTrace();
				}
		        
		        
		        
			String text = null;
			try {

				HttpResponse response = httpClient.execute(request,
						localContext);

				HttpEntity entity = response.getEntity();

				text = getASCIIContentFromEntity(entity);
			} catch (Exception e) {
				System.out.println(e.getLocalizedMessage());
				// On any failure the exception's text (never null) is returned in place of a response
				// body. onPostExecute then fails to parse it as JSON and shows an alert.
				return e.toString();
			} finally {
				// Runs on both the success and failure paths, so the connections are released
				// either way.
				httpClient.getConnectionManager().shutdown();
			}
			return text;
		}


		@Override
		protected void onPostExecute(String results) {
			// The progress dialog is dismissed before parsing so it closes whatever the outcome.
			dialog.dismiss();

	    		System.out.println("results:"+results);
	    		
	    		try {
					JSONObject jbj = new JSONObject(results);
					
					// Only a status of Failed, in any letter case, counts as failure and shows the
					// server's message; any other status is treated as success. A missing status
					// or a non-JSON body, such as the exception text from doInBackground, throws
					// JSONException and reaches the catch below.
					if(jbj.getString("status").equalsIgnoreCase("Failed")){
						String msg = (String) jbj.get("message");
						callAlert(msg);
					}
					else{
						
						Toast.makeText(getApplicationContext(), "Meassage submitted successfully", Toast.LENGTH_SHORT).show();
						
						ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
			    		// The sync starts only when an active network is connected; without one,
			    		// success still shows the toast and goes back.
			    		if (conMgr.getActiveNetworkInfo() != null && conMgr.getActiveNetworkInfo().isAvailable() && conMgr.getActiveNetworkInfo().isConnected()) {
			    		
							progressBar = new ProgressDialog(getParent());
							progressBar.setCancelable(false);
							progressBar.setMessage("Data downloading ...do not close the app");
							progressBar.setProgressStyle(ProgressDialog.STYLE_SPINNER);
							progressBar.show();	    					
		    				
							// The updater is given the same progress dialog, and its helper and
							// sync date are set before callService is invoked.
							LocalDBUpdater dbUpdater = new LocalDBUpdater(globals.getUserId_2(),globals.getFilesUrl(),getBaseContext(),globals,progressBar);
							dbUpdater.setDBHelper(dbhelper);
							dbUpdater.setSyncDate();
							dbUpdater.callService();
		    				
			    		}
					
					
						// Going back happens right after callService is invoked, through the
						// parent tab group.
						TabGroupActivity tga = (TabGroupActivity) getParent();
						tga.backPressed();
					}
					
				}					
				catch (JSONException e) {
					e.printStackTrace();
					callAlert("Message could not be sent. Please try again.");
				}
			

		
	}
	}	
	
	
}
