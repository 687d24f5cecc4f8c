/*
 * Loads one student's four exam reports for the grade band held in Globals.classReportsFrom and
 * lets each exam label open a detail table of that exam's rows. onCreate empties the model lists
 * and starts four AsyncTasks; each task parses its JSON into a model list on the background
 * thread, then converts it into a list of string maps in onPostExecute, and onClick passes that
 * map list to CBSEReportDetailsTableActivity. The growth-chart layout starts
 * OverallGrowthdataService, which parses and orders overall growth entries and chains
 * SubjectWiseGrowthchart; that task stores subject data and opens GrowthChartNative. State moves
 * between these steps through activity fields, the Globals application object, a Globaldto and
 * shared preferences. showPdf picks how to open a report row from its content type id.
 */
package com.zenviren.kaushalya;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.res.AssetManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.support.v7.widget.CardView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.zenviren.kaushalya.Models.ExamScoreHalfYearlyModel;
import com.zenviren.kaushalya.Models.ExamScoreModel;
import com.zenviren.kaushalya.Models.HalfYearlyCoscloasticModel;
import com.zenviren.kaushalya.Others.Urls;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.BasicHttpContext;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements OnClickListener itself, so onCreate registers this one handler on every label and
 * layout and onClick branches on the view id. It runs as a child of a TabGroupActivity parent,
 * whose startChildActivity it uses for every screen change and whose window hosts its dialogs.
 */
public class CBSEAssessmentReportsActivity extends Activity implements View.OnClickListener{
	private ListView reportList;
	/**
	 * Report rows that showPdf reads by position; each row's content type id and report_pdf path
	 * choose how that report is opened.
	 */
	private ArrayList<CBSEReportsDetails> rowItems;
	private TextView nameText,classText;
	private ImageView backBtn;
	/**
	 * Read from the private "reports" preferences in onCreate.
	 */
	String reports_from;
	private LinearLayout name_layout,btn_layout,cbse_growth_charts_layout;
	private TextView test1,half_yearly,test2,yearly,header_tv;
	private CardView progressView;
	private ProgressDialog pDialog;

	/**
	 * Scratch map for one row. A new HashMap is made for each row, so the rows in periodicTest1Arr
	 * are distinct; reusing one instance would leave every row equal to the last subject.
	 */
	private HashMap<String, String> periodicTest1_map ;

	private HashMap<String, String> halfYearlyStudent_map;
	private HashMap<String, String> periodicTest2_map;
	private HashMap<String, String> annualStudent_map;
	/**
	 * Parsed from the "grid_id" preference; the value 3 changes the header text.
	 */
	private Integer positionFromGrid;

	/**
	 * growthList holds overall growth entries in server order; growthListSorted holds the same
	 * entries reordered to follow the exam list.
	 */
	ArrayList<GrowthChartListModel> growthList=new ArrayList<>();
	ArrayList<GrowthChartListModel> growthListSorted=new ArrayList<>();
	/**
	 * Subject keys taken from the subject-wise reports object and passed on through
	 * global.setArray.
	 */
	ArrayList<String> arr = new ArrayList<String>();
	ArrayList<String> arrsorted = new ArrayList<String>();
	Globaldto global;
	/**
	 * Exam names in display order. onCreate wraps each one into examList, and
	 * OverallGrowthdataService uses that order to sort growth entries.
	 */
	String[] list={"Periodic Test1","Half Yearly","Periodic Test2","Yearly Exam"};
	ArrayList<ExamReultsListModel> examList=new ArrayList<>();

	private Globals globals;
	/**
	 * Row maps for the first periodic test, handed to the detail table. It starts empty and is
	 * filled only in a fetch task's onPostExecute, so a tap before that passes an empty list.
	 */
	private ArrayList<HashMap<String,String>> periodicTest1Arr=new ArrayList<HashMap<String,String>>();
	/**
	 * Models for the first periodic test; both grade bands' test-1 tasks append here, and only
	 * onCreate empties it.
	 */
	private List<ExamScoreModel> examScores_list=new ArrayList<>();
	/**
	 * Row maps for the half-yearly (grades 6-8) or second periodic test (grades 9-10) label.
	 */
	private ArrayList<HashMap<String,String>> halfYearlyArrayListTemp = new ArrayList<HashMap<String,String>>();
	/**
	 * Models behind halfYearlyArrayListTemp; the test-2 and annual lists below follow the same
	 * model-then-map pattern.
	 */
	List<ExamScoreHalfYearlyModel> periodicExamScore_list = new ArrayList<>();
	private  ArrayList<HashMap<String,String>> periodictest2Arr=new ArrayList<HashMap<String,String>>();
	List<ExamScoreModel> examscoresTest2_listtemp=new ArrayList<>();
	private  ArrayList<HashMap<String,String>> annualArrayListTemp=new ArrayList<HashMap<String,String>>();
	List<ExamScoreHalfYearlyModel> annualExamScore_list=new ArrayList<>();
	/**
	 * Filled only by the grades 6-8 half-yearly task, from the co_scholastics array.
	 */
	List<HalfYearlyCoscloasticModel> coScholastics_list=new ArrayList<>();

	private String tableName;

	/**
	 * Creates the Globaldto before onCreate runs, so SubjectWiseGrowthchart can store the subject
	 * reports in it.
	 */
	public CBSEAssessmentReportsActivity(){
		global = new Globaldto();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cbse_reports);
		progressView=(CardView)findViewById(R.id.progressView);
		header_tv=(TextView)findViewById(R.id.header_tv);
		backBtn=(ImageView)findViewById(R.id.backarrow);
		nameText=(TextView)findViewById(R.id.report_user_name);
		classText=(TextView)findViewById(R.id.report_user_class);
		name_layout=(LinearLayout)findViewById(R.id.report_name_layout);
		btn_layout=(LinearLayout)findViewById(R.id.report_btn_layout);
		test1=(TextView)findViewById(R.id.periodic_test1_text);
		half_yearly=(TextView)findViewById(R.id.halfyearly_text);
		test2=(TextView)findViewById(R.id.periodic_test2);
		yearly=(TextView)findViewById(R.id.yearlt_exam_text);
		cbse_growth_charts_layout=(LinearLayout)findViewById(R.id.cbse_charts_layout);

		// "grid_id" must hold an integer string; with the empty default, Integer.parseInt throws
		// NumberFormatException and onCreate fails.
		SharedPreferences sp2=PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		String idd=sp2.getString("grid_id", "");
		positionFromGrid=Integer.parseInt(idd);
		// The application object is cast to Globals; it supplies the user id for every request and
		// receives the exam and growth lists.
		globals=(Globals)getApplication();
		SharedPreferences sp;
		sp=getSharedPreferences("reports", Context.MODE_PRIVATE);
		reports_from=sp.getString("reports_from", "");
		System.out.println("reports_from  ::::  "+reports_from);
		if(reports_from.equalsIgnoreCase("cbse_cce_report_middles")){
		}
		else{
		}
		System.out.println("row items in activity ::: "+rowItems);
		// Name and class lines start hidden; only the exam labels and chart layout are shown.
		nameText.setVisibility(View.GONE);
		classText.setVisibility(View.GONE);
		// Every clickable view is wired to this activity, and onClick tells them apart by id.
		test1.setOnClickListener(this);
		half_yearly.setOnClickListener(this);
		test2.setOnClickListener(this);
		yearly.setOnClickListener(this);
		backBtn.setOnClickListener(this);
		name_layout.setOnClickListener(this);
		cbse_growth_charts_layout.setOnClickListener(this);

		// The grade band decides both label texts and endpoints. For grades 9-10 the second and
		// third labels read Periodic Test II and III, but onClick still routes them to the
		// half-yearly and test-2 lists. For any other value no label changes and nothing is
		// fetched.
		if (Globals.classReportsFrom.equalsIgnoreCase("grade6-8")) {
			test1.setText("Periodic Test I");
			half_yearly.setText("Half Yearly Examination");
			test2.setText("Periodic Test II");
			yearly.setText("Annual Examination");
			// The fetch tasks only append to these lists, so clearing here is the only reset
			// before a new load.
			examScores_list.clear();
			periodicExamScore_list.clear();
			examscoresTest2_listtemp.clear();
			annualExamScore_list.clear();

			// Offline, only a toast appears; the row lists stay empty and each label opens an
			// empty table.
			if(Urls.checkIfHasNetwork(getApplicationContext())){
				// Each task writes only its own model list and row list, so the screen does not
				// depend on which task finishes first. Only the test-1 task shows and hides
				// progressView.
				new GetStudentperiodicTest1().execute();
				new GetHalfYearlyExamMethod().execute();
				new GetStudentperiodicTest2().execute();
				new GetYearlyReportMethod().execute();
			} else{
				Toast.makeText(CBSEAssessmentReportsActivity.this, "Please Check Internet Connection", Toast.LENGTH_LONG).show();
			}
		} else if (Globals.classReportsFrom.equalsIgnoreCase("grade9-10")) {
			test1.setText("Periodic Test I");
			half_yearly.setText("Periodic Test II");
			test2.setText("Periodic Test III");
			yearly.setText("Annual Examination");
			examScores_list.clear();
			periodicExamScore_list.clear();
			examscoresTest2_listtemp.clear();
			annualExamScore_list.clear();

			if(Urls.checkIfHasNetwork(getApplicationContext())){
				new GetGrade9periodicTest1().execute();
				new GetGrade9HalfYearlyMethod().execute();
				new GetGrade9periodicTest2().execute();
				new GetGrade9YearlyReportMethod().execute();
			} else{
				Toast.makeText(CBSEAssessmentReportsActivity.this, "Please Check Internet Connection", Toast.LENGTH_LONG).show();
			}
		}


		// Header text depends only on the grid position, not on the grade band.
		if (positionFromGrid==3) {
			header_tv.setText("IM");
		} else {
			header_tv.setText("Assessment Reports");
		}

		// Builds one ExamReultsListModel per name; examList ends as four entries, "Periodic Test1"
		// through "Yearly Exam", in that order.
		if(list.length>0 ){
			for(int i=0;i<list.length;i++){
				ExamReultsListModel eWrapper=new ExamReultsListModel();
				eWrapper.setExamName(list[i]);
				examList.add(eWrapper);
				System.out.println("examList ::::: "+examList.get(i).getExamName());
			}

		}
		// The same list is handed to Globals and to the Constants singleton.
		// OverallGrowthdataService later reads the Globals copy to order growth entries.
		globals.setExamList(examList);
		Constants.getInstance().setExamList(examList);

	}

	@Override
	public void onClick(View v) {
		// Each exam label opens the detail table as a child of the tab group, with a "Report" key
		// naming the exam and the row list built so far. Before that task's onPostExecute has run,
		// the list is empty.
		if(v.getId()==R.id.periodic_test1_text){
			Intent intent=new Intent(getParent(), CBSEReportDetailsTableActivity.class);
			intent.putExtra("Report", "test1");
			intent.putExtra("list", periodicTest1Arr);
			((TabGroupActivity)getParent()).startChildActivity("PortionsActivity", intent);
			overridePendingTransition(R.anim.left_slide_in, R.anim.left_slide_out);
		}
		else if(v.getId()==R.id.halfyearly_text){
			Intent intent=new Intent(getParent(), CBSEReportDetailsTableActivity.class);
			intent.putExtra("Report", "half_yearly");
			intent.putExtra("list", halfYearlyArrayListTemp);
			((TabGroupActivity)getParent()).startChildActivity("PortionsActivity", intent);
			overridePendingTransition(R.anim.left_slide_in, R.anim.left_slide_out);
		}
		else if(v.getId()==R.id.periodic_test2){
			Intent intent=new Intent(getParent(), CBSEReportDetailsTableActivity.class);
			intent.putExtra("Report", "test2");
			intent.putExtra("list", periodictest2Arr);
			((TabGroupActivity)getParent()).startChildActivity("PortionsActivity", intent);
			overridePendingTransition(R.anim.left_slide_in, R.anim.left_slide_out);
		}
		else if(v.getId()==R.id.yearlt_exam_text){
			Intent intent=new Intent(getParent(), CBSEReportDetailsTableActivity.class);
			intent.putExtra("Report", "yearly");
			intent.putExtra("list", annualArrayListTemp);
			((TabGroupActivity)getParent()).startChildActivity("PortionsActivity", intent);
			overridePendingTransition(R.anim.left_slide_in, R.anim.left_slide_out);
		}
		else if(v.getId()==R.id.backarrow){
			Intent intent=new Intent(this,MyKidActivity.class);
			((TabGroupActivity)getParent()).startChildActivity("Comparision Charts",intent);
		}
		else if(v.getId()==R.id.report_name_layout){
			// Tapping the name layout toggles the exam button row between visible and gone.
			if(btn_layout.getVisibility()==View.GONE){
				btn_layout.setVisibility(View.VISIBLE);
			}
			else{
				btn_layout.setVisibility(View.GONE);
			}
		}
		else if(v.getId()==R.id.cbse_charts_layout){
			// get overall growth data of the user
			new OverallGrowthdataService().execute();

		}
	}

	/**
	 * position must be a valid index into rowItems. Content type "1" opens report_pdf as a URI
	 * with ACTION_VIEW; "2" opens DownloadText with report_pdf as the text and the class name as
	 * the title; any other type shows a View/Email/Print chooser. The catch at the end covers only
	 * this setup, because the chooser's callback runs later on the UI thread, outside this try.
	 */
	public void showPdf(final int position){
		try{
			if(rowItems.get(position).getReport_content_type_id().equals("1")){
				Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(rowItems.get(position).getReport_pdf()));
				startActivity(i);
			}
			else if (rowItems.get(position).getReport_content_type_id().equals("2")) {
				Intent intent=new Intent(getParent(),DownloadText.class);
				intent.putExtra("text", rowItems.get(position).getReport_pdf());
				intent.putExtra("title", rowItems.get(position).getReport_class_name());
				((TabGroupActivity)getParent()).startChildActivity("EventDetails", intent);
				overridePendingTransition(R.anim.left_slide_in, R.anim.left_slide_out);
			}else{
				// The chooser lists three actions; the callback matches the chosen entry by its
				// label text.
				final CharSequence[] options = {"View", "Email", "Print"};
				AlertDialog.Builder builder = new AlertDialog.Builder(getParent());
				builder.setTitle("Choose");
				builder.setCancelable(true);
				builder.setItems(options, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// View acts only for content types "3" and "4"; for other types, choosing
						// View does nothing.
						if(options[which].equals("View")){
							System.out.println("type id::::"+rowItems.get(position).getReport_content_type_id());
							if(rowItems.get(position).getReport_content_type_id().equals("4") || rowItems.get(position).getReport_content_type_id().equals("3")){

								System.out.println("position::::"+rowItems.get(position).getReport_pdf());
								AssetManager assetManager = getAssets();
								InputStream istr = null;
								// Paths without the substring "add" are read from the app's assets
								// and copied to external storage first. Paths containing it must
								// already exist under the user's storage folder.
								if (!rowItems.get(position).getReport_pdf().contains("add")) {
									// copy the bundled asset to external storage before opening it
									try {
										// If the asset cannot be opened, the error is printed and
										// istr stays null.
										istr = assetManager.open(rowItems.get(position).getReport_pdf());
										System.out.println("position::::"+rowItems.get(position).getReport_pdf());
									} catch (IOException e) {
										e.printStackTrace();
									}
									// The folder is the external storage root, the app folder, the
									// user id and the directory part of report_pdf, joined with no
									// separator after the id. For id "42" and "term1/card.pdf",
									// lastIndexOf("/") is 5 and the folder ends in "42term1"; with
									// no slash, Math.max turns -1 into 0 and the directory part is
									// empty.
									File f = new File(Environment.getExternalStorageDirectory().toString()+"/Maple Academy/"+globals.getUserId_2()+rowItems.get(position).getReport_pdf().substring(0, Math.max(0, rowItems.get(position).getReport_pdf().lastIndexOf("/"))));
									System.out.println("MAIN PATH"+Environment.getExternalStorageDirectory().toString()+"/Maple Academy/"+globals.getUserId_2()+rowItems.get(position).getReport_pdf().substring(0, Math.max(0, rowItems.get(position).getReport_pdf().lastIndexOf("/"))));
									// Creates any missing folders; its result is ignored, so an
									// existing folder is fine.
									f.mkdirs();
									System.out.println("FILENAME"+rowItems.get(position).getReport_pdf().substring(rowItems.get(position).getReport_pdf().lastIndexOf("/")+1, rowItems.get(position).getReport_pdf().length()));
									// The file name is everything after the last slash:
									// "term1/card.pdf" gives "card.pdf", and a name with no slash
									// is kept whole, since lastIndexOf returns -1 and substring
									// starts at 0.
									File file = new File(f, rowItems.get(position).getReport_pdf().substring(rowItems.get(position).getReport_pdf().lastIndexOf("/")+1, rowItems.get(position).getReport_pdf().length()));
									System.out.println("file.exists()::"+file.exists());

									OutputStream myOutput = null;
									try {
										// FileOutputStream creates or truncates the target, so
										// each View rewrites the copy from the asset.
										myOutput = new FileOutputStream(file);
										System.out.println("myOutput:::"+myOutput);
									} catch (FileNotFoundException e1) {
										System.out.println(1);
										e1.printStackTrace();
									}

									try {
										// The input is closed first, then the output is flushed
										// and closed; an IOException at any step skips the steps
										// after it and is only printed.
										copyFile(istr, myOutput);
										istr.close();
										System.out.println(2);
										myOutput.flush();
										myOutput.close();
									} catch (IOException e) {
										e.printStackTrace();
									}


									System.out.println("pdf link::"+file);
									// The file is opened only if the copy left it on disk;
									// otherwise nothing happens and no message is shown.
									if (file.exists()) {
										// The extension is the last piece after splitting on dots,
										// compared case-insensitively: "term1/card.PDF" gives
										// "PDF" and matches. A name with no dot yields the whole
										// name, which matches neither branch, so nothing opens.
										if (rowItems.get(position).getReport_pdf().split("\\.")[rowItems.get(position).getReport_pdf().split("\\.").length-1].equalsIgnoreCase("pdf")) {
											Intent intent=new Intent(Intent.ACTION_VIEW);
											intent.setDataAndType(Uri.fromFile(file),"application/pdf");
											// FLAG_ACTIVITY_NO_HISTORY keeps the external viewer
											// out of the back stack once the user leaves it.
											intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
											try
											{
												startActivity(intent);
											} catch (ActivityNotFoundException e) {
												// no external PDF viewer, fall back to the built-in one
												Intent viewerIntent = new Intent(CBSEAssessmentReportsActivity.this, PdfViewingActivity.class);
												// The in-app viewer receives the copied file's
												// absolute path under this extra key.
												viewerIntent.putExtra("net.sf.andpdf.extra.PDFFILENAME",file.toString());
												startActivity(viewerIntent);
											}
										} else if(rowItems.get(position).getReport_pdf().split("\\.")[rowItems.get(position).getReport_pdf().split("\\.").length-1].equalsIgnoreCase("jpg") || rowItems.get(position).getReport_pdf().split("\\.")[rowItems.get(position).getReport_pdf().split("\\.").length-1].equalsIgnoreCase("jpeg") || rowItems.get(position).getReport_pdf().split("\\.")[rowItems.get(position).getReport_pdf().split("\\.").length-1].equalsIgnoreCase("png")){
											Intent intent=new Intent(Intent.ACTION_VIEW);
											intent.setDataAndType(Uri.fromFile(file),"image/*");
											startActivity(intent);
										}
									}

								} else{
									// In this branch the whole report_pdf is appended straight
									// after the user id, with no directory split and no copy. For
									// id "42" and "add/card.pdf", the path ends in
									// "42add/card.pdf".
									String file_path = Environment.getExternalStorageDirectory().toString()+"/Maple Academy/"+globals.getUserId_2()+rowItems.get(position).getReport_pdf();
									File other_file= new File(file_path);
									System.out.println("other_file.exists()::::"+other_file.exists());
									if (other_file.exists()) {
										if (rowItems.get(position).getReport_pdf().split("\\.")[rowItems.get(position).getReport_pdf().split("\\.").length-1].equalsIgnoreCase("pdf")) {
											Intent intent_n=new Intent(Intent.ACTION_VIEW);
											intent_n.setDataAndType(Uri.fromFile(other_file),"application/pdf");
											intent_n.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
											try
											{
												startActivity(intent_n);
											} catch (ActivityNotFoundException e) {
												// no external PDF viewer, fall back to the built-in one
												Intent viewerIntent = new Intent(CBSEAssessmentReportsActivity.this, PdfViewingActivity.class);
												viewerIntent.putExtra("net.sf.andpdf.extra.PDFFILENAME",other_file.toString());
												startActivity(viewerIntent);
											}
										}
										else if(
												rowItems.get(position).getReport_pdf().split("\\.")[rowItems.get(position).getReport_pdf().split("\\.").length-1].equalsIgnoreCase("jpg") || rowItems.get(position).getReport_pdf().split("\\.")[rowItems.get(position).getReport_pdf().split("\\.").length-1].equalsIgnoreCase("jpeg") || rowItems.get(position).getReport_pdf().split("\\.")[rowItems.get(position).getReport_pdf().split("\\.").length-1].equalsIgnoreCase("png")){
											Intent intent_n=new Intent(Intent.ACTION_VIEW);
											intent_n.setDataAndType(Uri.fromFile(other_file),"image/*");
											startActivity(intent_n);
										}
									}

									else{
										// When the file is missing, a dialog titled with the app's
										// name says so; its Ok button only closes it.
										AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getParent());
										alertDialogBuilder.setTitle("Maple Academy");
										alertDialogBuilder.setMessage("File not found");

										alertDialogBuilder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
											@Override
											public void onClick(DialogInterface dialog, int which) {
											}
										});
										AlertDialog alertDialog = alertDialogBuilder.create();
										alertDialog.show();
									}
								}
							}
						}
						else if(options[which].equals("Email")){

							// Email builds the same full path as the stored-file branch and
							// attaches it without checking that it exists.
							File file = new File(Environment.getExternalStorageDirectory().toString()+"/Maple Academy/"+globals.getUserId_2()+rowItems.get(position).getReport_pdf());

							Intent email = new Intent(Intent.ACTION_SEND, Uri.parse("mailto:"));
							email.setType("text/plain");
							email.putExtra(Intent.EXTRA_SUBJECT, "Report Portal");
							email.putExtra(Intent.EXTRA_TEXT, "");
							email.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
							// NEW_TASK starts the chooser target in its own task.
							email.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							startActivity(email);

						}
						else if(options[which].equals("Print")){
							// Print hands the same stored path to PrintDialogActivity as a PDF,
							// whatever the file's real extension.
							File file = new File(Environment.getExternalStorageDirectory().toString()+"/Maple Academy/"+globals.getUserId_2()+rowItems.get(position).getReport_pdf());
							Intent intent = new Intent(getApplicationContext(),PrintDialogActivity.class);
							intent.setDataAndType(Uri.fromFile(file), "application/pdf");
							startActivity(intent);
						}
						else if(options[which].equals("Cancel")){
							dialog.dismiss();
						}

					}
				});

				// Showing is posted through runOnUiThread; on the UI thread it runs at once.
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						builder.show();
					}
				});
			}
		}catch(Exception e){e.printStackTrace();}}


	/* 
	 * Copies the whole input stream into the output stream
	 */
	private void copyFile(InputStream in, OutputStream myOutput) throws IOException {
		// Copies in 1024-byte chunks until read returns -1; a 2500-byte asset is written as 1024,
		// 1024 and 452 bytes. It neither flushes nor closes either stream; the caller does.
		byte[] buffer = new byte[1024];
		int length;
		while ((length = in.read(buffer)) != -1) {
			myOutput.write(buffer, 0, length);
		}
	}

	/**
	 * Started only by OverallGrowthdataService after that task parses a successful reply. It
	 * fetches per-subject growth data, stores it in Globals, Globaldto and preferences, and then
	 * opens GrowthChartNative.
	 */
	private class SubjectWiseGrowthchart
	extends AsyncTask<Void, Void, String> {

		ProgressDialog asyncDialog;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The progress dialog uses the parent TabGroupActivity as its context. onPostExecute
			// dismisses it first, whatever the outcome.
			TabGroupActivity currentAct =(TabGroupActivity)getParent();
			asyncDialog = new ProgressDialog(currentAct);
			asyncDialog.setMessage("Loading...");

			//show dialog
			asyncDialog.show();
		}

		@Override
		protected String doInBackground(Void... args) {

			HttpClient httpclient1 = new DefaultHttpClient();
			BasicHttpContext localContext1 = new BasicHttpContext();
			HttpPost httppost1=null;
			// Endpoint and user id query parameter follow the grade band. With neither band,
			// httppost1 stays null, execute throws, and the catch below returns the exception's
			// message.
			if (Globals.classReportsFrom.equalsIgnoreCase("grade6-8")) {
				httppost1 = new HttpPost("http://reports.example//masters/subjectWiseGrowthGrade06?user_id="+globals.getUserId_2());
			} else if (Globals.classReportsFrom.equalsIgnoreCase("grade9-10")) {
				httppost1 = new HttpPost("http://reports.example//masters/subjectWiseGrowthGrade09?user_id="+globals.getUserId_2());
			}

			try {
				// On any exception, the localized message is returned in place of a body.
				// onPostExecute then fails to parse it as JSON, or skips parsing when the message
				// is null.
				HttpResponse response1 = httpclient1.execute(httppost1, localContext1);
				String result1 = getASCIIContentFromEntity(response1.getEntity());
				return result1;

			}

			catch (Exception e) {

				System. out.println(e.getLocalizedMessage());
				return e.getLocalizedMessage();

			}
			finally {
				// Each request uses its own client, and its connection manager is shut down on
				// every path.
				httpclient1.getConnectionManager().shutdown();
			}

		}

		/**
		 * Reads the body in 4096-byte chunks until read returns 0 or -1: a 10000-byte body arrives
		 * as 4096, 4096 and 1808 bytes. The bytes become a String in the platform's default
		 * charset.
		 */
		protected String getASCIIContentFromEntity(HttpEntity entity)
				throws IllegalStateException, IOException {
			InputStream in = entity.getContent();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			int n = 1;
			try {
				while (n > 0) {
					byte[] b = new byte[4096];
					n = in. read (b);
					if (n > 0) {
						out.write(b, 0, n);
					}
				}
			} finally {
				in.close();
			}
			return out.toString();
		}

		@Override
		protected void onPostExecute(String result) {
			//dismiss dialog
			asyncDialog.dismiss();

			// Connectivity is checked again when the reply comes back. If the network dropped
			// meanwhile, the network-error dialog appears even if a body arrived.
			ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
			if (conMgr.getActiveNetworkInfo() != null
					&& conMgr.getActiveNetworkInfo().isAvailable()
					&& conMgr.getActiveNetworkInfo().isConnected()) {

				System.out.println("login results:"+result);
				if (result != null) {
					try {

						// Expects status plus data.subject_count and data.reports, where each
						// value under reports is itself an object. Status is compared
						// case-insensitively; any other status shows the not-found toast, and a
						// missing key throws JSONException, which is only printed.
						JSONObject obj=new JSONObject(result);
						String results=obj.getString("status");
						if(results.equalsIgnoreCase("Success")){


							JSONObject reports=obj.getJSONObject("data");
							// subject count

							String subcount=reports.getString("subject_count");
							// subject_count is kept both in Globals and in default preferences
							// under the same key.
							globals.setSubject_count(subcount);

							JSONObject reports1=reports.getJSONObject("reports");
							Log.e("growth object :: ", reports1+"");


							global.setSubjectwise(reports1);
							Log.e("globals.getSubjectwise()", global.getSubjectwise()+"");


							SharedPreferences sp2=PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
							Editor ed12=sp2.edit();
							ed12.putString("subject_count", subcount);

							// commit writes the preferences synchronously before the chart screen
							// starts.
							ed12.commit();


							// arr is emptied first, so repeated chart taps do not stack keys. For
							// reports {"Maths":{...},"Science":{...}}, arr ends as the two subject
							// names in iterator order, and a non-object value aborts the loop with
							// JSONException.
							arr.clear();
							Iterator iterator =  reports1.keys();

							while (iterator.hasNext()) {

								String key = (String) iterator.next();
								Log.v("**********", "**********");
								Log.e("category key", key);
								JSONObject innerobj= reports1.getJSONObject(key);
								Log.e("category key222", innerobj+"");
								Log.e("category keyinnerKeys", innerobj.keys()+"");
								arr.add(key);
							}
							global.setArray(arr);



							System.out.println("is calleed..."+reports1.length());
							System.out.println("is calleed with reports"+ (reports1));

							SharedPreferences sp3=PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
							Editor ed1=sp3.edit();
							// Marks the chart source as "cbse" before GrowthChartNative starts.
							ed1.putString("chart_from", "cbse");
							ed1.commit();

							// The chart opens as a child of the tab group, under the same id the
							// back arrow uses.
							Intent intent = new Intent(CBSEAssessmentReportsActivity.this, GrowthChartNative.class);
							((TabGroupActivity)getParent()).startChildActivity("Comparision Charts", intent);
							overridePendingTransition(R.anim.left_slide_in, R.anim.left_slide_out);


						}else
						{
							Toast.makeText(CBSEAssessmentReportsActivity.this, "Reports not found, please try again later", 1000).show();
						}

					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			} else {

				AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getParent());
				alertDialogBuilder.setTitle("Network error");
				alertDialogBuilder.setMessage("Unable to connect to the network. Please check your connection and try again later ");

				alertDialogBuilder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				});
				AlertDialog alertDialog = alertDialogBuilder.create();
				alertDialog.show();
			}
		}
	}


	/**
	 * Runs on a tap of the charts layout, without a progress dialog. It parses overall growth
	 * entries, starts SubjectWiseGrowthchart, and stores the entries reordered by exam list in
	 * Globals.
	 */
	private class OverallGrowthdataService
	extends AsyncTask<Void, Void, String> {

		/**
		 * Same chunked body reader as in SubjectWiseGrowthchart.
		 */
		protected String getASCIIContentFromEntity(HttpEntity entity)
				throws IllegalStateException, IOException {
			InputStream in = entity.getContent();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			int n = 1;
			try {
				while (n > 0) {
					byte[] b = new byte[4096];
					n = in. read (b);
					if (n > 0) {
						out.write(b, 0, n);
					}
				}
			} finally {
				in.close();
			}
			return out.toString();
		}

		@Override
		protected String doInBackground(Void... args) {

			HttpClient httpclient1 = new DefaultHttpClient();
			BasicHttpContext localContext1 = new BasicHttpContext();
			HttpPost httppost1=null;
			// Endpoint choice follows the grade band, as in SubjectWiseGrowthchart; with neither
			// band, the caught exception's message becomes the result.
			if (Globals.classReportsFrom.equalsIgnoreCase("grade6-8")) {
				httppost1 = new HttpPost("http://reports.example//masters/overallGrowthGrade06?user_id="+globals.getUserId_2());
			} else if (Globals.classReportsFrom.equalsIgnoreCase("grade9-10")) {
				httppost1 = new HttpPost("http://reports.example//masters/overallGrowthGrade09?user_id="+globals.getUserId_2());
			}

			try {
				HttpResponse response1 = httpclient1.execute(httppost1, localContext1);
				String result1 = getASCIIContentFromEntity(response1.getEntity());

				return result1;

			}

			catch (Exception e) {

				System. out.println(e.getLocalizedMessage());
				return e.getLocalizedMessage();

			}
			finally {
				httpclient1.getConnectionManager().shutdown();
			}

		}

		@Override
		protected void onPostExecute(String result) {
			// Connectivity is checked when the reply arrives, not when the request starts.
			ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
			if (conMgr.getActiveNetworkInfo() != null
					&& conMgr.getActiveNetworkInfo().isAvailable()
					&& conMgr.getActiveNetworkInfo().isConnected()) {

				System.out.println("login results:"+result);
				if (result != null) {
					try {

						// Expects data.overall_growth_report as an array of objects with string
						// fields exame_name, total_subjects, obtained_total_marks, total_maxmarks
						// and growth_percentage.
						JSONObject obj=new JSONObject(result);
						String results=obj.getString("status");
						if(results.equalsIgnoreCase("Success")){


							JSONObject reports=obj.getJSONObject("data");
							JSONArray jsonarray=reports.getJSONArray("overall_growth_report");
							// Both lists are emptied, so each tap rebuilds them from this reply
							// alone.
							growthList.clear();
							growthListSorted.clear();
							System.out.println("is calleed..."+jsonarray.length());
							for (int i = 0; i < jsonarray.length(); i++) {
								// Marks are parsed as doubles and growth_percentage as an int:
								// "412.5", "500" and "82" become 412.5, 500.0 and 82. A growth
								// value such as "82.5" makes parseInt throw NumberFormatException.
								GrowthChartListModel eWrapper = new GrowthChartListModel(jsonarray.getJSONObject(i).getString("exame_name"),
										jsonarray.getJSONObject(i).getString("total_subjects"),
										Double.parseDouble(jsonarray.getJSONObject(i).getString
												("obtained_total_marks")),
										Integer.parseInt(jsonarray.getJSONObject(i).getString("growth_percentage")),
										Double.parseDouble(jsonarray.getJSONObject(i).getString("total_maxmarks")));
								JSONObject entry = jsonarray.getJSONObject(i);
								System.out.println("exam name::"+entry.getString("exame_name"));
								eWrapper.setExam_name(entry.getString("exame_name"));
								eWrapper.setTotal_subjects(entry.getString("total_subjects"));
								System.out.println("in growth data"+entry.getString("total_subjects"));
								eWrapper.setObtained_total_marks(Double.parseDouble(entry.getString("obtained_total_marks")));
								System.out.println("in growth data"+entry.getString("obtained_total_marks"));
								eWrapper.setTotal_maxmarks(Double.parseDouble(entry.getString("total_maxmarks")));
								System.out.println("in growth data"+entry.getString("total_maxmarks"));
								eWrapper.setGrowth_percentage(Integer.parseInt(entry.getString("growth_percentage")));
								System.out.println("in growth data"+entry.getString("growth_percentage"));
								growthList.add(eWrapper);
								System.out.println("is calleed....000000 model"+eWrapper);
							}
							// Starting the subject-wise fetch before sorting is harmless: its
							// onPostExecute runs on the UI thread only after this method returns,
							// so the sorted list is already in Globals when the chart opens.
							new SubjectWiseGrowthchart().execute();
							System.out.println("is calleed...rrrrr");
							System.out.println("is calleed...rrrrr"+growthList.size());
							System.out.println("is calleed...rrrrr"+growthList.toString());

							// order the growth entries by the exam list order
							ArrayList<ExamReultsListModel> list1=globals.getExamList();
							// Orders entries by the exam list, matching names case-insensitively.
							// With server order ["Yearly Exam","Periodic Test1"], the sorted list
							// is ["Periodic Test1","Yearly Exam"]. Names not in the exam list are
							// dropped, and duplicate names are all kept.
							for (int i = 0; i < list1.size(); i++) {
								String name =list1.get(i).getExamName();
								for (int j = 0; j < growthList.size(); j++) {
									GrowthChartListModel model=growthList.get(j);
									if(name.equalsIgnoreCase(model.getExam_name())){
										growthListSorted.add(model);
									}
								}
							}
							// Globals receives the reordered list that the chart screen reads.
							globals.setGrowthlist(growthListSorted);
							System.out.println("growthListSorted:::: "+growthListSorted);

						}else
						{
							Toast.makeText(CBSEAssessmentReportsActivity.this, "Reports not found, please try again later", 1000).show();
						}

					} catch (JSONException e) {
						// A malformed reply is printed and reported with the same not-found toast
						// as a non-success status.
						e.printStackTrace();
						Toast.makeText(CBSEAssessmentReportsActivity.this, "Reports not found, please try again later", 1000).show();
					}
				}
			} else {

				AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getParent());
				alertDialogBuilder.setTitle("Network error");
				alertDialogBuilder.setMessage("Unable to connect to the network. Please check your connection and try again later ");

				alertDialogBuilder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				});
				AlertDialog alertDialog = alertDialogBuilder.create();
				alertDialog.show();
			}
		}
	}

	// get the periodic test 1 report (grades 6-8)

	private class GetStudentperiodicTest1 extends AsyncTask<Void, Void, String> {

		/**
		 * Only the test-1 task shows progressView, and its own onPostExecute hides it; the other
		 * three tasks may still be running.
		 */
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressView.setVisibility(View.VISIBLE);
		}

		/**
		 * Same chunked body reader as the growth tasks: 4096-byte reads joined in the default
		 * charset.
		 */
		protected String getASCIIContentFromEntity(HttpEntity entity) throws IllegalStateException, IOException {
			InputStream in = entity.getContent();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			int n = 1;
			try {
				while (n>0) {
					byte[] b = new byte[4096];
					n =  in. read (b);
					if (n>0)
						out.write(b, 0, n);
				}
			} finally {
				in.close();
			}
			return out.toString();
		}

		@Override
		protected String doInBackground(Void... args) {
			HttpClient httpclient = new DefaultHttpClient();
			BasicHttpContext localContext = new BasicHttpContext();
			// The user id must be a decimal int string; "0042" is sent as 42. This parse runs
			// before the try below.
			HttpPost httppost = new HttpPost(Urls.PERIODIC_TEST1_URL + Integer.parseInt(globals.getUserId_2()));

			System.out.println("url:::"+httppost.getURI().toString());

			httppost.setHeader("Content-Type", "application/json");
			try {
				HttpResponse response = httpclient.execute(httppost, localContext);
				String result = this.getASCIIContentFromEntity(response.getEntity());

				if(result!=null){
					// status, message and data must all be present, or getString/getJSONObject
					// throws JSONException. The catch then returns the exception's message and
					// nothing is appended.
					JSONObject object=new JSONObject(result);
					String status=object.getString("status");
					String message=object.getString("message");
					JSONObject dataObject=object.getJSONObject("data");
					// An empty data object only shows a toast. doInBackground is off the UI
					// thread, so the toast is posted through runOnUiThread, using the application
					// as its context.
					if(dataObject.length()!=0){
						JSONArray exam_scores=dataObject.getJSONArray("exam_scores");
						// An empty exam_scores array adds nothing and shows no message here;
						// onPostExecute then reports that no data was found.
						if(exam_scores.length()!=0){
							for (int i = 0; i < exam_scores.length(); i++) {
								JSONObject jsonObject=exam_scores.getJSONObject(i);

								ExamScoreModel examScoreModel=new ExamScoreModel();

								examScoreModel.setId(jsonObject.getString("id"));
								examScoreModel.setClass_(jsonObject.getString("class"));
								examScoreModel.setGrade1(jsonObject.getString("grade1"));
								examScoreModel.setName(jsonObject.getString("name"));
								examScoreModel.setNb1(jsonObject.getString("nb1"));
								examScoreModel.setPa1(jsonObject.getString("pa1"));
								examScoreModel.setPa1_total(jsonObject.getString("pa1_total"));
								examScoreModel.setSubject(jsonObject.getString("subject"));
								examScoreModel.setSection(jsonObject.getString("section"));
								examScoreModel.setSe1(jsonObject.getString("se1"));
								examScoreModel.setUser_id(jsonObject.getString("user_id"));

								// Models are appended on the background thread. onPostExecute
								// reads them on the UI thread only after doInBackground returns.
								examScores_list.add(examScoreModel);
							}
						}
					}
					else{
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								Toast.makeText(globals, "no data found", Toast.LENGTH_SHORT).show();
							}
						});
					}
				}
				else{
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							Toast.makeText(globals, "message", Toast.LENGTH_SHORT).show();
						}
					});
				}

				// The raw body is returned, but onPostExecute ignores it and builds rows from
				// examScores_list.
				return result;

			} catch (Exception e) {
				System.out.println("exception::::"+e.toString());
				return e.getLocalizedMessage();
			} finally {
				httpclient.getConnectionManager().shutdown();
			}
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			progressView.setVisibility(View.GONE);

			// Turns each model into one row map; three scores give sno "1", "2" and "3". Keys
			// paper, notebook, se, marks and grade come from pa1, nb1, se1, pa1_total and grade1,
			// and "from" tags the row as test1.
			if(examScores_list!=null&& examScores_list.size()>0){
				periodicTest1Arr.clear();
				for (int i = 0; i < examScores_list.size(); i++) {
					periodicTest1_map=new HashMap<String, String>();	
					periodicTest1_map.put("from", "test1");
					periodicTest1_map.put("sno", (i+1)+"");
					periodicTest1_map.put("subject", examScores_list.get(i).getSubject());
					periodicTest1_map.put("paper", examScores_list.get(i).getPa1());
					periodicTest1_map.put("notebook", examScores_list.get(i).getNb1());
					periodicTest1_map.put("se", examScores_list.get(i).getSe1());
					periodicTest1_map.put("marks", examScores_list.get(i).getPa1_total());
					periodicTest1_map.put("grade", examScores_list.get(i).getGrade1());

					periodicTest1Arr.add(periodicTest1_map);
				}
			}
			else{
				// Only this test-1 task warns on an empty result; the other grades 6-8 tasks leave
				// their lists empty silently.
				Toast.makeText(CBSEAssessmentReportsActivity.this, "No data Found at this time", Toast.LENGTH_SHORT).show();
			}
		}
	}

	// get the half yearly exam report (grades 6-8)
	private class GetHalfYearlyExamMethod extends AsyncTask<Void, Void, String> {

		/**
		 * No progress indicator here; the test-1 task's progressView may already be gone while
		 * this fetch runs.
		 */
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		protected String getASCIIContentFromEntity(HttpEntity entity) throws IllegalStateException, IOException {
			InputStream in = entity.getContent();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			int n = 1;
			try {
				while (n>0) {
					byte[] b = new byte[4096];
					n =  in. read (b);
					if (n>0)
						out.write(b, 0, n);
				}
			} finally {
				in.close();
			}
			return out.toString();
		}

		@Override
		protected String doInBackground(Void... args) {
			HttpClient httpclient = new DefaultHttpClient();
			BasicHttpContext localContext = new BasicHttpContext();
			HttpPost httppost = new HttpPost(Urls.HALF_YEARLY_REPORT_URL + Integer.parseInt(globals.getUserId_2()));

			System.out.println("url:::"+httppost.getURI().toString());

			httppost.setHeader("Content-Type", "application/json");
			try {
				HttpResponse response = httpclient.execute(httppost, localContext);
				String result = this.getASCIIContentFromEntity(response.getEntity());

				if(result!=null){
					JSONObject object=new JSONObject(result);
					String status=object.getString("status");
					String message=object.getString("message");
					JSONObject dataObject=object.getJSONObject("data");
					if(dataObject.length()!=0){
						JSONArray exam_scores=dataObject.getJSONArray("exam_scores");
						// Half-yearly entries use the t1-prefixed keys plus hye1 and term1_grade,
						// all stored as strings.
						if(exam_scores!=null){
							for (int i = 0; i < exam_scores.length(); i++) {
								JSONObject jsonobject=exam_scores.getJSONObject(i);
								ExamScoreHalfYearlyModel eWrapper=new ExamScoreHalfYearlyModel();

								eWrapper.set_class(jsonobject.getString("class"));
								eWrapper.setHye1(jsonobject.getString("hye1"));
								eWrapper.setId(jsonobject.getString("id"));
								eWrapper.setUser_id(jsonobject.getString("user_id"));
								eWrapper.setName(jsonobject.getString("name"));
								eWrapper.setSection(jsonobject.getString("section"));
								eWrapper.setSubject(jsonobject.getString("subject"));
								eWrapper.setPa1_t1(jsonobject.getString("pa1_t1"));
								eWrapper.setT1_nb2(jsonobject.getString("t1_nb2"));
								eWrapper.setT1_se2(jsonobject.getString("t1_se2"));
								eWrapper.setT1_total(jsonobject.getString("t1_total"));
								eWrapper.setTerm1_grade(jsonobject.getString("term1_grade"));
								periodicExamScore_list.add(eWrapper);
							}
							// co_scholastics is read only after every exam entry has been
							// appended. If the array is missing, JSONException goes to the catch,
							// but the exam rows already added still reach onPostExecute.
							JSONArray coScolastics=dataObject.getJSONArray("co_scholastics");
							if(coScolastics!=null){
								for (int i = 0; i < coScolastics.length(); i++) {							
									JSONObject jsonObject=coScolastics.getJSONObject(i);
									HalfYearlyCoscloasticModel eWrapper=new HalfYearlyCoscloasticModel();

									eWrapper.set_class(jsonObject.getString("class"));
									eWrapper.setAdmissionNo(jsonObject.getString("admission_no"));
									eWrapper.setCbseCoScholasticName(jsonObject.getString("cbse_co_scholastic_name"));
									eWrapper.setCbseExamListId(jsonObject.getString("cbse_exam_list_id"));
									eWrapper.setId(jsonObject.getString("id"));
									eWrapper.setStudentName(jsonObject.getString("student_name"));
									eWrapper.setCoScholasticType(jsonObject.getString("co_scholastic_type"));
									eWrapper.setSection(jsonObject.getString("section"));
									eWrapper.setExamCode(jsonObject.getString("exam_code"));
									eWrapper.setExamName(jsonObject.getString("exam_name"));
									eWrapper.setTermName(jsonObject.getString("term_name"));
									eWrapper.setUserId(jsonObject.getString("user_id"));
									eWrapper.setGrade(jsonObject.getString("grade"));
									eWrapper.setTeacherComment(jsonObject.getString("teacher_comment"));
									eWrapper.setCreatedDate(jsonObject.getString("created_date"));
									eWrapper.setModifiedDate(jsonObject.getString("modified_date"));
									// Each co-scholastic entry is kept with its grade, teacher
									// comment and dates, all as strings.
									coScholastics_list.add(eWrapper);
								}
							}
							else{
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										Toast.makeText(globals, "no data found", Toast.LENGTH_SHORT).show();
									}
								});
							}
						}
					}
					else{
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								Toast.makeText(globals, "no data found", Toast.LENGTH_SHORT).show();
							}
						});
					}
				}
				return result;
			} catch (Exception e) {
				System.out.println("exception::::"+e.toString());
				return e.getLocalizedMessage();
			} finally {
				httpclient.getConnectionManager().shutdown();
			}
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);

			// Half-yearly rows add sub_enrich and pen_paper, taken from t1_se2 and hye1, to the
			// serial number, subject, paper, notebook, marks and grade.
			if(periodicExamScore_list!=null&&periodicExamScore_list.size()>0){
				halfYearlyArrayListTemp.clear();
				for (int i = 0; i < periodicExamScore_list.size(); i++) {
					halfYearlyStudent_map=new HashMap<String, String>();
					halfYearlyStudent_map.put("from", "half_yearly");
					halfYearlyStudent_map.put("sno", (i+1)+"");
					halfYearlyStudent_map.put("subject", periodicExamScore_list.get(i).getSubject());
					halfYearlyStudent_map.put("paper", periodicExamScore_list.get(i).getPa1_t1());
					halfYearlyStudent_map.put("notebook", periodicExamScore_list.get(i).getT1_nb2());
					halfYearlyStudent_map.put("sub_enrich", periodicExamScore_list.get(i).getT1_se2());
					halfYearlyStudent_map.put("pen_paper", periodicExamScore_list.get(i).getHye1());
					halfYearlyStudent_map.put("marks", periodicExamScore_list.get(i).getT1_total());
					halfYearlyStudent_map.put("grade", periodicExamScore_list.get(i).getTerm1_grade());

					halfYearlyArrayListTemp.add(halfYearlyStudent_map);
				}
			}

		}
	}


	// get the periodic test 2 report (grades 6-8)
	private class GetStudentperiodicTest2 extends AsyncTask<Void, Void, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		protected String getASCIIContentFromEntity(HttpEntity entity) throws IllegalStateException, IOException {
			InputStream in = entity.getContent();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			int n = 1;
			try {
				while (n>0) {
					byte[] b = new byte[4096];
					n =  in. read (b);
					if (n>0)
						out.write(b, 0, n);
				}
			} finally {
				in.close();
			}
			return out.toString();
		}

		@Override
		protected String doInBackground(Void... args) {
			HttpClient httpclient = new DefaultHttpClient();
			BasicHttpContext localContext = new BasicHttpContext();
			HttpPost httppost;
			// Same request pattern as test 1, against the test-2 endpoint; the user id must again
			// parse as an int.
			httppost = new HttpPost(Urls.PERIODIC_TEST2_URL + Integer.parseInt(globals.getUserId_2()));

			System.out.println("url:::"+httppost.getURI().toString());

			httppost.setHeader("Content-Type", "application/json");
			try {
				HttpResponse response = httpclient.execute(httppost, localContext);
				String result = this.getASCIIContentFromEntity(response.getEntity());

				if(result!=null){
					JSONObject object=new JSONObject(result);
					String status=object.getString("status");
					String message=object.getString("message");
					JSONObject dataObject=object.getJSONObject("data");

					if(dataObject.length()!=0){
						JSONArray exam_scores=dataObject.getJSONArray("exam_scores");
						if(exam_scores!=null){
							for (int i = 0; i < exam_scores.length(); i++) {
								JSONObject jsonObject=exam_scores.getJSONObject(i);

								ExamScoreModel examScoreModel=new ExamScoreModel();

								examScoreModel.setId(jsonObject.getString("id"));
								examScoreModel.setClass_(jsonObject.getString("class"));
								// Test-2 keys grade2, nb2, pa2, pa2_total and se2 go into the same
								// model setters as test 1. onPostExecute can therefore read them
								// with the test-1 getters.
								examScoreModel.setGrade1(jsonObject.getString("grade2"));
								examScoreModel.setName(jsonObject.getString("name"));
								examScoreModel.setNb1(jsonObject.getString("nb2"));
								examScoreModel.setPa1(jsonObject.getString("pa2"));
								examScoreModel.setPa1_total(jsonObject.getString("pa2_total"));
								examScoreModel.setSubject(jsonObject.getString("subject"));
								examScoreModel.setSection(jsonObject.getString("section"));
								examScoreModel.setSe1(jsonObject.getString("se2"));
								examScoreModel.setUser_id(jsonObject.getString("user_id"));

								examscoresTest2_listtemp.add(examScoreModel);
							}
						}
					}
					else{
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								Toast.makeText(globals, "no data found", Toast.LENGTH_SHORT).show();
							}
						});
					}
				}
				else{
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							Toast.makeText(globals, "message", Toast.LENGTH_SHORT).show();
						}
					});
				}

				return result;
			} catch (Exception e) {
				System.out.println("exception::::"+e.toString());
				return e.getLocalizedMessage();
			} finally {
				httpclient.getConnectionManager().shutdown();
			}
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);

			if(examscoresTest2_listtemp!=null&&examscoresTest2_listtemp.size()>0){
				periodictest2Arr.clear();
				for (int i = 0; i < examscoresTest2_listtemp.size(); i++) {					
					periodicTest2_map=new HashMap<String, String>();	
					// Rows use the same keys as test-1 rows, including the "from" value "test1".
					periodicTest2_map.put("from", "test1");
					periodicTest2_map.put("sno", (i+1)+"");
					periodicTest2_map.put("subject", examscoresTest2_listtemp.get(i).getSubject());
					periodicTest2_map.put("paper", examscoresTest2_listtemp.get(i).getPa1());
					periodicTest2_map.put("notebook", examscoresTest2_listtemp.get(i).getNb1());
					periodicTest2_map.put("se", examscoresTest2_listtemp.get(i).getSe1());
					periodicTest2_map.put("marks", examscoresTest2_listtemp.get(i).getPa1_total());
					periodicTest2_map.put("grade", examscoresTest2_listtemp.get(i).getGrade1());

					periodictest2Arr.add(periodicTest2_map);
				}
			}
		}
	}

	// get the annual exam report (grades 6-8)
	private class GetYearlyReportMethod extends AsyncTask<Void, Void, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		protected String getASCIIContentFromEntity(HttpEntity entity) throws IllegalStateException, IOException {
			InputStream in = entity.getContent();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			int n = 1;
			try {
				while (n>0) {
					byte[] b = new byte[4096];
					n =  in. read (b);
					if (n>0)
						out.write(b, 0, n);
				}
			} finally {
				in.close();
			}
			return out.toString();
		}

		@Override
		protected String doInBackground(Void... args) {
			HttpClient httpclient = new DefaultHttpClient();
			BasicHttpContext localContext = new BasicHttpContext();
			// Annual request follows the same pattern, against the yearly endpoint.
			HttpPost httppost = new HttpPost(Urls.YEARLY_REPORT_URL + Integer.parseInt(globals.getUserId_2()));

			System.out.println("url:::"+httppost.getURI().toString());

			httppost.setHeader("Content-Type", "application/json");
			try {
				HttpResponse response = httpclient.execute(httppost, localContext);
				String result = this.getASCIIContentFromEntity(response.getEntity());

				if(result!=null){
					JSONObject object=new JSONObject(result);
					String status=object.getString("status");
					String message=object.getString("message");
					JSONObject dataObject=object.getJSONObject("data");
					if(dataObject.length()!=0){
						JSONArray exam_scores=dataObject.getJSONArray("exam_scores");
						if(exam_scores!=null){
							for (int i = 0; i < exam_scores.length(); i++) {
								JSONObject jsonobject=exam_scores.getJSONObject(i);

								ExamScoreHalfYearlyModel eWrapper=new ExamScoreHalfYearlyModel();

								eWrapper.set_class(jsonobject.getString("class"));
								// Annual keys hye2, pa2_t2, t2_nb2, t2_se2, t2_total and
								// term2_grade go into the half-yearly model's term-1 setters.
								eWrapper.setHye1(jsonobject.getString("hye2"));
								eWrapper.setId(jsonobject.getString("id"));
								eWrapper.setUser_id(jsonobject.getString("user_id"));
								eWrapper.setName(jsonobject.getString("name"));
								eWrapper.setSection(jsonobject.getString("section"));
								eWrapper.setSubject(jsonobject.getString("subject"));
								eWrapper.setPa1_t1(jsonobject.getString("pa2_t2"));
								eWrapper.setT1_nb2(jsonobject.getString("t2_nb2"));
								eWrapper.setT1_se2(jsonobject.getString("t2_se2"));
								eWrapper.setT1_total(jsonobject.getString("t2_total"));
								eWrapper.setTerm1_grade(jsonobject.getString("term2_grade"));
								annualExamScore_list.add(eWrapper);
							}
						}
					}
					else{
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								Toast.makeText(globals, "no data found", Toast.LENGTH_SHORT).show();
							}
						});
					}
				}
				return result;
			} catch (Exception e) {
				System.out.println("exception::::"+e.toString());
				return e.getLocalizedMessage();
			} finally {
				httpclient.getConnectionManager().shutdown();
			}
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);

			if(annualExamScore_list!=null&&annualExamScore_list.size()>0){
				annualArrayListTemp.clear();
				for (int i = 0; i < annualExamScore_list.size(); i++) {
					annualStudent_map=new HashMap<String, String>();															
					annualStudent_map.put("from", "yearly");
					annualStudent_map.put("sno", (i+1)+"");
					annualStudent_map.put("subject", annualExamScore_list.get(i).getSubject());
					annualStudent_map.put("paper", annualExamScore_list.get(i).getPa1_t1());
					annualStudent_map.put("notebook", annualExamScore_list.get(i).getT1_nb2());
					annualStudent_map.put("sub_enrich", annualExamScore_list.get(i).getT1_se2());
					// Annual rows carry the exam column under "annual" where half-yearly rows use
					// "pen_paper", and "from" is "yearly".
					annualStudent_map.put("annual", annualExamScore_list.get(i).getHye1());
					annualStudent_map.put("marks", annualExamScore_list.get(i).getT1_total());
					annualStudent_map.put("grade", annualExamScore_list.get(i).getTerm1_grade());

					annualArrayListTemp.add(annualStudent_map);
				}
			}
		}
	}


	// get the periodic test 1 report (grades 9-10)

	private class GetGrade9periodicTest1 extends AsyncTask<Void, Void, String> {

		/**
		 * Grades 9-10 use the same four-task pattern as grades 6-8, with the GRADE9 endpoints;
		 * this test-1 task again owns progressView.
		 */
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressView.setVisibility(View.VISIBLE);
		}

		protected String getASCIIContentFromEntity(HttpEntity entity) throws IllegalStateException, IOException {
			InputStream in = entity.getContent();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			int n = 1;
			try {
				while (n>0) {
					byte[] b = new byte[4096];
					n =  in. read (b);
					if (n>0)
						out.write(b, 0, n);
				}
			} finally {
				in.close();
			}
			return out.toString();
		}

		@Override
		protected String doInBackground(Void... args) {
			HttpClient httpclient = new DefaultHttpClient();
			BasicHttpContext localContext = new BasicHttpContext();
			// Same int-parsed user id appended to the grade 9-10 test-1 endpoint.
			HttpPost httppost = new HttpPost(Urls.GRADE9_PERIODIC_TEST1_URL + Integer.parseInt(globals.getUserId_2()));

			System.out.println("url:::"+httppost.getURI().toString());

			httppost.setHeader("Content-Type", "application/json");
			try {
				HttpResponse response = httpclient.execute(httppost, localContext);
				String result = this.getASCIIContentFromEntity(response.getEntity());

				if(result!=null){
					JSONObject object=new JSONObject(result);
					String status=object.getString("status");
					String message=object.getString("message");
					JSONObject dataObject=object.getJSONObject("data");
					if(dataObject.length()!=0){
						JSONArray exam_scores=dataObject.getJSONArray("exam_scores");
						// Unlike the grades 6-8 task, an empty exam_scores array shows a toast
						// here, while an empty data object passes silently.
						if(exam_scores.length()!=0){
							for (int i = 0; i < exam_scores.length(); i++) {
								JSONObject jsonObject=exam_scores.getJSONObject(i);

								ExamScoreModel examScoreModel=new ExamScoreModel();

								examScoreModel.setId(jsonObject.getString("id"));
								examScoreModel.setClass_(jsonObject.getString("class"));
								examScoreModel.setGrade1(jsonObject.getString("grade1"));
								examScoreModel.setName(jsonObject.getString("name"));
								examScoreModel.setNb1(jsonObject.getString("nb1"));
								examScoreModel.setPa1(jsonObject.getString("pa1"));
								examScoreModel.setPa1_total(jsonObject.getString("pa1_total"));
								examScoreModel.setSubject(jsonObject.getString("subject"));
								examScoreModel.setSection(jsonObject.getString("section"));
								examScoreModel.setSe1(jsonObject.getString("se1"));
								examScoreModel.setUser_id(jsonObject.getString("user_id"));

								examScores_list.add(examScoreModel);
							}
						}
						else{
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									Toast.makeText(globals, "no data found", Toast.LENGTH_SHORT).show();
								}
							});
						}
					}
				}
				else{
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							Toast.makeText(globals, "message", Toast.LENGTH_SHORT).show();
						}
					});
				}

				return result;

			} catch (Exception e) {
				System.out.println("exception::::"+e.toString());
				return e.getLocalizedMessage();
			} finally {
				httpclient.getConnectionManager().shutdown();
			}
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			progressView.setVisibility(View.GONE);

			// No toast when the list is empty; the label simply opens an empty table.
			if(examScores_list!=null&& examScores_list.size()>0){
				periodicTest1Arr.clear();
				for (int i = 0; i < examScores_list.size(); i++) {
					periodicTest1_map=new HashMap<String, String>();	
					periodicTest1_map.put("from", "test1");
					periodicTest1_map.put("sno", (i+1)+"");
					periodicTest1_map.put("subject", examScores_list.get(i).getSubject());
					periodicTest1_map.put("paper", examScores_list.get(i).getPa1());
					periodicTest1_map.put("notebook", examScores_list.get(i).getNb1());
					periodicTest1_map.put("se", examScores_list.get(i).getSe1());
					periodicTest1_map.put("marks", examScores_list.get(i).getPa1_total());
					periodicTest1_map.put("grade", examScores_list.get(i).getGrade1());

					periodicTest1Arr.add(periodicTest1_map);
				}
			}
		}
	}

	// get the half yearly report (grades 9-10)
	private class GetGrade9HalfYearlyMethod extends AsyncTask<Void, Void, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		protected String getASCIIContentFromEntity(HttpEntity entity) throws IllegalStateException, IOException {
			InputStream in = entity.getContent();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			int n = 1;
			try {
				while (n>0) {
					byte[] b = new byte[4096];
					n =  in. read (b);
					if (n>0)
						out.write(b, 0, n);
				}
			} finally {
				in.close();
			}
			return out.toString();
		}

		@Override
		protected String doInBackground(Void... args) {
			HttpClient httpclient = new DefaultHttpClient();
			BasicHttpContext localContext = new BasicHttpContext();
			// Grade 9-10 half-yearly request; the same term-1 keys fill periodicExamScore_list.
			HttpPost httppost = new HttpPost(Urls.GRADE9_HALF_YEARLY_REPORT_URL + Integer.parseInt(globals.getUserId_2()));

			System.out.println("url:::"+httppost.getURI().toString());

			httppost.setHeader("Content-Type", "application/json");
			try {
				HttpResponse response = httpclient.execute(httppost, localContext);
				String result = this.getASCIIContentFromEntity(response.getEntity());

				if(result!=null){
					JSONObject object=new JSONObject(result);
					String status=object.getString("status");
					String message=object.getString("message");
					JSONObject dataObject=object.getJSONObject("data");
					if(dataObject.length()!=0){
						JSONArray exam_scores=dataObject.getJSONArray("exam_scores");
						// This variant reads only exam_scores; co_scholastics is not parsed for
						// grades 9-10.
						if(exam_scores!=null){
							for (int i = 0; i < exam_scores.length(); i++) {
								JSONObject jsonobject=exam_scores.getJSONObject(i);
								ExamScoreHalfYearlyModel eWrapper=new ExamScoreHalfYearlyModel();

								eWrapper.set_class(jsonobject.getString("class"));
								eWrapper.setHye1(jsonobject.getString("hye1"));
								eWrapper.setId(jsonobject.getString("id"));
								eWrapper.setUser_id(jsonobject.getString("user_id"));
								eWrapper.setName(jsonobject.getString("name"));
								eWrapper.setSection(jsonobject.getString("section"));
								eWrapper.setSubject(jsonobject.getString("subject"));
								eWrapper.setPa1_t1(jsonobject.getString("pa1_t1"));
								eWrapper.setT1_nb2(jsonobject.getString("t1_nb2"));
								eWrapper.setT1_se2(jsonobject.getString("t1_se2"));
								eWrapper.setT1_total(jsonobject.getString("t1_total"));
								eWrapper.setTerm1_grade(jsonobject.getString("term1_grade"));
								periodicExamScore_list.add(eWrapper);
							}
						}
					}
					else{
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								Toast.makeText(globals, "no data found", Toast.LENGTH_SHORT).show();
							}
						});
					}
				}
				return result;
			} catch (Exception e) {
				System.out.println("exception::::"+e.toString());
				return e.getLocalizedMessage();
			} finally {
				httpclient.getConnectionManager().shutdown();
			}
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);

			// Builds the same half-yearly row layout, keys sub_enrich and pen_paper included,
			// shown under the "Periodic Test II" label.
			if(periodicExamScore_list!=null&&periodicExamScore_list.size()>0){
				halfYearlyArrayListTemp.clear();
				for (int i = 0; i < periodicExamScore_list.size(); i++) {
					halfYearlyStudent_map=new HashMap<String, String>();
					halfYearlyStudent_map.put("from", "half_yearly");
					halfYearlyStudent_map.put("sno", (i+1)+"");
					halfYearlyStudent_map.put("subject", periodicExamScore_list.get(i).getSubject());
					halfYearlyStudent_map.put("paper", periodicExamScore_list.get(i).getPa1_t1());
					halfYearlyStudent_map.put("notebook", periodicExamScore_list.get(i).getT1_nb2());
					halfYearlyStudent_map.put("sub_enrich", periodicExamScore_list.get(i).getT1_se2());
					halfYearlyStudent_map.put("pen_paper", periodicExamScore_list.get(i).getHye1());
					halfYearlyStudent_map.put("marks", periodicExamScore_list.get(i).getT1_total());
					halfYearlyStudent_map.put("grade", periodicExamScore_list.get(i).getTerm1_grade());

					halfYearlyArrayListTemp.add(halfYearlyStudent_map);
				}
			}
		}
	}


	// get the periodic test 2 report (grades 9-10)
	private class GetGrade9periodicTest2 extends AsyncTask<Void, Void, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		protected String getASCIIContentFromEntity(HttpEntity entity) throws IllegalStateException, IOException {
			InputStream in = entity.getContent();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			int n = 1;
			try {
				while (n>0) {
					byte[] b = new byte[4096];
					n =  in. read (b);
					if (n>0)
						out.write(b, 0, n);
				}
			} finally {
				in.close();
			}
			return out.toString();
		}

		@Override
		protected String doInBackground(Void... args) {
			HttpClient httpclient = new DefaultHttpClient();
			BasicHttpContext localContext = new BasicHttpContext();
			HttpPost httppost;
			// Grade 9-10 test-2 request, shown under the "Periodic Test III" label.
			httppost = new HttpPost(Urls.GRADE9_PERIODIC_TEST2_URL + Integer.parseInt(globals.getUserId_2()));

			System.out.println("url:::"+httppost.getURI().toString());

			httppost.setHeader("Content-Type", "application/json");
			try {
				HttpResponse response = httpclient.execute(httppost, localContext);
				String result = this.getASCIIContentFromEntity(response.getEntity());

				if(result!=null){
					JSONObject object=new JSONObject(result);
					String status=object.getString("status");
					String message=object.getString("message");
					JSONObject dataObject=object.getJSONObject("data");

					if(dataObject.length()!=0){
						JSONArray exam_scores=dataObject.getJSONArray("exam_scores");
						if(exam_scores!=null){
							for (int i = 0; i < exam_scores.length(); i++) {
								JSONObject jsonObject=exam_scores.getJSONObject(i);

								ExamScoreModel examScoreModel=new ExamScoreModel();

								examScoreModel.setId(jsonObject.getString("id"));
								examScoreModel.setClass_(jsonObject.getString("class"));
								// Same remapping of the "2" keys onto the test-1 setters as in the
								// grades 6-8 test-2 task.
								examScoreModel.setGrade1(jsonObject.getString("grade2"));
								examScoreModel.setName(jsonObject.getString("name"));
								examScoreModel.setNb1(jsonObject.getString("nb2"));
								examScoreModel.setPa1(jsonObject.getString("pa2"));
								examScoreModel.setPa1_total(jsonObject.getString("pa2_total"));
								examScoreModel.setSubject(jsonObject.getString("subject"));
								examScoreModel.setSection(jsonObject.getString("section"));
								examScoreModel.setSe1(jsonObject.getString("se2"));
								examScoreModel.setUser_id(jsonObject.getString("user_id"));

								examscoresTest2_listtemp.add(examScoreModel);
							}
						}
					}
					else{
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								Toast.makeText(globals, "no data found", Toast.LENGTH_SHORT).show();
							}
						});
					}
				}
				else{
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							Toast.makeText(globals, "message", Toast.LENGTH_SHORT).show();
						}
					});
				}

				return result;
			} catch (Exception e) {
				System.out.println("exception::::"+e.toString());
				return e.getLocalizedMessage();
			} finally {
				httpclient.getConnectionManager().shutdown();
			}
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);

			// Rows are rebuilt from the whole model list, with serial numbers restarting at 1.
			if(examscoresTest2_listtemp!=null&&examscoresTest2_listtemp.size()>0){
				periodictest2Arr.clear();
				for (int i = 0; i < examscoresTest2_listtemp.size(); i++) {					
					periodicTest2_map=new HashMap<String, String>();	
					periodicTest2_map.put("from", "test1");
					periodicTest2_map.put("sno", (i+1)+"");
					periodicTest2_map.put("subject", examscoresTest2_listtemp.get(i).getSubject());
					periodicTest2_map.put("paper", examscoresTest2_listtemp.get(i).getPa1());
					periodicTest2_map.put("notebook", examscoresTest2_listtemp.get(i).getNb1());
					periodicTest2_map.put("se", examscoresTest2_listtemp.get(i).getSe1());
					periodicTest2_map.put("marks", examscoresTest2_listtemp.get(i).getPa1_total());
					periodicTest2_map.put("grade", examscoresTest2_listtemp.get(i).getGrade1());

					periodictest2Arr.add(periodicTest2_map);
				}
			}
		}
	}

	// get the annual exam report (grades 9-10)
	private class GetGrade9YearlyReportMethod extends AsyncTask<Void, Void, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		protected String getASCIIContentFromEntity(HttpEntity entity) throws IllegalStateException, IOException {
			InputStream in = entity.getContent();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			int n = 1;
			try {
				while (n>0) {
					byte[] b = new byte[4096];
					n =  in. read (b);
					if (n>0)
						out.write(b, 0, n);
				}
			} finally {
				in.close();
			}
			return out.toString();
		}

		@Override
		protected String doInBackground(Void... args) {
			HttpClient httpclient = new DefaultHttpClient();
			BasicHttpContext localContext = new BasicHttpContext();
			// Grade 9-10 annual request, parsed with the same t2 key remapping as grades 6-8.
			HttpPost httppost = new HttpPost(Urls.GRADE9_YEARLY_REPORT_URL + Integer.parseInt(globals.getUserId_2()));

			System.out.println("url:::"+httppost.getURI().toString());

			httppost.setHeader("Content-Type", "application/json");
			try {
				HttpResponse response = httpclient.execute(httppost, localContext);
				String result = this.getASCIIContentFromEntity(response.getEntity());

				if(result!=null){
					JSONObject object=new JSONObject(result);
					String status=object.getString("status");
					String message=object.getString("message");
					JSONObject dataObject=object.getJSONObject("data");
					if(dataObject.length()!=0){
						JSONArray exam_scores=dataObject.getJSONArray("exam_scores");
						if(exam_scores!=null){
							for (int i = 0; i < exam_scores.length(); i++) {
								JSONObject jsonobject=exam_scores.getJSONObject(i);

								ExamScoreHalfYearlyModel eWrapper=new ExamScoreHalfYearlyModel();

								eWrapper.set_class(jsonobject.getString("class"));
								// hye2 goes into the Hye1 field, and onPostExecute publishes it
								// under the "annual" key.
								eWrapper.setHye1(jsonobject.getString("hye2"));
								eWrapper.setId(jsonobject.getString("id"));
								eWrapper.setUser_id(jsonobject.getString("user_id"));
								eWrapper.setName(jsonobject.getString("name"));
								eWrapper.setSection(jsonobject.getString("section"));
								eWrapper.setSubject(jsonobject.getString("subject"));
								eWrapper.setPa1_t1(jsonobject.getString("pa2_t2"));
								eWrapper.setT1_nb2(jsonobject.getString("t2_nb2"));
								eWrapper.setT1_se2(jsonobject.getString("t2_se2"));
								eWrapper.setT1_total(jsonobject.getString("t2_total"));
								eWrapper.setTerm1_grade(jsonobject.getString("term2_grade"));
								annualExamScore_list.add(eWrapper);
							}
						}
					}
					else{
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								Toast.makeText(globals, "no data found", Toast.LENGTH_SHORT).show();
							}
						});
					}
				}
				return result;
			} catch (Exception e) {
				System.out.println("exception::::"+e.toString());
				return e.getLocalizedMessage();
			} finally {
				httpclient.getConnectionManager().shutdown();
			}
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);

			// Annual rows for grades 9-10 use the same keys as the grades 6-8 annual rows.
			if(annualExamScore_list!=null&&annualExamScore_list.size()>0){
				annualArrayListTemp.clear();
				for (int i = 0; i < annualExamScore_list.size(); i++) {
					annualStudent_map=new HashMap<String, String>();															
					annualStudent_map.put("from", "yearly");
					annualStudent_map.put("sno", (i+1)+"");
					annualStudent_map.put("subject", annualExamScore_list.get(i).getSubject());
					annualStudent_map.put("paper", annualExamScore_list.get(i).getPa1_t1());
					annualStudent_map.put("notebook", annualExamScore_list.get(i).getT1_nb2());
					annualStudent_map.put("sub_enrich", annualExamScore_list.get(i).getT1_se2());
					annualStudent_map.put("annual", annualExamScore_list.get(i).getHye1());
					annualStudent_map.put("marks", annualExamScore_list.get(i).getT1_total());
					annualStudent_map.put("grade", annualExamScore_list.get(i).getTerm1_grade());

					annualArrayListTemp.add(annualStudent_map);
				}
			}
		}
	}
}
