/*
 * Shows the homework rows stored locally for one class-subject mapping on the global homework sync
 * date. The mapping key comes from the "dailyData" extra, and each row carries the creator's user
 * name and first name, the comments, details and modified date. Up to twenty rows are listed,
 * newest first. Tapping a row passes it to DailyDetails through the parent TabGroupActivity.
 */
package com.zenviren.kaushalya;

import android.content.Intent;
import android.database.DatabaseUtils;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zenviren.kaushalya.db.DataBaseHelper;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

public class DailyHomeworkDateSubjects extends BaseActivity {
	DataBaseHelper dbhelper;
	Globals globals;
	String class_id;
	int id;
	ImageView backarrow;
	TextView header_tv,sylabusClassHeader;
	ListView diarylist;
	List<DiaryRowItem> lsd;
	DiaryAdapter adapter;

	@Override
	public void onCreate(Bundle savedInstanceState ) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_diary_list);
		System.out.println("teacher classes list");

		globals=((Globals)getApplication());
		Intent intentt=super.getIntent();
		// getExtras is dereferenced here, so the intent must carry extras; getInt yields 0 when
		// "id" is absent. The value is only logged.
		id=intentt.getExtras().getInt("id");
		System.out.println("id from gridview"+id);

		Bundle  extras = getIntent().getExtras();
		if (extras != null && extras.containsKey("dailyData"))
		{
			DiaryRowItem svo = (DiaryRowItem) extras.getSerializable("dailyData");

			// class_id is taken from the row's getDate value, not from its mapping getter.
			class_id=svo.getDate();
			System.out.println("class id ::: "+class_id);
		}
		// titletxt is read only for logging.
		String titletxt = (String)extras.getSerializable("text");
		System.out.println("titletxt ::: "+titletxt);

		header_tv=(TextView)findViewById(R.id.header_tv);
		header_tv.setText("Daily Homework");
		backarrow=(ImageView)findViewById(R.id.backarrow);
		backarrow.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				((TabGroupActivity)getParent()).backPressed();
			}
		});
		dbhelper = DataBaseHelper.getDBHelper(getBaseContext(),globals.getUserId_2());
		// If "dailyData" was absent, class_id is null and String.valueOf turns it into the text
		// "null", which is then compared as a quoted string. The date on both sides is cut to its
		// day by SQLite's DATE().
		lsd=dbhelper.getDailyhomesubjects("SELECT DISTINCT (SELECT user_name FROM users  WHERE users.id = daily_home_works.created_by) AS userName,employees.first_name, daily_home_works.teacher_comments, daily_home_works.assignment_details, daily_home_works.modified_date FROM daily_home_works INNER JOIN employees ON daily_home_works.created_by =  employees.user_id WHERE daily_home_works.class_subject_map_id = "+DatabaseUtils.sqlEscapeString(String.valueOf(class_id))+" and DATE(daily_home_works.modified_date) = DATE("+DatabaseUtils.sqlEscapeString(String.valueOf(globals.getHomesyncdate()))+") ORDER BY daily_home_works.modified_date DESC LIMIT 20");

		if(lsd.size()>0){

			adapter=new DiaryAdapter(this, R.layout.diary_list, lsd);
			diarylist=(ListView)findViewById(R.id.diarylist);
			diarylist.setAdapter(adapter);
		} else{
			String []lis={"No Daily Assignments were found"};
			diarylist=(ListView)findViewById(R.id.diarylist);
			ArrayAdapter adapter=new ArrayAdapter(this, R.layout.listwhite,R.id.eventtitle, lis);
			diarylist.setAdapter(adapter);
			// A disabled list keeps taps on the placeholder from reaching lsd.get on an empty
			// list.
			diarylist.setEnabled(false);
		}

		diarylist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,int position, long arg3) {


				DiaryRowItem clas = lsd.get(position);
				Intent i = new Intent(DailyHomeworkDateSubjects.this.getParent(),DailyDetails.class);
				// The whole DiaryRowItem travels as a Serializable extra under the key
				// DailyDetails reads.
				i.putExtra("notificationData",clas);
				((TabGroupActivity)getParent()).startChildActivity("DailyDetails",i);
				overridePendingTransition(R.anim.left_slide_in, R.anim.left_slide_out);
			}	
		});
	}
	/**
	 * Chunked copy until end of stream; closing both streams is left to the caller.
	 */
	private void copyFile(InputStream in, OutputStream out) throws IOException {
		byte[] buffer = new byte[1024];
		int read;
		while((read = in.read(buffer)) != -1){
			out.write(buffer, 0, read);
		}
	}
	/**
	 * The system back key does nothing; the arrow delegates to the parent instead.
	 */
	@Override
	public void onBackPressed() {
	}
}
