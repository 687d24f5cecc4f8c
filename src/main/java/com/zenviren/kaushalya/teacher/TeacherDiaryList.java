/*
 * Shows one of three teacher diary lists inside a tab host, picked by the integer extra "id". With
 * 0 it reads homework subjects from the local database, and with 1 it shows rowItems or a
 * placeholder. With 5 it posts to the assessment schedule URL on a background task and fills a
 * list that an adapter already wraps. onCreate stores the list, adapter, progress dialog and
 * ListView in fields, and the task and the click listener read them later. The click listener
 * branches on the same id. For id 5 it branches again on each row's content type to open a URL,
 * text, image or PDF screen.
 */
package com.zenviren.kaushalya.teacher;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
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
import com.zenviren.kaushalya.DiaryAdapter;
import com.zenviren.kaushalya.DiaryRowItem;
import com.zenviren.kaushalya.EventRowItem;
import com.zenviren.kaushalya.Globals;
import com.zenviren.kaushalya.AchievmentDownloadText;
import com.zenviren.kaushalya.ImageFullActivity;
import com.zenviren.kaushalya.Models.DailyHomeWorkSubjectModel;
import com.zenviren.kaushalya.Models.TeacherAttendenceMainMode;
import com.zenviren.kaushalya.Others.Urls;
import com.zenviren.kaushalya.PdfViewingActivity;
import com.zenviren.kaushalya.R;
import com.zenviren.kaushalya.TabGroupActivity;
import com.zenviren.kaushalya.db.DataBaseHelper;
import com.zenviren.kaushalya.db.SectionDetails;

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
 * Runs as a child of a TabGroupActivity: back navigation, child screens and the progress dialog
 * all go through getParent().
 */
public class TeacherDiaryList extends BaseActivity {
	ListView diarylist;
	ImageView backarrow;
	JSONObject data, jsonObj;
	JSONArray eventsarray;
	/**
	 * Drawable resource ids. Every handled case below copies diaryImage into eventImg.
	 */
	public static final Integer rightImage = R.drawable.frontarrow;
	public static final Integer diaryImage = R.drawable.exam_icon;
	Globals globals;
	int section_id;
	List<DiaryRowItem> rowItems,dailyRowItems;
	int id;
	/**
	 * Public static, so the last value assigned stays after this activity instance is gone.
	 */
	public static Integer eventImg = null;
	/**
	 * JSON text holding a "HomeWork" array of two entries, each with homework_id,
	 * homework_comments and assignment_details keys.
	 */
	String homework1 = "{\"HomeWork\":[{\"homework_id\":\"4\",\"homework_comments\":\"Weekend Assignment Grade-IKII 15 April '14-21 April '14\",\"assignment_details\":\"http://203.0.113.10:90/sampleschool/app/webroot/myschool_files/assignments/PDF_Apr042014_134226.pdf\"},"
			+ "{\"homework_id\":\"4\",\"homework_comments\":\"Weekend Assignment Grade-IKII 15 April '14-21 April '14\",\"assignment_details\":\"http://203.0.113.10:90/sampleschool/app/webroot/myschool_files/assignments/PDF_Apr042014_134226.pdf\"}"
			+ "]}";

	String homework2 = "{\"HomeWork\":[{\"homework_id\":\"1\",\"homework_comments\":\"Holiday Home Work for Grade-IKII (2013-2014)\",\"assignment_details\":\"http://203.0.113.10:90/sampleschool/app/webroot/myschool_files/assignments/DOCApr042014_132441.doc\"},"
			+ "{\"homework_id\":\"1\",\"homework_comments\":\"Holiday Home Work for Grade-IKII (2013-2014)\",\"assignment_details\":\"http://203.0.113.10:90/sampleschool/app/webroot/myschool_files/assignments/DOCApr042014_132441.doc\"}"
			+ "]}";

	// Exam module variables
	List<EventRowItem> examrowItems = new ArrayList<EventRowItem>();
	TextView header_tv;
	ProgressDialog mProgress;
	/**
	 * The one list instance that mAdapter wraps. Case 5 rows are indexed by click position in this
	 * list, so it must stay in step with what the ListView shows.
	 */
	private List<DailyHomeWorkSubjectModel> techer_assessment_list = new ArrayList<DailyHomeWorkSubjectModel>();
	private TeacherDairyAssessmentAdapter mAdapter;
	// Exam module end
	DataBaseHelper dbhelper;
	/**
	 * Filled by getclassSectionMapIdSingle and pasted as raw text into the case 0 query; a null
	 * value becomes the literal text null in the SQL.
	 */
	String classSectionId;
	ArrayList<String> classSectionList = new ArrayList<String>();
	/**
	 * Set only from the ClassData extra. doInBackground parses it as an int, so when it is null or
	 * not numeric the task throws before the request and the list stays empty.
	 */
	private String school_class_id ;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_diary_list);

		backarrow = (ImageView) findViewById(R.id.backarrow);
		globals = (Globals) getApplication();
		header_tv = (TextView) findViewById(R.id.header_tv);
		// Opens a database helper tied to the signed-in user's id, so the queries below see that
		// user's data.
		dbhelper = DataBaseHelper.getDBHelper(getBaseContext(), globals.getUserId_2());

		// The cast assumes the parent is a TabGroupActivity; backPressed there handles the child
		// activity stack.
		backarrow.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				((TabGroupActivity) getParent()).backPressed();
			}
		});

		// Bundle.getInt returns 0 when the key is absent, which selects the homework branch.
		id = getIntent().getExtras().getInt("id");
		Bundle extras = getIntent().getExtras();

		if (extras != null) {
			// SectionData is checked first, so when both extras are present ClassData is ignored
			// and school_class_id stays null.
			if(getIntent().getExtras().containsKey("SectionData"))
			{
				SectionDetails sectionmodel = (SectionDetails) getIntent().getSerializableExtra("SectionData");
	    		section_id=sectionmodel.getId();
			}
		
			else if(getIntent().getExtras().containsKey("ClassData"))
			{
				TeacherAttendenceMainMode teacherAttdetails = getIntent().getParcelableExtra("ClassData");

				school_class_id = teacherAttdetails.getClassSectionMap().getSchool_class_id();
			
			}
		}
		// Only ids 0, 1 and 5 set up diarylist; the click listener below relies on one of these
		// branches having run.
		switch (id) {
		case 0:// dailyhomeworks

			eventImg = diaryImage;
			// Must come before the query is built, because it sets the classSectionId that the
			// query embeds.
			getclassSectionMapIdSingle();
				// Joins subjects to class subject maps for this class section and for subjects
				// whose employee row belongs to the current user. GROUP BY SUB.id returns each
				// subject once even if several maps match.
				String  s="SELECT  SUB.subject_name,CSM.id FROM subjects SUB, class_subject_maps CSM ,"
								+ "class_section_maps CSECM, users U, "
								+ "employees E " 
				
								+"WHERE SUB.id=CSM.subject_id AND CSM.class_section_map_id=CSECM.id " +
										"AND U.id=E.user_id AND E.id= CSM.employee_id " +
													" AND CSM.class_section_map_id="+ classSectionId +"  AND U.id="+ globals.getUserId_2() 
						
				 + " GROUP BY SUB.id";
				
				 dailyRowItems = dbhelper.getTeaDailyAssignments(s);
				
				 System.out.println("query dialy home works::" +s);
				
				header_tv.setText("Homework Subjects");
				// With no rows, a one-string ArrayAdapter shows a message. The list is disabled so
				// a tap can't index into the empty dailyRowItems.
				if (dailyRowItems.size() > 0) {
					diarylist = (ListView) findViewById(R.id.diarylist);
					DiaryAdapter adapter_daily = new DiaryAdapter(TeacherDiaryList.this, R.layout.diary_list, dailyRowItems);
					diarylist.setAdapter(adapter_daily);
				} else {
					String diaryfiles[] = { "No Homeworks were found" };
					diarylist = (ListView) findViewById(R.id.diarylist);
					ArrayAdapter<String> adapter_daily1 = new ArrayAdapter<String>(this, R.layout.listwhite, R.id.eventtitle, diaryfiles);
					diarylist.setAdapter(adapter_daily1);
					diarylist.setEnabled(false);

				}

			break;
		case 1:
			eventImg = diaryImage;
			System.out.println("holiday assignments");
			header_tv.setText("Holiday Assignments");
			if (rowItems != null && rowItems.size() > 0) {
				diarylist = (ListView) findViewById(R.id.diarylist);
				DiaryAdapter adapter = new DiaryAdapter(this, R.layout.diary_list, rowItems);
				diarylist.setAdapter(adapter);
			} else {
				String assgnfiles[] = { "No Assignments are available" };
				diarylist = (ListView) findViewById(R.id.diarylist);
				ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.listwhite, R.id.eventtitle, assgnfiles);
				diarylist.setAdapter(adapter);
				diarylist.setEnabled(false);
			}
			break;
		case 5:
				eventImg = diaryImage;// timetable
				header_tv.setText("Assessment Schedules");				
					// The adapter is attached before the task starts, so the list shows empty
					// until onPostExecute adds rows and notifies.
					diarylist = (ListView) findViewById(R.id.diarylist);
					// The adapter wraps this same list instance. onPostExecute appends the task's
					// rows to it and notifies, so the list must not be replaced.
					techer_assessment_list.clear();
					mAdapter = new TeacherDairyAssessmentAdapter(this, R.layout.diary_list, techer_assessment_list);
					diarylist.setAdapter(mAdapter);
					// Without a network the task never runs, so no dialog appears and the list
					// stays empty with no placeholder.
					if (Urls.checkIfHasNetwork(getApplicationContext())) {
						new GetAssesementScheduleMethod().execute();
					} else {
						Toast.makeText(this, "please Check Internet Connection", Toast.LENGTH_SHORT).show();
					}
		
			break;
		}

		// The rows and data source differ per id, so the listener branches on the same id used in
		// the switch above.
		diarylist.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> adapter, View view, int pos, long rowId) {
				// Passes the tapped DiaryRowItem to the subject screen, started through the parent
				// so it stays inside the tab's stack.
				if (id == 0) {

					DiaryRowItem item = null;
					if (dailyRowItems != null) {
						item = dailyRowItems.get(pos);
					}
					Intent intent = new Intent(getParent(), TeaDailyHomeworkSubjects.class);
					intent.putExtra("dailyData", item);

					((TabGroupActivity) getParent()).startChildActivity("EventDetails", intent);
					
				} else if (id == 5) {
					ConnectivityManager connectivityManager;
					// Switch on the row's content type string. "1" opens the stored URL as is, "2"
					// shows text in-app, "3" shows an image and "4" shows a PDF. The last two
					// prefix Urls.filepath. Any other value does nothing.
					switch (techer_assessment_list.get(pos).getContent_type_id()) {

					case "1":
						connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
						// Requires an active network that is both available and connected before
						// handing the URL to an external viewer.
						if (connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isAvailable() && connectivityManager.getActiveNetworkInfo().isConnected()) {

							Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(techer_assessment_list.get(pos).getAssignment_details()));
							startActivity(i);
						}

						else {
							Toast.makeText(TeacherDiaryList.this, "Please Check Internet Connections", Toast.LENGTH_SHORT).show();
						}

						break;
					case "2":

						// The text screen gets the timetable value, the title as its message and
						// the content type id.
						Intent intent = new Intent(getParent(), AchievmentDownloadText.class);
						intent.putExtra("text", techer_assessment_list.get(pos).getAssignment_details());
						intent.putExtra("msg", techer_assessment_list.get(pos).getTeacher_comments());
						intent.putExtra("cntid", techer_assessment_list.get(pos).getContent_type_id());

						((TabGroupActivity) getParent()).startChildActivity("EventDetails", intent);
						overridePendingTransition(R.anim.left_slide_in, R.anim.left_slide_out);

						break;
					case "3":

						connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
						if (connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isAvailable()
								&& connectivityManager.getActiveNetworkInfo().isConnected()) {

							// The stored value is a relative name. For a value "t.jpg" the path
							// becomes Urls.filepath followed by "t.jpg".
							final String filepath = Urls.filepath + techer_assessment_list.get(pos).getAssignment_details();

							Intent i = new Intent(TeacherDiaryList.this, ImageFullActivity.class);
							i.putExtra("tittle", "Assesemnet Image");
							i.putExtra("file_name", techer_assessment_list.get(pos).getAssignment_details());
							i.putExtra("file_path", filepath);
							startActivity(i);
							overridePendingTransition(R.anim.left_slide_in, R.anim.left_slide_out);
						} else {
							Toast.makeText(TeacherDiaryList.this, "Please Check Internet Connections", Toast.LENGTH_SHORT).show();

						}

						break;
					case "4":

						connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
						if (connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isAvailable()
								&& connectivityManager.getActiveNetworkInfo().isConnected()) {
							
							final String filepath = Urls.filepath + techer_assessment_list.get(pos).getAssignment_details();
							Intent intent1 = new Intent(Intent.ACTION_VIEW);
							// Declaring the application/pdf type lets the system pick an installed
							// PDF viewer for the remote file.
							intent1.setDataAndType(Uri.parse(filepath), "application/pdf");
							intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

							// startActivity throws ActivityNotFoundException when no app handles
							// the PDF type. The catch then opens PdfViewingActivity with the same
							// Uri under its PDF file name extra.
							try {
								TeacherDiaryList.this.startActivity(intent1);
							}

							catch (ActivityNotFoundException e) {

								// no external PDF viewer, fall back to the built-in one
								Intent i = new Intent(TeacherDiaryList.this, PdfViewingActivity.class);
								// file url to download
								i.putExtra("net.sf.andpdf.extra.PDFFILENAME", Uri.parse(filepath));
								startActivity(i);
							}
						} else {
							Toast.makeText(TeacherDiaryList.this, "Please Check Internet Connections", Toast.LENGTH_SHORT).show();

						}

						break;
					}

				}

			}
		});

	}

	/**
	 * Rows are parsed into the private loaded list on the worker thread and only merged into
	 * techer_assessment_list in onPostExecute. That way the adapter's list is changed only on the
	 * UI thread.
	 */
	private class GetAssesementScheduleMethod extends AsyncTask<Void, Void, String> {
		private final List<DailyHomeWorkSubjectModel> loaded = new ArrayList<DailyHomeWorkSubjectModel>();
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			TabGroupActivity homeFragement = (TabGroupActivity) TeacherDiaryList.this.getParent();
			// Built on the tab host activity rather than this child, so the dialog is attached to
			// the visible window.
			mProgress = new ProgressDialog(homeFragement);
			mProgress.setMessage("Loading.....");
			mProgress.show();

		}

		/**
		 * Reads the entity in 4096-byte chunks until read returns 0 or -1. The collected bytes are
		 * turned into a String once with the platform default charset.
		 */
		protected String getASCIIContentFromEntity(HttpEntity entity) throws IllegalStateException, IOException {
			InputStream in = entity.getContent();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			// Starts at 1 so the loop runs at least once. A read returning 0 also ends it, not
			// only -1.
			int n = 1;
			try {
				while (n > 0) {
					byte[] b = new byte[4096];
					n = in.read(b);
					if (n > 0)
						out.write(b, 0, n);
				}
			} finally {
				// Closes the stream even when a read throws, and the IOException still reaches the
				// caller.
				in.close();
			}
			return out.toString();
		}

		@Override
		protected String doInBackground(Void... params) {
			HttpClient httpClient = new DefaultHttpClient();
			HttpContext localContext = new BasicHttpContext();
			// A POST with no body. The parsed class id is appended to the base URL, so "12" gives
			// the base URL followed by 12.
			HttpPost httpGet = new HttpPost(Urls.TEACHER_ASSESSMENT_LIST_URL+Integer.parseInt(school_class_id));
			
			System.out.println("url:::"+httpGet.getURI().toString());

			httpGet.setHeader("Content-Type", "application/json");
			String text = null;
			try {
				HttpResponse response = httpClient.execute(httpGet, localContext);

				HttpEntity entity = response.getEntity();
				text = getASCIIContentFromEntity(entity);
				if (text != null) {
					JSONObject jsonObj = new JSONObject(text);
					// getString throws JSONException when status or message is missing. Such a
					// response yields no rows and the placeholder is shown.
					String status_txt = jsonObj.getString("status");
					String msg = jsonObj.getString("message");
					
					
					JSONArray jsonarray=jsonObj.getJSONArray("data");
					 if(jsonarray.length()!=0){
					
					 	for(int i=0;i<jsonarray.length();i++){
					 		// Each array element must wrap its record in an ExamTimetable object.
					 		// title becomes teacher comments, timetable becomes assignment
					 		// details, and school_class_id is stored as the subject name.
					 		JSONObject c_jsnobj=jsonarray.getJSONObject(i).getJSONObject("ExamTimetable");
					 		DailyHomeWorkSubjectModel item=new DailyHomeWorkSubjectModel();
					 		item.setId(c_jsnobj.getString("id"));
					 		item.setContent_type_id(c_jsnobj.getString("content_type_id"));
					 		item.setLocation_id(c_jsnobj.getString("location_id"));
					 		item.setCreated_date(c_jsnobj.getString("created_date"));
					 		item.setTeacher_comments(c_jsnobj.getString("title"));
					 		item.setAssignment_details(c_jsnobj.getString("timetable"));
					 		
					 		item.setClass_name(c_jsnobj.getString("school_class_name"));
					 		item.setSubject_name(c_jsnobj.getString("school_class_id"));
					 		
					 		item.setModified_date(c_jsnobj.getString("modified_date"));
					 		// If parsing fails partway, rows already added to loaded remain and
					 		// are still shown by onPostExecute.
					 		loaded.add(item);
					 	}
					 }else
						 runOnUiThread(new Runnable() {
						 	@Override
						 	public void run() {
								 Toast.makeText(globals, "message", Toast.LENGTH_SHORT).show();
						 	}
						 });
				} else {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							Toast.makeText(globals, "no data found", Toast.LENGTH_SHORT).show();
						}
					});

				}
			}

			catch (Exception e) {
				System.out.println("exception::::"+e.toString());
				return e.getLocalizedMessage();
			}
			finally {
				// Shuts down the client's connections on success, failure and early return alike.
				httpClient.getConnectionManager().shutdown();
			}
			return text;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// Dismissed before the list is touched so the dialog closes on both outcomes.
			mProgress.dismiss();
			techer_assessment_list.addAll(loaded);
			// With no rows the wrapping adapter is swapped for a disabled one-line message. A tap
			// there can't reach techer_assessment_list.get(pos) on an empty list.
			if (techer_assessment_list.size() > 0) {
				mAdapter.notifyDataSetChanged();
			} else {
				String examfiles[] = { "No Assessment Schedules is available" };
				diarylist = (ListView) findViewById(R.id.diarylist);
				ArrayAdapter<String> adapter = new ArrayAdapter<String>(TeacherDiaryList.this, R.layout.listwhite, R.id.eventtitle, examfiles);
				diarylist.setAdapter(adapter);
				diarylist.setEnabled(false);
			}
		}
	}

	/**
	 * Collects every class section map id that has a teacher mapping for the class in globals.
	 * GROUP BY gives each id once, and the result replaces classSectionList.
	 */
	public void getClassSectionMaps() {
		String s="SELECT teacher_classsection_maps.class_section_map_id FROM teacher_classsection_maps,class_section_maps WHERE class_section_maps.id = teacher_classsection_maps.class_section_map_id and school_class_id = "+globals.getClass_id()+ " GROUP BY class_section_map_id";
		System.out.println("class section maps quer::"+s);
		classSectionList = dbhelper.getClassSectionList(s);
	}

	public void getclassSectionMapIdSingle() {
		System.out.println("query@@@@@: Section id::"+globals.getSectionId()); 
		System.out.println("query@@@@@:classId ::"+globals.getClass_id()); 
	
		// Same filter as getClassSectionMaps, narrowed by the section id in globals.
		// getClassSectionIdSingle turns the result into one id string for the homework query.
		String  s="SELECT teacher_classsection_maps.class_section_map_id FROM teacher_classsection_maps,class_section_maps WHERE class_section_maps.id = teacher_classsection_maps.class_section_map_id and school_class_id = "+globals.getClass_id()+ "  and section_id = "+globals.getSectionId()+" GROUP BY class_section_map_id";
		System.out.println("query@@@@@:"+s);
		classSectionId = dbhelper.getClassSectionIdSingle(s);
	}

	/**
	 * Copies in 1024-byte chunks until end of stream. Neither stream is closed or flushed here, so
	 * the caller owns both.
	 */
	private void copyFile(InputStream in, OutputStream out) throws IOException {
		byte[] buffer = new byte[1024];
		int read;
		while ((read = in.read(buffer)) != -1) {
			out.write(buffer, 0, read);
		}
	}

}
