/*
 * Shows the exam timetable for one class section. onCreate reads the section id and a serialized
 * DiaryRowItem from the intent extras, and takes the exam id from that item's date field.
 * getTimeTable then queries the per-user SQLite database and appends one table row per subject,
 * holding the subject, the exam date and the start–end time, each followed by a one-pixel white
 * separator. Padding and text size depend on the screen density. The header arrow navigates back
 * through the hosting TabGroupActivity, and pausing sets a flag in the application's Globals.
 */
package com.zenviren.kaushalya.teacher;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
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

public class TeacherExamDetails extends BaseActivity {
    
    TextView eventtime,eventdesc,header_tv;
    String id;
    DisplayMetrics metrics;
    TableLayout examtable;
    /**
     * Both are set in onCreate from the intent and spliced straight into the WHERE clause of
     * getTimeTable's query.
     */
    int exam_id, section_id;
    /**
     * The helper is obtained per user id in onCreate and must exist before getTimeTable runs.
     */
    DataBaseHelper dbhelper;
    Globals globals;
    ImageView iv;
    @Override
    protected void onPause() {
        super.onPause();
        // Marks the app as paused in the shared Globals application object, which any other
        // activity can read.
        globals.setAppPaused(true);
        System.out.println("on pause");
    }
    /**
     * Leaving out the super call is what stops the default back behaviour from finishing this
     * activity.
     */
    @Override
    public void onBackPressed() {
        // Hardware back is ignored; the header arrow navigates back instead
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        
        super.onCreate(savedInstanceState);
        globals =(Globals)getApplication();
        // The database is chosen by the logged-in user's id, so each user reads their own local
        // data.
        dbhelper =  DataBaseHelper.getDBHelper(getBaseContext(), globals.getUserId_2());
        setContentView(R.layout.activity_exam_details);
        examtable = (TableLayout) findViewById(R.id.examtable2);
        eventtime = (TextView) findViewById(R.id.eventTime);
        eventdesc = (TextView) findViewById(R.id.eventDescription);
        header_tv = (TextView) findViewById(R.id.header_tv);
        // The event time and description views from the shared layout are hidden because the table
        // holds the details here.
        eventtime.setVisibility(View.GONE);
        metrics = getResources().getDisplayMetrics();
        eventdesc.setVisibility(View.GONE);
        header_tv.setText("Exam Details");
        iv = (ImageView) findViewById(R.id.backarrow);
        iv.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// This activity must be hosted inside a TabGroupActivity; with any other parent
				// the cast throws ClassCastException, and with no parent the call throws
				// NullPointerException.
				TabGroupActivity parentActivity = (TabGroupActivity)getParent();
    	        parentActivity.backPressed();
			}
		});
        Intent intent = getIntent();
        
        // The extras must carry "sectionid" and "examData". Null extras throw
        // NullPointerException, and a missing section id reads as 0, which then matches no section
        // rows.
        Bundle bundle = intent.getExtras();
        
        section_id = bundle.getInt("sectionid");
        
        
        DiaryRowItem columns = (DiaryRowItem) bundle.getSerializable("examData");
        
        TextView exam_name_tv = (TextView) findViewById(R.id.eventName);
        
        // After the title is set, the date field is parsed with Integer.parseInt. A value that is
        // not a plain integer throws NumberFormatException and stops the activity from starting.
        exam_name_tv.setText(columns.getCircularTitle());
        
        // The exam id is carried in the item's date field
        exam_id = Integer.parseInt(columns.getDate());
        
        System.out.println("exam id::"+exam_id+"section id::"+section_id);
    	
        // Rows are only appended and the table is never cleared, so calling getTimeTable a second
        // time would list every subject twice.
        getTimeTable();
    }
    
    
    
    
    /**
     * Reads the schedule for exam_id and section_id and adds the rows to examtable in cursor
     * order. It runs on the calling (UI) thread.
     */
    public void getTimeTable(){
    	System.out.println("in time table "+id);
    	int countSubject = 0;
    	SQLiteDatabase db = dbhelper.getReadableDatabase();
    	
    	// The query joins the schedule map to exams for the exam name, and to class_subject_maps
    	// to filter by section and reach subjects for the name. The columns are 0 exam name, 1
    	// subject name, 2 date, 3 start time and 4 end time. DISTINCT drops repeated identical
    	// rows.
    	String queryString = "SELECT DISTINCT exams.exam_name, subjects.subject_name, exam_schedule_class_subject_maps.exam_date, exam_schedule_class_subject_maps.start_time, exam_schedule_class_subject_maps.end_time FROM exam_schedule_class_subject_maps INNER JOIN exams ON exams.id = exam_schedule_class_subject_maps.exam_id INNER JOIN class_subject_maps ON class_subject_maps.id = exam_schedule_class_subject_maps.class_subject_map_id INNER JOIN subjects ON class_subject_maps.subject_id = subjects.id WHERE exam_schedule_class_subject_maps.exam_id ="+exam_id+" AND class_subject_maps.class_section_map_id =" +section_id;
    	
    	System.out.println("SELECT DISTINCT exams.exam_name, subjects.subject_name, exam_schedule_class_subject_maps.exam_date, exam_schedule_class_subject_maps.start_time, exam_schedule_class_subject_maps.end_time FROM exam_schedule_class_subject_maps INNER JOIN exams ON exams.id = exam_schedule_class_subject_maps.exam_id INNER JOIN class_subject_maps ON class_subject_maps.id = exam_schedule_class_subject_maps.class_subject_map_id INNER JOIN subjects ON class_subject_maps.subject_id = subjects.id WHERE exam_schedule_class_subject_maps.exam_id ="+exam_id+" AND class_subject_maps.class_section_map_id =" +section_id);
    	// No selection args are passed because both ids are already in the string; they are ints,
    	// so only digits are inserted.
    	Cursor c = db.rawQuery( queryString , null);
    	System.out.println("cursor.count ::::"+c.getCount());
    	
		// With no matching rows moveToFirst is false, the table stays empty and the cursor is
		// still closed below.
		if (c.moveToFirst()) {
        	System.out.println("cursor.getString(0) ::::"+c.getString(1));
		do {
			// Paddings and text sizes are tuned per screen density
			System.out.println("metrics1.5 ::: "+metrics.density);
			// The density is compared exactly to 1.5, 1.0 and 2.0. Any other value, such as 0.75
			// or 3.0, takes the final else branch.
			if(metrics.density == 1.5) {
			System.out.println("metrics1.5 ::: "+metrics);
			// Column 0 holds the exam name, even though the log labels it as the subject name.
			System.out.println("subject name = " +  c.getString(0));
			TableRow tRow = new TableRow(getBaseContext());
        	tRow.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
				tRow.setPadding(10, 10, 10, 10);

			// The first cell shows column 1, the subject name, with a fixed width of 50 pixels.
			TextView countsubject = new TextView(this.getBaseContext());
			countsubject.setLayoutParams(new LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
			countsubject.setWidth(50);
			countsubject.setPadding(5, 5, 5, 5);
			countsubject.setText(c.getString(1));
			countsubject.setTextColor(Color.WHITE);
			
			System.out.println("date = " + c.getString(2));

			TextView jisdesc = new TextView(this.getBaseContext());
			jisdesc.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT,
					LayoutParams.WRAP_CONTENT));
			// The right padding pushes the centered date away from the time cell. This value
			// differs per density branch: 80, 120, 150 and 100.
			jisdesc.setPadding(0, 0, 80, 0);
			jisdesc.setText(c.getString(2));
			jisdesc.setGravity(Gravity.CENTER);
			jisdesc.setTextColor(Color.WHITE);
			
			TextView jisdesctime = new TextView(this.getBaseContext());
			jisdesctime.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT,
					LayoutParams.WRAP_CONTENT));
			jisdesctime.setPadding(5, 5, 22, 5);
			// The times are cut to their first five characters, so "09:30:00" and "12:00:00"
			// become "09:30 - 12:00". A value shorter than five characters throws
			// StringIndexOutOfBoundsException, and a null column throws NullPointerException.
			jisdesctime.setText(c.getString(3).substring(0, 5)+ " - "+ c.getString(4).subSequence(0, 5));
			jisdesctime.setGravity(Gravity.RIGHT);
			jisdesctime.setTextColor(Color.WHITE);
			
			// One-pixel white separator line below the row
			View v = new View(this.getBaseContext());
			v.setBackgroundColor(Color.WHITE);
			TableRow.LayoutParams params = new TableRow.LayoutParams(
					LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
			// A height of 1 pixel turns the plain View into a thin line across the table.
			params.height = 1;
			v.setLayoutParams(params);
			tRow.addView(countsubject);
			tRow.addView(jisdesc);
			tRow.addView(jisdesctime);
			// The row is added before its separator, so every separator sits below the row it
			// closes.
			examtable.addView(tRow);
			examtable.addView(v);
			countSubject = countSubject+1;
		
		}else if(metrics.density == 1.0) {
			System.out.println("subject name = " +  c.getString(0));
			TableRow tRow = new TableRow(getBaseContext());
        	tRow.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
				tRow.setPadding(10, 10, 10, 10);

			TextView countsubject = new TextView(this.getBaseContext());
			countsubject.setLayoutParams(new LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
			countsubject.setWidth(50);
			countsubject.setPadding(5, 5, 5, 5);
			// setTextSize with one argument is in scaled pixels, so the user's font scale also
			// applies.
			countsubject.setTextSize(22);
			countsubject.setText(c.getString(1));
			countsubject.setTextColor(Color.WHITE);
			
			System.out.println("date = " + c.getString(2));

			TextView jisdesc = new TextView(this.getBaseContext());
			jisdesc.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT,
					LayoutParams.WRAP_CONTENT));
			jisdesc.setPadding(0, 0, 120, 0);
			jisdesc.setText(c.getString(2));
			jisdesc.setTextSize(22);
			jisdesc.setGravity(Gravity.CENTER);
			jisdesc.setTextColor(Color.WHITE);
			
			TextView jisdesctime = new TextView(this.getBaseContext());
			jisdesctime.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT,
					LayoutParams.WRAP_CONTENT));
			jisdesctime.setPadding(5, 5, 25, 5);
			jisdesctime.setText(c.getString(3).substring(0, 5)+ " - "+ c.getString(4).subSequence(0, 5));
			jisdesctime.setTextSize(22);
			jisdesctime.setGravity(Gravity.RIGHT);
			jisdesctime.setTextColor(Color.WHITE);
			
			View v = new View(this.getBaseContext());
			v.setBackgroundColor(Color.WHITE);
			TableRow.LayoutParams params = new TableRow.LayoutParams(
					LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
			params.height = 1;
			v.setLayoutParams(params);
			tRow.addView(countsubject);
			tRow.addView(jisdesc);
			tRow.addView(jisdesctime);
			examtable.addView(tRow);
			examtable.addView(v);
			countSubject = countSubject+1;
			
		
		} 
			else if(metrics.density == 2.0) {
				System.out.println("subject name = " +  c.getString(0));
				TableRow tRow = new TableRow(getBaseContext());
	        	tRow.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
					tRow.setPadding(10, 10, 10, 10);

				TextView countsubject = new TextView(this.getBaseContext());
				countsubject.setLayoutParams(new LayoutParams(
						LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
				countsubject.setWidth(50);
				countsubject.setPadding(15, 5, 5, 5);
				countsubject.setText(c.getString(1));
				countsubject.setTextColor(Color.WHITE);
				
				System.out.println("date = " + c.getString(2));

				TextView jisdesc = new TextView(this.getBaseContext());
				jisdesc.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT,
						LayoutParams.WRAP_CONTENT));
				jisdesc.setPadding(0, 0, 150, 0);
				jisdesc.setText(c.getString(2));
				jisdesc.setGravity(Gravity.CENTER);
				jisdesc.setTextColor(Color.WHITE);
				
				TextView jisdesctime = new TextView(this.getBaseContext());
				jisdesctime.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT,
						LayoutParams.WRAP_CONTENT));
				jisdesctime.setPadding(5, 5, 25, 5);
				jisdesctime.setText(c.getString(3).substring(0, 5)+ " - "+ c.getString(4).subSequence(0, 5));
				jisdesctime.setGravity(Gravity.RIGHT);
				jisdesctime.setTextColor(Color.WHITE);
				
				View v = new View(this.getBaseContext());
				v.setBackgroundColor(Color.WHITE);
				TableRow.LayoutParams params = new TableRow.LayoutParams(
						LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
				params.height = 1;
				v.setLayoutParams(params);
				tRow.addView(countsubject);
				tRow.addView(jisdesc);
				tRow.addView(jisdesctime);
				examtable.addView(tRow);
				examtable.addView(v);
				countSubject = countSubject+1;
			} 
			
			
			else {
				
				// The fallback for any other density shifts the whole row right with 15 pixels of
				// left padding on the TableRow.
				System.out.println("subject name = " +  c.getString(0));
				TableRow tRow = new TableRow(getBaseContext());
	        	tRow.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
	        	tRow.setPadding(15, 10, 10, 10);

				TextView countsubject = new TextView(this.getBaseContext());
				countsubject.setLayoutParams(new LayoutParams(
						LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
				countsubject.setWidth(50);
				countsubject.setPadding(5, 5, 5, 5);
				countsubject.setText(c.getString(1));
				countsubject.setTextColor(Color.WHITE);
				
				System.out.println("date = " + c.getString(2));

				TextView jisdesc = new TextView(this.getBaseContext());
				jisdesc.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT,
						LayoutParams.WRAP_CONTENT));
				jisdesc.setPadding(0, 0, 100, 0);
				jisdesc.setText(c.getString(2));
				jisdesc.setGravity(Gravity.CENTER);
				jisdesc.setTextColor(Color.WHITE);
				
				TextView jisdesctime = new TextView(this.getBaseContext());
				jisdesctime.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT,
						LayoutParams.WRAP_CONTENT));
				jisdesctime.setPadding(5, 5, 28, 5);
				jisdesctime.setText(c.getString(3).substring(0, 5)+ " - "+ c.getString(4).subSequence(0, 5));
				jisdesctime.setGravity(Gravity.RIGHT);
				jisdesctime.setTextColor(Color.WHITE);
				
				View v = new View(this.getBaseContext());
				v.setBackgroundColor(Color.WHITE);
				TableRow.LayoutParams params = new TableRow.LayoutParams(
						LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
				params.height = 1;
				v.setLayoutParams(params);
				tRow.addView(countsubject);
				tRow.addView(jisdesc);
				tRow.addView(jisdesctime);
				examtable.addView(tRow);
				examtable.addView(v);
				countSubject = countSubject+1;
			}
		
		


		} while (c.moveToNext());
	}

		// The cursor is closed on both the empty and the filled path. The readable database itself
		// is left open.
		c.close();
    	
    }

}
