/*
 * Shows one exam's timetable for one class section as a table built row by row in code. onCreate
 * reads a section id and a DiaryRowItem from the launching intent, sets the title and then calls
 * getTimeTable. getTimeTable queries the local SQLite database and adds one three-column row
 * (subject, date, time range) plus a one-pixel white divider for each result. Padding and text
 * size depend on the screen density. The on-screen back arrow returns through the parent
 * TabGroupActivity, while the system back key is ignored.
 */
package com.zenviren.kaushalya.loc;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TableRow.LayoutParams;
import android.widget.TextView;

import com.zenviren.kaushalya.BaseActivity;
import com.zenviren.kaushalya.DiaryRowItem;
import com.zenviren.kaushalya.Globals;
import com.zenviren.kaushalya.R;
import com.zenviren.kaushalya.TabGroupActivity;
import com.zenviren.kaushalya.db.DataBaseHelper;

public class LocExamDetails extends BaseActivity{

	/**
	 * Opened in onCreate for the user id held in Globals; getTimeTable reads from it.
	 */
	DataBaseHelper dbhelper;
	TableLayout examtable ;
	/**
	 * Bound as the only "?" parameter of the timetable query; onCreate fills it from the
	 * DiaryRowItem's getDate value.
	 */
	String exam_id;
	String id;
	/**
	 * Appended as a number into the SQL text to limit subjects to this class section; it is 0 when
	 * the "sectionid" extra is absent.
	 */
	int section_id;
	TextView eventdesc,eventtime,header_tv ;
	Globals globals;
	ImageView backArrow;
	/**
	 * Its density value chooses which layout branch getTimeTable uses for each row.
	 */
	DisplayMetrics metrics;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		globals = (Globals) getApplication();
		dbhelper = DataBaseHelper.getDBHelper(getBaseContext(),globals.getUserId_2());
		// The content view must be set before the findViewById calls below, or they return null.
		setContentView(R.layout.activity_exam_details);
		examtable = (TableLayout) findViewById(R.id.examtable2);
		eventtime = (TextView) findViewById(R.id.eventTime);
		eventdesc = (TextView) findViewById(R.id.eventDescription);
		
		header_tv = (TextView)findViewById(R.id.header_tv);
		
		metrics = getResources().getDisplayMetrics();

		// The shared layout's event time and description fields are hidden, so only the table and
		// the title show.
		eventtime.setVisibility(View.GONE);
		eventdesc.setVisibility(View.GONE);
		header_tv.setText("Exam Details");
		backArrow = (ImageView) findViewById(R.id.backarrow);
		// The cast assumes this activity runs inside a TabGroupActivity; with any other parent,
		// the click fails at the cast or at getParent's null.
		backArrow.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				((TabGroupActivity)getParent()).backPressed();
			}
		});
		// The extras must be present, because a null Bundle fails at the getInt call.
		Bundle bun = this.getIntent().getExtras();
		section_id = bun.getInt("sectionid");
		// A missing "examData" entry leaves item null, and the getCircularTitle call then throws.
		DiaryRowItem item = (DiaryRowItem) bun.getSerializable("examData");
		TextView title = (TextView) findViewById(R.id.eventName);
		title.setText(item.getCircularTitle());
		exam_id = item.getDate();
		System.out.println("exam id::" + exam_id+"section id::" +section_id);
		// Runs last because the query needs exam_id, section_id, dbhelper and metrics already set.
		getTimeTable();
    }

	public void getTimeTable() {
		System.out.println("in time table " + id);
		SQLiteDatabase db1 = dbhelper.getReadableDatabase();
		// The selected columns give cursor indexes 0 to 4: exam name, subject name, exam date,
		// start time and end time; the rows below read only indexes 1 to 4.
		String tableitems1 = "SELECT DISTINCT exams.exam_name, subjects.subject_name, exam_schedule_class_subject_maps.exam_date,"
				+ " exam_schedule_class_subject_maps.start_time, exam_schedule_class_subject_maps.end_time FROM exam_schedule_class_subject_maps "
		+ "INNER JOIN exams ON exams.id = exam_schedule_class_subject_maps.exam_id INNER JOIN class_subject_maps ON class_subject_maps.id = "
		+ "exam_schedule_class_subject_maps.class_subject_map_id INNER JOIN subjects ON class_subject_maps.subject_id = subjects.id WHERE"
		+ " exam_schedule_class_subject_maps.exam_id = ?"
		+" AND class_subject_maps.class_section_map_id = "+section_id;
		System.out.println(tableitems1);
		// Only active exams count, the newest modified exam comes first, and at most 20 distinct
		// rows are added.
		Cursor cursor1 = db1.rawQuery(tableitems1
				+ " and exams.is_active=1 ORDER BY exams.modified_date DESC LIMIT 20", new String[] { exam_id });
		// An empty result skips the loop entirely, so the table keeps only what the layout
		// defines.
		if (cursor1.moveToFirst()) {
			Integer i = 0;
			do{
				// Exact float comparisons: 1.5, 1.0 and 2.0 each get their own branch, and any
				// other density falls to the final else. The branches differ only in the date's
				// right padding, the time column's right padding and, for 1.0, text size 22.
				if(metrics.density == 1.5)
				{
						System.out.println("subject name1111 = "+cursor1.getString(1));
						TableRow tr = new TableRow(getBaseContext());
						tr.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT,
								LayoutParams.WRAP_CONTENT));
						TextView subject = new TextView(getBaseContext());
						subject.setLayoutParams(new LayoutParams(
								LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
						// The width is in pixels, and the row's other two columns fill the rest of
						// it.
						subject.setWidth(50);
						subject.setPadding(5, 5, 5, 5);
						subject.setText(cursor1.getString(1));
						subject.setTextColor(Color.WHITE);
						
						System.out.println("date111 = "+cursor1.getString(2));
						TextView tv = new TextView(getBaseContext()); //date
						tv.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT,
								LayoutParams.WRAP_CONTENT));

						// The right padding shifts the centred date to the left of the time
						// column.
						tv.setPadding(0, 0, 80, 0);
						tv.setText(cursor1.getString(2));
						tv.setGravity(Gravity.CENTER);
						tv.setTextColor(Color.WHITE);
						
						final TextView sub = new TextView(getBaseContext());
						sub.setLayoutParams(new LayoutParams(
								LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
						sub.setPadding(5, 5, 5, 5);
						// Keeps the first five characters of each time, so "09:30:00" and
						// "12:00:00" become "09:30 - 12:00". A null time, or one shorter than five
						// characters, throws here.
						sub.setText(cursor1.getString(3).substring(0,5)+" - "+cursor1.getString(4).subSequence(0,5));
						sub.setGravity(Gravity.RIGHT);
						sub.setTextColor(Color.WHITE);

					// A full-width divider one pixel high, added after each row.
					View view = new View(getBaseContext());
					view.setBackgroundColor(Color.WHITE);
				
					LayoutParams params = new LayoutParams(LayoutParams.FILL_PARENT,
							LayoutParams.WRAP_CONTENT);
					params.height = 1;
					view.setLayoutParams(params);
				
						tr.addView(subject);
						tr.addView(tv);
						tr.addView(sub);

						// The row goes in before its divider, so each line sits under its own row.
						examtable.addView(tr);
						examtable.addView(view);
						i = i + 1;
						}else if(metrics.density == 1.0){
								System.out.println("subject name1111 = "+cursor1.getString(1));
								TableRow tr = new TableRow(getBaseContext());
								tr.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT,
										LayoutParams.WRAP_CONTENT));
								TextView subject = new TextView(getBaseContext());
								subject.setLayoutParams(new LayoutParams(
										LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
								subject.setWidth(50);
								subject.setPadding(5, 5, 5, 5);
								// At density 1.0 all three columns use size 22 text, and the date
								// gets 120 of right padding instead of 80.
								subject.setTextSize(22);
								subject.setText(cursor1.getString(1));
								subject.setTextColor(Color.WHITE);
								
								System.out.println("date111 = "+cursor1.getString(2));
								TextView tv = new TextView(getBaseContext()); //date
								tv.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT,
										LayoutParams.WRAP_CONTENT));

								tv.setPadding(0, 0, 120, 0);
								tv.setText(cursor1.getString(2));
								tv.setGravity(Gravity.CENTER);
								tv.setTextSize(22);
								tv.setTextColor(Color.WHITE);
								
								final TextView sub = new TextView(getBaseContext());
								sub.setLayoutParams(new LayoutParams(
										LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
								// This branch pads the time column 25 on the right; density 2.0
								// uses 10 and the fallback uses 15.
								sub.setPadding(5, 5, 25, 5);
								sub.setText(cursor1.getString(3).substring(0,5)+" - "+cursor1.getString(4).subSequence(0,5));
								sub.setGravity(Gravity.RIGHT);
								sub.setTextSize(22);
								sub.setTextColor(Color.WHITE);

							View view = new View(getBaseContext());
							view.setBackgroundColor(Color.WHITE);
						
							LayoutParams params = new LayoutParams(LayoutParams.FILL_PARENT,
									LayoutParams.WRAP_CONTENT);
							params.height = 1;
							view.setLayoutParams(params);
						
								tr.addView(subject);
								tr.addView(tv);
								tr.addView(sub);

								examtable.addView(tr);
								examtable.addView(view);
								i = i + 1;
								}
						else if(metrics.density == 2.0){
							System.out.println("subject name1111 = "+cursor1.getString(1));
							TableRow tr = new TableRow(getBaseContext());
							tr.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT,
									LayoutParams.WRAP_CONTENT));
							TextView subject = new TextView(getBaseContext());
							subject.setLayoutParams(new LayoutParams(
									LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
							subject.setWidth(50);
							subject.setPadding(5, 5, 5, 5);
							subject.setText(cursor1.getString(1));
							subject.setTextColor(Color.WHITE);
							
							System.out.println("date111 = "+cursor1.getString(2));
							TextView tv = new TextView(getBaseContext()); //date
							tv.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT,
									LayoutParams.WRAP_CONTENT));

							tv.setPadding(0, 0, 80, 0);
							tv.setText(cursor1.getString(2));
							tv.setGravity(Gravity.CENTER);
							tv.setTextColor(Color.WHITE);
							
							final TextView sub = new TextView(getBaseContext());
							sub.setLayoutParams(new LayoutParams(
									LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
							// Apart from this right padding, the 2.0 branch matches the 1.5
							// branch.
							sub.setPadding(5, 5, 10, 5);
							sub.setText(cursor1.getString(3).substring(0,5)+" - "+cursor1.getString(4).subSequence(0,5));
							sub.setGravity(Gravity.RIGHT);
							sub.setTextColor(Color.WHITE);

						View view = new View(getBaseContext());
						view.setBackgroundColor(Color.WHITE);
					
						LayoutParams params = new LayoutParams(LayoutParams.FILL_PARENT,
								LayoutParams.WRAP_CONTENT);
						params.height = 1;
						view.setLayoutParams(params);
					
							tr.addView(subject);
							tr.addView(tv);
							tr.addView(sub);

							examtable.addView(tr);
							examtable.addView(view);
							i = i + 1;
							}else
							{
								System.out.println("subject name1111 = "+cursor1.getString(1));
								TableRow tr = new TableRow(getBaseContext());
								tr.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT,
										LayoutParams.WRAP_CONTENT));
								TextView subject = new TextView(getBaseContext());
								subject.setLayoutParams(new LayoutParams(
										LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
								subject.setWidth(50);
								subject.setPadding(5, 5, 5, 5);
								subject.setText(cursor1.getString(1));
								subject.setTextColor(Color.WHITE);
								
								System.out.println("date111 = "+cursor1.getString(2));
								TextView tv = new TextView(getBaseContext()); //date
								tv.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT,
										LayoutParams.WRAP_CONTENT));

								tv.setPadding(0, 0, 80, 0);
								tv.setText(cursor1.getString(2));
								tv.setGravity(Gravity.CENTER);
								tv.setTextColor(Color.WHITE);
								
								final TextView sub = new TextView(getBaseContext());
								sub.setLayoutParams(new LayoutParams(
										LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
								// Every density not matched above (for example 0.75 or 3.0) uses
								// the 1.5 layout with 15 of right padding here.
								sub.setPadding(5, 5, 15, 5);
								sub.setText(cursor1.getString(3).substring(0,5)+" - "+cursor1.getString(4).subSequence(0,5));
								sub.setGravity(Gravity.RIGHT);
								sub.setTextColor(Color.WHITE);

							View view = new View(getBaseContext());
							view.setBackgroundColor(Color.WHITE);
						
							LayoutParams params = new LayoutParams(LayoutParams.FILL_PARENT,
									LayoutParams.WRAP_CONTENT);
							params.height = 1;
							view.setLayoutParams(params);
						
								tr.addView(subject);
								tr.addView(tv);
								tr.addView(sub);

								examtable.addView(tr);
								examtable.addView(view);
								i = i + 1;
							}
			}
			while(cursor1.moveToNext());
			}
		
		// The cursor is closed after the last row has been added.
		cursor1.close();
	}
	 /**
	  * An empty override ignores the system back key, so leaving this screen works only through
	  * the back arrow's call to the parent's backPressed.
	  */
	 @Override
	    public void onBackPressed() {

	    }
}
