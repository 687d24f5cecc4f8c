/*
 * Shows one exam's per-subject results as a table, with marks, pass or fail and a letter grade for
 * each subject plus an average of grade points, and opens the exam's PDF report on request.
 * onCreate reads the exam id and PDF name from the intent extras, then getGrade loads the grade
 * bands into gradesArry before getTimeTable queries the scores and adds one table row per subject.
 * makeGrade maps each mark to a band and also adds that band's points to totalGpa, which
 * getTimeTable divides by the row count at the end. Navigation runs through the parent
 * TabGroupActivity.
 */
package com.zenviren.kaushalya;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TableRow.LayoutParams;
import android.widget.TextView;

import com.zenviren.kaushalya.db.DataBaseHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public class ReportDetails extends BaseActivity{
	/**
	 * Database helper opened for the current user id from Globals, so queries read that user's
	 * data.
	 */
	DataBaseHelper dbhelper;
	TableLayout examtable;
	TextView examName,eventgpatext,header_tv,getPdfAttachment;
	String id;
	/**
	 * Grade bands loaded by getGrade, one map per row with min_marks, max_marks, grade and
	 * grade_points as quote-stripped strings; makeGrade scans them in this order.
	 */
	ArrayList<HashMap<String, String>> gradesArry = new ArrayList<HashMap<String, String>>();
	/**
	 * Running sum of grade points of every matched subject; makeGrade adds to it on each call, so
	 * calling makeGrade again for the same subject counts it twice in the average.
	 */
	public double totalGpa=0;
	Globals globals;
	/**
	 * PDF file name from the "resultPdf" extra, read when the attachment link is clicked and
	 * appended to the user's folder path in makePdfVisisble.
	 */
	String pdfData;
	DisplayMetrics metrics;
	ImageView backArrow;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		globals=(Globals)getApplication();
		dbhelper=DataBaseHelper.getDBHelper(getBaseContext(),globals.getUserId_2());
		setContentView(R.layout.reportsresults_layout);
		examtable=(TableLayout)findViewById(R.id.examtable2);
		metrics = getResources().getDisplayMetrics();
		examName=(TextView)findViewById(R.id.eventName);
		eventgpatext=(TextView)findViewById(R.id.eventgpatext);
		header_tv = (TextView) findViewById(R.id.header_tv);
		getPdfAttachment = (TextView) findViewById(R.id.getPdfAttachment);
		header_tv.setText("Report Details");
		backArrow = (ImageView) findViewById(R.id.backarrow);
		backArrow.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				((TabGroupActivity)getParent()).backPressed();
			}
		});
		getPdfAttachment.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// pdfData is read at click time, so the value set later in onCreate is the one
				// used.
				makePdfVisisble(pdfData);
			}
		});
		Bundle extras = getIntent().getExtras();			
		// Double quotes are stripped from both extras before use; the id is then bound into the
		// score query.
		pdfData = extras.getString("resultPdf").replace("\"","");
		id = extras.getString("id").replace("\"","");
		// Grades must load first: getTimeTable calls makeGrade per row, and with an empty
		// gradesArry every subject would show "-" and add nothing to totalGpa.
		getGrade();
		getTimeTable(id.replace("\"",""));
	}
	
	/**
	 * Reads all rows of the grades table into gradesArry, appending to what is already there;
	 * columns 0 to 3 map to min_marks, max_marks, grade and grade_points.
	 */
	public void getGrade() {
		SQLiteDatabase db = dbhelper.getReadableDatabase();
		String query = "SELECT min_marks, max_marks, grade,grade_points FROM grades";
		Cursor cursor = db.rawQuery(query, null);
		ArrayList<CharSequence> alphabets = new ArrayList<CharSequence>();
		// An empty grades table leaves gradesArry unchanged and the cursor is still closed below.
		if (cursor.moveToFirst()) {
			Integer n = 0;
			do {
				HashMap<String, String> gradeArry = new HashMap<String, String>();
				gradeArry.put("min_marks", cursor.getString(0).replace("\"", ""));
				gradeArry.put("max_marks", cursor.getString(1).replace("\"", ""));
				gradeArry.put("grade", cursor.getString(2).replace("\"", ""));
				gradeArry.put("grade_points", cursor.getString(3).replace("\"",""));
				gradesArry.add(gradeArry);
				n++;
			} while (cursor.moveToNext());
		}
		cursor.close();
	}
	
	/**
	 * Returns the letter of the first band whose inclusive range holds the mark, else "-".
	 * Example: mark "85" with a band 80 to 100, grade "A", 9 points returns "A" and raises
	 * totalGpa by 9; a mark of 79.5 in bands 80-100 and 60-79 matches neither and returns "-" with
	 * no points added.
	 */
	public String makeGrade(String marks) {
		double min_marksInt = 0;
		double max_marksInt = 0;
		// Marks are parsed as double so decimal marks compare against the band limits.
		double marksInt = Double.parseDouble(marks.replace("\"", ""));
		System.out.println("total grades data::"+gradesArry);
			for (int i = 0; i < gradesArry.size(); i++) {
				HashMap<String, String> grade = gradesArry.get(i);
				String min_marks = grade.get("min_marks");
				String max_marks = grade.get("max_marks");
				String grade_alphbet = grade.get("grade");
				min_marksInt = Double.parseDouble(min_marks.replace("\"", ""));
				max_marksInt = Double.parseDouble(max_marks.replace("\"", ""));
				System.out.println("min_marksInt::" + min_marksInt);
				System.out.println("min_marksInt:@@:" + max_marksInt);
				System.out.println("min_marksInt:parse:" + marksInt);
				// Both ends are inclusive, so a mark on a shared boundary goes to whichever band
				// comes first in gradesArry.
				if (min_marksInt <= marksInt && max_marksInt >= marksInt) {
					String temp= grade.get("grade_points");
					double grade_ponts= Double.parseDouble(temp);
					totalGpa = totalGpa + grade_ponts;
					System.out.println("min_marksInt: Enteredd:" + grade_alphbet);
					return grade_alphbet;
				}

			}
		return "-";
	}

	/**
	 * Builds the results table for one exam id. Each score row adds a TableRow of subject, marks,
	 * Pass/Fail and grade, followed by a 1-pixel white divider, then sets the average grade
	 * points.
	 */
	public void getTimeTable(final String exam_id) {
		System.out.println("in time table " + exam_id);
		SQLiteDatabase db = dbhelper.getReadableDatabase();
		// The same id is bound to both placeholders: exams.id picks the exam name and
		// exam_scores.exam_id picks the subject rows, so every row carries the same exam_name.
		String query = "SELECT DISTINCT exams.exam_name,exam_scores.subject_name,exam_scores.marks,exam_scores.is_failed,exam_scores.pdf_receipt,exam_scores.exam_id FROM exams,exam_scores WHERE exams.id = ? AND exam_scores.exam_id = ?";
		Cursor cursor = db.rawQuery(query, new String[] { exam_id, exam_id });
		System.out.println("result count:::"+cursor.getCount());
		if (cursor.moveToFirst()) {
			Integer n = 0;
			do {
					String exam_name=cursor.getString(0);
					System.out.println("result exam_name:"+exam_name);
					// Set on every row; since all rows share one exam name, the result is that
					// name.
					examName.setText(exam_name);
					
					String subject_names=cursor.getString(1);
					System.out.println("result subject_name:"+subject_names);
					
					String marks_ob=cursor.getString(2);
					System.out.println("result marks:"+marks_ob);
					
					String is_faile=cursor.getString(3);
					String ispass="";
					// Only the string "1" in is_failed counts as a failure; any other value shows
					// "Pass".
					if(is_faile.equalsIgnoreCase("1")){
						ispass="Fail";
					}else{
						ispass="Pass";
					}
					System.out.println("result is_failed:"+ispass);
					
					System.out.println("metrics.density::"+metrics.density);
					
					// Four branches build the same row and differ only in pixel padding per screen
					// density (1.5, 1, 2, any other), with density 2 also setting text size 20; a
					// change to row content has to be made in all four.
					if(metrics.density==1.5){
					
							TableRow trow = new TableRow(getBaseContext());
							trow.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
							
							TextView timetablesubject = new TextView(getBaseContext());
							timetablesubject.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
							// Subject column is 60 pixels wide, so longer subject names wrap.
							timetablesubject.setWidth(60);
							timetablesubject.setPadding(5, 5, 5, 5);
							timetablesubject.setText(subject_names);
							timetablesubject.setTextColor(Color.WHITE);
							
							System.out.println("date = " + cursor.getString(2));
							TextView timetabledate = new TextView(getBaseContext());
							timetabledate.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
							timetabledate.setPadding(0, 0, 80, 0);
							timetabledate.setText(marks_ob);
							timetabledate.setGravity(Gravity.CENTER);
							timetabledate.setTextColor(Color.WHITE);
							
							TextView timetablestartpm = new TextView(getBaseContext());
							timetablestartpm.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
							timetablestartpm.setPadding(5, 5, 45, 5);
							timetablestartpm.setText(ispass);
							timetablestartpm.setGravity(Gravity.RIGHT);
							timetablestartpm.setTextColor(Color.WHITE);
							
							TextView timetableendpm = new TextView(getBaseContext());
							timetableendpm.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
							timetableendpm.setPadding(5, 5, 45, 5);
							// makeGrade is called once per row here and adds this subject's grade
							// points to totalGpa.
							timetableendpm.setText(makeGrade(marks_ob.replace("\"","")));
							timetableendpm.setGravity(Gravity.RIGHT);
							timetableendpm.setTextColor(Color.WHITE);

							// A 1-pixel-high white view added after each row acts as the divider
							// line.
							View v1 = new View(getBaseContext());
							v1.setBackgroundColor(Color.WHITE);					
							LayoutParams params = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
							params.height = 1;
							v1.setLayoutParams(params);

							trow.addView(timetablesubject);			
							trow.addView(timetabledate);
							trow.addView(timetablestartpm);
							trow.addView(timetableendpm);
							examtable.addView(trow);
							examtable.addView(v1);
							n++;
					}else if(metrics.density ==1){
						TableRow trow = new TableRow(getBaseContext());
						trow.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
						
						TextView timetablesubject = new TextView(getBaseContext());
						timetablesubject.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
						timetablesubject.setWidth(60);
						timetablesubject.setPadding(5, 5, 5, 5);
						timetablesubject.setText(subject_names);
						timetablesubject.setTextColor(Color.WHITE);
						
						System.out.println("date = " + cursor.getString(2));
						TextView timetabledate = new TextView(getBaseContext());
						timetabledate.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
						timetabledate.setPadding(0, 0, 60, 0);
						timetabledate.setText(marks_ob);
						timetabledate.setGravity(Gravity.CENTER);
						timetabledate.setTextColor(Color.WHITE);
						
						TextView timetablestartpm = new TextView(getBaseContext());
						timetablestartpm.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
						timetablestartpm.setPadding(5, 5, 30, 5);
						timetablestartpm.setText(ispass);
						timetablestartpm.setGravity(Gravity.RIGHT);
						timetablestartpm.setTextColor(Color.WHITE);
						
						TextView timetableendpm = new TextView(getBaseContext());
						timetableendpm.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
						timetableendpm.setPadding(5, 5, 30, 5);
						timetableendpm.setText(makeGrade(marks_ob.replace("\"","")));
						timetableendpm.setGravity(Gravity.RIGHT);
						timetableendpm.setTextColor(Color.WHITE);

						View v1 = new View(getBaseContext());
						v1.setBackgroundColor(Color.WHITE);					
						LayoutParams params = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
						params.height = 1;
						v1.setLayoutParams(params);

						trow.addView(timetablesubject);			
						trow.addView(timetabledate);
						trow.addView(timetablestartpm);
						trow.addView(timetableendpm);
						examtable.addView(trow);
						examtable.addView(v1);
						n++;
					}else if(metrics.density ==2){
						TableRow trow = new TableRow(getBaseContext());
						trow.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
						
						TextView timetablesubject = new TextView(getBaseContext());
						timetablesubject.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
						timetablesubject.setWidth(60);
						timetablesubject.setPadding(5, 5, 5, 5);
						timetablesubject.setText(subject_names);
						timetablesubject.setTextSize(20);
						timetablesubject.setTextColor(Color.WHITE);
						
						System.out.println("date = " + cursor.getString(2));
						TextView timetabledate = new TextView(getBaseContext());
						timetabledate.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
						timetabledate.setPadding(0, 0, 70, 0);
						timetabledate.setText(marks_ob);
						timetabledate.setTextSize(20);
						timetabledate.setGravity(Gravity.CENTER);
						timetabledate.setTextColor(Color.WHITE);
						
						TextView timetablestartpm = new TextView(getBaseContext());
						timetablestartpm.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
						timetablestartpm.setPadding(5, 5, 40, 5);
						timetablestartpm.setText(ispass);
						timetablestartpm.setTextSize(20);
						timetablestartpm.setGravity(Gravity.RIGHT);
						timetablestartpm.setTextColor(Color.WHITE);
						
						TextView timetableendpm = new TextView(getBaseContext());
						timetableendpm.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
						timetableendpm.setPadding(5, 5, 40, 5);
						timetableendpm.setTextSize(20);
						timetableendpm.setText(makeGrade(marks_ob.replace("\"","")));
						timetableendpm.setGravity(Gravity.RIGHT);
						timetableendpm.setTextColor(Color.WHITE);

						View v1 = new View(getBaseContext());
						v1.setBackgroundColor(Color.WHITE);					
						LayoutParams params = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
						params.height = 1;
						v1.setLayoutParams(params);

						trow.addView(timetablesubject);			
						trow.addView(timetabledate);
						trow.addView(timetablestartpm);
						trow.addView(timetableendpm);
						examtable.addView(trow);
						examtable.addView(v1);
						n++;
					}else{
						TableRow trow = new TableRow(getBaseContext());
						trow.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
						
						TextView timetablesubject = new TextView(getBaseContext());
						timetablesubject.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
						timetablesubject.setWidth(60);
						timetablesubject.setPadding(5, 5, 5, 5);
						timetablesubject.setText(subject_names);
						timetablesubject.setTextColor(Color.WHITE);
						
						System.out.println("date = " + cursor.getString(2));
						TextView timetabledate = new TextView(getBaseContext());
						timetabledate.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
						timetabledate.setPadding(0, 0, 60, 0);
						timetabledate.setText(marks_ob);
						timetabledate.setGravity(Gravity.CENTER);
						timetabledate.setTextColor(Color.WHITE);
						
						TextView timetablestartpm = new TextView(getBaseContext());
						timetablestartpm.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
						timetablestartpm.setPadding(5, 5, 35, 5);
						timetablestartpm.setText(ispass);
						timetablestartpm.setGravity(Gravity.RIGHT);
						timetablestartpm.setTextColor(Color.WHITE);
						
						TextView timetableendpm = new TextView(getBaseContext());
						timetableendpm.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
						timetableendpm.setPadding(5, 5, 35, 5);
						timetableendpm.setText(makeGrade(marks_ob.replace("\"","")));
						timetableendpm.setGravity(Gravity.RIGHT);
						timetableendpm.setTextColor(Color.WHITE);

						View v1 = new View(getBaseContext());
						v1.setBackgroundColor(Color.WHITE);					
						LayoutParams params = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
						params.height = 1;
						v1.setLayoutParams(params);

						trow.addView(timetablesubject);			
						trow.addView(timetabledate);
						trow.addView(timetablestartpm);
						trow.addView(timetableendpm);
						examtable.addView(trow);
						examtable.addView(v1);
						n++;
					}
			} while (cursor.moveToNext());
		}
		// Average grade points = totalGpa divided by the number of score rows, and unmatched marks
		// count as zero. Example: rows with points 9, 7 and one "-" give 16/3 = 5.333…; with no
		// rows the result is 0.0/0, shown as "NaN".
		eventgpatext.setText(""+totalGpa/cursor.getCount());
		cursor.close();

	}
	
	/**
	 * Left empty so the back key does nothing here; leaving the screen is done through the back
	 * arrow, which calls the parent tab group's backPressed.
	 */
	@Override
    public void onBackPressed()
    {

    }
	
	/**
	 * Shows a dialog when no PDF name was supplied; otherwise opens the report file stored under
	 * the user's folder on external storage.
	 */
	public void makePdfVisisble(String pdfsrc)
	 {
		Log.e("pdf data:","data Pdfff"+pdfsrc);
		if(pdfsrc.equalsIgnoreCase("") || pdfsrc==null)
		{
		  // The dialog is built on the parent activity, the tab group hosting this screen.
		  final AlertDialog.Builder builder = new AlertDialog.Builder(
				getParent());
		  builder.setTitle("Kaushalya School");
		  builder.setMessage("Report is not generated");
		  builder.setPositiveButton("Ok",
				new DialogInterface.OnClickListener() {
			     public void onClick(DialogInterface dialog,
							int which) {

				 	}
				 });
		  builder.show();
		}
		else
		{
			String node = Environment.getExternalStorageDirectory().toString();
			// The path is the external storage root, "/Kaushalya School/", the user id and the PDF
			// name joined with no separator between the user id and the name, so the name must
			// carry any leading slash itself.
			File pdfile=new File(node+"/Kaushalya School/"+globals.getUserId_2()+pdfsrc);
			Intent intent = new Intent(Intent.ACTION_VIEW);
	        intent.setDataAndType(Uri.fromFile(pdfile), "application/pdf");
	        // NO_HISTORY keeps the viewer out of the back stack once the user leaves it.
	        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
	        try {
	            startActivity(intent);
	        } 
	        catch (ActivityNotFoundException e) {
	        	// No external PDF viewer installed; fall back to the in-app viewer
	        	Intent myIntent = new Intent(ReportDetails.this,
	    				PdfViewingActivity.class);
	    		myIntent.putExtra("net.sf.andpdf.extra.PDFFILENAME",
	    				pdfile.toString());
	    		// Reached only when no installed app handles ACTION_VIEW for application/pdf; the
	    		// in-app viewer receives the full file path through the named extra.
	    		startActivity(myIntent);
	        }
		}
	 }
}
