/*
 * Shows a student's month-end assessment screen inside a tab group: onCreate reads the student and
 * the active scored exams from the local database and lists the exams plus two chart options.
 * Tapping an exam opens ReportDetails with its PDF and id, and "Comparison Charts" opens
 * ComparisionChartsList. "Growth Charts" runs OverallGrowthdataService, which fills and reorders
 * the growth list and then starts SubjectWiseGrowthchart, which stores the subject-wise reports
 * and opens GrowthChartNative. The Globals application object carries the admission number and
 * exam list between these steps, so onCreate must have stored them before either task runs.
 */
package com.zenviren.kaushalya;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zenviren.kaushalya.db.DataBaseHelper;
import com.zenviren.kaushalya.db.StudentDetails;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Runs as a child of a TabGroupActivity, so every navigation and dialog goes through getParent()
 * rather than this activity's own startActivity or window.
 */
public class ExamResults extends Activity {

	TextView header_tv, listHead,analysisTitle,nodue;
	ListView resultsList,chartsList;
	ImageView rightArrow, backBtn;
	RelativeLayout relative;
	LinearLayout linear;

	Globals globals;

	ProgressDialog mProgressDialog;
	DataBaseHelper dbhelper;
	StudentDetails details;
	/**
	 * Replaced by the database result in onCreate and then shared through Globals and Constants;
	 * the growth task later sorts against the Globals copy.
	 */
	ArrayList<ExamReultsListModel> examList = null;
	ArrayList<ReportsListModel> chartTitleList = null;
	/**
	 * Row order is meaningful: ReportsAdapter treats position 0 as the growth chart and position 1
	 * as the comparison chart list.
	 */
	String[] subs= { "Growth Charts", "Comparison Charts"};
	/**
	 * Growth entries in the order the server returned them; cleared and refilled on each
	 * successful overall-growth response.
	 */
	ArrayList<GrowthChartListModel> growthList = null;
	/**
	 * Growth entries reordered to follow the exam list; this is the list published to Globals for
	 * the chart screen.
	 */
	ArrayList<GrowthChartListModel> growthListSorted = new ArrayList<GrowthChartListModel>();


	/**
	 * Keys of the last subject-wise "reports" object, cleared before each refill and passed to
	 * Globaldto.
	 */
	ArrayList<String> arr;
	boolean dataLoaded = false;
	ArrayList<String> arrsorted = new ArrayList<String>();
	
	/**
	 * Per-activity holder that receives the subject-wise reports object and its key list.
	 */
	Globaldto global=new Globaldto();

	/**
	 * Order matters here: the database helper is opened for the current user, the student's
	 * admission number is saved to Globals, and only then are the lists built, because both
	 * network tasks read that admission number.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.exam_results);
		header_tv = (TextView) findViewById(R.id.header_tv);
		backBtn = (ImageView) findViewById(R.id.backarrow);
		resultsList = (ListView) findViewById(R.id.resultsList);
		listHead = (TextView) findViewById(R.id.resultsTitle);
		analysisTitle = (TextView) findViewById(R.id.analysisTitle);
		chartsList = (ListView) findViewById(R.id.chartsList);
		
		header_tv.setText("Month End Assessment");

		arr = new ArrayList<String>();

		examList = new ArrayList<ExamReultsListModel>();
		chartTitleList = new ArrayList<ReportsListModel>();
		growthList = new ArrayList<GrowthChartListModel>();

		globals = (Globals) getApplication();

		dbhelper = DataBaseHelper.getDBHelper(getBaseContext(),
				globals.getUserId_2());

		// The LEFT JOINs keep the student row even when passport, contact, house or club rows are
		// absent; the user id from Globals is concatenated straight into the WHERE clause.
		details = dbhelper.getStudentDetails("SELECT DISTINCT students.admission_no, students.admission_date, students.application_no, \tstudents.acd_year, \tstudent_personal_details.middle_name, \tstudent_personal_details.mtongue, \tstudent_personal_details.religion, \tstudent_personal_details.first_name, \tstudent_personal_details.last_name, \tstudent_personal_details.language_spoke_at_home, \tstudent_personal_details.age, \tstudent_personal_details.dob, \tstudent_personal_details.gender, \tstudent_personal_details.photo_url, \tstudent_personal_details.blood_group, \tstudent_personal_details.pob, \tstudent_personal_details.student_id, \tadmission_types.admin_type, \tsections.section_name, \tstudent_passports.date_of_issue, \tstudent_passports.place_of_issue, \tstudent_passports.date_of_expiry, \tstudent_contact_details.address2, \tstudent_contact_details.city, \tstudent_contact_details.state, \tstudent_contact_details.pin_code, \tstudent_contact_details.contact_no, \tstudent_contact_details.email, \tcountries.name, \tschool_classes.class_name, \tstudent_passports.passport_no,student_personal_details.nationality,house_types.name as house_name, club_types.name as club_name FROM students LEFT JOIN student_personal_details ON students.id = student_personal_details.student_id LEFT JOIN admission_types ON students.admission_type_id = admission_types.id  LEFT JOIN student_passports ON student_passports.student_id = students.id  LEFT JOIN student_contact_details ON students.id = student_contact_details.student_id LEFT JOIN users ON students.user_id = users.id LEFT JOIN class_section_maps ON students.class_section_map_id = class_section_maps.id LEFT JOIN sections ON class_section_maps.section_id = sections.id LEFT JOIN countries ON student_contact_details.country_id = countries.id LEFT JOIN school_classes ON class_section_maps.school_class_id = school_classes.id LEFT JOIN house_types ON students.house_type_id = house_types.id LEFT JOIN club_types ON students.club_type_id = club_types.id  "
				+ "WHERE users.id = '" + globals.getUserId_2() + "'");

		// Both network tasks append this admission number to their request URLs.
		globals.setAdmission_no(details.getAdmission_no());

		// Joining exams to exam_scores keeps only exams that already have scores; DISTINCT
		// collapses an exam with many score rows into one entry, limited to the current location
		// and active exams.
		String query = "SELECT DISTINCT exams.id, exams.exam_name FROM exams,exam_scores "
				+ "WHERE exam_scores.exam_id = exams.id "
				+ "AND exams.location_id = "
				+ globals.getLocid()
				+ " AND exams.is_active = 1";

		System.out
				.println("SELECT DISTINCT exams.id, exams.exam_name FROM exams,exam_scores "
						+ "WHERE exam_scores.exam_id = exams.id "
						+ "AND exams.location_id = "
						+ globals.getLocid() + " AND exams.is_active = 1");
		
		examList = dbhelper.getResultListFromDb(query);
		
		globals.setExamList(examList);
		
		Constants.getInstance().setExamList(examList);

		// Builds one chart-list row per entry of subs, so with the two fixed names this list
		// always has two rows.
		for (int i = 0; i < subs.length; i++) {
			ReportsListModel model = new ReportsListModel();
			System.out.println("subject name....." + subs[i]);
			model.setGraphName(subs[i]);
			chartTitleList.add(model);
		}


		System.out.println("examList Size......." + examList.size());

		// An empty exam list is shown as a single disabled placeholder row so it cannot be tapped.
		if (examList.size() != 0) {

			ExamListAdapter adapter = new ExamListAdapter(ExamResults.this,
					R.layout.fee_term_list, examList);
			resultsList.setAdapter(adapter);
		} else {
			String[] values = new String[] { "No Results at this time" };
			ArrayAdapter<String> adapter = new ArrayAdapter<String>(
					ExamResults.this, R.layout.listwhite, R.id.eventtitle,
					values);
			resultsList.setAdapter(adapter);
			resultsList.setEnabled(false);
		}

		System.out.println("chartsListSize......." + chartTitleList.size());


		if (chartTitleList.size() != 0) {
			ReportsAdapter adapter = new ReportsAdapter(ExamResults.this,
					R.layout.fee_term_list, chartTitleList);
			chartsList.setAdapter(adapter);
		} else {
			String[] values = new String[] { "No Charts at this time" };
			ArrayAdapter<String> adapter = new ArrayAdapter<String>(
					ExamResults.this, R.layout.listwhite, R.id.eventtitle,
					values);
			resultsList.setAdapter(adapter);
			resultsList.setEnabled(false);
		}

		// Back arrow returns to MyKidActivity through the parent tab group, since the hardware
		// back key is ignored below.
		backBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				Intent i = new Intent(ExamResults.this, MyKidActivity.class);
				((TabGroupActivity) getParent()).startChildActivity("Comparision Charts", i);

			}
		});

	}

	/**
	 * Fetches the overall growth report for the stored admission number, turns each entry into a
	 * GrowthChartListModel, and chains the subject-wise request.
	 */
	private class OverallGrowthdataService extends
			AsyncTask<Void, Void, String> {

		/**
		 * Copies the body in 4096-byte chunks until read returns -1, closing the stream in finally
		 * even if a read fails, then decodes with the platform default charset.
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
			HttpContext localContext = new BasicHttpContext();
			HttpPost httpPost = new HttpPost(
					"https://portal.example//Masters/myOverallGrowthReport"
					+ "?admission_no="+globals.getAdmission_no());
			
			try {
				HttpResponse response = httpClient.execute(httpPost,
						localContext);
				String result = getASCIIContentFromEntity(response.getEntity());
				return result;

			} catch (Exception e) {
				System.out.println(e.getLocalizedMessage());
				return e.getLocalizedMessage();
			} finally {
				httpClient.getConnectionManager().shutdown();
			}

		}

		@Override
		protected void onPostExecute(String results) {
			ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
			if (cm.getActiveNetworkInfo() != null
					&& cm.getActiveNetworkInfo().isAvailable()
					&& cm.getActiveNetworkInfo().isConnected()) {
				System.out.println("login results:" + results);
				if (results != null) {
					JSONObject response;
					try {
						response = new JSONObject(results);

						String status = response.getString("status");
						// The status check ignores case, so "SUCCESS" and "success" are both
						// accepted.
						if (status.equalsIgnoreCase("Success")) {
							JSONObject data = response.getJSONObject("data");
							JSONArray overall_growth_report = data
									.getJSONArray("overall_growth_report");
							growthList.clear();
							growthListSorted.clear();

							System.out.println("is calleed..."
									+ overall_growth_report.length());

							// Every numeric field arrives as a string: growth_percentage must
							// parse as an int (for example "12"), while obtained_total_marks and
							// total_maxmarks parse as doubles (for example "415.5").
							for (int i = 0; i < overall_growth_report.length(); i++) {
								GrowthChartListModel model = new GrowthChartListModel(
										overall_growth_report.getJSONObject(i)
												.getString("exame_name"),
										overall_growth_report.getJSONObject(i)
												.getString("total_subjects"),
										Double.parseDouble(overall_growth_report
												.getJSONObject(i)
												.getString(
														"obtained_total_marks")),
										overall_growth_report.getJSONObject(i)
												.getString("my_marks"),
										Integer.parseInt(overall_growth_report
												.getJSONObject(i).getString(
														"growth_percentage")),
										Double.parseDouble(overall_growth_report
												.getJSONObject(i).getString(
														"total_maxmarks")));
								JSONObject filepath = overall_growth_report
										.getJSONObject(i);

								System.out.println("exam name::"
										+ filepath.getString("exame_name"));
								model.setExam_name(filepath
										.getString("exame_name"));
								model.setTotal_subjects(filepath
										.getString("total_subjects"));
								System.out.println("in growth data"
										+ filepath.getString("total_subjects"));
								model.setObtained_total_marks(Double
										.parseDouble(filepath
												.getString("obtained_total_marks")));
								System.out
										.println("in growth data"
												+ filepath
														.getString("obtained_total_marks"));
								model.setTotal_maxmarks(Double
										.parseDouble(filepath
												.getString("total_maxmarks")));

								System.out.println("in growth data"
										+ filepath.getString("total_maxmarks"));
								model.setGrowth_percentage(Integer
										.parseInt(filepath
												.getString("growth_percentage")));

								System.out.println("in growth data"
										+ filepath.getString("total_maxmarks"));

								growthList.add(model);

								System.out.println("is calleed....000000 model"
										+ model);

							}
							
				            // Although started before the sorting below, this task's onPostExecute
				            // runs on the UI thread only after the current method returns, so
				            // growthListSorted is already in Globals when GrowthChartNative opens;
				            // its progress dialog appears at once.
				            new SubjectWiseGrowthchart().execute();
							
							System.out.println("is calleed...rrrrr");
							
							System.out.println("is calleed...rrrrr"+growthList.size());
							System.out.println("is calleed...rrrrr"+growthList.toString());
							
							ArrayList<ExamReultsListModel> examList=globals.getExamList();
							
							// order the growth entries by the exam list
							for(int i=0;i<examList.size();i++){
								String exam_pos=examList.get(i).getExamName();
								for(int j=0;j<growthList.size();j++){
									GrowthChartListModel model=growthList.get(j);
									if(exam_pos.equalsIgnoreCase(model.getExam_name())){
										growthListSorted.add(model);
									}
								}
							}
							
							
							globals.setGrowthlist(growthListSorted);
							
							System.out.println("growthListSorted:::: "+growthListSorted);
							
						} else {
							Toast.makeText(ExamResults.this,
									"Reports not found, please try again later",
									1000).show();
						}

					} catch (JSONException e) {
						Toast.makeText(ExamResults.this,
								"Reports not found, please try again later",
								1000).show();
					}

				}

			} else {
				// The dialog is built on the parent activity because this screen is hosted inside
				// the tab group's window.
				AlertDialog.Builder builder = new AlertDialog.Builder(
						getParent());
				builder.setTitle("Network error");
				builder.setMessage("Unable to connect to the network. Please check your connection and try again later ");
				builder.setPositiveButton("Ok",
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface arg0, int arg1) {

							}
						});

				builder.show();
			}

		}
	}
	
    /**
     * Leaving super out means the back key does nothing on this screen; leaving is only possible
     * through the back arrow.
     */
    @Override
    public void onBackPressed() {
       // dont call **super**, if u want disable the back button in current screen.
    }

	/**
	 * Fetches the subject-wise growth report, stores the subject count and reports for the chart
	 * screen, then opens GrowthChartNative; a progress dialog covers the request.
	 */
	private class SubjectWiseGrowthchart extends
	AsyncTask<Void, Void, String> {

    ProgressDialog asyncDialog;

    /**
     * The dialog is created on the parent TabGroupActivity so it can attach to the window that is
     * actually showing.
     */
    @Override
    protected void onPreExecute() {
    	
        super.onPreExecute();
        TabGroupActivity parentActivity = (TabGroupActivity)getParent();
        asyncDialog = new ProgressDialog(parentActivity);
        asyncDialog.setMessage("Loading..."); 
       
         //show dialog 
        asyncDialog.show();
    }
    
    /**
     * Same chunked read as the overall-growth task: reads until -1, closes the stream in finally,
     * decodes with the default charset.
     */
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
		HttpPost httpPost = new HttpPost(
				"http://portal.example//Masters/mySubjectWiseGrowthReport"
				+ "?admission_no="+globals.getAdmission_no());
		
		try {
			HttpResponse response = httpClient.execute(httpPost,
					localContext);
			String result = getASCIIContentFromEntity(response.getEntity());
			return result;

		} catch (Exception e) {
			System.out.println(e.getLocalizedMessage());
			return e.getLocalizedMessage();
		} finally {
			httpClient.getConnectionManager().shutdown();
		}

	}

	/**
	 * The dialog is dismissed first so it closes on every path, including offline, failed parse
	 * and non-success status.
	 */
	@Override
	protected void onPostExecute(String results) {
		/* dismiss the progress dialog after receiving data from API */
        asyncDialog.dismiss();
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		if (cm.getActiveNetworkInfo() != null
				&& cm.getActiveNetworkInfo().isAvailable()
				&& cm.getActiveNetworkInfo().isConnected()) {
			System.out.println("login results:" + results);
			if (results != null) {
				JSONObject response;
				try {
					response = new JSONObject(results);

					String status = response.getString("status");
					if (status.equalsIgnoreCase("Success")) {
						JSONObject data = response.getJSONObject("data");
						// The subject count is kept as a string both in Globals and in default
						// SharedPreferences under "subject_count".
						String sub_count = data
								.getString("subject_count");
						
						globals.setSubject_count(sub_count);
						
						JSONObject reports = data.getJSONObject("reports");
						
			            Log.e("growth object :: ", ""+reports);
			            
			         // The reports object is stored before the key loop, so it stays stored even
			         // if a later value fails to read as an object.
			         global.setSubjectwise(reports);
			         
			         Log.e("globals.getSubjectwise()", ""+global.getSubjectwise());
						
						SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
						SharedPreferences.Editor editor = sharedPreferences.edit();
						
						editor.putString("subject_count", sub_count);
						editor.commit();
			            
			            // Clearing first keeps repeated taps from piling up keys; each value under
			            // reports must itself be a JSON object, otherwise getJSONObject throws and
			            // control jumps to the error toast before setArray runs.
			            arr.clear();
			            Iterator<String> iter = reports.keys();
			            while (iter.hasNext()) {
			                String key = iter.next();
			                Log.v("**********", "**********");
			                Log.e("category key", key);

			                JSONObject innerValue = reports.getJSONObject(key);
			                Log.e("category key222", ""+innerValue);
			                
			                Log.e("category keyinnerKeys", ""+innerValue.keys());
			                
			                arr.add(key);
			                
							
							
						}
			            global.setArray(arr);
							
						System.out.println("is calleed..." + reports.length());
						System.out.println("is calleed with reports" + reports);
						SharedPreferences sharedPreferences2 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
						SharedPreferences.Editor editor2 = sharedPreferences2.edit();
						
						// commit writes synchronously, so "chart_from" is already "normal" when
						// GrowthChartNative starts on the next lines.
						editor2.putString("chart_from", "normal");
						editor2.commit();
						
						Intent i = new Intent(ExamResults.this, GrowthChartNative.class);
						((TabGroupActivity) getParent()).startChildActivity("Comparision Charts", i);
						// The slide animation applies to this activity's transition, while the new
						// screen is shown by the parent tab group.
						overridePendingTransition(R.anim.left_slide_in,
								R.anim.left_slide_out);
						
					} else {
						Toast.makeText(ExamResults.this,
								"Reports not found, please try again later",
								1000).show();
					}

				} catch (JSONException e) {
					e.printStackTrace();
					Toast.makeText(ExamResults.this,
							"Reports not found, please try again later",
							1000).show();
				}

			}

		} else {
			AlertDialog.Builder builder = new AlertDialog.Builder(
					getParent());
			builder.setTitle("Network error");
			builder.setMessage("Unable to connect to the network. Please check your connection and try again later ");
			builder.setPositiveButton("Ok",
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface arg0, int arg1) {

						}
					});

			builder.show();
		}

	}
}

	/**
	 * Lists the chart options; it ignores ArrayAdapter's own storage, takes its count from the
	 * given list, returns null from getItem, inflates a fresh row on every getView, and reports a
	 * single view type.
	 */
	public class ReportsAdapter extends ArrayAdapter<String> {

		Context context;
		private final ArrayList<ReportsListModel> values;

		public ReportsAdapter(Context context, int resource,
				ArrayList<ReportsListModel> values) {
			super(context, resource);
			this.context = context;
			this.values = values;
		}

		@Override
		public int getCount() {
			System.out.println("values size......." + values.size());
			return values.size();
		}

		@SuppressLint({ "NewApi", "ViewHolder" })
		@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			LayoutInflater inflater = LayoutInflater.from(context);
			View rowView = inflater.inflate(R.layout.feetermlist, null);
			TextView termName = (TextView) rowView.findViewById(R.id.termName);
			ImageView goButton = (ImageView) rowView
					.findViewById(R.id.goButton);

			termName.setText(values.get(position).getGraphName());

			termName.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					// Position 0 starts the growth request chain and position 1 opens the
					// comparison chart list; no other position does anything.
					if(position==0){
						 new OverallGrowthdataService().execute();
					} else if (position == 1) {
						((TabGroupActivity) getParent()).startChildActivity("Comparision Charts", new Intent(ExamResults.this, ComparisionChartsList.class));
					}
					
				}
			});

			return rowView;
		}

		@Override
		public String getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public int getItemViewType(int position) {
			return 0;
		}

	}

	/**
	 * Lists exams the same way ReportsAdapter lists charts: its own list supplies the count and
	 * names, convertView is never reused, and getItem returns null.
	 */
	@SuppressLint("NewApi")
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	public class ExamListAdapter extends ArrayAdapter<String> {

		Context context;
		private final ArrayList<ExamReultsListModel> values;

		public ExamListAdapter(Context context, int resource,
				ArrayList<ExamReultsListModel> values) {
			super(context, resource);
			this.context = context;
			this.values = values;
		}

		@Override
		public int getCount() {
			return values.size();
		}

		@SuppressLint({ "NewApi", "ViewHolder" })
		@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			LayoutInflater inflater = LayoutInflater.from(context);
			View rowView = inflater.inflate(R.layout.feetermlist, null);
			TextView termName = (TextView) rowView.findViewById(R.id.termName);
			ImageView goButton = (ImageView) rowView
					.findViewById(R.id.goButton);

			termName.setText(values.get(position).getExamName());

			termName.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					// An exam opens its report only when both the PDF path and the exam id are
					// set; double quotes are stripped from both (and the path is trimmed), so an
					// id of "\"42\"" is passed as "42" under the "id" extra.
					if ((values.get(position).getResultPdf() != null)
							&& (values.get(position).getExam_id() != null)) {
						Intent i = new Intent(getParent(), ReportDetails.class);
						i.putExtra("resultPdf", values.get(position)
								.getResultPdf().trim().replace("\"", ""));
						i.putExtra("id", values.get(position).getExam_id()
								.replace("\"", ""));
						((TabGroupActivity) getParent()).startChildActivity(
								"EventDetails", i);
					} else {
						Toast.makeText(ExamResults.this,
								"Reports not Found", Toast.LENGTH_LONG).show();
					}

				}
			});

			return rowView;
		}

		@Override
		public String getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public int getItemViewType(int position) {
			return 0;
		}

	}

}
