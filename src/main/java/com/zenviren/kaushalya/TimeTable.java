/*
 * Shows a student's weekly timetable as a grid of periods by weekdays, built from the local SQLite
 * tables, with each subject cell coloured and a matching legend of subject abbreviations beneath
 * it. onCreate runs getTimeTableDetails first, because getSubjectArray fills subjetsFromDB and
 * subjectsList there. getSubjects and getSubjectBackground then read those fields, and
 * getSubjectBackground hands its chosen colour back through the background or textBackground
 * field. After the grid is built, the GetTimeTableData task posts to the timetable service, turns
 * each JSON entry into model objects, and writes the first seven Monday subjects into seven fixed
 * text views. getGradeTimeTableList fills a list of timetable documents and opens a tapped item as
 * a link, as text, or as a local PDF or image file, depending on its content type id.
 */
package com.zenviren.kaushalya;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.zenviren.kaushalya.Models.AssiginementSubjectModel;
import com.zenviren.kaushalya.Models.ClassSectionMapModel;
import com.zenviren.kaushalya.Models.GradeTimeTableModel;
import com.zenviren.kaushalya.Models.SchoolClassModel;
import com.zenviren.kaushalya.Models.SectionModel;
import com.zenviren.kaushalya.Models.TimeTableMainModel;
import com.zenviren.kaushalya.Models.TimeTableWeekDayModel;
import com.zenviren.kaushalya.Others.Urls;
import com.zenviren.kaushalya.db.DataBaseHelper;
import com.zenviren.kaushalya.db.TimeTableDetails;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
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

public class TimeTable extends BaseActivity {
	
	/**
	 * Readable database taken from dbhelper in getTimeTableDetails; getSubjectArray queries it
	 * later, so it must be set before getSubjectArray runs.
	 */
	private SQLiteDatabase dbassignment;
	TextView[] array = new TextView[3];
	DataBaseHelper dbhelper;
	Globals globals;
	TextView header_tv;
	ImageView backBtn;
	ListView timeTableList;
	TableLayout tl;
	TableRow tr, tr1;
	TableLayout t2;
	TextView peroid;
	LinearLayout subjects;
	TextView peroid1, peroid2, peroid3, peroid4, peroid5 ;
	TextView noSubjectsTxt; 
	String userid,weekday,description;
	TimeTableDetails details;
	List<TimeTableDetails> tablelist;
	List<GradeTimeTableDetailsNew> gtd;
	TextView subjectDescriptionText;
	/**
	 * Maps a subject's short name (its first three characters, or the whole name if shorter) to
	 * that subject's index in subjetsFromDB; getSubjectBackground uses the index to pick a colour.
	 */
	HashMap<String, Integer> subjectsList = new HashMap<String, Integer>();
	/**
	 * Output of getSubjectBackground when called with true: a colour int that the caller reads
	 * right after the call.
	 */
	private int background;
	/**
	 * Output of getSubjectBackground when called with false: the colour resource read as a string,
	 * which getFinalValue reads afterwards.
	 */
	private String textBackground;
	/**
	 * Full subject names in the order they first appear in the period-sorted query, with no
	 * duplicates; it stays null until getSubjectArray reads at least one row.
	 */
	ArrayList<String> subjetsFromDB;

	// Progress Dialog Object
	private ProgressDialog pDialog;
	/**
	 * One entry per element of the server's "data" array, filled by
	 * GetTimeTableData.doInBackground and read in onPostExecute.
	 */
	private List<TimeTableMainModel> timeTableDataList = new ArrayList<TimeTableMainModel>();
	TableLayout.LayoutParams tableLayoutParams;
	private TextView mon1, mon2, mon3, mon4, mon5, mon6, mon7;
	/**
	 * Monday subject names in server order; onPostExecute clears and refills it on each run.
	 */
	List<String> mondayList = new ArrayList<String>();
	List<AssiginementSubjectModel> subjectListTemp = new ArrayList<AssiginementSubjectModel>();
	List<TimeTableWeekDayModel> weekDayListTemp = new ArrayList<TimeTableWeekDayModel>();
	ArrayList<String> weekDays = new ArrayList<String>();
	String[] result;

	
	/**
	 * The order matters: the grid is built first so that subjetsFromDB exists when the legend is
	 * built, and the network request starts last.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.timetable);
		
		timeTableList = (ListView) findViewById(R.id.timetableList);
		globals = ((Globals) getApplication());
		// getTimeTableDetails opens its database through this helper, so it must be assigned
		// before that call.
		dbhelper = DataBaseHelper.getDBHelper(getBaseContext(), globals.getUserId_2());
		
		header_tv = (TextView) findViewById(R.id.header_tv);
		header_tv.setText("Time Table");
		
		subjectDescriptionText = (TextView) findViewById(R.id.subjectDescriptionText);
		subjectDescriptionText.setTextColor(Color.BLACK);
		
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		System.out.println("metrics ::: "+metrics.density);
		
		noSubjectsTxt=(TextView) findViewById(R.id.noSubjects);		
		
		backBtn = (ImageView) findViewById(R.id.backarrow);
		// Back navigation goes through the hosting tab group, so getParent() must be a
		// TabGroupActivity here; onBackPressed below leaves the hardware key with no effect.
		backBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				System.out.println(getParent().toString());
				((TabGroupActivity) getParent()).backPressed();		
			}
		});
		
		tl = (TableLayout) findViewById(R.id.stutimetable);
		tableLayoutParams = new TableLayout.LayoutParams();
		// Fills tl with the period grid and, as a side effect, fills subjetsFromDB and
		// subjectsList.
		getTimeTableDetails();
		
		// The legend is only built when the local timetable produced at least one subject name.
		if(subjetsFromDB!=null && subjetsFromDB.size()>0){
			getSubjects();
		}
		
		userid = globals.getUserId_2();
		mon1 = (TextView) findViewById(R.id.mon1);
		mon2 = (TextView) findViewById(R.id.mon2);
		mon3 = (TextView) findViewById(R.id.mon3);
		mon4 = (TextView) findViewById(R.id.mon4);
		mon5 = (TextView) findViewById(R.id.mon5);
		mon6 = (TextView) findViewById(R.id.mon6);
		mon7 = (TextView) findViewById(R.id.mon7);

		// The network task appends to these lists, so they are emptied before it starts.
		subjectListTemp.clear();
		weekDayListTemp.clear();

		// Call the service to get the time table data.
		if (Urls.checkIfHasNetwork(getApplicationContext())) {

			// Runs only when Urls.checkIfHasNetwork reports a connection; otherwise the user only
			// gets a toast, and the Monday cells keep their layout text.
			new GetTimeTableData().execute();
		} else {

			Toast.makeText(TimeTable.this, "Please Check Internet Connection",
					Toast.LENGTH_LONG).show();
		}

	}	
	
	/*
	 * Show progress dialog while processing the request
	 */
	public void showProgressDialog() {
		// Reuses an existing dialog if one is open; closeProgressDialog sets the field back to
		// null, so the next call creates a new one.
		if (pDialog == null) {
			pDialog = new ProgressDialog(TimeTable.this);
			// The dialog window is given the system-alert type before it is shown; it cannot be
			// dismissed by touch or back, so closeProgressDialog is the only way to remove it.
			pDialog.getWindow().setType(
					WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
			pDialog.setMessage("Loading...");
			pDialog.setCanceledOnTouchOutside(false);
			pDialog.setCancelable(false);
			pDialog.show();
		} else {

			pDialog.show();
		}
	}

	/*
	 * Close the progress dialog
	 */
	public void closeProgressDialog() {

		if (pDialog != null) {
			pDialog.dismiss();
			pDialog = null;
		}
	}
	
	/**
	 * Lists up to 20 timetable documents for the user's location, newest modified first, and sets
	 * up what a tap does according to each item's content type id.
	 */
	public void getGradeTimeTableList() {
		Globals app = (Globals) getApplication();
		userid = app.getUserId_2();
		dbhelper = DataBaseHelper.getDBHelper(getBaseContext(),app.getUserId_2());
		
		gtd = dbhelper.getStudentTimeTableDetails("SELECT * FROM timetables where location_id="+app.getLocid()+
				" ORDER BY timetables.modified_date DESC LIMIT 20");
		// With no rows, a single placeholder line is shown and the list is disabled, so the click
		// handler below is never reached with an empty gtd.
		if(gtd.size()>0){
			GradeTimeTableAdapter ad = new GradeTimeTableAdapter(this,R.layout.sylbuslist, gtd,dbhelper);
			timeTableList.setAdapter(ad);
		}else{
			String mstring[] = {"No Time Table Is Available"};
			ArrayAdapter<String>arr = new ArrayAdapter<String>(this, R.layout.listwhite,R.id.eventtitle, mstring);	 
			timeTableList.setAdapter(arr);
			timeTableList.setEnabled(false);
		}
		
		timeTableList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				final  CharSequence[] options = { "View", "Email", "Print" };
				// Type 1 holds a URI in timetable details and is handed to any app that can view
				// it.
				if(gtd.get(position).getContent_type_id()==1){
					Intent in = new Intent(Intent.ACTION_VIEW, Uri.parse(gtd.get(position).getTimetable_details()));
					startActivity(in);
				}else if(gtd.get(position).getContent_type_id()==2){
					// Type 2 holds plain text, shown in a child activity of the tab group together
					// with the item's title.
					Intent intent = new Intent(getParent(), PortionDownloadtxt.class);
					intent.putExtra("text", gtd.get(position).getTimetable_details());
					intent.putExtra("msg",gtd.get(position).getTitle());
					((TabGroupActivity) getParent()).startChildActivity("EventDetails", intent);
					overridePendingTransition( R.anim.left_slide_in, R.anim.left_slide_out);
				 
				}else{
					 
					// Any other type gets a chooser with View, Email and Print; View does
					// something only for types 3 and 4.
					AlertDialog.Builder builder = new AlertDialog.Builder(getParent());
					builder.setTitle("Choose");
					builder.setCancelable(true);
					builder.setItems(options, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int item) {
							if (options[item].equals("View")) {
								if(gtd.get(position).getContent_type_id()==4 || gtd.get(position).getContent_type_id()==3){
									System.out.println("position::::"+gtd.get(position).getTimetable_details());
									AssetManager assetManager = getAssets();
									 
									// A path without "add" is treated as a bundled asset and
									// copied out to external storage before opening; a path with
									// "add" is expected to exist there already.
									if(!gtd.get(position).getTimetable_details().contains("add")){
										InputStream in = null;
										 
										// If the asset cannot be opened, in stays null and the
										// copy below is skipped, but the empty target file may
										// still be created.
										try {
											in = assetManager.open(gtd.get(position).getTimetable_details());
											System.out.println("position::::"+gtd.get(position).getTimetable_details());
										} catch (IOException e) {
											e.printStackTrace();
										}
										
										String mainPath=Environment.getExternalStorageDirectory().toString();
										System.out.println("MAIN PATH"+mainPath+"/Riverbend Academy/"+
												(gtd.get(position).getTimetable_details().substring(0, Math.max(0, gtd.get(position).getTimetable_details().lastIndexOf("/")))));
										// The asset's folder part is recreated under the app's
										// folder on external storage. For example,
										// "tt/2nd/week.pdf" gives folder ".../tt/2nd" and file
										// "week.pdf"; a path with no '/' adds no folder.
										File directory = new File(mainPath+"/Riverbend Academy/"+
												(gtd.get(position).getTimetable_details().substring(0, Math.max(0, gtd.get(position).getTimetable_details().lastIndexOf("/")))));
										// mkdirs does nothing if the folder already exists; its
										// result is not checked.
										directory.mkdirs();
								
										System.out.println("FILENAME"+
												(gtd.get(position).getTimetable_details().substring(gtd.get(position).getTimetable_details().lastIndexOf("/")+1, gtd.get(position).getTimetable_details().length())));
										// The file name is the text after the last '/', or the
										// whole path when there is no '/' (lastIndexOf gives -1,
										// so the substring starts at 0).
										File file = new File(directory,
												(gtd.get(position).getTimetable_details().substring(gtd.get(position).getTimetable_details().lastIndexOf("/")+1, gtd.get(position).getTimetable_details().length())));
										
										System.out.println("file.exists()::"+file.exists());
										 
										OutputStream myOutput = null;
										try {
											myOutput = new FileOutputStream(file);
											System.out.println("myOutput:::"+myOutput);
										} catch (FileNotFoundException e) {
											System.out.println(1);
											e.printStackTrace();
										}
										// The streams are closed inside the try on success and
										// again in finally, so they are also released when
										// copyFile throws.
										try {
											if(in!=null && myOutput!=null){
												copyFile(in, myOutput);
												in.close();
												System.out.println(2);
												myOutput.flush();
												myOutput.close();
											}
										} catch (IOException e) {
											e.printStackTrace();
										} finally {
											AppConstant.closeQuietly(in);
											AppConstant.closeQuietly(myOutput);
										}
										
										System.out.println("pdf link::"+file);
										 
										if(file.exists()){
											// The extension is the part after the last '.',
											// compared ignoring case; for example "tt/Week.PDF"
											// gives "PDF" and takes the PDF branch. An extension
											// other than pdf, jpg, jpeg or png opens nothing.
											if((gtd.get(position).getTimetable_details().split("\\.")
													[gtd.get(position).getTimetable_details().split("\\.").length-1]).equalsIgnoreCase("pdf")){
												Intent intent2 = new Intent(Intent.ACTION_VIEW);
										        intent2.setDataAndType(Uri.fromFile(file), "application/pdf");
										        intent2.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
												// An external PDF viewer is tried first; if no
												// activity handles the intent, the in-app
												// PdfViewingActivity opens the same path instead.
												try {
													startActivity(intent2);
												}catch (ActivityNotFoundException anf) {
													Intent intent = new Intent(TimeTable.this, PdfViewingActivity.class);
													intent.putExtra("net.sf.andpdf.extra.PDFFILENAME", file.toString());
											        startActivity(intent);
												}
								 
											}else if((gtd.get(position).getTimetable_details().split("\\.")
													[gtd.get(position).getTimetable_details().split("\\.").length-1]).equalsIgnoreCase("jpg") ||
													(gtd.get(position).getTimetable_details().split("\\.")
															[gtd.get(position).getTimetable_details().split("\\.").length-1]).equalsIgnoreCase("jpeg") ||
													(gtd.get(position).getTimetable_details().split("\\.")
															[gtd.get(position).getTimetable_details().split("\\.").length-1]).equalsIgnoreCase("png")){
												Intent intent2 = new Intent(Intent.ACTION_VIEW);
												intent2.setDataAndType(Uri.fromFile(file), "image/*");
										        startActivity(intent2);	
											}
										}
										
									}else{
										// For downloaded files the stored details are used as a
										// path relative to the app folder on external storage,
										// with nothing copied.
										String mainPath=Environment.getExternalStorageDirectory().toString()+"/Riverbend Academy/"+(gtd.get(position).getTimetable_details());
										File other_file = new File(mainPath);
										System.out.println("other_file.exists()::::"+other_file.exists());
										if(other_file.exists()){
											if((gtd.get(position).getTimetable_details().split("\\.")
													[gtd.get(position).getTimetable_details().split("\\.").length-1]).equalsIgnoreCase("pdf")){
												Intent intent2 = new Intent(Intent.ACTION_VIEW);
										        intent2.setDataAndType(Uri.fromFile(other_file), "application/pdf");
										        intent2.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
												try {
													startActivity(intent2);
												}catch (ActivityNotFoundException anf) {
													Intent intent = new Intent(TimeTable.this, PdfViewingActivity.class);
													intent.putExtra("net.sf.andpdf.extra.PDFFILENAME", other_file.toString());
											        startActivity(intent);
												}
								 
											}else if((gtd.get(position).getTimetable_details().split("\\.")
													[gtd.get(position).getTimetable_details().split("\\.").length-1]).equalsIgnoreCase("jpg") ||
													(gtd.get(position).getTimetable_details().split("\\.")
															[gtd.get(position).getTimetable_details().split("\\.").length-1]).equalsIgnoreCase("jpeg") ||
													(gtd.get(position).getTimetable_details().split("\\.")
															[gtd.get(position).getTimetable_details().split("\\.").length-1]).equalsIgnoreCase("png")){
												Intent intent2 = new Intent(Intent.ACTION_VIEW);
												intent2.setDataAndType(Uri.fromFile(other_file), "image/*");
										        startActivity(intent2);	
											}
										}else{
											// Shown only when the downloaded file is missing; its
											// OK button just closes the dialog.
											AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getParent());
											alertDialogBuilder.setTitle("Riverbend Academy");
											alertDialogBuilder.setMessage("File not found");
											alertDialogBuilder.setPositiveButton("Ok",new DialogInterface.OnClickListener() {
												@Override
												public void onClick(DialogInterface dialog,int which) {}                                     
											 });
											final AlertDialog alertDialog = alertDialogBuilder.create();
											alertDialog.show();
										}
									}							 
								}
							} else if (options[item].equals("Email")) {
								// Email and Print build the same external-storage path as the
								// downloaded-file case, whether the item came from assets or not,
								// and they do not check that the file exists.
								File file=new File(Environment.getExternalStorageDirectory().toString()+"/Riverbend Academy/"+gtd.get(position).getTimetable_details());
								Intent intent = new Intent(Intent.ACTION_SEND, Uri.parse("mailto:"));
								intent.setType("text/plain");
								intent.putExtra(Intent.EXTRA_SUBJECT, "App Com");
								intent.putExtra(Intent.EXTRA_TEXT, "");
								intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
								intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								startActivity(intent);
							} else if (options[item].equals("Print")) {
								File file=new File(Environment.getExternalStorageDirectory().toString()+"/Riverbend Academy/"+gtd.get(position).getTimetable_details());
								Intent intent = new Intent(getApplicationContext(), PrintDialogActivity.class);
								intent.setDataAndType(Uri.fromFile(file), "application/pdf");
								startActivity(intent);
							} else if (options[item].equals("Cancel")) {
								dialog.dismiss();
							}
						}
					});
					// The chooser is shown through runOnUiThread, which runs it immediately when
					// the click already arrives on the UI thread.
					runOnUiThread(new Runnable(){
						@Override
						public void run(){
							builder.show();
						}
					});
				}
			}
		});
	}

	/**
	 * Copies in 1024-byte chunks until read returns -1; neither stream is closed here, so the
	 * caller owns both.
	 */
	private void copyFile(InputStream in, OutputStream out) throws IOException {

		byte[] buffer = new byte[1024];
		int read;
		while ((read = in.read(buffer)) != -1) {
			out.write(buffer, 0, read);
		}
	}

	
	/**
	 * Builds one header row plus one row per period, up to the highest period stored for the
	 * student's class section; each row has a period label followed by one cell per row in the
	 * weekdays table.
	 */
	public void getTimeTableDetails(){
		dbassignment = dbhelper.getReadableDatabase();
		Globals app = (Globals) getApplication();
		userid = app.getUserId_2();
		int maxPeriods=0;
		// The subquery finds the student's class section from the students table; with no
		// timetable rows, max(period) is NULL and getInt reads it as 0, which leaves only the
		// header row.
		Cursor c2 = dbassignment.rawQuery("SELECT max(period) FROM grade_time_table WHERE class_section_map_id = (SELECT class_section_map_id FROM students WHERE user_id = " + userid + ")",null);
		c2.moveToLast();
		maxPeriods=c2.getInt(0);
		System.out.println("max period ::"+maxPeriods);
		c2.close();
		// Its row count sets the number of day columns, and its third column supplies the header
		// labels; the cursor advances once per header cell in row 0.
		Cursor c=dbassignment.rawQuery("SELECT * from weekdays",null);
		System.out.println("count ::: "+c.getCount());
		c.moveToFirst();
		System.out.println("SELECT weekday_id,period,subject_id,subjects.subject_name FROM grade_time_table,subjects WHERE class_section_map_id = (SELECT class_section_map_id FROM students WHERE user_id = " + userid + ") and subject_id = subjects.id");
		// Must run before the check below, because it is what creates and fills subjetsFromDB.
		String[][] subjectArray = getSubjectArray();
		if(subjetsFromDB!=null && subjetsFromDB.size()>0){
			TextView txt1 = new TextView(this);

			txt1.setGravity(Gravity.CENTER) ;	
			// Row 0 holds the weekday headers, rows 1..maxPeriods hold the subjects per period
			for(int i=0;i<=maxPeriods;i++){
				tr = new TableRow(this);
				TextView txt = new TextView(this);

				if(i==0){
					txt.setText("Period");
				}else{
					txt.setText(i+"");
				}
				TableRow.LayoutParams params = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT, 1.0f);
				params.setMargins(1, 1, 1, 1);
				txt.setPadding(0, 15, 0, 15);
				txt.setLayoutParams(params);
				txt.setBackgroundColor(Color.WHITE);

				tr.addView(txt);

				txt.setGravity(Gravity.CENTER) ;
				tr.setGravity(Gravity.CENTER) ;

				// Data cells are looked up by weekday_id from 1 to the weekday count, while
				// headers follow the weekdays cursor order, so the columns line up only when the
				// weekday rows are stored in id order starting at 1.
				for(int weeks=1;weeks<=c.getCount();weeks++){
					tr.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT, 1.0f));

					TextView txt2 = new TextView(this);
					txt2.setGravity(Gravity.CENTER) ;	
					System.err.println("subject array::"+subjectArray.length);
					System.out.println("Subject Name ::: "+subjectArray[i][weeks]);
					if(i==0){
						// Header text is the first three characters of the weekday name, for
						// example "Monday" gives "Mon", so each name needs at least three
						// characters.
						txt2.setText((c.getString(2)).substring(0, 3));
						txt2.setBackgroundColor(Color.WHITE);				
						c.moveToNext();
					}else{

						// A filled slot gets its subject's colour through getSubjectBackground and
						// the shared background field; an empty slot gets a fixed colour.
						if(subjectArray[i][weeks]!=null){
							txt2.setText(subjectArray[i][weeks]);
							getSubjectBackground(subjectArray[i][weeks],true);
							txt2.setBackgroundColor(background);
						}else{
							txt2.setText("");
							txt2.setBackgroundColor(0xffB29982);
						}

					}	

					TableRow.LayoutParams params2 = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);																		
					params2.setMargins(1, 1, 1, 1);
					txt2.setPadding(0, 15, 0, 15);
					txt2.setLayoutParams(params2);
					tr.addView(txt2);						

				}

				TableLayout.LayoutParams params3 = new TableLayout.LayoutParams(TableLayout.LayoutParams.FILL_PARENT , TableLayout.LayoutParams.WRAP_CONTENT);
				tl.addView(tr, params3);

			}
			c.close();	
			
		}else{
			// With no subjects, the grid is not built and the "no subjects" view is made visible
			// instead.
			c.close();
			noSubjectsTxt.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * Returns a grid indexed [period][weekday_id] of abbreviated subject names, with null where
	 * nothing is scheduled; periods must be below 20 and weekday ids below 8 to fit.
	 */
	private String[][] getSubjectArray() {
		int numberOfPeriods=20;
		int numberOfDays=8;		
		String[][] subjectTimeTableArray = new String[numberOfPeriods][numberOfDays];

		// Joins the student's timetable rows with subjects to get names; sorting by period makes
		// subjetsFromDB list subjects in order of their first period.
		Cursor cursor=dbassignment.rawQuery("SELECT weekday_id,period,subject_id,subjects.subject_name FROM grade_time_table,subjects WHERE class_section_map_id = (SELECT class_section_map_id FROM students WHERE user_id = " + userid + ") and subject_id = subjects.id ORDER by period ASC",null);
		System.out.println("time table count::"+cursor.getCount());
		if((cursor.getCount() > 0)) {
			if(cursor.moveToFirst()){
				do{
					int weekday_id = cursor.getInt(0);
					int period = cursor.getInt(1);					
					System.out.println("Week&Periods :: "+weekday_id+" - "+period);
					String subjectName = cursor.getString(3);

					System.out.println("subject fullname: "+subjectName.length());

					// Names longer than two characters are cut to three, for example "English"
					// becomes "Eng"; names of one or two characters stay whole.
					if(subjectName.length()>2){
						subjectName=subjectName.substring(0, 3);
					}
					System.out.println("subjectShortName: "+subjectName);
					// If two rows share a period and weekday, the later row overwrites the earlier
					// one.
					subjectTimeTableArray[period][weekday_id]=subjectName;
					if(subjetsFromDB==null){
						subjetsFromDB = new ArrayList<String>();
					}
					// Compares full names, so "Science" and "Social Studies" stay separate here
					// even though both abbreviate to "Sci" and "Soc".
					if(!subjetsFromDB.contains(cursor.getString(3))){
						subjetsFromDB.add(cursor.getString(3));
					}					
				}while(cursor.moveToNext());
				// Map each short subject name to its index, used to pick the color
				for(String sub : subjetsFromDB) {
					// When two subjects share a short name, for example "Mathematics" and "Math
					// Lab" both giving "Mat", the later put wins, so both get the colour of the
					// later subject's index.
					subjectsList.put(sub.length()>2?sub.substring(0, 3):sub,subjetsFromDB.indexOf(sub));
				}

			}
		}
		cursor.close();
		return subjectTimeTableArray;
	}
	
	/**
	 * Chooses a colour by the subject's index in subjectsList; b true stores a colour int in
	 * background, b false stores the colour resource as a string in textBackground. The key must
	 * be a short name that getSubjectArray put into subjectsList.
	 */
	private void getSubjectBackground(String result, boolean b) {
		System.out.println("subject in switch case: "+result);
		System.out.println("if :::: "+result);
		Resources res = getApplicationContext().getResources();
		// Indexes 0 to 20 each have their own case, and any higher index uses the default; some
		// colours repeat, for example index 6 and index 14 both get lightskyblue.
		switch (subjectsList.get(result)) {
		case 0:
			if(b){
				background=res.getColor(R.color.peachpuff);
			}else{
				textBackground=res.getString(R.color.peachpuff);
			}break;
		case 1:
			if(b){
				background=res.getColor(R.color.green);
			}else{
				textBackground=res.getString(R.color.green);
			}break;
		case 2:
			if(b){
				background=res.getColor(R.color.blue);
			}else{
				textBackground=res.getString(R.color.blue);
			}break;
		case 3:
			if(b){
				background=res.getColor(R.color.purple);
			}else{
				textBackground=res.getString(R.color.purple);
			}break;
		case 4:
			if(b){
				background=res.getColor(R.color.cyan);
			}else{
				textBackground=res.getString(R.color.cyan);
			}break;
		case 5:
			if(b){
				background=res.getColor(R.color.yellow);
			}else{
				textBackground=res.getString(R.color.yellow);
			}break;
		case 6:
			if(b){
				background=res.getColor(R.color.lightskyblue);
			}else{
				textBackground=res.getString(R.color.lightskyblue);
			}break;
		case 7:
			if(b){
				background=res.getColor(R.color.orange);
			}else{
				textBackground=res.getString(R.color.orange);
			}break;
		case 8:
			if(b){
				background=res.getColor(R.color.crimson);
			}else{
				textBackground=res.getString(R.color.crimson);
			}break;
		case 9:
			if(b){
				background=res.getColor(R.color.wheat);
			}else{
				textBackground=res.getString(R.color.wheat);
			}break;
		case 10:
			if(b){
				background=res.getColor(R.color.khaki);
			}else{
				textBackground=res.getString(R.color.khaki);
			}break;
		case 11:
			if(b){
				background=res.getColor(R.color.thistle);
			}else{
				textBackground=res.getString(R.color.thistle);
			}break;
		case 12:
			if(b){
				background=res.getColor(R.color.aqua);
			}else{
				textBackground=res.getString(R.color.aqua);
			}break;
		case 13:
			if(b){
				background=res.getColor(R.color.chartreuse);
			}else{
				textBackground=res.getString(R.color.chartreuse);
			}break;
		case 14:
			if(b){
				background=res.getColor(R.color.lightskyblue);
			}else{
				textBackground=res.getString(R.color.lightskyblue);
			}break;
		case 15:
			if(b){
				background=res.getColor(R.color.wheat);
			}else{
				textBackground=res.getString(R.color.wheat);
			}break;
		case 16:
			if(b){
				background=res.getColor(R.color.coral);
			}else{
				textBackground=res.getString(R.color.coral);
			}break;
		case 17:
			if(b){
				background=res.getColor(R.color.lemonchiffon);
			}else{
				textBackground=res.getString(R.color.lemonchiffon);
			}break;
		case 18:
			if(b){
				background=res.getColor(R.color.khaki);
			}else{
				textBackground=res.getString(R.color.khaki);
			}break;
		case 19:
			if(b){
				background=res.getColor(R.color.cornsilk);
			}else{
				textBackground=res.getString(R.color.cornsilk);
			}break;
		case 20:
			if(b){
				background=res.getColor(R.color.peachpuff);
			}else{
				textBackground=res.getString(R.color.peachpuff);
			}break;
		default:
			if(b){
				background=res.getColor(R.color.wheat);
			}else{
				textBackground=res.getString(R.color.wheat);
			}break;
		}

	}
	
	/**
	 * Appends one "  Abc = Full name  " entry per subject to the legend view, each with black text
	 * on that subject's grid colour, so the legend matches the cells.
	 */
	public void getSubjects(){
		StringBuffer subjectToHTML = new StringBuffer();
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
		        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		params.setMargins(0, 30, 0,0);
		subjectDescriptionText.setLayoutParams(params);
		int count=0;
		for(String sub : subjetsFromDB){
			System.out.println(sub);
			// For example "Science" gives "  Sci = Science  ", and a two-letter name such as "PE"
			// gives "  PE = PE  ".
			if(sub.length()>2){
				description="  " + sub.substring(0,3) + " = " + sub + "  ";
			}else{
				description="  " + sub + " = " + sub + "  ";
			}
			// count is the number of entries already appended: an even count starts a new line
			// pair, and an odd count puts the next entry on the same line after tabs. On phones, a
			// name longer than seven characters always starts a new line.
			if(count!=0){
				System.out.println("is tablet::"+isTablet());
				if(isTablet()){
					if(count%2==0){
						subjectDescriptionText.append("\n\n");
					}else{
						if(sub.length()>7){
							subjectDescriptionText.append("\t\t");
						}else{
							subjectDescriptionText.append("\t\t\t");
						}
					}
				}else{
					if(count%2==0){
						subjectDescriptionText.append("\n\n");
					}else{
						if(sub.length()>7 && !isTablet()){
							subjectDescriptionText.append("\n\n");
						}else{
							subjectDescriptionText.append("\t\t\t");
						}
					}
				}
			}

			System.out.println("sublen ::: "+sub.length());
			// A name longer than two characters is looked up by its first three characters, the
			// same key getSubjectArray put into subjectsList.
			if(sub.length()>2){
				subjectDescriptionText.setVisibility(View.VISIBLE);
				System.out.println("sublen if ::: "+sub.length());
				getSubjectBackground(sub.substring(0, 3),true);

				Spannable WordtoSpan = new SpannableString(description);
				WordtoSpan.setSpan(new ForegroundColorSpan(Color.BLACK), 0, description.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				WordtoSpan.setSpan(new BackgroundColorSpan(background), 0, description.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); 
				subjectDescriptionText.append(WordtoSpan);	
				count++;
			}else{
				if(sub.length()>0){
					subjectDescriptionText.setVisibility(View.VISIBLE);
					System.out.println("sublen elseif ::: "+sub.length());
					getSubjectBackground(sub,true);
					Spannable WordtoSpan = new SpannableString(description);
					WordtoSpan.setSpan(new ForegroundColorSpan(Color.BLACK), 0, description.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

					WordtoSpan.setSpan(new BackgroundColorSpan(background), 0, description.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); 

					subjectDescriptionText.append(WordtoSpan);
					count++;
				}else{
					System.out.println("sublen else ::: "+sub.length());
					// An empty name hides the whole legend view, including any entries already
					// appended, until a later non-empty name makes it visible again.
					subjectDescriptionText.setVisibility(View.GONE);
				}
			}

		}
		System.out.println(subjectToHTML.toString());

	}
	
	/**
	 * Returns a new two-element array; nothing here assigns its entries, so both stay 0.
	 */
	public int[] getIndexes(String str) {
		int indexArray[] = new int[2];
		return indexArray;
	}
	
	
	
	/**
	 * Wraps the subject name in an HTML paragraph with white text on the subject's colour; b true
	 * adds " = " after the name. The name needs at least three characters for the lookup.
	 */
	private String getFinalValue(String sub,boolean b) {
		getSubjectBackground(sub.substring(0, 3),false);
		if(b){
		// substring(3) drops the first three characters of the colour string read from resources
		// before it is placed after '#'.
		return "<p style=\"color: #ffffff; background-color: #"+textBackground.substring(3)+"\">"+ sub + " = </p>";
		}
		else{
			return "<p style=\"color: #ffffff; background-color: #"+textBackground.substring(3)+"\">"+ sub + "</p>";
		}
	}
	
	/**
	 * Left empty, so the hardware back key does nothing on this screen; backBtn is the way out.
	 */
	@Override
	public void onBackPressed(){
		
	}
	
	/**
	 * True for large and extra-large screen layouts, since the size bits are compared as an
	 * ordered value.
	 */
	public boolean isTablet() {
	    return (getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
	}
	
	/**
	 * Shows the progress dialog, posts the request off the UI thread, parses the reply into
	 * timeTableDataList, then fills the Monday cells on the UI thread.
	 */
	private class GetTimeTableData extends AsyncTask<Void, Void, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			showProgressDialog();
		}

		/*
		 * Read the request content
		 * 
		 * @HttpEntity
		 * 
		 * @return String data
		 */
		protected String getASCIIContentFromEntity(HttpEntity entity)
				throws IllegalStateException, IOException {
			InputStream in = entity.getContent();

			ByteArrayOutputStream out = new ByteArrayOutputStream();
			int n = 1;
			// Reads in 4096-byte chunks until read returns 0 or -1. The bytes are collected and
			// turned into one String at the end, using the platform default charset.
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

		/**
		 * Returns the raw response text, or the exception message if the request fails;
		 * onPostExecute does not use the returned value.
		 */
		@Override
		protected String doInBackground(Void... params) {
			HttpClient httpClient = new DefaultHttpClient();
			HttpContext localContext = new BasicHttpContext();
			// Integer.parseInt requires the stored user id to be numeric, and it runs before the
			// try below. The id is appended to the service URL as a path suffix.
			HttpPost httpGet = new HttpPost(Urls.DIARY_STUDENT_TIME_TABLE+Integer.parseInt(globals.getUserId_2()));
			System.out.println("url:::" + httpGet.getURI().toString());
			httpGet.setHeader("Content-Type", "application/json");
			String text = null;

			try {
				HttpResponse response = httpClient.execute(httpGet,
						localContext);

				System.out.println("url:::response" + response);
				text = getASCIIContentFromEntity(response.getEntity());
				System.out.println("url:::text" + text);

				if (text != null) {
					try {
						JSONObject obj_1 = new JSONObject(text);

						// status and message are required keys; if either is missing, a
						// JSONException skips the rest of parsing through the inner catch.
						String status = obj_1.getString("status");
						String message = obj_1.getString("message");

						JSONArray array = obj_1.getJSONArray("data");

						// An empty data array leads to a "No data Found" toast, which is posted to
						// the UI thread because this code runs in the background.
						if (array.length() != 0) {

								for (int i = 0; i < array.length(); i++) {
								  TimeTableMainModel service = new TimeTableMainModel();
								  GradeTimeTableModel gradeTimetablemodel = new GradeTimeTableModel();
								  ClassSectionMapModel classSection = new ClassSectionMapModel();
								  TimeTableWeekDayModel classweek = new TimeTableWeekDayModel();
								  AssiginementSubjectModel assignmentSub = new AssiginementSubjectModel();

								  // Each entry must contain GradeTimeTable, ClassSectionMap (with
								  // nested SchoolClass and Section), Weekday and Subject objects;
								  // a missing key ends the loop, and entries already added stay in
								  // the lists.
								  JSONObject grade = array.getJSONObject(i)
								    .getJSONObject("GradeTimeTable");
								  JSONObject classsection = array
								    .getJSONObject(i).getJSONObject(
								      "ClassSectionMap");
								  JSONObject weekday = array.getJSONObject(i)
								    .getJSONObject("Weekday");
								  JSONObject subject = array.getJSONObject(i)
								    .getJSONObject("Subject");

								  // Fill the models from the JSON entry
								  gradeTimetablemodel.setId(grade
								    .getString("id"));
								  gradeTimetablemodel.setClass_section_map_id(grade
								    .getString("class_section_map_id"));
								  gradeTimetablemodel.setWeekday_id(grade
								    .getString("weekday_id"));
								  gradeTimetablemodel.setPeriod(grade
								    .getString("period"));
								  gradeTimetablemodel.setSubject_id(grade
								    .getString("subject_id"));
								  gradeTimetablemodel
								    .setCreated_date(grade
								      .getString("created_date"));
								  gradeTimetablemodel
								    .setModified_date(grade
								      .getString("modified_date"));

								  classSection.setId(classsection
								    .getString("id"));
								  classSection.setSchool_class_id(classsection
								    .getString("school_class_id"));
								  classSection.setSection_id(classsection
								    .getString("section_id"));
								  classSection.setCreated_date(classsection
								    .getString("created_date"));
								  classSection.setModified_date(classsection
								    .getString("modified_date"));
								  classSection.setEmployee_id(classsection
								    .getString("employee_id"));

								  JSONObject schoolclass = classsection
								    .getJSONObject("SchoolClass");

								  SchoolClassModel schoolclass1 = new SchoolClassModel();
								  schoolclass1.setId(schoolclass
								    .getString("id"));
								  schoolclass1.setClass_name(schoolclass
								    .getString("class_name"));
								  schoolclass1.setLocation_id(schoolclass
								    .getString("location_id"));
								  schoolclass1.setCreated_date(schoolclass
								    .getString("created_date"));
								  schoolclass1.setModified_date(schoolclass
								    .getString("modified_date"));

								  JSONObject section = classsection
								    .getJSONObject("Section");

								  SectionModel section1 = new SectionModel();
								  section1.setId(section.getString("id"));
								  section1.setSection_name(section
								    .getString("section_name"));
								  section1.setLocation_id(section
								    .getString("location_id"));
								  section1.setCreated_date(section
								    .getString("created_date"));
								  section1.setModified_date(section
								    .getString("modified_date"));

								  classSection.setSchoolClass(schoolclass1);
								  classSection.setSection(section1);

								  classweek.setId(weekday.getString("id"));
								  classweek.setBatch(weekday.getString("batch"));
								  classweek.setWeek_day(weekday
								    .getString("weekday"));
								  classweek.setCreated_date(weekday
								    .getString("created_date"));
								  classweek.setModified_date(weekday
								    .getString("modified_date"));

								  assignmentSub.setId(subject.getString("id"));
								  assignmentSub.setCreated_date(subject
								    .getString("created_date"));
								  assignmentSub.setLocation_id(subject
								    .getString("location_id"));
								  assignmentSub.setModified_date(subject
								    .getString("modified_date"));
								  assignmentSub.setSubject_name(subject
								    .getString("subject_name"));

								  // These lists receive the same subject and weekday objects that
								  // are attached to the combined entry below.
								  subjectListTemp.add(assignmentSub);
								  weekDayListTemp.add(classweek);

								  // Combine the parts into the time table entry
								  service.setGradeTimeTable(gradeTimetablemodel);
								  service.setClassSectionMap(classSection);
								  service.setWeekday(classweek);
								  service.setSubject(assignmentSub);

								  // The entry is only added after all of its fields parsed, so the
								  // list never holds a half-filled model.
								  timeTableDataList.add(service);
								}
						} else {
							
								runOnUiThread(new Runnable(){
									@Override
									public void run(){
										Toast.makeText(TimeTable.this,
												"No data Found", Toast.LENGTH_SHORT).show();
									}
								});
							}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			} catch (Exception e) {
				// Network or read failures end up here, with the message kept as the return value.
				System.out.println("exception::::" + e.toString());
				text = e.getLocalizedMessage();

			} finally {
				// Shuts down the connection manager whether the request succeeded or not, since a
				// new client is made for each task.
				httpClient.getConnectionManager().shutdown();
			}

			return text;
		}

		/**
		 * Runs on the UI thread; it closes the dialog first, so the dialog is gone even if filling
		 * the cells fails.
		 */
		@Override
		protected void onPostExecute(String msg) {
		
			
			// Close the progress bar dialog
			closeProgressDialog();
			try {
					mondayList.clear();
					if (timeTableDataList.size() != 0) {
						for (int i = 0; i < timeTableDataList.size(); i++) {
							
							// The match is exact and case-sensitive against "Monday"; a null
							// weekday name throws here, and the catch below handles it.
							if(timeTableDataList.get(i).getWeekday().getWeek_day().equals("Monday")){
								
								mondayList.add(timeTableDataList.get(i).getSubject().getSubject_name());
							}
							
						}
					}
				}catch(NullPointerException e){
					e.printStackTrace();
				}
				try{
					// Exactly seven entries are read; with fewer, the first missing index throws
					// and the catch stops the loop, so earlier cells show new text and later cells
					// keep their previous text. With more than seven, the rest are ignored.
					if(mondayList.size()!=0){
						mon1.setText(mondayList.get(0));
						mon2.setText(mondayList.get(1));
						mon3.setText(mondayList.get(2));
						mon4.setText(mondayList.get(3));
						mon5.setText(mondayList.get(4));
						mon6.setText(mondayList.get(5));
						mon7.setText(mondayList.get(6));
					}
				}catch(Exception e){
					e.printStackTrace();
				}
					
				
			}
	}

}
