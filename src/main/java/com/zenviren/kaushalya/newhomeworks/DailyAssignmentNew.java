/*
 * Lets a teacher compose a homework entry by picking a class, its section and a subject from popup
 * lists, typing a description, and posting it to the server. On start a background task fetches
 * the teacher's class-section rows into class_sectionList. Choosing a class resets the later
 * choices and starts a second task that fetches that class-section's subjects into
 * teacherAddHomework_list. The section popup offers only the row chosen in the class popup, and
 * the subject popup needs the subject fetch to have finished. Submit checks the four fields, then
 * a third task posts the JSON and, unless the status is Failed, returns to the previous tab screen
 * through the hosting TabGroupActivity.
 */
package com.zenviren.kaushalya.newhomeworks;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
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
import com.zenviren.kaushalya.Models.AssiginementSubjectModel;
import com.zenviren.kaushalya.Models.ClassSectionMapModel;
import com.zenviren.kaushalya.Models.NewsLettersMainModel;
import com.zenviren.kaushalya.Models.SchoolClassModel;
import com.zenviren.kaushalya.Models.SectionModel;
import com.zenviren.kaushalya.Models.TeacherAddHomeWorkModel;
import com.zenviren.kaushalya.Models.TeacherAttendenceMainMode;
import com.zenviren.kaushalya.Others.TeacherAddHomeWorkAdapter;
import com.zenviren.kaushalya.Others.TeacherGradeSectionAdapter;
import com.zenviren.kaushalya.Others.TeacherSelectClassAdapter;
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
 * Dialogs are built on getParent(), and the back and success paths cast it to TabGroupActivity, so
 * this activity must run inside one.
 */
public class DailyAssignmentNew extends BaseActivity{
	TextView header_tv,header_new;
	ImageView backarrow;
	EditText classSpinner,sectionSpinner,subjectSpinner,decscrpition;
	private ProgressDialog mProgress;
	DataBaseHelper baseHelper;
	/**
	 * Row picked in the class popup and the only entry of the section popup; the classId check in
	 * the section click handler makes sure it is set first, since both are assigned in the same
	 * handler.
	 */
	TeacherAttendenceMainMode dataSpinner;
	/**
	 * Class-section rows for this teacher, appended on the UI thread when GetTeacherAttendceMethod
	 * finishes; until then it is empty and the class popup reports no class.
	 */
	private List<TeacherAttendenceMainMode> class_sectionList = new ArrayList<TeacherAttendenceMainMode>();
	Globals globals;
	private TeacherSelectClassAdapter teacherSelectClassAdapter;
	ProgressDialog progressBar;
	/**
	 * classId and sectionId are the school_class_id and section_id of the chosen class-section
	 * map; subjectId holds the subject_id that the subject fetch stores in the map model's title.
	 */
	String classId,sectionId,subjectId;
	String classSectionId;
	ArrayList<String> classSectionList;
	ArrayList<String> classSectionmapidForSunbmission;
	private String loginTeacherUserId;
	/**
	 * Subjects of the chosen class-section, cleared on each class pick and refilled only by the
	 * newest GetTeacherAddHomeworkMethod.
	 */
	private List<TeacherAddHomeWorkModel> teacherAddHomework_list = new ArrayList<TeacherAddHomeWorkModel>();
	private static String teacherAddhomeWorkUrl = "http://school-portal.example/services/getTeacherHomeworkClassSubjects?user_id=3317&class_section_map_id=32";
	/**
	 * class_section_map_id goes into the subject fetch URL; class_subject_map_id is sent with the
	 * submission and reset to null on each class change.
	 */
	private String class_section_map_id , class_subject_map_id;
	/**
	 * Newest subject fetch; an older task compares itself with this field and drops its rows once
	 * it has been replaced.
	 */
	private GetTeacherAddHomeworkMethod subjectTask;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dailyassignmentnew);
		globals = (Globals)this.getApplication();
		baseHelper = DataBaseHelper.getDBHelper(getParent(),globals.getUserId_2());
		header_tv = (TextView)findViewById(R.id.header_tv);
		header_tv.setText("New HomeWork");
		backarrow =(ImageView)findViewById(R.id.backarrow);
		header_new =(TextView)findViewById(R.id.createNotification);
		header_new.setVisibility(View.VISIBLE);
		header_new.setText("Submit");
		System.out.println("classSectionList::"+classSectionList);
		classSpinner = (EditText)findViewById(R.id.classSpinner);
		sectionSpinner = (EditText)findViewById(R.id.sectionSpinner);
		subjectSpinner = (EditText)findViewById(R.id.subjectSpinner);
		decscrpition = (EditText)findViewById(R.id.enterDescription);
		decscrpition.setImeOptions(EditorInfo.IME_ACTION_DONE);
		
		loginTeacherUserId = globals.getUserId_2();
		class_sectionList.clear();
		
		// Without a network the class list stays empty and every class tap shows the no-class
		// alert, because nothing else in this screen starts the fetch again.
		if (Urls.checkIfHasNetwork(getApplicationContext())) {
			new GetTeacherAttendceMethod().execute();
		}else{
			Toast.makeText(this, "Please Check Internet Connection", Toast.LENGTH_LONG).show();
		}
		
		classSpinner.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				// An empty class list is handled inside showClassPopUp, so this check only covers
				// a missing user id.
				if (loginTeacherUserId!=null) {
					showClassPopUp();
				}else{
					callAlert("No class associated");
				}
			}
		});
		sectionSpinner.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				if (classId!=null && !classId.equalsIgnoreCase("")) {
					showSectionSpinner();
				}else{
					callAlert("please select class");
				}
				
			}
		});
		subjectSpinner.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				// Both ids must be non-empty; the same message is shown whichever one is missing.
				if (classId!=null && sectionId!=null && !classId.equalsIgnoreCase("") && !sectionId.equalsIgnoreCase("")) {
					showSubjectSpinner();
				}else{
					callAlert("please select class");
				}
				
				
			}
		});
		backarrow.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View v) {
				((TabGroupActivity)getParent()).backPressed();
				hideKeyboard();
			
			}
		});
		header_new.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View v) {
				// Hiding the keyboard first clears the screen before a validation alert or the
				// progress dialog appears.
				hideSoftKeyboard();
				onSubmit();
				
				
			}			
		});
	}
	public void hideSoftKeyboard(){
		 // Only acts when this activity has a focused view; otherwise the keyboard is left as it
		 // is.
		 if(getCurrentFocus()!=null) {
		        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
		        inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
		    }
	}
	private void  hideKeyboard() {
	    // Check if no view has focus:
	    
	        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
	        // The window token comes from the parent's focused view rather than this activity's;
	        // when nothing has focus a null token is passed.
	        inputManager.hideSoftInputFromWindow((null == getParent().getCurrentFocus()) ? null : getParent().getCurrentFocus().getWindowToken(), 0);
	    
	}
	public void showClassPopUp(){
		
		if (class_sectionList.size()!=0) {
			// Built on the parent activity's context, as every popup on this screen is.
			final AlertDialog alert=new AlertDialog.Builder(getParent()).create();
			LayoutInflater inflater = getLayoutInflater();
			View alertLayout = inflater.inflate(R.layout.custom, null);
			alert.setView(alertLayout);
			final ListView listView=(ListView)alertLayout.findViewById(R.id.listView1);
			
			listView.setAdapter(new TeacherGradeSectionAdapter(this, R.layout.sylbuslist,class_sectionList,"GRADE"));
			listView.setOnItemClickListener(new OnItemClickListener(){

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					// Picking a class fixes the whole class-section row: its map id drives the
					// subject fetch, and the same row becomes the only section choice.
					dataSpinner  = class_sectionList.get(position);
					classSpinner.setText(dataSpinner.getSchoolClass().getClass_name());	
					classId = class_sectionList.get(position).getClassSectionMap().getSchool_class_id();
					class_section_map_id=class_sectionList.get(position).getClassSectionMap().getId();
					// Section and subject belong to the previous row, so they are cleared together
					// with the subject list; the next submission then cannot carry a subject from
					// another class.
					sectionSpinner.setText("");
					sectionId = null;
					subjectSpinner.setText("");
					subjectId = null;
					class_subject_map_id = null;
					teacherAddHomework_list.clear();
					if (Urls.checkIfHasNetwork(getApplicationContext())) {
						// Storing the task before execute lets its onPostExecute tell whether a
						// newer pick has replaced it. Example: picking class A and then class B
						// before A's fetch returns leaves subjectTask pointing at B's task, so A's
						// rows are dropped and only B's subjects are added.
						subjectTask = new GetTeacherAddHomeworkMethod();
						subjectTask.execute();
					}else{
						Toast.makeText(DailyAssignmentNew.this, "Please Check Internet Connection", Toast.LENGTH_SHORT).show();
					}									
					alert.dismiss();					
				}	
			});
			
			alert.show();
		}else{
			callAlert("No class associated");
		}
		
	}
	/**
	 * Reached only after a class pick, through the classId check in the click handler.
	 */
	public void showSectionSpinner(){
		final AlertDialog alert=new AlertDialog.Builder(getParent()).create();
		LayoutInflater inflater = getLayoutInflater();
		View alertLayout = inflater.inflate(R.layout.custom, null);
		alert.setView(alertLayout);
		final ListView listView=(ListView)alertLayout.findViewById(R.id.listView1);
		final TextView sectionTv =(TextView)alertLayout.findViewById(R.id.popupTitle);
		sectionTv.setText("Select Section");
		// A fresh one-entry list: each row already pairs one class with one section, so the row
		// chosen in the class popup is the only section offered.
		final List<TeacherAttendenceMainMode> sectionSpinnerList = new ArrayList<TeacherAttendenceMainMode>();
		sectionSpinnerList.clear();
		sectionSpinnerList.add(dataSpinner);
		listView.setAdapter(new TeacherGradeSectionAdapter(this, R.layout.sylbuslist,sectionSpinnerList,"SECTION"));
		listView.setOnItemClickListener(new OnItemClickListener(){

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				TeacherAttendenceMainMode temp = sectionSpinnerList.get(position);
				sectionSpinner.setText(temp.getSection().getSection_name());
				// Taken from the map row, the same source the attendance task uses for the section
				// model's id.
				sectionId = temp.getClassSectionMap().getSection_id();
				alert.dismiss();				
			}			
		});		
		alert.show();	
	}
	/**
	 * Lists the subjects already fetched for the picked class-section and never starts a fetch
	 * itself.
	 */
	public void showSubjectSpinner(){
		
		final AlertDialog alert=new AlertDialog.Builder(getParent()).create();
		LayoutInflater inflater = getLayoutInflater();
		View alertLayout = inflater.inflate(R.layout.custom, null);
		
		final	TextView	 subjectTitile = (TextView)	alertLayout.findViewById(R.id.popupTitle);
		subjectTitile.setText("Select Subject");
		alert.setView(alertLayout);
		final ListView listView=(ListView)alertLayout.findViewById(R.id.listView1);
		// Empty when the subject fetch has not finished, failed, or returned no rows; all three
		// cases show the same alert.
		if (teacherAddHomework_list.size()!=0) {
			
			listView.setAdapter(new TeacherAddHomeWorkAdapter(this, R.layout.sylbuslist, teacherAddHomework_list));
			listView.setOnItemClickListener(new OnItemClickListener(){

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					TeacherAddHomeWorkModel temp = teacherAddHomework_list.get(position);
					subjectSpinner.setText(temp.getSubject().getSubject_name());
					// class_subject_map_id is the ClassSubjectMap id, while subjectId reads the
					// title, where the fetch stored subject_id.
					class_subject_map_id = temp.getClassSubjectMap().getId();
					subjectId =temp.getClassSubjectMap().getTitle();
					alert.dismiss();				
				}			
			});	
			alert.show();
		
		}else{
			callAlert("No subjects associated");
		}
		
	}
	public void onSubmit(){
		// Nothing is sent unless isValid passes, and each passing tap starts a new post.
		if (isValid()) {
			new LongRunningGetIO().execute();
		}
	}
	public boolean isValid(){
		System.out.println("class Spinner text::"+classSpinner.getText().toString());
		System.out.println("decscrpition text::"+decscrpition.getText().toString());
		// Checks run in screen order and stop at the first empty field, so only one alert appears.
		// They test the displayed text, which a class pick clears for section and subject.
		if (classSpinner.getText().toString().equalsIgnoreCase("")) {
			callAlert(" please select class");
			return false;
		}else if (sectionSpinner.getText().toString().equalsIgnoreCase("")) {
			callAlert(" please select section");
			return false;
		}else if (subjectSpinner.getText().toString().equalsIgnoreCase("")) {
			callAlert(" please select subject");
			return false;
		}else if (decscrpition.getText().toString().equalsIgnoreCase("")) {
			callAlert(" Assignment not added");
			return false;
		}
		return true;
	}
	public void callAlert(String message){
		// The positive button has no listener, so tapping Ok only dismisses the dialog.
		AlertDialog alertDialog = new AlertDialog.Builder(getParent()).setTitle("Maple Grove School")
				.setMessage(message)
				.setPositiveButton("Ok", null)               
				.show();
	}
	public void getClassSectionMaps(){
		
		// Joins the teacher's map table to class_section_maps for the chosen classId, and GROUP BY
		// keeps one row per map id. classId is joined into the SQL text, so it must be set before
		// this runs.
		String sql = "SELECT teacher_classsection_maps.class_section_map_id FROM teacher_classsection_maps,class_section_maps" +
				" WHERE class_section_maps.id = teacher_classsection_maps.class_section_map_id and school_class_id = "+classId +
				" GROUP BY class_section_map_id";
		classSectionList =baseHelper.getClassSectionList( sql);
		
	}
	public void onResume(){
		super.onResume();
		System.out.println("studenttab on resume");
	}
	public void getclassSectionMapIdSingle(){
		System.out.println("query@@@@@: Section id::"+sectionId);
		System.out.println("query@@@@@:classId ::"+classId);

		// Narrows the same join to one class and one section and keeps a single map id in
		// classSectionId; both ids are joined into the SQL text and must be set first.
		String sql = "SELECT teacher_classsection_maps.class_section_map_id FROM teacher_classsection_maps,class_section_maps " +
				"WHERE class_section_maps.id = teacher_classsection_maps.class_section_map_id and school_class_id = "+classId +
				"  and section_id = "+sectionId +" GROUP BY class_section_map_id";
		classSectionId =baseHelper.getClassSectionIdSingle( sql);
	}
	@Override
	public void onBackPressed() {
		// Hardware back is intentionally ignored on this screen
	}
	
	/**
	 * Posts the homework built from the current picks and the description; onSubmit starts it only
	 * after validation.
	 */
	private class LongRunningGetIO extends AsyncTask<Void, Void, String> {
		
		ProgressDialog dialog;
		
		/**
		 * Reads the whole body in 4096-byte chunks until read returns -1 at the end of the stream,
		 * closes the stream in finally, and decodes the bytes with the platform default charset.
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
		protected void onPreExecute() {
			super.onPreExecute();
			// Shown on the parent activity and dismissed first thing in onPostExecute, whatever
			// the result.
			dialog = new ProgressDialog(getParent());
			dialog.setMessage("please wait..");
			if (!dialog.isShowing()) {
				dialog.show();
			}
			
		}

		@Override
		protected String doInBackground(Void... params) {
			HttpClient httpClient = new DefaultHttpClient();
		    HttpContext localContext = new BasicHttpContext();
		    // A new client is built for each submission; its connection manager is shut down in
		    // finally.
		    HttpPost httpPost = new HttpPost(Urls.FEED_BASE_URL+"/masters/addTeacherHomework");
		    httpPost.setHeader("Content-Type", "application/json");
		    JSONObject object = new JSONObject();
		    try {
		    	// The body carries fixed assignment_type and content_type_id values, the chosen
		    	// class and one subject entry. Example: class 5, subject 12 and map 40 give
		    	// school_class_id "5" and subjects [{subject_id "12", teacher_comments with the
		    	// typed text, class_subject_map_id "40"}].
		    	String assignment_type="3",
		    			comment = decscrpition.getText().toString();
		    	
		    	object.put("location_id", globals.getLocid());
		    	object.put("user_id", globals.getUserId_2());
		    	object.put("assignment_type", assignment_type);
		    	object.put("content_type_id", "2");
		    	object.put("school_class_id", classId);
		    	JSONArray subjectArray = new JSONArray();
		    	JSONObject subjectObject = new JSONObject();
		    	subjectObject.put("subject_id", subjectId);
		    	subjectObject.put("teacher_comments",comment);
		    	subjectObject.put("class_subject_map_id",class_subject_map_id);
		    	subjectArray.put(subjectObject);
		    	object.put("subjects", subjectArray);
			    StringEntity se = new StringEntity(object.toString(), "UTF-8");
			    httpPost.setEntity(se);
			    URL url = httpPost.getURI().toURL();
				System.out.println("url for home works:::"+url.toString());
				System.out.println("json data::"+object.toString());
			} catch (JSONException e2) {
				e2.printStackTrace();
			} catch (MalformedURLException e) {
				e.printStackTrace();
			}
		    // The body is read inside this try, so it is consumed before finally shuts the
		    // connection manager down.
		    try {
	            HttpResponse response = httpClient.execute(httpPost, localContext);
	            HttpEntity entity = response.getEntity();
	            String text = getASCIIContentFromEntity(entity);
	            return text;
	        } catch (Exception e) {
	        	System.out.println(e.getLocalizedMessage());
	            // On failure the exception text is returned in place of a body; when that text is
	            // not JSON, onPostExecute prints the parse error and the screen stays open.
	            return e.getLocalizedMessage();
	        } finally {
	            httpClient.getConnectionManager().shutdown();
	        }
		}

		protected void onPostExecute(String results) {
			dialog.dismiss();
			System.out.println("results:"+results);
			try {
					JSONObject  jsonobject = new JSONObject(results);
					// Only a status equal to Failed, ignoring case, counts as an error and shows
					// the server's message; any other status counts as success and pops back to
					// the previous screen.
					String  message = jsonobject.getString("status");
					if(message.equalsIgnoreCase("Failed")){
						String response = (String)jsonobject.get("message");							
						callAlert(response);
						
					}else{
						Toast.makeText(getApplicationContext(), "home work submitted successfully",Toast.LENGTH_SHORT).show();
						((TabGroupActivity)getParent()).backPressed();
					}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
			
		}
		
	}
	/**
	 * Loads the teacher's class-section rows, started from onCreate when a network is available.
	 */
	private class GetTeacherAttendceMethod extends
	AsyncTask<Void, Void, String> {
		private final List<TeacherAttendenceMainMode> rows = new ArrayList<TeacherAttendenceMainMode>();
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The progress dialog is kept in the mProgress field so that onPostExecute can dismiss
			// it.
			TabGroupActivity activity=(TabGroupActivity)getParent();
			mProgress=new ProgressDialog(activity);
			mProgress.setMessage("Loading...");
			mProgress.show();
		}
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
			HttpClient httpClient = new DefaultHttpClient();
		    HttpContext localContext = new BasicHttpContext();
		    // The user id is parsed as an int while the URL is built, so it must be a decimal
		    // integer string.
		    HttpPost httpPost = new HttpPost(Urls.TEACHER_ATTENDENCE_URL+Integer.parseInt(globals.getUserId_2()));  
		    System.out.println("url:::"+httpPost.getURI().toString());
		    httpPost.setHeader("Content-Type", "application/json");
		        try {
		            HttpResponse response = httpClient.execute(httpPost, localContext);
		            HttpEntity entity = response.getEntity();
		            String text = getASCIIContentFromEntity(entity);
		            if (text!=null) {
		            	// The body must be a JSON object with status, message and data keys;
		            	// getString and getJSONArray throw when one is missing, and the catch
		            	// below returns the error text.
		            	JSONObject	object = new JSONObject(text);
						String		status = object.getString("status");
						String		message = object.getString("message");
						JSONArray	dataArray = object.getJSONArray("data");
						if (dataArray!=null) {
							for(int s=0;s<dataArray.length();s++){
								TeacherAttendenceMainMode classSectionModel = new TeacherAttendenceMainMode();
								JSONObject classSectionObject = dataArray.getJSONObject(s);
								// Each data element needs ClassSectionMap, SchoolClass and Section
								// objects. If an element lacks a field, parsing stops there, but
								// the rows collected before it are still added in onPostExecute.
								JSONObject classSectionMapObject = classSectionObject.getJSONObject("ClassSectionMap");
									ClassSectionMapModel classsectionMapModel = new ClassSectionMapModel();
									classsectionMapModel.setId(classSectionMapObject.getString("id"));
									classsectionMapModel.setSchool_class_id(classSectionMapObject.getString("school_class_id"));
									classsectionMapModel.setSection_id(classSectionMapObject.getString("section_id"));
									classsectionMapModel.setCreated_date(classSectionMapObject.getString("created_date"));
									classsectionMapModel.setModified_date(classSectionMapObject.getString("modified_date"));
									classsectionMapModel.setEmployee_id(classSectionMapObject.getString("employee_id"));
									classSectionModel.setClassSectionMap(classsectionMapModel);
								JSONObject schoolclassObject = classSectionObject.getJSONObject("SchoolClass");
									SchoolClassModel 	schoolclassModel = new SchoolClassModel();
									schoolclassModel.setId(schoolclassObject.getString("id"));
									schoolclassModel.setClass_name(schoolclassObject.getString("class_name"));
									schoolclassModel.setLocation_id(schoolclassObject.getString("location_id"));
									schoolclassModel.setCreated_date(schoolclassObject.getString("created_date"));
									schoolclassModel.setModified_date(schoolclassObject.getString("modified_date"));
									classSectionModel.setSchoolClass(schoolclassModel);
								JSONObject sectionObject = classSectionObject.getJSONObject("Section");	
									SectionModel sectionModel = new SectionModel();
									// The section model's id comes from the map's section_id, not
									// from the Section object.
									sectionModel.setId(classSectionMapObject.getString("section_id"));
									sectionModel.setSection_name(sectionObject.getString("section_name"));;
									sectionModel.setLocation_id(sectionObject.getString("location_id"));;
									sectionModel.setCreated_date(sectionObject.getString("created_date"));;
									sectionModel.setModified_date(sectionObject.getString("modified_date"));;
									classSectionModel.setSection(sectionModel);
								// Rows are collected on the background thread and added to the
								// list the class popup reads in onPostExecute, on the UI thread.
								rows.add(classSectionModel);
							}
																			
						}else{
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									Toast.makeText(globals, "no data found", Toast.LENGTH_SHORT).show();
								}
							});
							
						}
							
					}else{
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								Toast.makeText(globals, "no data found", Toast.LENGTH_SHORT).show();
							}
						});
					}
					return text;
		        } catch (Exception e) {
		        	System.out.println("exception::::"+e.toString());
		            return e.getLocalizedMessage();
		        } finally {
		            httpClient.getConnectionManager().shutdown();
		        }
		}
		 protected void onPostExecute(String results) {
               super.onPostExecute(results);
               // Runs on the UI thread, so the class popup sees either no rows or every row
               // parsed; the dialog is dismissed after the list is filled.
               class_sectionList.addAll(rows);
               mProgress.dismiss();
		 }
	}
	/**
	 * Loads the subjects for class_section_map_id; each class pick starts a new instance.
	 */
	private class GetTeacherAddHomeworkMethod extends AsyncTask<Void, Void, String> {
		private final List<TeacherAddHomeWorkModel> rows = new ArrayList<TeacherAddHomeWorkModel>();
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			
		}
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
			HttpClient httpClient = new DefaultHttpClient();
		    HttpContext localContext = new BasicHttpContext();
		    // Both the user id and class_section_map_id are parsed as integers, so a class must
		    // have been picked before this task starts.
		    HttpPost httpPost = new HttpPost(Urls.TEACHER_DIALLY_HOME_NEW_URL+Integer.parseInt(globals.getUserId_2())+
		    		"&class_section_map_id="+Integer.valueOf(class_section_map_id));  
		    System.out.println("url:::"+httpPost.getURI().toString());
		    httpPost.setHeader("Content-Type", "application/json");
		        try {
		            HttpResponse response = httpClient.execute(httpPost, localContext);
		            HttpEntity entity = response.getEntity();
		            String text = getASCIIContentFromEntity(entity);
		            if (text!=null) {
						JSONObject	object = new JSONObject(text);
						String		status = object.getString("status");
						String		message = object.getString("message");
						JSONArray	dataArray = object.getJSONArray("data");
						if (dataArray.length()!=0) {
							for(int s=0;s<dataArray.length();s++){
								JSONObject jsonData = dataArray.getJSONObject(s);
									TeacherAddHomeWorkModel teacherModel = new  TeacherAddHomeWorkModel();
								
									JSONObject classSubjectMap = jsonData.getJSONObject("ClassSubjectMap");
										// ClassSubjectMap fields are kept in a
										// NewsLettersMainModel by reusing its setters: location_id
										// holds class_section_map_id, title holds subject_id, news
										// holds employee_id and content_type_id holds
										// school_class_id. The subject popup reads subject_id back
										// through getTitle.
										NewsLettersMainModel classubjectModel = new NewsLettersMainModel();
										classubjectModel.setId(classSubjectMap.getString("id"));
										classubjectModel.setLocation_id(classSubjectMap.getString("class_section_map_id"));
										classubjectModel.setModified_date(classSubjectMap.getString("modified_date"));
										classubjectModel.setCreated_date(classSubjectMap.getString("created_date"));
										classubjectModel.setTitle(classSubjectMap.getString("subject_id"));
										classubjectModel.setNews(classSubjectMap.getString("employee_id"));
										classubjectModel.setContent_type_id(classSubjectMap.getString("school_class_id"));
										teacherModel.setClassSubjectMap(classubjectModel);
									JSONObject subjectInfo = jsonData.getJSONObject("Subject");
										AssiginementSubjectModel subjectModel = new AssiginementSubjectModel();
										subjectModel.setId(subjectInfo.getString("id"));
										subjectModel.setLocation_id(subjectInfo.getString("location_id"));
										subjectModel.setSubject_name(subjectInfo.getString("subject_name"));
										subjectModel.setModified_date(subjectInfo.getString("modified_date"));
										subjectModel.setCreated_date(subjectInfo.getString("created_date"));
										subjectModel.setIs_optional(subjectInfo.getString("is_optional"));
										teacherModel.setSubject(subjectModel);
									rows.add(teacherModel);
							}
																			
						}else{
							// An empty data array shows the server's message field instead of a
							// fixed text.
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									Toast.makeText(DailyAssignmentNew.this, message, Toast.LENGTH_SHORT).show();
								}
							});
							
						}
							
					}else{
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								Toast.makeText(DailyAssignmentNew.this, "no data found", Toast.LENGTH_SHORT).show();
							}
						});
					}
					return text;
		        } catch (Exception e) {
		        	System.out.println("exception::::"+e.toString());
		            return e.getLocalizedMessage();
		        } finally {
		            httpClient.getConnectionManager().shutdown();
		        }
		}
		 /**
		  * This task shows no progress dialog. The subject picker gets the rows once the latest
		  * fetch has finished.
		  */
		 protected void onPostExecute(String results) {
               super.onPostExecute(results);
               // A task replaced by a later class pick ends here without touching the list, which
               // that pick has already cleared.
               if (subjectTask == this) {
                   teacherAddHomework_list.addAll(rows);
               }
               
		 }
	}
	public ArrayList<String>getClassSectionmapidForSunbmission(){
		ArrayList<String>classSectionmapidForSunbmission;
		
			// Looks up class_subject_maps ids for the chosen subject_id and class. The local list
			// shadows the field of the same name, so only the return value carries the result.
			String query = "SELECT class_subject_maps.id FROM class_subject_maps WHERE subject_id = "+subjectId+
					" AND school_class_id = "+classId;
			System.out.println("query::for submission::"+query);
			classSectionmapidForSunbmission = baseHelper.getClassSectionList(query);
			return classSectionmapidForSunbmission;
		
	}

}
