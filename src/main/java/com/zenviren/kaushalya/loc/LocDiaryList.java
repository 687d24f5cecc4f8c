/*
 * Shows a list of diary entries for one location. The intent's "itemId" picks weekly assignments,
 * holiday assignments or exams. The matching SQL query is built from the location id in Globals
 * and a class or section id taken from the extras, passed to DataBaseHelper, and the returned
 * DiaryRowItem list fills a DiaryAdapter. When a query returns no rows, a single disabled message
 * row is shown instead. For the exam list only, tapping a row opens LocExamDetails with that row
 * and the section id.
 */
package com.zenviren.kaushalya.loc;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zenviren.kaushalya.BaseActivity;
import com.zenviren.kaushalya.DiaryAdapter;
import com.zenviren.kaushalya.DiaryRowItem;
import com.zenviren.kaushalya.Globals;
import com.zenviren.kaushalya.R;
import com.zenviren.kaushalya.TabGroupActivity;
import com.zenviren.kaushalya.db.ClassDetails;
import com.zenviren.kaushalya.db.DataBaseHelper;
import com.zenviren.kaushalya.db.SectionDetails;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class LocDiaryList extends BaseActivity{
	ImageView backarrow;
	TextView header_tv;
	ListView diarylist;
	List<DiaryRowItem> rowItems;
	/**
	 * section_id and calss_id are filled from the extras in onCreate and stay 0 when their extra
	 * is absent.
	 */
	int id,section_id,calss_id;
	
	DataBaseHelper dbhelper;
	Globals globals;
	JSONArray	eventsarray;
	JSONObject jsonObj,data;
	
	@SuppressLint("NewApi")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_diary_list);
		backarrow = (ImageView) findViewById(R.id.backarrow);
		header_tv = (TextView) findViewById(R.id.header_tv);
		globals = (Globals) getApplication();
		dbhelper = DataBaseHelper.getDBHelper(getBaseContext(),globals.getUserId_2());
		// Back is routed through the hosting TabGroupActivity instead of this activity handling it
		// itself.
		backarrow.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View arg0) {
				((TabGroupActivity) getParent()).backPressed();
			}
		});	
		// Bundle.getInt returns 0 for a missing key, which selects the weekly assignments case.
		id = getIntent().getExtras().getInt("itemId"); //0: weekly assignments, 1: holiday assignments, 4: exams
		
		Bundle bundle = getIntent().getExtras();
		if (bundle != null){
		 // SectionData wins when both extras are present, because the class branch is an else-if.
		 // The exam query uses section_id and the assignment queries use calss_id, so these must
		 // be read before the switch.
		 if(bundle.containsKey("SectionData"))
		 {
			 SectionDetails sectionData = (SectionDetails) bundle.getSerializable("SectionData");
			 section_id=sectionData.getId();
		 }
		 else if(bundle.containsKey("ClassData")){
			 
			 ClassDetails classlDetails =(ClassDetails) getIntent().getExtras().getSerializable("ClassData");
			 calss_id=classlDetails.getClassId();
			 
		 }
		}
		switch(id){
		case 0:
			System.out.println("weekly assignments");
			header_tv.setText("Weekly Assignments");
			// Weekly assignments are home_works rows with assignment_type 2, joined to
			// location_class_maps so only classes mapped to the current location match, and LIMIT
			// 20 caps the list. For example, with location 7 and no ClassData extra, the query
			// ends with location_id = 7 AND school_class_id = 0 LIMIT 20.
			rowItems = dbhelper.getLocWeeklyAssignments("SELECT home_works.created_date,home_works.teacher_comments,home_works.subject_id,home_works.class_section_map_id,home_works.assignment_details,home_works.id,home_works.assignment_type,home_works.school_class_id,home_works.content_type_id FROM home_works INNER JOIN class_section_maps ON home_works.class_section_map_id = class_section_maps.id INNER JOIN location_class_maps ON home_works.school_class_id = location_class_maps.school_class_id WHERE home_works.assignment_type = 2 AND location_class_maps.location_id = "+globals.getLocid()+" AND home_works.school_class_id = "+calss_id+" LIMIT 20");
			if (rowItems.size() > 0) { 
			diarylist = (ListView) findViewById(R.id.diarylist);
			DiaryAdapter adapter = new DiaryAdapter(this,R.layout.diary_list, rowItems);
			diarylist.setAdapter(adapter);
			}else{
			String[] weeklyassignments = {"No Weekly Assignments are available"};
			diarylist = (ListView) findViewById(R.id.diarylist);
			ArrayAdapter<String> adapter3 = new ArrayAdapter<String>(this, R.layout.listwhite,R.id.eventtitle,weeklyassignments);
			diarylist.setAdapter(adapter3);
			// Disabling the list keeps taps on the placeholder row from reaching the item click
			// listener.
			diarylist.setEnabled(false);
		}
			break;
			
		case 1:
			System.out.println("holiday assignments");
			header_tv.setText("Holiday Assignments");
			// Same query as the weekly case, except it selects assignment_type = 1.
			rowItems = dbhelper.getLocHolidayAssignments("SELECT home_works.created_date,home_works.teacher_comments,home_works.subject_id,home_works.class_section_map_id,home_works.assignment_details,home_works.id,home_works.assignment_type,home_works.school_class_id,home_works.content_type_id FROM home_works INNER JOIN class_section_maps ON home_works.class_section_map_id = class_section_maps.id INNER JOIN location_class_maps ON home_works.school_class_id = location_class_maps.school_class_id WHERE home_works.assignment_type = 1 AND location_class_maps.location_id = "+globals.getLocid()+" AND home_works.school_class_id = "+calss_id+" LIMIT 20");
			if (rowItems.size() > 0) { 
			diarylist = (ListView) findViewById(R.id.diarylist);
			DiaryAdapter adapter = new DiaryAdapter(this,R.layout.diary_list, rowItems);
			diarylist.setAdapter(adapter);
			}else{
			String[] holidayassignments = {"No Holiday Assignments are available"};
			diarylist = (ListView) findViewById(R.id.diarylist);
			ArrayAdapter<String> adapter4 = new ArrayAdapter<String>(this, R.layout.listwhite,R.id.eventtitle,holidayassignments);
			diarylist.setAdapter(adapter4);
			diarylist.setEnabled(false);
		}
			break;
			
		case 4:
			System.out.println("hod exam list");
			header_tv.setText("Exams List");
			// This logs the query text; the query actually executed on the next line also filters
			// exams.is_active=1.
			System.out.println("SELECT DISTINCT exams.exam_name, exam_schedule_class_subject_maps.exam_id, class_subject_maps.class_section_map_id FROM exams INNER JOIN exam_schedule_class_subject_maps ON exam_schedule_class_subject_maps.exam_id = exams.id INNER JOIN class_subject_maps ON class_subject_maps.id = exam_schedule_class_subject_maps.class_subject_map_id INNER JOIN class_section_maps ON class_section_maps.id = class_subject_maps.class_section_map_id WHERE  class_section_maps.id = "+section_id+" and exams.location_id="+globals.getLocid());
			// DISTINCT over exam name, exam id and section collapses the per-subject schedule
			// rows, so an exam scheduled for several subjects of this section appears as one row.
			rowItems = dbhelper.getLocExamList("SELECT DISTINCT exams.exam_name, exam_schedule_class_subject_maps.exam_id, class_subject_maps.class_section_map_id FROM exams INNER JOIN exam_schedule_class_subject_maps ON exam_schedule_class_subject_maps.exam_id = exams.id INNER JOIN class_subject_maps ON class_subject_maps.id = exam_schedule_class_subject_maps.class_subject_map_id INNER JOIN class_section_maps ON class_section_maps.id = class_subject_maps.class_section_map_id WHERE  class_section_maps.id = "+section_id+" and exams.is_active=1 and exams.location_id="+globals.getLocid());
            if (rowItems.size() > 0) {
            	diarylist = (ListView) findViewById(R.id.diarylist);
            	DiaryAdapter adapter4 = new DiaryAdapter(this,R.layout.diary_list, rowItems);
            	diarylist.setAdapter(adapter4);
            }else{
            	String[] examslist = {"No Examslist is available"};
            	diarylist = (ListView) findViewById(R.id.diarylist);
            	ArrayAdapter<String> adapter5 = new ArrayAdapter<String>(this, R.layout.listwhite,R.id.eventtitle,examslist);
            	diarylist.setAdapter(adapter5);
            	diarylist.setEnabled(false);
            }
			break;
		}
		System.out.println("set adapter");
		
		// The listener is attached after the switch, so diarylist must have been assigned by one
		// of the three cases.
		diarylist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			// Inside this callback the long id parameter shadows the field, which is why the check
			// below qualifies it as LocDiaryList.this.id.
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// only the exam list opens details
				if(LocDiaryList.this.id == 4){
					// Indexing rowItems by position works here because an empty exam result shows
					// a disabled placeholder list, so positions only come from the adapter built
					// on rowItems.
					DiaryRowItem itemdata = rowItems.get(position); 
					Intent examdetails = new Intent(getParent(),LocExamDetails.class);
					// Passing the DiaryRowItem as an extra requires it to be Serializable or
					// Parcelable. The section id travels with it under "sectionid".
					examdetails.putExtra("examData",itemdata);
					examdetails.putExtra("sectionid",section_id);
					TabGroupActivity parentActivity1 = (TabGroupActivity)getParent();
					parentActivity1.startChildActivity("LocExamDetails",examdetails);
				}
			}
		});
	}
}
