/*
 * Builds a weekly timetable grid for one class section from the local SQLite database and shows a
 * colour key for its subjects below it. onCreate reads the section id from the "SectionData" extra
 * and then calls getTimeTableDetails. That method finds the highest period, fills a
 * period-by-weekday array of three-letter subject codes through getSubjectArray, and adds one
 * TableRow per period under a header row of weekday names. getSubjectArray also records each
 * distinct subject name and the index where it was first met, and getSubjectBackground turns that
 * index into a colour, handing it back in the background or textBackground field. getSubjects has
 * to run after the grid is built, because it reads those same lists to append coloured "code =
 * name" entries to the description text.
 */
package com.zenviren.kaushalya.loc;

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

public class LocGradeTimeTable extends BaseActivity {
	
	// DB instance for user 
		DataBaseHelper dbhelper;
		
		//sqlite db instance for assignment
		private SQLiteDatabase dbassignment = null;
		
		TextView header_tv;
		TextView subjectDescriptionText;
		ImageView backBtn;
		
		TableLayout tl;
		String userid ;
		TextView[] array = new TextView[3];
	    String[] result;
	    TableLayout.LayoutParams tableLayoutParams;
	    TextView peroid2;
	    TextView peroid3;
	    TextView peroid4;
	    TextView peroid5;
	    TextView peroid1;
	    /**
	     * Maps each three-letter subject code to the index of its full name in subjetsFromDB.
	     * Names of two letters or fewer are kept whole as the key. The index chooses the colour in
	     * getSubjectBackground.
	     */
	    HashMap <String, Integer> subjectsList = new HashMap <String,Integer>();
	    
	    /**
	     * Holds each distinct full subject name in the order the period-sorted query first meets
	     * it. It stays null when the section has no timetable rows, and getSubjects checks for
	     * that before listing anything.
	     */
	    ArrayList<String> subjetsFromDB = null;
	    
    	/**
    	 * Stays 0 when the intent carries no "SectionData" extra, and every query then filters on
    	 * class_section_map_id 0.
    	 */
    	int section_id;
    	List<TimeTableDetails> tablelist;
    	TimeTableDetails details;
    	String weekday;
    	
		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.timetable);
			
			Globals globalsInstance=(Globals) getApplication();
			// The helper is looked up by the user id held in the Globals application object.
			dbhelper = DataBaseHelper.getDBHelper( getBaseContext(),  globalsInstance.getUserId_2());
			
			header_tv=(TextView)findViewById(R.id.header_tv);
			header_tv.setText("Time Table");
			
			subjectDescriptionText=(TextView)findViewById(R.id.subjectDescriptionText);
			subjectDescriptionText.setTextColor(Color.BLACK);
			

			
			Bundle extras = getIntent().getExtras();
            if(extras != null && extras.containsKey("SectionData")){           	
            	SectionDetails details = (SectionDetails) extras.getSerializable("SectionData");
                section_id =  details.getId();
                System.out.println("section_id::"+section_id);
            }
            //Get screen density
            DisplayMetrics metrics = getResources().getDisplayMetrics();
            System.out.println("metrics ::: "+metrics.density);

			
			//Back arrow button
		    backBtn = (ImageView) findViewById(R.id.backarrow);
			// The back arrow hands navigation to the hosting TabGroupActivity, so getParent() must
			// be of that type or the cast fails on tap.
			backBtn.setOnClickListener(new View.OnClickListener() {
			
				public void onClick(View v) {
					System.out.println(getParent().toString());
					((TabGroupActivity)getParent()).backPressed();
				}
		});

	tl=(TableLayout)findViewById(R.id.stutimetable);
	
    tableLayoutParams = new TableLayout.LayoutParams();
    
	// Order matters here: getTimeTableDetails fills subjetsFromDB and subjectsList through
	// getSubjectArray, and getSubjects then reads both to build the colour key.
	getTimeTableDetails();
	
	//populate subjects below timetable
	getSubjects();
	
		}

		
		/**
		 * Holds the row under construction, which getTimeTableDetails reassigns for each period
		 * before adding it to tl.
		 */
		TableRow tr;
		TextView peroid;
		LinearLayout subjects;
		TableLayout t2;
		TableRow tr1;
		public void getTimeTableDetails(){
			dbassignment = dbhelper.getReadableDatabase();
			userid =( (Globals) getApplication()).getUserId_2();
			
			// Gets the highest period number among this section's timetable rows that join to a
			// subject, which sets how many period rows the grid gets.
			String nb = "SELECT max(period) FROM grade_time_table,subjects" +
					" where grade_time_table.subject_id=subjects.id and class_section_map_id="+section_id;

			Cursor c1;
			c1 = dbassignment.rawQuery(nb, null);
			// An aggregate query returns a single row, so moving to the last row lands on that one
			// result.
			c1.moveToLast();
			
			
			int maxPeriod=c1.getInt(0);
			
			System.out.println("max period ::"+maxPeriod);
			c1.close();
			
		//Get Subjects array
		 String [][]subjects = getSubjectArray();
			
		//Get Weekdays			
		String nb1 = "SELECT * from weekdays";		
		// Each weekdays row becomes one grid column: the cursor's row count sets the number of day
		// columns, and column index 2 supplies each header label.
		c1 = dbassignment.rawQuery(nb1, null);
		
			System.out.println("count ::: "+c1.getCount());
			c1.moveToFirst();

			System.out.println("SELECT weekday_id,period,subject_id,subjects.subject_name FROM grade_time_table,subjects" +
					" WHERE class_section_map_id = (SELECT class_section_map_id FROM students WHERE user_id = " +
							""+userid+") and subject_id = subjects.id");
			 System.out.println("subjectArray :: " +subjects);
	
			 TextView peroid;
		
			 peroid=new TextView(this);
			 peroid.setGravity(Gravity.CENTER);
			 
				// display rows and columns
				for (int i =0;i<= maxPeriod ; i++) {
					 tr = new TableRow(this);
					
					 peroid=new TextView(this);
					 if(i==0){peroid.setText("Period");}
					 else peroid.setText(""+i);
					 TableRow.LayoutParams l = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT, 1.0f); 
					 l.setMargins(1, 1, 1, 1);
					 peroid.setPadding(0, 15, 0, 15);
					 peroid.setLayoutParams(l); 
					 peroid.setBackgroundColor(Color.WHITE);
					 tr.addView(peroid);
					 peroid.setGravity(Gravity.CENTER);
					 tr.setGravity(Gravity.CENTER);
					 
			
					// For each column j, the header row reads the next weekdays row while the
					// period rows look up subjects[i][j]. Day column j therefore shows the entries
					// whose weekday_id equals j, and j must stay below 7 to fit the array.
					for(int j=1;j<=c1.getCount();j++){
						tr.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT, 1.0f)); 

						peroid=new TextView(this);
						 peroid.setGravity(Gravity.CENTER);
					System.out.println("Subject Name ::: "+subjects[i][j]);
				
				if (i == 0) {
					//For rows headers
					peroid.setText(c1.getString(2).substring(0, 3));
					peroid.setBackgroundColor(Color.WHITE);
		             
					c1.moveToNext();
				} else {
					// A null slot means there is no entry for that period and day, and it is drawn
					// blank in a fixed colour.
					if(subjects[i][j]!=null)						
					{
						peroid.setText(subjects[i][j]);
						// getSubjectBackground returns nothing and leaves its colour in the
						// background field, which the next line reads.
						getSubjectBackground(subjects[i][j],true);
						peroid.setBackgroundColor(background);
						
					}else
						{
						peroid.setText("");
						peroid.setBackgroundColor(0xffb29982);
						}
				}
				 TableRow.LayoutParams k = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT); 
				 k.setMargins(1, 1, 1, 1);
				 peroid.setPadding(0, 15, 0, 15);
				 peroid.setLayoutParams(k);
				 
				tr.addView(peroid);
				}
				// Each row spans the full width of the table.
				tl.addView(tr,new TableLayout.LayoutParams(TableLayout.LayoutParams.FILL_PARENT, TableLayout.LayoutParams.WRAP_CONTENT));

				}
			 c1.close();
		}
		
		/**
		 * These fields hold the results of getSubjectBackground: background gets a resolved colour
		 * int and textBackground gets the colour resource as a string. Each call overwrites one of
		 * them, so callers read it right after the call.
		 */
		private int background;
		private String textBackground;
		/*Get corresponding subjects*/
		private String[][] getSubjectArray() {
			 int [] indexArry = {20,7};	/*Order of rows*/			
			 // Array.newInstance with dimensions {20,7} creates the same array as new
			 // String[20][7], with every slot null until filled below. Rows are indexed by period
			 // number and columns by weekday_id.
			 String[][] subjects = (String[][])Array.newInstance(String.class,indexArry);
			// Rows come sorted by period, so subject names enter subjetsFromDB in order of their
			// earliest period, and that order fixes their colour index. The query does not fix the
			// order within a single period.
			String nb1 = "SELECT weekday_id,period,subject_id,subjects.subject_name" +
					" from grade_time_table,subjects where class_section_map_id = " +
							""+section_id+" and subject_id = subjects.id ORDER by period ASC";
			
			Cursor currentCursor = dbassignment.rawQuery(nb1, null);
			
			System.out.println("time table count::"+currentCursor.getCount());
			// With no rows, every grid slot stays null, subjetsFromDB stays null and subjectsList
			// stays empty.
			if(currentCursor.moveToFirst()){
				do {
				int week = currentCursor.getInt(0);
				int period = currentCursor.getInt(1);
				System.out.println("Week&Periods :: "+week+" - "+period);
				System.out.println("subject fullname: "+currentCursor.getString(3));
				String subjectShortName=currentCursor.getString(3);
				System.out.println("subject fullname: "+subjectShortName.length());
				// Names longer than two characters are cut to three, so "Mathematics" becomes
				// "Mat", while a name like "IT" is kept whole. A later row for the same period and
				// weekday overwrites the earlier code.
				if(subjectShortName.length()>2)
				 subjectShortName =subjectShortName.substring(0, 3);
				System.out.println("subjectShortName: "+subjectShortName);
				// Both cursor values must fit the array bounds, the period below 20 and the weekday
				// below 7, or this throws.
				subjects[period][week] =subjectShortName;
				if(subjetsFromDB == null){
					subjetsFromDB = new ArrayList <String> ();
				}
				// Each full name is stored only once, so its list index stays the one from its
				// first appearance.
				if(!subjetsFromDB.contains(currentCursor.getString(3)))
					subjetsFromDB.add(currentCursor.getString(3));
			} while (currentCursor.moveToNext()); 
			//Fill subject list against colors e.g Math = 0, Sci = 1
	    for (String subject : subjetsFromDB)
	    	{
	    	// Keys use the same cut as the grid cells, so two names sharing their first three
	    	// letters collide. For example, "Physics" at index 0 and "Physical Education" at index
	    	// 1 both map "Phy" to 1, because the later put replaces the earlier one.
	    	if(subject.length()>2)
	    		subjectsList.put(subject.substring(0, 3), subjetsFromDB.indexOf(subject));
	    	else
	    		subjectsList.put(subject, subjetsFromDB.indexOf(subject));
	    	}
			}
			currentCursor.close();
			return subjects;
		}
		
		/*Each subject has a background so we set */
		private void getSubjectBackground(String subjectName,boolean setBackground){
			System.out.println("subject in switch case: "+subjectName);
			Resources resources_setTextBackgroundColor=getApplicationContext().getResources();
			// The switch unboxes the Integer found for subjectName, so the name must already be a
			// key of subjectsList. getSubjectArray adds every code it writes to the grid as such a
			// key.
			switch(subjectsList.get(subjectName)){
			// Indices 0 to 20 each pick a colour resource, and some pairs share one: 0 and 20, 6
			// and 14, 9 and 15, 10 and 18. setBackground decides whether the resolved colour int
			// or the resource string is stored.
			case 0:
				if(setBackground)
					background = resources_setTextBackgroundColor.getColor(R.color.peachpuff);
				else 
					textBackground=resources_setTextBackgroundColor.getString(R.color.peachpuff);
				break;
			case 1:
				if(setBackground)
					background = resources_setTextBackgroundColor.getColor(R.color.green);
				else 
					textBackground=resources_setTextBackgroundColor.getString(R.color.green);
				break;
			case 2:
				if(setBackground)
					background = resources_setTextBackgroundColor.getColor(R.color.blue);
				else 
					textBackground=resources_setTextBackgroundColor.getString(R.color.blue);
				break;
			case 3:
				if(setBackground)
					background = resources_setTextBackgroundColor.getColor(R.color.purple);
				else 
					textBackground=resources_setTextBackgroundColor.getString(R.color.purple);
				break;
			case 4:
				if(setBackground)
					background = resources_setTextBackgroundColor.getColor(R.color.cyan);
				else 
					textBackground=resources_setTextBackgroundColor.getString(R.color.cyan);
				break;
			case 5:
				if(setBackground)
					background = resources_setTextBackgroundColor.getColor(R.color.yellow);
				else 
					textBackground=resources_setTextBackgroundColor.getString(R.color.yellow);
				break;
			case 6:
				if(setBackground)
					background = resources_setTextBackgroundColor.getColor(R.color.lightskyblue);
				else 
					textBackground=resources_setTextBackgroundColor.getString(R.color.lightskyblue);
				break;
			case 7:
				if(setBackground)
					background = resources_setTextBackgroundColor.getColor(R.color.orange);
				else 
					textBackground=resources_setTextBackgroundColor.getString(R.color.orange);
				break;
			case 8:
				if(setBackground)
					background = resources_setTextBackgroundColor.getColor(R.color.crimson);
				else 
					textBackground=resources_setTextBackgroundColor.getString(R.color.crimson);
				break;
			case 9:
				if(setBackground)
					background = resources_setTextBackgroundColor.getColor(R.color.wheat);
				else 
					textBackground=resources_setTextBackgroundColor.getString(R.color.wheat);
				break;
			case 10:
				if(setBackground)
					background = resources_setTextBackgroundColor.getColor(R.color.khaki);
				else 
					textBackground=resources_setTextBackgroundColor.getString(R.color.khaki);
				break;
			case 11:	
				if(setBackground)
					background = resources_setTextBackgroundColor.getColor(R.color.thistle);
				else 
					textBackground=resources_setTextBackgroundColor.getString(R.color.thistle);
				break;
			case 12:	
				if(setBackground)
					background = resources_setTextBackgroundColor.getColor(R.color.aqua);
				else 
					textBackground=resources_setTextBackgroundColor.getString(R.color.aqua);
				break;
			case 13:	
				if(setBackground)
					background = resources_setTextBackgroundColor.getColor(R.color.chartreuse);
				else 
					textBackground=resources_setTextBackgroundColor.getString(R.color.chartreuse);
				break;
			case 14:
				if(setBackground)
					background = resources_setTextBackgroundColor.getColor(R.color.lightskyblue);
				else 
					textBackground=resources_setTextBackgroundColor.getString(R.color.lightskyblue);
				break;
			case 15:	
				if(setBackground)
					background = resources_setTextBackgroundColor.getColor(R.color.wheat);
				else 
					textBackground=resources_setTextBackgroundColor.getString(R.color.wheat);
				break;
			case 16:	
				if(setBackground)
					background = resources_setTextBackgroundColor.getColor(R.color.coral);
				else 
					textBackground=resources_setTextBackgroundColor.getString(R.color.coral);
				break;
			case 17:	
				if(setBackground)
					background = resources_setTextBackgroundColor.getColor(R.color.lemonchiffon);
				else 
					textBackground=resources_setTextBackgroundColor.getString(R.color.lemonchiffon);
				break;
			case 18:	
				if(setBackground)
					background = resources_setTextBackgroundColor.getColor(R.color.khaki);
				else 
					textBackground=resources_setTextBackgroundColor.getString(R.color.khaki);
				break;
			case 19:	
				if(setBackground)
					background = resources_setTextBackgroundColor.getColor(R.color.cornsilk);
				else 
					textBackground=resources_setTextBackgroundColor.getString(R.color.cornsilk);	
					break;	
			case 20:
				if(setBackground)
					background = resources_setTextBackgroundColor.getColor(R.color.peachpuff);
				else 
					textBackground=resources_setTextBackgroundColor.getString(R.color.peachpuff);
				break;
			// Index 21 and above, which is the 22nd distinct subject onward, falls through to
			// wheat.
			default:
				if(setBackground)
					background = resources_setTextBackgroundColor.getColor(R.color.wheat);
				else 
					textBackground=resources_setTextBackgroundColor.getString(R.color.wheat);		
				break;	
			
			} 
		}
		
		/*Get all subjects*/
	 String description;
		public void getSubjects(){
			StringBuffer s=new StringBuffer();
			LinearLayout.LayoutParams lp2 =new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT, 
					LinearLayout.LayoutParams.WRAP_CONTENT);
			// Sets a 30-pixel top margin above the key, since LayoutParams margins are given in
			// pixels.
			lp2.setMargins(0, 30, 0, 0);
			
			subjectDescriptionText.setLayoutParams(lp2);
			// No timetable entries for this section
			if(subjetsFromDB == null)
				return;
			int count = 0;
			for (String subject : subjetsFromDB)
	    	{
				System.out.println(subject);
				// Each entry reads like "  Mat = Mathematics  ", with the padding spaces also
				// covered by the background colour. A short name repeats itself, as in "  IT = IT
				// ".
				if(subject.length()>2)
					description="  "+subject.substring(0, 3) +" = "+ subject+"  ";
				else 
					description="  "+subject+" = "+ subject+"  ";
				// count counts only the entries actually appended and decides the separator. The
				// first entry gets none and every even count starts after a blank line. An odd
				// count gets tabs so it sits beside the previous entry, except on smaller screens,
				// where a name longer than seven characters starts after a blank line instead.
				if(count!=0){
					if(isTablet()){
						/*Code to place subjects on single/different line on tablets*/
						if(count%2 == 0)
							subjectDescriptionText.append("\n\n");
						else
							if(subject.length()>7)
							subjectDescriptionText.append("\t\t");
							else 
							subjectDescriptionText.append("\t\t\t");
					}else{
						/*Code to place subjects on single/different line on smaller screens*/
					if(count%2 == 0)
						subjectDescriptionText.append("\n\n");
					else
						if(subject.length()>7&&!isTablet())
							subjectDescriptionText.append("\n\n");
						else 
							subjectDescriptionText.append("\t\t\t");
					}
				}
				 System.out.println("sublen ::: "+subject.length());	
				
				 if(subject.length()>2)
		    		{
					 subjectDescriptionText.setVisibility(View.VISIBLE);	
					 System.out.println("sublen if ::: "+subject.length());		
					// The key is coloured by the three-letter code, the same key the grid cells
					// used, so each legend entry matches its cells.
					getSubjectBackground(subject.substring(0, 3),true);
					 Spannable spn = new SpannableString(description);
					 spn.setSpan(new ForegroundColorSpan(Color.BLACK), 0, description.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					 spn.setSpan(new BackgroundColorSpan(background), 0, description.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					 subjectDescriptionText.append(spn);	
					 count++;
			    		}
		    	else
		    	if(subject.length()>0)	
		    		{
		    		subjectDescriptionText.setVisibility(View.VISIBLE);
		    		 System.out.println("sublen elseif ::: "+subject.length());		
			    	 getSubjectBackground(subject,true);
					 Spannable spn = new SpannableString(description);
					 spn.setSpan(new ForegroundColorSpan(Color.BLACK), 0, description.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					 spn.setSpan(new BackgroundColorSpan(background), 0, description.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					 subjectDescriptionText.append(spn);
			    	 count++;
		    		}
		    	else {
		    		 System.out.println("sublen else ::: "+subject.length());
		    		 // An empty name hides the text view and adds no entry. Since every entry sets
		    		 // the visibility, the last one processed decides whether the view shows.
		    		 subjectDescriptionText.setVisibility(View.GONE);
		    		}
				} 
	    System.out.println(s.toString());
		}
		
	/**
	 * Returns a new two-element array of zeros and does not read the argument.
	 */
	public int[] getIndexes(String i){
		int [] indexArry = new int[2];
		return indexArry;
	}
		
		private String getFinalValue(String subject,boolean isEqualsHeader){
			// subject must have at least three characters, and its code must be a key in
			// subjectsList. This call fills textBackground, whose first three characters are
			// dropped before the rest is written after '#' in the style attribute.
			getSubjectBackground(subject.substring(0, 3),false);
			if(isEqualsHeader)
				return "<p style=\"color: #ffffff; background-color: #"+textBackground.substring(3)+"\">"+subject+" = </p>";
			else
				return "<p style=\"color: #ffffff; background-color: #"+textBackground.substring(3)+"\">"+subject+"</p>";
		}
		
		/* Return true for devices with large screen(3 or 4) size e.g Tablet */
		public boolean isTablet() {
		    // Masks the screen-size bits of the layout and accepts the large and xlarge sizes.
		    return (getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
		}
		/*Back key does nothing on this screen*/
		public void onBackPressed () {
		}

}
