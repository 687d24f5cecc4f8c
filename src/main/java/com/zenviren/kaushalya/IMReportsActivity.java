/*
 * Shows a student's report menu inside a TabGroupActivity parent and prefetches the data each menu
 * button sends on. onCreate reads a report mode from shared preferences. For one mode it shows the
 * IK button row and starts the IK1–IK3 task; for the other it shows the IM row and starts six IM
 * exam tasks; the OSE and co-scholastic tasks start in every case. Each task POSTs to a URL built
 * from a Urls constant and the numeric user id, parses the JSON exam_scores array into model
 * objects in doInBackground, and in onPostExecute turns those models into string maps stored in
 * activity fields. A click passes the matching field to IMReportDetailsActivity or
 * IKReportDetailsActivity as an intent extra, so it carries whatever the task has produced by that
 * moment.
 */
package com.zenviren.kaushalya;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.zenviren.kaushalya.Models.ExamIm1Model;
import com.zenviren.kaushalya.Models.ExamScoreCoScholasticsModel;
import com.zenviren.kaushalya.Models.IMExamScoreModel;
import com.zenviren.kaushalya.Models.Ik1ToIk3DataModel;
import com.zenviren.kaushalya.Models.OSEExamScoreModel;
import com.zenviren.kaushalya.Others.Urls;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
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
 * The activity is its own click listener for the nine report buttons. Every task class below is an
 * inner class that writes into this activity's fields, so those fields are state shared by
 * background parsing, post-execute conversion and onClick.
 */
public class IMReportsActivity extends Activity implements View.OnClickListener{
	private ListView reportList;
	private TextView im1, im2,im3,im4,im5,im6,ose,ik_report,ik_sch;
	private TextView header_tv;
	private ImageView backBtn;
	private Integer positionFromGrid;
	/**
	 * Mode string read from shared preferences. getReportList compares it, ignoring case, against
	 * the two values that pick IM or IK reports.
	 */
	private String reports_from;
	/**
	 * Given a new map for each OSE row in onPostExecute; the rows themselves are collected in
	 * oseReports_tempMap.
	 */
	private HashMap<String, String> oseReports_map;
	private LinearLayout im_layout,ik_layout;

	/**
	 * Application object cast to Globals. The tasks read the user id from it, and most of them
	 * also use it as the Context for their toasts.
	 */
	private Globals globals;
	/**
	 * Co-scholastic values under keys such as attendence1 and working_days1. It is null until
	 * GetCoScholastics.onPostExecute runs with at least one parsed row, and it is sent as the IK2
	 * extra.
	 */
	private HashMap<String, String> ik2_mapTempList;

	private ProgressDialog pDialog;

	/**
	 * Every IK1–IK3 grade row whatever its subject; this is the list the IK1 button sends.
	 */
	private ArrayList<HashMap<String, String>> ik_array_tempList = new ArrayList<HashMap<String, String>>();

	/**
	 * Per-subject subsets of the same row maps held in ik_array_tempList, filled by
	 * GetIkToIk3Method.onPostExecute and also handed to static Globals setters.
	 */
	private ArrayList<HashMap<String, String>> ik_eng_array_tempList = new ArrayList<HashMap<String, String>>();
	private ArrayList<HashMap<String, String>> ik_mat_array_tempList = new ArrayList<HashMap<String, String>>();
	private ArrayList<HashMap<String, String>> ik_evs_array_tempList= new ArrayList<HashMap<String, String>>();

	private ArrayList<HashMap<String, String>> ik_color_array_tempList = new ArrayList<HashMap<String, String>>();
	private ArrayList<HashMap<String, String>> ik_skill_array_tempList = new ArrayList<HashMap<String, String>>();
	/**
	 * Parsed co-scholastic rows, appended on the worker thread and read on the UI thread in
	 * onPostExecute.
	 */
	private List<ExamScoreCoScholasticsModel> coScholastics_list=new ArrayList<ExamScoreCoScholasticsModel>();
	
	/**
	 * One IMExamScoreModel per subject from the IK1–IK3 response, each holding that subject's
	 * grade rows.
	 */
	private List<IMExamScoreModel> examScoresList=new ArrayList<IMExamScoreModel>();
	
	/**
	 * OSE rows as string maps; the list the OSE button sends.
	 */
	private ArrayList<HashMap<String, String>> oseReports_tempMap = new ArrayList<HashMap<String,String>>();
	private List<OSEExamScoreModel> oseReports_list=new ArrayList<OSEExamScoreModel>();
	
	/**
	 * Parsed IM-1 rows. getReportList clears the list on the UI thread before the task starts, and
	 * doInBackground then appends to it.
	 */
	private List<ExamIm1Model> Im1List=new ArrayList<ExamIm1Model>();
	/**
	 * Display maps built from Im1List in onPostExecute and sent by the im1 button. The same
	 * pairing of model list and map list repeats for IM-2 to IM-6 below.
	 */
	private ArrayList<HashMap<String, String>> im1_array_tempHashList = new ArrayList<HashMap<String,String>>();
	
	private List<ExamIm1Model> Im2List=new ArrayList<ExamIm1Model>();
	private ArrayList<HashMap<String, String>> im2_array_tempHashList = new ArrayList<HashMap<String,String>>();
	
	private List<ExamIm1Model> Im3List=new ArrayList<ExamIm1Model>();
	private ArrayList<HashMap<String, String>> im3_array_tempHashList = new ArrayList<HashMap<String,String>>();
	
	private List<ExamIm1Model> Im4List=new ArrayList<ExamIm1Model>();
	private ArrayList<HashMap<String, String>> im4_array_tempHashList = new ArrayList<HashMap<String,String>>();

	private List<ExamIm1Model> Im5List=new ArrayList<ExamIm1Model>();
	private ArrayList<HashMap<String, String>> im5_array_tempHashList = new ArrayList<HashMap<String,String>>();
	
	private List<ExamIm1Model> Im6List=new ArrayList<ExamIm1Model>();
	private ArrayList<HashMap<String, String>> im6_array_tempHashList = new ArrayList<HashMap<String,String>>();
	private int flag;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.im_reports);

        header_tv=(TextView)findViewById(R.id.header_tv);
        backBtn=(ImageView)findViewById(R.id.backarrow);
        im_layout=(LinearLayout)findViewById(R.id.im_btn_layout);
        ik_layout=(LinearLayout)findViewById(R.id.ik_layout);
        
		im1=(TextView)findViewById(R.id.im1);
		im2=(TextView)findViewById(R.id.im2);
		im3=(TextView)findViewById(R.id.im3);
		im4=(TextView)findViewById(R.id.im4);
		im5=(TextView)findViewById(R.id.im5);
		im6=(TextView)findViewById(R.id.im6);
		ose=(TextView)findViewById(R.id.ose);
		ik_report=(TextView)findViewById(R.id.ik1);
		ik_sch=(TextView)findViewById(R.id.ik2);

		// getApplication is cast to Globals, so this line throws ClassCastException unless the
		// application object is a Globals.
		globals = (Globals) getApplication();
		
		
		// getExtras returns null when the launching intent has no extras. The cast expects the
		// value stored under "id" to be an Integer.
		positionFromGrid=(Integer) getIntent().getExtras().get("id");

	    // reading the data from the shared preferences
	  reports_from = getSharedPreferences("reports", Context.MODE_PRIVATE).getString("reports_from", "");

	  header_tv.setText("IM Reports");

      backBtn.setVisibility(View.VISIBLE);
    	
    	// The empty default read from preferences matches neither mode. In that case getReportList
    	// changes no layout and starts no task, but the OSE and co-scholastic fetches below still
    	// run.
    	getReportList();
    	OSEReports();
    	IK_Type2_Reports();
    	
		// All nine buttons go to onClick below. A press before the matching task has finished
		// sends the list as it stands, which may be empty, or null in the IK2 case.
		im1.setOnClickListener(this);
		im2.setOnClickListener(this);
		im3.setOnClickListener(this);
		im4.setOnClickListener(this);
		im5.setOnClickListener(this);
		im6.setOnClickListener(this);
		ose.setOnClickListener(this);
		ik_report.setOnClickListener(this);
		ik_sch.setOnClickListener(this);
		// Forces the IK1 view enabled and clickable whatever its layout attributes say.
		ik_report.setEnabled(true);
		ik_report.setClickable(true);

    	// The back arrow hands off to the hosting TabGroupActivity. The cast throws if this
    	// activity is running without such a parent.
    	backBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				System.out.println(IMReportsActivity.this.getParent().toString());
				((TabGroupActivity) IMReportsActivity.this.getParent())
				.backPressed();
				
			}
		});
    	
    	flag=1;

	}

	@Override
	public void onClick(View v) {
		Intent intent = null;
		if (v.getId() == R.id.im1) {
			intent = new Intent(getParent(), IMReportDetailsActivity.class);
			intent.putExtra("from", "IM");
			// An ArrayList of HashMaps is Serializable, so putExtra stores it as a Serializable
			// extra.
			intent.putExtra("list", im1_array_tempHashList);
		} else if (v.getId() == R.id.im2) {
			intent = new Intent(getParent(), IMReportDetailsActivity.class);
			intent.putExtra("from", "IM");
			intent.putExtra("list", im2_array_tempHashList);
		}
		else if (v.getId() == R.id.im3) {
			intent = new Intent(getParent(), IMReportDetailsActivity.class);
			intent.putExtra("from", "IM");
			intent.putExtra("list", im3_array_tempHashList);
		}else if (v.getId() == R.id.im4) {
			intent = new Intent(getParent(), IMReportDetailsActivity.class);
			intent.putExtra("from", "IM");
			intent.putExtra("list", im4_array_tempHashList);
		}else if (v.getId() == R.id.im5) {
			intent = new Intent(getParent(), IMReportDetailsActivity.class);
			intent.putExtra("from", "IM");
			intent.putExtra("list", im5_array_tempHashList);
		}else if (v.getId() == R.id.im6) {
			intent = new Intent(getParent(), IMReportDetailsActivity.class);
			intent.putExtra("from", "IM");
			intent.putExtra("list", im6_array_tempHashList);
		}else if(v.getId() == R.id.ose){
			intent = new Intent(getParent(), IMReportDetailsActivity.class);
			intent.putExtra("from", "OSE");
			intent.putExtra("list", oseReports_tempMap);
		}else if(v.getId()==R.id.ik1){
			intent = new Intent(getParent(), IKReportDetailsActivity.class);
			intent.putExtra("from", "IK1");
			intent.putExtra("list", ik_array_tempList);
		}else if(v.getId()==R.id.ik2){
			intent = new Intent(getParent(), IKReportDetailsActivity.class);
			intent.putExtra("from", "IK2");
			// Unlike the other branches, this extra is a single HashMap rather than a list, and it
			// is null until the co-scholastic task has produced data.
			intent.putExtra("list", ik2_mapTempList);
		}
			((TabGroupActivity) getParent()).startChildActivity(
				"PortionsActivity", intent);
		// Called straight after startChildActivity so that the slide-in and slide-out animation
		// replaces the default transition for the child that was just started.
		overridePendingTransition(R.anim.left_slide_in, R.anim.left_slide_out);
	}
	
	/**
	 * Picks which button row to show and which fetch to start from reports_from. Custom reports
	 * show the IK row and run the single IK1–IK3 task. Exam scores show the IM row and run six
	 * tasks, one per exam code. Any other value does neither.
	 */
	public void getReportList(){
		if(reports_from.equalsIgnoreCase("ibpyp_custom_reports")){
			if(Urls.checkIfHasNetwork(getApplicationContext())){
				new GetIkToIk3Method().execute();
			}else{
				Toast.makeText(this, "Please Check Internet Connection", Toast.LENGTH_LONG).show();
			}
			// The layout switch happens even without a network, so the IK buttons appear but send
			// empty lists.
			im_layout.setVisibility(View.GONE);
			ik_layout.setVisibility(View.VISIBLE);
		}else if(reports_from.equalsIgnoreCase("ibpyp_exam_scores")){
			im_layout.setVisibility(View.VISIBLE);
			ik_layout.setVisibility(View.GONE);
			
			// The model lists are cleared before their tasks start so that rows from an earlier
			// run are not kept. The map lists are cleared later, inside each onPostExecute.
			Im1List.clear();
			Im2List.clear();
			Im3List.clear();
			Im4List.clear();
			Im5List.clear();
			Im6List.clear();
			
			if(Urls.checkIfHasNetwork(getApplicationContext())){
				// The six tasks are independent and each writes only its own pair of fields, so
				// they may finish in any order.
				new GetIm1Method().execute();
				new GetIm2Method().execute();
				new GetIm3Method().execute();
				new GetIm4Method().execute();
				new GetIm5Method().execute();
				new GetIm6Method().execute();
				
			}else{
				Toast.makeText(this, "Please Check Internet Connection", Toast.LENGTH_LONG).show();
			}
		
		}
	}

	/**
	 * Clears the parsed OSE rows and, when Urls.checkIfHasNetwork reports a connection, starts
	 * their fetch. This runs whatever the value of reports_from.
	 */
	public void OSEReports(){
		oseReports_list.clear();
		
		if(Urls.checkIfHasNetwork(getApplicationContext())){
			new GetOSEExamReportsMethod().execute();
			
		}else{
			Toast.makeText(this, "Please Check Internet Connection", Toast.LENGTH_LONG).show();
		}

	}
	/**
	 * Starts the co-scholastic fetch when a connection is reported. Unlike OSEReports, it clears
	 * no list first.
	 */
	public void IK_Type2_Reports(){
		if(Urls.checkIfHasNetwork(getApplicationContext())){
			new GetCoScholastics().execute();
			
		}else{
			Toast.makeText(this, "Please Check Internet Connection", Toast.LENGTH_LONG).show();
		}
	}

/**
 * Fetches co-scholastic data for class "IK I": attendance and working days for three periods,
 * height, weight and three facilitator comments. onPostExecute reduces the parsed rows to the
 * single map that the IK2 button sends.
 */
private class GetCoScholastics extends AsyncTask<Void, Void, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			
		}

		/**
		 * Reads the whole response body in chunks of up to 4096 bytes until read returns -1, and
		 * closes the stream even if a read throws. out.toString decodes the bytes with the
		 * platform default charset. Example: a 10,000-byte body is read in several chunks of at
		 * most 4096 bytes each, and the loop stops at the first read that returns -1.
		 */
		protected String getASCIIContentFromEntity(HttpEntity entity)
				throws IllegalStateException, IOException {
			InputStream in = entity.getContent();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			// n starts at 1 only so the loop is entered; a read that returns 0 or -1 ends it.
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
		protected String doInBackground(Void... params) {
			// A new client is made for each task. Its connection manager is shut down in the
			// finally block on every path, including the early return from catch.
			HttpClient httpClient = new DefaultHttpClient();
			HttpContext localContext = new BasicHttpContext();
			// The user id from Globals is parsed to int and appended to the URL. %20 in the query
			// is an encoded space.
			String url=Urls.CO_SCHOLASTIC_URL+Integer.parseInt(globals.getUserId_2())+"&class_name=IK%20I";
			HttpPost httpPost = new HttpPost(url);
			System.out.println("url:::"+httpPost.getURI().toString());
			httpPost.setHeader("Content-Type", "application/json");
			String text = null;
			try {

				HttpResponse response = httpClient.execute(httpPost, localContext);
				HttpEntity entity = response.getEntity();
				text = getASCIIContentFromEntity(entity);
			
					// The body must be a JSON object with status, message and a data object. A
					// missing key throws JSONException, and the catch block turns it into the
					// returned message.
					if (text != null) {
					JSONObject	holidayObject = new JSONObject(text);
					String status=holidayObject.getString("status");
					String message=holidayObject.getString("message");
					JSONObject datajson = holidayObject.getJSONObject("data");
					// An empty data object shows "no data found". The toast is posted with
					// runOnUiThread because doInBackground runs on a worker thread.
					if (datajson.length() != 0) {

						// Getting JSON Array exam_scores
						JSONArray exam_score_jsonArray = datajson.getJSONArray("exam_scores");
						if (exam_score_jsonArray.length() != 0) {

							// Each getString throws if its key is absent, which ends the loop.
							// Rows added before the failing one stay in coScholastics_list.
							for (int i = 0; i < exam_score_jsonArray.length(); i++) {
								JSONObject jsonObject = exam_score_jsonArray.getJSONObject(i);
								ExamScoreCoScholasticsModel examModel=new ExamScoreCoScholasticsModel();
								examModel.setId(jsonObject.getString("id"));
								examModel.setUser_id(jsonObject.getString("user_id"));
								examModel.setName(jsonObject.getString("name"));
								examModel.setSection(jsonObject.getString("section"));
								examModel.setTerm(jsonObject.getString("term"));
								
								examModel.setExam_code(jsonObject.getString("exam_code"));
								examModel.setAtt_jun_sep(jsonObject.getString("att_jun_sep"));
								examModel.setWorking_jun_sep(jsonObject.getString("working_jun_sep"));
								examModel.setAtt_oct_dec(jsonObject.getString("att_oct_dec"));
								examModel.setWorking_oct_dec(jsonObject.getString("working_oct_dec"));
								examModel.setAtt_jan_mar(jsonObject.getString("att_jan_mar"));
								examModel.setWorking_jan_mar(jsonObject.getString("working_jan_mar"));
								examModel.setHeight(jsonObject.getString("height"));
								examModel.setWeight(jsonObject.getString("weight"));
								examModel.setFacilitator_comment1(jsonObject.getString("facilitator_comment1"));
								examModel.setFacilitator_comment2(jsonObject.getString("facilitator_comment2"));
								examModel.setFacilitator_comment3(jsonObject.getString("facilitator_comment3"));
								
								examModel.setCreated_date(jsonObject.getString("created_date"));
								examModel.setModified_date(jsonObject.getString("modified_date"));

								// Appended on the worker thread. onPostExecute reads the list on
								// the UI thread only after doInBackground has returned.
								coScholastics_list.add(examModel);
							}// for loop

						}
					} else {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								Toast.makeText(IMReportsActivity.this, "no data found", Toast.LENGTH_SHORT).show();
							}
						});
						
					}// datajson length
				} else {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							Toast.makeText(IMReportsActivity.this, "message", Toast.LENGTH_SHORT).show();
						}
					});
				}// text null check
			} 
			catch (Exception e) {
				System.out.println("exception::::" + e.toString());
				// The returned string reaches onPostExecute but is not read there; results travel
				// through the shared lists instead.
				return e.getLocalizedMessage();
			}
			finally {
				httpClient.getConnectionManager().shutdown();
			}
			return text;
		}

		@Override
		protected void onPostExecute(String results) {
			super.onPostExecute(results);
			// Renames model fields to short keys: attendenceN and working_daysN, where N is 1 for
			// Jun–Sep, 2 for Oct–Dec and 3 for Jan–Mar, plus height, weight and comment1 to
			// comment3.
			if(coScholastics_list.size()>0){
				for (int i = 0; i < coScholastics_list.size(); i++) {
					ik2_mapTempList = new HashMap<String, String>();
					ik2_mapTempList.put("attendence1", coScholastics_list.get(i).getAtt_jun_sep());
					ik2_mapTempList.put("working_days1", coScholastics_list.get(i).getWorking_jun_sep());
					ik2_mapTempList.put("attendence2", coScholastics_list.get(i).getAtt_oct_dec());
					ik2_mapTempList.put("working_days2", coScholastics_list.get(i).getWorking_oct_dec());
					ik2_mapTempList.put("attendence3", coScholastics_list.get(i).getAtt_jan_mar());
					ik2_mapTempList.put("working_days3", coScholastics_list.get(i).getWorking_jan_mar());
					ik2_mapTempList.put("height", coScholastics_list.get(i).getHeight());
					ik2_mapTempList.put("weight", coScholastics_list.get(i).getWeight());
					ik2_mapTempList.put("comment1", coScholastics_list.get(i).getFacilitator_comment1());
					ik2_mapTempList.put("comment2", coScholastics_list.get(i).getFacilitator_comment2());
					ik2_mapTempList.put("comment3", coScholastics_list.get(i).getFacilitator_comment3());
				}
			}
			
		}
	}

/**
 * Fetches OSE exam rows for class "Grade 01" and turns each one into a map appended to
 * oseReports_tempMap, the list the OSE button sends.
 */
private class GetOSEExamReportsMethod extends AsyncTask<Void, Void, String> {

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		
	}

	protected String getASCIIContentFromEntity(HttpEntity entity)
			throws IllegalStateException, IOException {
		InputStream in = entity.getContent();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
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
	protected String doInBackground(Void... params) {
		HttpClient httpClient = new DefaultHttpClient();
		HttpContext localContext = new BasicHttpContext();
		// Same URL pattern as the other tasks: a Urls constant, then the numeric user id, then a
		// fixed class_name parameter.
		String url=Urls.OSE_REPORT_URL+Integer.parseInt(globals.getUserId_2())+"&class_name=Grade%2001";
		HttpPost httpPost = new HttpPost(url);
		httpPost.setHeader("Content-Type", "application/json");
		String text = null;
		try {

			HttpResponse response = httpClient.execute(httpPost, localContext);
			// Logs the response object's toString, not its body.
			System.out.println("holidayurl:::response"+response);
			HttpEntity entity = response.getEntity();
			text = getASCIIContentFromEntity(entity);
		
				if (text != null) {
					JSONObject holidayObject = new JSONObject(text);
					String status=holidayObject.getString("status");
					String message=holidayObject.getString("message");
					JSONObject datajson = holidayObject.getJSONObject("data");
					if (datajson.length() != 0) {

						// Getting JSON Array exam_scores
						JSONArray exam_score_jsonArray = datajson.getJSONArray("exam_scores");
						if (exam_score_jsonArray.length() != 0) {

							for (int i = 0; i < exam_score_jsonArray.length(); i++) {
								JSONObject jsonObject = exam_score_jsonArray.getJSONObject(i);
								OSEExamScoreModel oseExamScoreModel=new OSEExamScoreModel();
								// Each row needs all eight keys. One missing key sends control to
								// the catch block and stops the rest of the parse.
								oseExamScoreModel.setExam_name(jsonObject.getString("exam_name"));
								oseExamScoreModel.setTerm1(jsonObject.getString("term1"));
								oseExamScoreModel.setTerm2(jsonObject.getString("term2"));
								oseExamScoreModel.setAttendance_term1(jsonObject.getString("attendance_term1"));
								oseExamScoreModel.setAttendance_term2(jsonObject.getString("attendance_term2"));
								oseExamScoreModel.setTotal_attendance(jsonObject.getString("total_attendance"));
								oseExamScoreModel.setFacilitator_comment(jsonObject.getString("facilitator_comment"));
								oseExamScoreModel.setPromoted(jsonObject.getString("promoted"));
								
								oseReports_list.add(oseExamScoreModel);
							}// for loop

						}
					} else {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								// Toasts in this task use the application context from globals
								// instead of the activity.
								Toast.makeText(globals, "no data found", Toast.LENGTH_SHORT).show();
							}
						});
						
					}// datajson length
				} else {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							Toast.makeText(globals, "message", Toast.LENGTH_SHORT).show();
						}
					});
				}// text null check
			} 
			catch (Exception e) {
				System.out.println("exception::::" + e.toString());
				return e.getLocalizedMessage();
			}
			finally {
				httpClient.getConnectionManager().shutdown();
			}
		return text;
	}

	@Override
	protected void onPostExecute(String results) {
		super.onPostExecute(results);
		// Maps model fields to the keys sent with the OSE button: subject comes from exam_name,
		// att_t1, att_t2 and att_total from the attendance fields, comment from
		// facilitator_comment, and promote from promoted.
		if(oseReports_list.size()>0){
			for (int i = 0; i < oseReports_list.size(); i++) {
				oseReports_map = new HashMap<String, String>();
				oseReports_map.put("subject", oseReports_list.get(i).getExam_name());
				oseReports_map.put("term1", oseReports_list.get(i).getTerm1());
				oseReports_map.put("term2", oseReports_list.get(i).getTerm2());
				oseReports_map.put("att_t1", oseReports_list.get(i).getAttendance_term1());
				oseReports_map.put("att_t2", oseReports_list.get(i).getAttendance_term2());
				oseReports_map.put("att_total", oseReports_list.get(i).getTotal_attendance());
				oseReports_map.put("comment", oseReports_list.get(i).getFacilitator_comment());
				oseReports_map.put("promote", oseReports_list.get(i).getPromoted());
				
				// Each row's map is appended in the order the server listed the rows.
				oseReports_tempMap.add(oseReports_map);
			}
		}
		
	}
}
/**
 * Fetches the IM-1 exam rows, one entry per subject with grade, remarks and two 3c values, and
 * then builds im1_array_tempHashList. GetIm2Method to GetIm6Method below follow the same steps
 * with their own URL constant, exam code and pair of fields.
 */
private class GetIm1Method extends AsyncTask<Void, Void, String> {

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		
	}

	protected String getASCIIContentFromEntity(HttpEntity entity)
			throws IllegalStateException, IOException {
		InputStream in = entity.getContent();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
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
	protected String doInBackground(Void... params) {
		HttpClient httpClient = new DefaultHttpClient();
		HttpContext localContext = new BasicHttpContext();
		// exam_code=IM-1 selects the exam. The five sibling tasks differ from this request only in
		// this code and in the URL constant.
		String url=Urls.Im1_URL+Integer.parseInt(globals.getUserId_2())+"&exam_code=IM-1";
		HttpPost httpPost = new HttpPost(url);
		System.out.println("url:::"+httpPost.getURI().toString());
		httpPost.setHeader("Content-Type", "application/json");
		String text = null;
		try {

			HttpResponse response = httpClient.execute(httpPost, localContext);
			HttpEntity entity = response.getEntity();
			text = getASCIIContentFromEntity(entity);
		
				if (text != null) {
					JSONObject holidayObject = new JSONObject(text);
					String status=holidayObject.getString("status");
					String message=holidayObject.getString("message");
					JSONObject datajson = holidayObject.getJSONObject("data");
					if (datajson.length() != 0) {

						// Getting JSON Array exam_scores
						JSONArray exam_score_jsonArray = datajson.getJSONArray("exam_scores");
						if (exam_score_jsonArray.length() != 0) {

							for (int i = 0; i < exam_score_jsonArray.length(); i++) {
								JSONObject jsonObject = exam_score_jsonArray.getJSONObject(i);
								ExamIm1Model im1Model=new ExamIm1Model();
								im1Model.setId(jsonObject.getString("id"));
								im1Model.setUser_id(jsonObject.getString("user_id"));
								// The JSON key "class" is stored through set_class and read back
								// later as the "title" value of the display map.
								im1Model.set_class(jsonObject.getString("class"));
								im1Model.setSection(jsonObject.getString("section"));
								im1Model.setStudent_name(jsonObject.getString("student_name"));
								im1Model.setSubject_name(jsonObject.getString("subject_name"));
								im1Model.setGrade(jsonObject.getString("grade"));
								im1Model.setRemarks(jsonObject.getString("remarks"));
								im1Model.set_3cCharacter(jsonObject.getString("3c_character"));
								im1Model.set_3cCompetence(jsonObject.getString("3c_competence"));
								im1Model.setExam_name(jsonObject.getString("exam_name"));
								im1Model.setExam_code(jsonObject.getString("exam_code"));
								
								Im1List.add(im1Model);
							}// for loop

						}
					} else {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								Toast.makeText(globals, "no data found", Toast.LENGTH_SHORT).show();
							}
						});
						
					}// datajson length
				} else {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							// Unlike the co-scholastic and OSE tasks, the IM tasks show "no data
							// found" on both failure branches.
							Toast.makeText(globals, "no data found", Toast.LENGTH_SHORT).show();
						}
					});
				}// text null check
			} 
			catch (Exception e) {
				System.out.println("exception::::" + e.toString());
				return e.getLocalizedMessage();
			}
			finally {
				httpClient.getConnectionManager().shutdown();
			}
		return text;
	}

	@Override
	protected void onPostExecute(String results) {
		super.onPostExecute(results);
		// The map list is rebuilt only when the task parsed at least one row; with no rows it
		// keeps its earlier contents, which start out empty. Example: two parsed rows, English
		// graded A and Maths graded B, give two maps. Each has title from class, subject, grade,
		// char and comp from the 3c fields, comment from remarks, and code from exam_code.
		if(Im1List!=null && Im1List.size()>0){
			// Cleared before refilling so that a rerun replaces the maps instead of adding to
			// them.
			im1_array_tempHashList.clear();
			for (int i = 0; i < Im1List.size(); i++) {
				HashMap<String, String> map = new HashMap<String, String>();
				map.put("title", Im1List.get(i).get_class());
				map.put("subject", Im1List.get(i).getSubject_name());
				map.put("grade", Im1List.get(i).getGrade());
				map.put("char", Im1List.get(i).get_3cCharacter());
				map.put("comp", Im1List.get(i).get_3cCompetence());
				map.put("comment", Im1List.get(i).getRemarks());
				map.put("code",Im1List.get(i).getExam_code());
				im1_array_tempHashList.add(map);
			}
		}
		
		
	}
}

/**
 * Same flow as GetIm1Method for exam code IM-2, filling Im2List and im2_array_tempHashList for the
 * im2 button.
 */
private class GetIm2Method extends AsyncTask<Void, Void, String> {

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		
	}

	protected String getASCIIContentFromEntity(HttpEntity entity)
			throws IllegalStateException, IOException {
		InputStream in = entity.getContent();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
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
	protected String doInBackground(Void... params) {
		HttpClient httpClient = new DefaultHttpClient();
		HttpContext localContext = new BasicHttpContext();
		// Only the URL constant and the exam_code value differ from the IM-1 request.
		String url=Urls.Im2_URL+Integer.parseInt(globals.getUserId_2())+"&exam_code=IM-2";
		HttpPost httpPost = new HttpPost(url);
		System.out.println("url:::"+httpPost.getURI().toString());
		httpPost.setHeader("Content-Type", "application/json");
		String text = null;
		try {

			HttpResponse response = httpClient.execute(httpPost, localContext);
			HttpEntity entity = response.getEntity();
			text = getASCIIContentFromEntity(entity);
		
				if (text != null) {
					JSONObject holidayObject = new JSONObject(text);
					String status=holidayObject.getString("status");
					String message=holidayObject.getString("message");
					JSONObject datajson = holidayObject.getJSONObject("data");
					if (datajson.length() != 0) {

						// Getting JSON Array exam_scores
						JSONArray exam_score_jsonArray = datajson.getJSONArray("exam_scores");
						if (exam_score_jsonArray.length() != 0) {

							for (int i = 0; i < exam_score_jsonArray.length(); i++) {
								JSONObject jsonObject = exam_score_jsonArray.getJSONObject(i);
								ExamIm1Model im2Model=new ExamIm1Model();
								im2Model.setId(jsonObject.getString("id"));
								im2Model.setUser_id(jsonObject.getString("user_id"));
								im2Model.set_class(jsonObject.getString("class"));
								im2Model.setSection(jsonObject.getString("section"));
								im2Model.setStudent_name(jsonObject.getString("student_name"));
								im2Model.setSubject_name(jsonObject.getString("subject_name"));
								im2Model.setGrade(jsonObject.getString("grade"));
								im2Model.setRemarks(jsonObject.getString("remarks"));
								im2Model.set_3cCharacter(jsonObject.getString("3c_character"));
								im2Model.set_3cCompetence(jsonObject.getString("3c_competence"));
								im2Model.setExam_name(jsonObject.getString("exam_name"));
								im2Model.setExam_code(jsonObject.getString("exam_code"));
								
								// Im2List was cleared on the UI thread before execute, and only
								// this task adds to it, so the rows here come from this response
								// alone.
								Im2List.add(im2Model);
							}// for loop

						}
					} else {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								Toast.makeText(globals, "no data found", Toast.LENGTH_SHORT).show();
							}
						});
						
					}// datajson length
				} else {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							Toast.makeText(globals, "no data found", Toast.LENGTH_SHORT).show();
						}
					});
				}// text null check
			} 
			catch (Exception e) {
				System.out.println("exception::::" + e.toString());
				return e.getLocalizedMessage();
			}
			finally {
				httpClient.getConnectionManager().shutdown();
			}
		return text;
	}

	@Override
	protected void onPostExecute(String results) {
		super.onPostExecute(results);
		// Im2List is set once at declaration and never reassigned, so the null check always passes
		// and the size check decides.
		if(Im2List!=null && Im2List.size()>0){
			im2_array_tempHashList.clear();
			for (int i = 0; i < Im2List.size(); i++) {
				HashMap<String, String> map = new HashMap<String, String>();
				map.put("title", Im2List.get(i).get_class());
				map.put("subject", Im2List.get(i).getSubject_name());
				map.put("grade", Im2List.get(i).getGrade());
				map.put("char", Im2List.get(i).get_3cCharacter());
				map.put("comp", Im2List.get(i).get_3cCompetence());
				map.put("comment", Im2List.get(i).getRemarks());
				map.put("code",Im2List.get(i).getExam_code());
				im2_array_tempHashList.add(map);
			}
		}
		
	}
}

/**
 * Same flow for exam code IM-3, feeding the im3 button through Im3List and im3_array_tempHashList.
 */
private class GetIm3Method extends AsyncTask<Void, Void, String> {

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		
	}

	protected String getASCIIContentFromEntity(HttpEntity entity)
			throws IllegalStateException, IOException {
		InputStream in = entity.getContent();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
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
	protected String doInBackground(Void... params) {
		HttpClient httpClient = new DefaultHttpClient();
		HttpContext localContext = new BasicHttpContext();
		// IM-3 request, with the user id parsed from Globals as in the other tasks.
		String url=Urls.Im3_URL+Integer.parseInt(globals.getUserId_2())+"&exam_code=IM-3";
		HttpPost httpPost = new HttpPost(url);
		System.out.println("url:::"+httpPost.getURI().toString());
		httpPost.setHeader("Content-Type", "application/json");
		String text = null;
		try {

			HttpResponse response = httpClient.execute(httpPost, localContext);
			HttpEntity entity = response.getEntity();
			text = getASCIIContentFromEntity(entity);
		
				if (text != null) {
					JSONObject holidayObject = new JSONObject(text);
					String status=holidayObject.getString("status");
					String message=holidayObject.getString("message");
					JSONObject datajson = holidayObject.getJSONObject("data");
					if (datajson.length() != 0) {

						// Getting JSON Array exam_scores
						JSONArray exam_score_jsonArray = datajson.getJSONArray("exam_scores");
						if (exam_score_jsonArray.length() != 0) {

							for (int i = 0; i < exam_score_jsonArray.length(); i++) {
								JSONObject jsonObject = exam_score_jsonArray.getJSONObject(i);
								ExamIm1Model im3Model=new ExamIm1Model();
								im3Model.setId(jsonObject.getString("id"));
								im3Model.setUser_id(jsonObject.getString("user_id"));
								im3Model.set_class(jsonObject.getString("class"));
								im3Model.setSection(jsonObject.getString("section"));
								im3Model.setStudent_name(jsonObject.getString("student_name"));
								im3Model.setSubject_name(jsonObject.getString("subject_name"));
								im3Model.setGrade(jsonObject.getString("grade"));
								im3Model.setRemarks(jsonObject.getString("remarks"));
								im3Model.set_3cCharacter(jsonObject.getString("3c_character"));
								im3Model.set_3cCompetence(jsonObject.getString("3c_competence"));
								im3Model.setExam_name(jsonObject.getString("exam_name"));
								im3Model.setExam_code(jsonObject.getString("exam_code"));
								
								Im3List.add(im3Model);
							}// for loop

						}
					} else {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								Toast.makeText(globals, "no data found", Toast.LENGTH_SHORT).show();
							}
						});
						
					}// datajson length
				} else {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							Toast.makeText(globals, "no data found", Toast.LENGTH_SHORT).show();
						}
					});
				}// text null check
			} 
			catch (Exception e) {
				System.out.println("exception::::" + e.toString());
				return e.getLocalizedMessage();
			}
			finally {
				httpClient.getConnectionManager().shutdown();
			}
		return text;
	}

	@Override
	protected void onPostExecute(String results) {
		super.onPostExecute(results);
		// With zero parsed rows, for example when the first row lacks a key, this branch is
		// skipped and im3_array_tempHashList stays as it was.
		if(Im3List!=null && Im3List.size()>0){
			im3_array_tempHashList.clear();
			for (int i = 0; i < Im3List.size(); i++) {
				HashMap<String, String> map = new HashMap<String, String>();
				map.put("title", Im3List.get(i).get_class());
				map.put("subject", Im3List.get(i).getSubject_name());
				map.put("grade", Im3List.get(i).getGrade());
				map.put("char", Im3List.get(i).get_3cCharacter());
				map.put("comp", Im3List.get(i).get_3cCompetence());
				map.put("comment", Im3List.get(i).getRemarks());
				map.put("code",Im3List.get(i).getExam_code());
				im3_array_tempHashList.add(map);
			}
		}
		
	}
}
/**
 * Same flow for exam code IM-4, feeding the im4 button through Im4List and im4_array_tempHashList.
 */
private class GetIm4Method extends AsyncTask<Void, Void, String> {

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		
	}

	protected String getASCIIContentFromEntity(HttpEntity entity)
			throws IllegalStateException, IOException {
		InputStream in = entity.getContent();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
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
	protected String doInBackground(Void... params) {
		HttpClient httpClient = new DefaultHttpClient();
		HttpContext localContext = new BasicHttpContext();
		// IM-4 request; the response is expected in the same shape as the other IM exams.
		String url=Urls.Im4_URL+Integer.parseInt(globals.getUserId_2())+"&exam_code=IM-4";
		HttpPost httpPost = new HttpPost(url);
		System.out.println("url:::"+httpPost.getURI().toString());
		httpPost.setHeader("Content-Type", "application/json");
		String text = null;
		try {

			HttpResponse response = httpClient.execute(httpPost, localContext);
			HttpEntity entity = response.getEntity();
			text = getASCIIContentFromEntity(entity);
		
				if (text != null) {
					JSONObject holidayObject = new JSONObject(text);
					String status=holidayObject.getString("status");
					String message=holidayObject.getString("message");
					JSONObject datajson = holidayObject.getJSONObject("data");
					if (datajson.length() != 0) {

						// Getting JSON Array exam_scores
						JSONArray exam_score_jsonArray = datajson.getJSONArray("exam_scores");
						if (exam_score_jsonArray.length() != 0) {

							for (int i = 0; i < exam_score_jsonArray.length(); i++) {
								JSONObject jsonObject = exam_score_jsonArray.getJSONObject(i);
								ExamIm1Model im4Model=new ExamIm1Model();
								im4Model.setId(jsonObject.getString("id"));
								im4Model.setUser_id(jsonObject.getString("user_id"));
								im4Model.set_class(jsonObject.getString("class"));
								im4Model.setSection(jsonObject.getString("section"));
								im4Model.setStudent_name(jsonObject.getString("student_name"));
								im4Model.setSubject_name(jsonObject.getString("subject_name"));
								im4Model.setGrade(jsonObject.getString("grade"));
								im4Model.setRemarks(jsonObject.getString("remarks"));
								im4Model.set_3cCharacter(jsonObject.getString("3c_character"));
								im4Model.set_3cCompetence(jsonObject.getString("3c_competence"));
								im4Model.setExam_name(jsonObject.getString("exam_name"));
								im4Model.setExam_code(jsonObject.getString("exam_code"));
								
								Im4List.add(im4Model);
							}// for loop

						}
					} else {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								Toast.makeText(globals, "no data found", Toast.LENGTH_SHORT).show();
							}
						});
						
					}// datajson length
				} else {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							Toast.makeText(globals, "no data found", Toast.LENGTH_SHORT).show();
						}
					});
				}// text null check
			} 
			catch (Exception e) {
				System.out.println("exception::::" + e.toString());
				return e.getLocalizedMessage();
			}
			finally {
				httpClient.getConnectionManager().shutdown();
			}
		return text;
	}

	@Override
	protected void onPostExecute(String results) {
		super.onPostExecute(results);
		// The conversion only runs in onPostExecute, on the UI thread, which is the same thread
		// that reads im4_array_tempHashList in onClick.
		if(Im4List!=null && Im4List.size()>0){
			im4_array_tempHashList.clear();
			for (int i = 0; i < Im4List.size(); i++) {
				HashMap<String, String> map = new HashMap<String, String>();
				map.put("title", Im4List.get(i).get_class());
				map.put("subject", Im4List.get(i).getSubject_name());
				map.put("grade", Im4List.get(i).getGrade());
				map.put("char", Im4List.get(i).get_3cCharacter());
				map.put("comp", Im4List.get(i).get_3cCompetence());
				map.put("comment", Im4List.get(i).getRemarks());
				map.put("code",Im4List.get(i).getExam_code());
				im4_array_tempHashList.add(map);
			}
		}
		
	}
}
/**
 * Same flow for exam code IM-5, feeding the im5 button through Im5List and im5_array_tempHashList.
 */
private class GetIm5Method extends AsyncTask<Void, Void, String> {

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		
	}

	protected String getASCIIContentFromEntity(HttpEntity entity)
			throws IllegalStateException, IOException {
		InputStream in = entity.getContent();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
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
	protected String doInBackground(Void... params) {
		HttpClient httpClient = new DefaultHttpClient();
		HttpContext localContext = new BasicHttpContext();
		// IM-5 request, built the same way as the other five.
		String url=Urls.Im5_URL+Integer.parseInt(globals.getUserId_2())+"&exam_code=IM-5";
		HttpPost httpPost = new HttpPost(url);
		System.out.println("url:::"+httpPost.getURI().toString());
		httpPost.setHeader("Content-Type", "application/json");
		String text = null;
		try {

			HttpResponse response = httpClient.execute(httpPost, localContext);
			HttpEntity entity = response.getEntity();
			text = getASCIIContentFromEntity(entity);
		
				if (text != null) {
					JSONObject holidayObject = new JSONObject(text);
					String status=holidayObject.getString("status");
					String message=holidayObject.getString("message");
					JSONObject datajson = holidayObject.getJSONObject("data");
					if (datajson.length() != 0) {

						// Getting JSON Array exam_scores
						JSONArray exam_score_jsonArray = datajson.getJSONArray("exam_scores");
						if (exam_score_jsonArray.length() != 0) {

							for (int i = 0; i < exam_score_jsonArray.length(); i++) {
								JSONObject jsonObject = exam_score_jsonArray.getJSONObject(i);
								ExamIm1Model im5Model=new ExamIm1Model();
								im5Model.setId(jsonObject.getString("id"));
								im5Model.setUser_id(jsonObject.getString("user_id"));
								im5Model.set_class(jsonObject.getString("class"));
								im5Model.setSection(jsonObject.getString("section"));
								im5Model.setStudent_name(jsonObject.getString("student_name"));
								im5Model.setSubject_name(jsonObject.getString("subject_name"));
								im5Model.setGrade(jsonObject.getString("grade"));
								im5Model.setRemarks(jsonObject.getString("remarks"));
								im5Model.set_3cCharacter(jsonObject.getString("3c_character"));
								im5Model.set_3cCompetence(jsonObject.getString("3c_competence"));
								im5Model.setExam_name(jsonObject.getString("exam_name"));
								im5Model.setExam_code(jsonObject.getString("exam_code"));
								
								Im5List.add(im5Model);
							}// for loop

						}
					} else {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								Toast.makeText(globals, "no data found", Toast.LENGTH_SHORT).show();
							}
						});
						
					}// datajson length
				} else {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							Toast.makeText(globals, "no data found", Toast.LENGTH_SHORT).show();
						}
					});
				}// text null check
			} 
			catch (Exception e) {
				System.out.println("exception::::" + e.toString());
				return e.getLocalizedMessage();
			}
			finally {
				httpClient.getConnectionManager().shutdown();
			}
		return text;
	}

	@Override
	protected void onPostExecute(String results) {
		super.onPostExecute(results);
		// Example: three parsed IM-5 rows produce three maps in the same order, each with the
		// seven keys title, subject, grade, char, comp, comment and code.
		if(Im5List!=null && Im5List.size()>0){
			im5_array_tempHashList.clear();
			for (int i = 0; i < Im5List.size(); i++) {
				HashMap<String, String> map = new HashMap<String, String>();
				map.put("title", Im5List.get(i).get_class());
				map.put("subject", Im5List.get(i).getSubject_name());
				map.put("grade", Im5List.get(i).getGrade());
				map.put("char", Im5List.get(i).get_3cCharacter());
				map.put("comp", Im5List.get(i).get_3cCompetence());
				map.put("comment", Im5List.get(i).getRemarks());
				map.put("code",Im5List.get(i).getExam_code());
				im5_array_tempHashList.add(map);
			}
		}
		
	}
}
/**
 * Same flow for exam code IM-6, feeding the im6 button through Im6List and im6_array_tempHashList.
 */
private class GetIm6Method extends AsyncTask<Void, Void, String> {

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		
	}

	protected String getASCIIContentFromEntity(HttpEntity entity)
			throws IllegalStateException, IOException {
		InputStream in = entity.getContent();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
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
	protected String doInBackground(Void... params) {
		HttpClient httpClient = new DefaultHttpClient();
		HttpContext localContext = new BasicHttpContext();
		// IM-6 request, the last of the six started together by getReportList.
		String url=Urls.Im6_URL+Integer.parseInt(globals.getUserId_2())+"&exam_code=IM-6";
		HttpPost httpPost = new HttpPost(url);
		System.out.println("url:::"+httpPost.getURI().toString());
		httpPost.setHeader("Content-Type", "application/json");
		String text = null;
		try {

			HttpResponse response = httpClient.execute(httpPost, localContext);
			HttpEntity entity = response.getEntity();
			text = getASCIIContentFromEntity(entity);
		
				if (text != null) {
					JSONObject holidayObject = new JSONObject(text);
					String status=holidayObject.getString("status");
					String message=holidayObject.getString("message");
					JSONObject datajson = holidayObject.getJSONObject("data");
					if (datajson.length() != 0) {

						// Getting JSON Array exam_scores
						JSONArray exam_score_jsonArray = datajson.getJSONArray("exam_scores");
						if (exam_score_jsonArray.length() != 0) {

							for (int i = 0; i < exam_score_jsonArray.length(); i++) {
								JSONObject jsonObject = exam_score_jsonArray.getJSONObject(i);
								ExamIm1Model im6Model=new ExamIm1Model();
								im6Model.setId(jsonObject.getString("id"));
								im6Model.setUser_id(jsonObject.getString("user_id"));
								im6Model.set_class(jsonObject.getString("class"));
								im6Model.setSection(jsonObject.getString("section"));
								im6Model.setStudent_name(jsonObject.getString("student_name"));
								im6Model.setSubject_name(jsonObject.getString("subject_name"));
								im6Model.setGrade(jsonObject.getString("grade"));
								im6Model.setRemarks(jsonObject.getString("remarks"));
								im6Model.set_3cCharacter(jsonObject.getString("3c_character"));
								im6Model.set_3cCompetence(jsonObject.getString("3c_competence"));
								im6Model.setExam_name(jsonObject.getString("exam_name"));
								im6Model.setExam_code(jsonObject.getString("exam_code"));
								
								Im6List.add(im6Model);
							}// for loop

						}
					} else {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								Toast.makeText(globals, "no data found", Toast.LENGTH_SHORT).show();
							}
						});
						
					}// datajson length
				} else {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							Toast.makeText(globals, "no data found", Toast.LENGTH_SHORT).show();
						}
					});
				}// text null check
			} 
			catch (Exception e) {
				System.out.println("exception::::" + e.toString());
				return e.getLocalizedMessage();
			}
			finally {
				httpClient.getConnectionManager().shutdown();
			}
		return text;
	}

	@Override
	protected void onPostExecute(String results) {
		super.onPostExecute(results);
		// Until this method runs, the im6 button sends the empty list created at field
		// initialisation.
		if(Im6List!=null && Im6List.size()>0){
			im6_array_tempHashList.clear();
			for (int i = 0; i < Im6List.size(); i++) {
				HashMap<String, String> map = new HashMap<String, String>();
				map.put("title", Im6List.get(i).get_class());
				map.put("subject", Im6List.get(i).getSubject_name());
				map.put("grade", Im6List.get(i).getGrade());
				map.put("char", Im6List.get(i).get_3cCharacter());
				map.put("comp", Im6List.get(i).get_3cCompetence());
				map.put("comment", Im6List.get(i).getRemarks());
				map.put("code",Im6List.get(i).getExam_code());
				im6_array_tempHashList.add(map);
			}
		}
		
	}
}
	
/**
 * Fetches class "IK I" grades grouped by subject. Each top-level entry has a "Subject" string and
 * an "examscore" array of category rows that carry three exam grades. onPostExecute flattens the
 * rows into maps, sorts them into per-subject lists that are also stored in Globals, and keeps
 * every row in ik_array_tempList for the IK1 button.
 */
private class GetIkToIk3Method extends AsyncTask<Void, Void, String> {

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		
	}

	protected String getASCIIContentFromEntity(HttpEntity entity)
			throws IllegalStateException, IOException {
		InputStream in = entity.getContent();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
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
	protected String doInBackground(Void... params) {
		HttpClient httpClient = new DefaultHttpClient();
		HttpContext localContext = new BasicHttpContext();
		String url=Urls.IM_IK1_To_IK3_URL+Integer.parseInt(globals.getUserId_2())+"&class_name=IK%20I";
		HttpPost httpPost = new HttpPost(url);
		httpPost.setHeader("Content-Type", "application/json");
		String text = null;
		try {

			HttpResponse response = httpClient.execute(httpPost, localContext);
			System.out.println("holidayurl:::response"+response);
			HttpEntity entity = response.getEntity();
			text = getASCIIContentFromEntity(entity);
		
				if (text != null) {
					JSONObject holidayObject = new JSONObject(text);
					String status=holidayObject.getString("status");
					String message=holidayObject.getString("message");
					JSONObject datajson = holidayObject.getJSONObject("data");
					if (datajson.length() != 0) {

						// Getting JSON Array exam_scores
						JSONArray exam_score_jsonArray = datajson.getJSONArray("exam_scores");
						if (exam_score_jsonArray.length() != 0) {

							for (int i = 0; i < exam_score_jsonArray.length(); i++) {
								JSONObject jsonObject = exam_score_jsonArray.getJSONObject(i);
								// The top-level key is "Subject" with a capital S, while the inner
								// rows use a lowercase "subject".
								String subject=jsonObject.getString("Subject");
								IMExamScoreModel scoreModel=new IMExamScoreModel();
								List<Ik1ToIk3DataModel> ik1ToIk3DataModel=new ArrayList<Ik1ToIk3DataModel>();
								JSONArray examscore_jsonArray = jsonObject.getJSONArray("examscore");
								// The subject and rows are set on the model only when the inner
								// array has entries. The model is added to examScoresList in
								// either case.
								if (examscore_jsonArray.length() != 0) {

									for (int j = 0; j < examscore_jsonArray.length(); j++) {
										JSONObject exam_score = examscore_jsonArray.getJSONObject(j);
										Ik1ToIk3DataModel examModel=new Ik1ToIk3DataModel();
										examModel.setSubject(exam_score.getString("subject"));
										examModel.setCategory(exam_score.getString("category"));
										examModel.setSub_category(exam_score.getString("sub_category"));
										// For a JSON null, org.json's getString returns the text
										// "null"; onPostExecute turns that text into an empty
										// string.
										examModel.setGrade_exam1(exam_score.getString("grade_exam1"));
										examModel.setGrade_exam2(exam_score.getString("grade_exam2"));
										examModel.setGrade_exam3(exam_score.getString("grade_exam3"));
										
										ik1ToIk3DataModel.add(examModel);
									}// for loop
									scoreModel.setExamscore(ik1ToIk3DataModel);
									scoreModel.setSubject(subject);
								}
								examScoresList.add(scoreModel);
							}// for loop

						}
					} else {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								Toast.makeText(globals, "no data found", Toast.LENGTH_SHORT).show();
							}
						});
						
					}// datajson length
				} else {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							Toast.makeText(globals, "no data found", Toast.LENGTH_SHORT).show();
						}
					});
				}// text null check
			} 
			catch (Exception e) {
				System.out.println("exception::::" + e.toString());
				return e.getLocalizedMessage();
			}
			finally {
				httpClient.getConnectionManager().shutdown();
			}
		return text;
	}

	@Override
	protected void onPostExecute(String results) {
		super.onPostExecute(results);
		// All six display lists are cleared before refilling, so they reflect only what
		// examScoresList holds now.
		ik_array_tempList.clear();
		ik_eng_array_tempList.clear();
		ik_evs_array_tempList.clear();
		ik_mat_array_tempList.clear();
		ik_color_array_tempList.clear();
		ik_skill_array_tempList.clear();
		if(examScoresList.size()!=0){
			for (int i = 0; i < examScoresList.size(); i++) {
				// Copies this subject's grade rows into a new local list for this pass.
				List<Ik1ToIk3DataModel> mModelList=new ArrayList<Ik1ToIk3DataModel>();
				mModelList.clear();
				mModelList.addAll(examScoresList.get(i).getExamscore());
				for (int j = 0; j < mModelList.size(); j++) {
					HashMap<String, String> map = new HashMap<String, String>();
					map.put("subject", mModelList.get(j).getSubject());
					map.put("cat", mModelList.get(j).getCategory());
					map.put("sub_cat", mModelList.get(j).getSub_category());
					// Example: grade_exam1 null in the JSON, grade_exam2 "B" and grade_exam3 "A"
					// give term1 "", term2 "B" and term3 "A". The comparison is exact, so only the
					// lowercase text "null" is blanked.
					if(mModelList.get(j).getGrade_exam1().equals("null")){
						map.put("term1", "");
					}else{
						map.put("term1", mModelList.get(j).getGrade_exam1());
					}
					if(mModelList.get(j).getGrade_exam2().equals("null")){
						map.put("term2", "");
					}else{
						map.put("term2", mModelList.get(j).getGrade_exam2());
					}
					if(mModelList.get(j).getGrade_exam3().equals("null")){
						map.put("term3", "");
					}else{
						map.put("term3", mModelList.get(j).getGrade_exam3());
					}
					// Routing uses each row's own lowercase subject value, not the outer Subject,
					// and matches ignoring case. English names go to the English list, Mathematics
					// to maths, EVS and inquiry-module names to EVS, Colouring and II Language to
					// the colour list, and Life Skills to skills. Any other subject goes into no
					// bucket.
					if(mModelList.get(j).getSubject().equalsIgnoreCase("English") ||
							mModelList.get(j).getSubject().equalsIgnoreCase("English Reading and Writing Skills") ||
							mModelList.get(j).getSubject().equalsIgnoreCase("English Reading and Writing Skills")){
						ik_eng_array_tempList.add(map);
						// Each add passes the same list object to the static Globals setter again,
						// so Globals holds the list as it grows.
						Globals.setEnglish_array(ik_eng_array_tempList);
					}
					else if(mModelList.get(j).getSubject().equalsIgnoreCase("Mathematics") ||
							mModelList.get(j).getSubject().equalsIgnoreCase("Mathematics")){
						ik_mat_array_tempList.add(map);
						Globals.setMaths_array(ik_mat_array_tempList);
					}
					else if(mModelList.get(j).getSubject().equalsIgnoreCase("EVS") ||
							mModelList.get(j).getSubject().equalsIgnoreCase("Inquiry Module")
							|| mModelList.get(j).getSubject().equalsIgnoreCase("Innquiry Module")){
						// The EVS bucket collects three subject names, so rows from all of them
						// appear together in the list stored through setEvs_array.
						ik_evs_array_tempList.add(map);
						Globals.setEvs_array(ik_evs_array_tempList);
					}
					else if(mModelList.get(j).getSubject().equalsIgnoreCase("Colouring") ||
							mModelList.get(j).getSubject().equalsIgnoreCase("II Language")){
						ik_color_array_tempList.add(map);
						Globals.setColor_array(ik_color_array_tempList);
					}
					else if(mModelList.get(j).getSubject().equalsIgnoreCase("Life Skills")){
						ik_skill_array_tempList.add(map);
						Globals.setSkill_array(ik_skill_array_tempList);
					}//else if
					 
					// Added after the bucket choice, so every row appears here whether or not its
					// subject matched. Example: a "Life Skills" row ends up in both
					// ik_skill_array_tempList and ik_array_tempList.
					ik_array_tempList.add(map);
				}//model list
				
			}//main for loop
			
		}
		
		
	}
}
	

}
