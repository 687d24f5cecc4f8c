/*
 * Shows one class section's weekly timetable as a grid of colored subject abbreviations, followed
 * by a legend that maps each abbreviation to its full subject name. onCreate reads the section id
 * from the launching intent. getTimeTableDetails then queries the highest period, calls
 * getSubjectArray to fill a period-by-weekday grid and the list of distinct subjects, and adds one
 * TableRow per period. getSubjects runs afterwards and builds the legend from the same subject
 * list. Both the grid and the legend get their colors from getSubjectBackground, which writes its
 * result into the shared background field, so each color has to be read right after that call.
 */
package com.zenviren.kaushalya.teacher;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.zenviren.kaushalya.BaseActivity;
import com.zenviren.kaushalya.Globals;
import com.zenviren.kaushalya.R;
import com.zenviren.kaushalya.TabGroupActivity;
import com.zenviren.kaushalya.db.DataBaseHelper;
import com.zenviren.kaushalya.db.SectionDetails;
import com.zenviren.kaushalya.db.TimeTableDetails;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * It Is used for displaying of Time Table Information of a section. It reads the subjects
 * from the local database and then fills subject and subject Description rows
 * which are dynamically added to Timetable table row
 *
 */
public class TeacherGradeTimeTable extends BaseActivity {

	TimeTableDetails details;
	TextView  header_tv;
	LinearLayout subjects;

	Globals globals;

	TextView subjectDescriptionText;
	TextView noSubjectsTxt;
	DataBaseHelper dbhelper;
	private SQLiteDatabase dbassignment;
	String userid;
	String[] result;
	/**
	 * tr holds the row currently being built; each pass of the period loop assigns it a fresh
	 * TableRow.
	 */
	TableRow tr, tr1;
	TextView peroid, peroid1, peroid2, peroid3, peroid4, peroid5;
	TextView[] array = new TextView[3];
	/**
	 * Color int stored by getSubjectBackground when status is true; callers read it immediately
	 * after that call.
	 */
	private int background;
	/**
	 * String form of the color resource, stored by getSubjectBackground when status is false and
	 * read by getFinalValue.
	 */
	private String textBackground;
	String weekday;
	String description;

	/**
	 * Section being shown; it stays 0 when the intent carries no SectionData, and it is
	 * concatenated into every timetable query.
	 */
	int section_id;
	/**
	 * Distinct full subject names, in the order first seen while reading rows sorted by period. It
	 * stays null until getSubjectArray reads at least one row, which is how onCreate and
	 * getTimeTableDetails detect an empty timetable.
	 */
	ArrayList<String> subjetsFromDB = null;
	/**
	 * Maps a short name (the first three characters) to the index of its full name in
	 * subjetsFromDB; getSubjectBackground uses that index to pick the color.
	 */
	HashMap<String, Integer> subjectsList = new HashMap<String, Integer>();

	TableLayout t2;

	TableLayout tl;
	TableLayout.LayoutParams tableLayoutParams;

	List<TimeTableDetails> tablelist;
	ImageView backBtn;

	/** 
	 * Sets the view according to timetable.xml and builds the time table of the selected section
	 * 
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.timetable);

		Globals application = (Globals) getApplication();
		dbhelper = DataBaseHelper.getDBHelper(getBaseContext(),application.getUserId_2());

		header_tv = (TextView) findViewById(R.id.header_tv);
		header_tv.setText("Time Table");
		subjectDescriptionText = (TextView) findViewById(R.id.subjectDescriptionText);
		noSubjectsTxt = (TextView) findViewById(R.id.noSubjects);
		subjectDescriptionText.setTextColor(Color.BLACK);
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		Bundle extras = getIntent().getExtras();
		if(extras!= null && extras.containsKey("SectionData")){
			SectionDetails section_details = (SectionDetails) extras.getSerializable("SectionData");
			section_id = section_details.getId();
			System.out.println("section_id::"+section_id);
		}
		System.out.println("metrics ::: "+metrics.density);

		backBtn=(ImageView)findViewById(R.id.backarrow);

		// The arrow delegates to the hosting TabGroupActivity, so this activity must run inside
		// one; because onBackPressed is empty, this arrow is the only way back.
		backBtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				System.out.println(getParent().toString());
				((TabGroupActivity) getParent()).backPressed();

			}
		});
		
		tl = (TableLayout) findViewById(R.id.stutimetable);
		tableLayoutParams = new TableLayout.LayoutParams();

		// Must run before getSubjects, because it fills subjetsFromDB, which getSubjects iterates.
		getTimeTableDetails();

		if(subjetsFromDB != null && subjetsFromDB.size() >0){
			getSubjects();
		}

	}





	/**
	 * It reads timetable information of the section from the database
	 * and dynamically adds TableRow to Timetable TableView
	 */
	public void getTimeTableDetails() {
		dbassignment = dbhelper.getReadableDatabase();
		globals = (Globals) getApplication();
		userid = globals.getUserId_2();

		int maxClassHours = 0;
		// max(period) over the section's entries sets how many period rows the grid gets. The join
		// with subjects matches the grid query, so entries without a subjects row are ignored in
		// both. An aggregate returns a single row, so moving to the last row reads that one value.
		Cursor weekCursor = dbassignment.rawQuery("SELECT max(period) FROM grade_time_table,subjects where grade_time_table.subject_id=subjects.id and class_section_map_id="+section_id, null);
		weekCursor.moveToLast();
		maxClassHours = weekCursor.getInt(0);
		System.out.println("max period ::"+maxClassHours);
		weekCursor.close();

		System.out.println("select grade_time_table.weekday_id,grade_time_table.period,grade_time_table.subject_id,subjects.subject_name from grade_time_table,subjects where grade_time_table.subject_id=subjects.id and class_section_map_id="+section_id + " ORDER by period ASC");
		// Also fills subjetsFromDB and subjectsList as a side effect; the emptiness check below
		// and every color lookup depend on them.
		String[][] subjectsFinal = getSubjectArray();

		// Column 2 of each weekdays row supplies the header label, and the row count sets how many
		// day columns every period row gets.
		Cursor weekDays = dbassignment.rawQuery("SELECT * from weekdays", null);
		System.out.println("count ::: "+weekDays.getCount());

		weekDays.moveToFirst();

		System.out.println("SELECT weekday_id,period,subject_id,subjects.subject_name FROM grade_time_table,subjects WHERE class_section_map_id = (SELECT class_section_map_id FROM students WHERE user_id = "+userid+") and subject_id = +subjects.id");

		System.out.println("subjectArray :: " +subjectsFinal);
		if(subjetsFromDB != null && subjetsFromDB.size() > 0){
			TextView tvSubject = new TextView(TeacherGradeTimeTable.this);
			tvSubject.setGravity(Gravity.CENTER);
			// Row 0 is the header and rows 1..maxClassHours are periods. For example, a max period
			// of 6 produces 7 rows.
			for (int i = 0; i <= maxClassHours; i++) {

				tr = new TableRow(TeacherGradeTimeTable.this);
				TextView tvPeriod = new TextView(TeacherGradeTimeTable.this);

				if (i != 0) {
					tvPeriod.setText(""+i);
				}else{
					tvPeriod.setText("Period");

				}

				TableRow.LayoutParams periodParams = new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT, 1.0f);
				periodParams.setMargins(1, 1, 1, 1);
				tvPeriod.setPadding(0, 15, 0, 15);
				tvPeriod.setLayoutParams(periodParams);
				tvPeriod.setBackgroundColor(Color.WHITE);
				tr.addView(tvPeriod);
				tvPeriod.setGravity(Gravity.CENTER);
				tr.setGravity(Gravity.CENTER);

				// Column j shows grid entries whose weekday_id equals j, while the header labels
				// come from the weekdays cursor order. The two line up only when the weekdays rows
				// are in id order starting at 1.
				for (int j = 1; j <= weekDays.getCount(); j++) {
					tr.setLayoutParams(new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT, 1.0f));

					tvSubject = new TextView(TeacherGradeTimeTable.this);
					tvSubject.setGravity(Gravity.CENTER);
					System.out.println("Subject Name ::: "+subjectsFinal[i][j]);
					if(i == 0){
						// Only the header row advances the weekdays cursor, one step per column,
						// so the cursor is consumed exactly once. A weekday name shorter than
						// three characters makes substring throw.
						tvSubject.setText(weekDays.getString(2).substring(0, 3));
						tvSubject.setBackgroundColor(Color.WHITE);
						weekDays.moveToNext();
					}else{
						if(subjectsFinal[i][j] != null){
							tvSubject.setText(subjectsFinal[i][j]);
							// Looked up by short name; the resulting color lands in the background
							// field and is read on the next line.
							getSubjectBackground(subjectsFinal[i][j], true);
							tvSubject.setBackgroundColor(background);
						}else{
							tvSubject.setText("");
							// A period with no subject still gets a cell so the columns stay
							// aligned; it uses a fixed fill color.
							tvSubject.setBackgroundColor(0xFFB29982);
						}
					}

					TableRow.LayoutParams tableParams = new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
					tableParams.setMargins(1, 1, 1, 1);
					tvSubject.setPadding(0, 15, 0, 15);
					tvSubject.setLayoutParams(tableParams);
					tr.addView(tvSubject);
				}

				tl.addView(tr, new TableLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT));
			}
			weekDays.close();
		}else{
			weekDays.close();
			noSubjectsTxt.setVisibility(View.VISIBLE);
		}



	}

	/**
	 * Builds a grid indexed [period][weekday_id] holding each slot's subject short name. Periods
	 * must fall in 0..19 and weekday ids in 0..6 to fit the array.
	 */
	private String[][] getSubjectArray() {

		final int PERIOD_LENGTH = 20, WEEK_LENGTH = 7;
		int dimensionString[] = {
				PERIOD_LENGTH, WEEK_LENGTH
		};

		String[][] resultArray = (String[][]) Array.newInstance(String.class, dimensionString);

		String query="select grade_time_table.weekday_id,grade_time_table.period,grade_time_table.subject_id,subjects.subject_name from grade_time_table,subjects where grade_time_table.subject_id=subjects.id and class_section_map_id="+section_id + " ORDER by period ASC";
		Cursor tempCursor = dbassignment.rawQuery(query, null);
		System.out.println("time table count::"+tempCursor.getCount());
		if(tempCursor.getCount() >0){
			if (tempCursor.moveToFirst()) {

				do {
					int week = tempCursor.getInt(0);
					int period = tempCursor.getInt(1);
					System.out.println("Week&Periods :: " + week +" - "+period);
					String subjectName = null;
					System.out.println("subject fullname: "+tempCursor.getString(3));
					subjectName = tempCursor.getString(3);
					System.out.println("subject fullname: "+subjectName.length());
					// The short name is the first three characters, and names of one or two
					// characters are kept whole. For example, "Mathematics" becomes "Mat" and "PE"
					// stays "PE".
					if(subjectName.length() >2){
						subjectName = subjectName.substring(0, 3);
					}
					System.out.println("subjectShortName: "+subjectName);
					// A later row for the same period and weekday overwrites the earlier one.
					resultArray[period][week] = subjectName;

					if(subjetsFromDB == null)
						subjetsFromDB = new ArrayList<String>();
					// Only the first occurrence is kept, so the list follows first appearance by
					// period, and that order fixes each subject's color.
					if(!subjetsFromDB.contains(tempCursor.getString(3)))
						subjetsFromDB.add(tempCursor.getString(3));
				} while (tempCursor.moveToNext());

				// short name of each subject mapped to the position of its full name
				for (String subjectName : subjetsFromDB) {
					// Names sharing their first three characters collide here. For example,
					// "English" and "English Lit" both map to "Eng", the later index wins, and
					// both subjects show the same abbreviation and color.
					subjectsList.put(subjectName.length() >2?subjectName.substring(0, 3):subjectName, subjetsFromDB.indexOf(subjectName));
				}
			}
		}
		tempCursor.close();

		return resultArray;
	}

	/**
	 * Gets background color for particular subject which is set for the subject array
	 * @param subject is a String which represents subject name
	 */
	private void getSubjectBackground(String subject, boolean status) {
		System.out.println("subject in switch case: "+subject);
		Resources resources = getApplicationContext().getResources();
		// The subject must be a key of subjectsList, otherwise unboxing the missing value throws
		// NullPointerException. Index 0 (the first subject seen) gets peachpuff, index 1 gets
		// green, and so on. Indexes past 20 get wheat, and several colors repeat. When status is
		// true a color int goes into background; when false the resource's string form goes into
		// textBackground.
		switch (subjectsList.get(subject)) {
		case 0:
			if(status)
				background = resources.getColor(R.color.peachpuff);
			else
				textBackground = resources.getString(R.color.peachpuff);
			break;
		case 1:
			if(status)
				background = resources.getColor(R.color.green);
			else
				textBackground = resources.getString(R.color.green);
			break;
		case 2:
			if(status)
				background = resources.getColor(R.color.blue);
			else
				textBackground = resources.getString(R.color.blue);
			break;
		case 3:
			if(status)
				background = resources.getColor(R.color.purple);
			else
				textBackground = resources.getString(R.color.purple);
			break;
		case 4:			
			if(status)
				background = resources.getColor(R.color.cyan);
			else
				textBackground = resources.getString(R.color.cyan);
			break;
		case 5:
			if(status)
				background = resources.getColor(R.color.yellow);
			else
				textBackground = resources.getString(R.color.yellow);
			break;
		case 6:
			if(status)
				background = resources.getColor(R.color.lightskyblue);
			else
				textBackground = resources.getString(R.color.lightskyblue);
			break;
		case 7:
			if(status)
				background = resources.getColor(R.color.orange);
			else
				textBackground = resources.getString(R.color.orange);
			break;
		case 8:
			if(status)
				background = resources.getColor(R.color.crimson);
			else
				textBackground = resources.getString(R.color.crimson);
			break;
		case 9:
			if(status)
				background = resources.getColor(R.color.wheat);
			else
				textBackground = resources.getString(R.color.wheat);
			break;
		case 10:
			if(status)
				background = resources.getColor(R.color.khaki);
			else
				textBackground = resources.getString(R.color.khaki);
			break;
		case 11:
			if(status)
				background = resources.getColor(R.color.thistle);
			else
				textBackground = resources.getString(R.color.thistle);
			break;
		case 12:
			if(status)
				background = resources.getColor(R.color.aqua);
			else
				textBackground = resources.getString(R.color.aqua);
			break;
		case 13:
			if(status)
				background = resources.getColor(R.color.chartreuse);
			else
				textBackground = resources.getString(R.color.chartreuse);
			break;
		case 14:
			if(status)
				background = resources.getColor(R.color.lightskyblue);
			else
				textBackground = resources.getString(R.color.lightskyblue);
			break;
		case 15:
			if(status)
				background = resources.getColor(R.color.wheat);
			else
				textBackground = resources.getString(R.color.wheat);
			break;
		case 16:
			if(status)
				background = resources.getColor(R.color.coral);
			else
				textBackground = resources.getString(R.color.coral);
			break;
		case 17:
			if(status)
				background = resources.getColor(R.color.lemonchiffon);
			else
				textBackground = resources.getString(R.color.lemonchiffon);
			break;
		case 18:
			if(status)
				background = resources.getColor(R.color.khaki);
			else
				textBackground = resources.getString(R.color.khaki);
			break;
		case 19:
			if(status)
				background = resources.getColor(R.color.cornsilk);
			else
				textBackground = resources.getString(R.color.cornsilk);
			break;
		case 20:
			if(status)
				background = resources.getColor(R.color.peachpuff);
			else
				textBackground = resources.getString(R.color.peachpuff);
			break;

		default:
			if(status)
				background = resources.getColor(R.color.wheat);
			else
				textBackground = resources.getString(R.color.wheat);
			break;

		}

	}

	/**
	 * It frames SubjectDecsriptionTextView
	 */
	public void getSubjects()
	{
		String subjectShortName;
		StringBuffer htmlTxtBuffer = new StringBuffer();
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams( LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		params.setMargins(0, 30, 0, 0);
		subjectDescriptionText.setLayoutParams(params);

		System.out.println("subjetsFromDB ::: "+subjetsFromDB);
		// count is the number of legend entries already appended, and it drives the separators
		// below.
		int count = 0;
		for (String subject : subjetsFromDB) {
			System.out.println(subject);
			
			if(subject.length() > 2){
				subjectShortName = subject.substring(0, 3);
				description = "  " + subjectShortName + " = " + subject + "  ";
			}else{
				subjectShortName = subject;
				description = "  " + subjectShortName + " = " + subject + "  ";
			}
			// Entries are laid out two per line. Before an even-numbered entry a blank line starts
			// a new pair; before an odd-numbered entry tabs keep it beside its partner, except on
			// phones, where a name longer than seven characters starts its own line. For example,
			// on a phone with Mathematics, Art and Science, Art follows Mathematics after three
			// tabs and Science starts after a blank line.
			if(count != 0){
				if(isTablet()){
					if(count%2 == 0){
						subjectDescriptionText.append("\n\n");
					}else{
						// On tablets, names longer than seven characters get two tabs and shorter
						// names get three.
						if(subject.length() > 7){
							subjectDescriptionText.append("\t\t");
						}else{
							subjectDescriptionText.append("\t\t\t");
						}
					}
				}else{
					if(count%2 == 0){
						subjectDescriptionText.append("\n\n");
					}else{
						if(subject.length() > 7 && !isTablet()){
							subjectDescriptionText.append("\n\n");
						}else{
							subjectDescriptionText.append("\t\t\t");
						}
					}
				}
				
			}
			
			System.out.println("sublen ::: "+subject.length());
			// Each entry is black text on the subject's own grid color, so the legend matches the
			// grid; the color is looked up with the short name computed above.
			if(subject.length() >2){
				subjectDescriptionText.setVisibility(View.VISIBLE);
				System.out.println("sublen if ::: "+subject.length());
				getSubjectBackground(subjectShortName, true);
				Spannable wordtoSpan = new SpannableString(description);
				wordtoSpan.setSpan(new ForegroundColorSpan(Color.BLACK), 0, description.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				wordtoSpan.setSpan(new BackgroundColorSpan(background), 0, description.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				subjectDescriptionText.append(wordtoSpan);
				
				count++;
			}else if(subject.length() > 0){
				subjectDescriptionText.setVisibility(View.VISIBLE);
				System.out.println("sublen elseif ::: "+subject.length());
				getSubjectBackground(subject, true);
				Spannable wordtoSpan = new SpannableString(description);
				wordtoSpan.setSpan(new ForegroundColorSpan(Color.BLACK), 0, description.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				wordtoSpan.setSpan(new BackgroundColorSpan(background), 0, description.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				subjectDescriptionText.append(wordtoSpan);
				
				count++;
			}else{
				System.out.println("sublen else ::: "+subject.length());
				// An empty subject name hides the whole legend view, though a later non-empty name
				// makes it visible again.
				subjectDescriptionText.setVisibility(View.GONE);
			}

		}
			System.out.println(htmlTxtBuffer.toString());
	}

	public int[] getIndexes(String strValue){

		return new int[2];
	}

	/**
	 * Looks up the color with status false using the first three characters, so strValue needs at
	 * least three characters whose prefix is a key of subjectsList. When status is true, " = "
	 * follows the value inside the paragraph.
	 */
	private String getFinalValue(String strValue, boolean status) {
		getSubjectBackground(strValue.substring(0, 3), false);
		return status ? "<p style=\"color: #ffffff; background-color: #"+textBackground.substring(3)+"\">"+strValue + " = </p>" : "<p style=\"color: #ffffff; background-color: #"+textBackground.substring(3)+"\">"+strValue+"</p>";
	}


	/**
	 * Left empty, so the system back key does nothing here; the header arrow is what navigates
	 * back.
	 */
	@Override
	public void onBackPressed() {

	}


	@Override
	protected void onPause() {
		super.onPause();
		// globals is assigned in getTimeTableDetails, which onCreate always calls, so it is set by
		// the time the activity pauses.
		globals.setAppPaused(true);
		System.out.println("on pause");
	}

	public  boolean isTablet(){
		// True for screens in the large or xlarge size class.
		if((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE){
			return true;
		}else{
			return false;
		}
	}


}
