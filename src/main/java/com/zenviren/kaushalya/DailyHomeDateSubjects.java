/*
 * Lists up to five distinct homework dates from the local database that fall before the last sync
 * date, newest first. Tapping a date opens HistoryDatesHomework inside the parent TabGroupActivity
 * and passes it that row's text. When no dates match, a single disabled placeholder row is shown
 * instead.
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

public class DailyHomeDateSubjects extends BaseActivity {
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

		header_tv=(TextView)findViewById(R.id.header_tv);
		header_tv.setText("Homework Dates");
		backarrow=(ImageView)findViewById(R.id.backarrow);
		backarrow.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				((TabGroupActivity)getParent()).backPressed();
			}
		});
		dbhelper = DataBaseHelper.getDBHelper(getBaseContext(),globals.getUserId_2());
		String syncDate=dbhelper.getSyncDateFromDb();
		// split(" ")[0] keeps the text before the first space, so a "date time" sync value is
		// compared by its date part only. sqlEscapeString quotes it, and the query keeps dates
		// strictly earlier, capped at five.
		lsd=dbhelper.getStudentDates("SELECT DISTINCT DATE(daily_home_works.modified_date) as md FROM daily_home_works WHERE DATE(daily_home_works.modified_date) <  DATE("+DatabaseUtils.sqlEscapeString(syncDate.split(" ")[0])+") ORDER BY daily_home_works.modified_date DESC LIMIT 5");

		if(lsd.size()>0){

			adapter=new DiaryAdapter(this, R.layout.diary_list, lsd);
			diarylist=(ListView)findViewById(R.id.diarylist);
			diarylist.setAdapter(adapter);
		} else{
			String []lis={"No Homework Dates were found"};
			diarylist=(ListView)findViewById(R.id.diarylist);
			ArrayAdapter adapter=new ArrayAdapter(this, R.layout.listwhite,R.id.eventtitle, lis);
			diarylist.setAdapter(adapter);
			// Disabling the list keeps the click handler from firing on the placeholder, since lsd
			// is empty and lsd.get would have no row to return.
			diarylist.setEnabled(false);
		}

		diarylist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,int position, long arg3) {


				
				Intent i = new Intent(DailyHomeDateSubjects.this.getParent(),HistoryDatesHomework.class);
				// position indexes lsd directly, which lines up only because the DiaryAdapter is
				// built on that same list.
				i.putExtra("text",lsd.get(position).getCircularTitle());
				((TabGroupActivity)getParent()).startChildActivity("EventDetails",i);
				overridePendingTransition(R.anim.left_slide_in, R.anim.left_slide_out);
			}	
		});
	}
	/**
	 * Copies in 1024-byte chunks until read returns -1; neither stream is closed or flushed, so
	 * the caller owns both.
	 */
	private void copyFile(InputStream in, OutputStream out) throws IOException {
		byte[] buffer = new byte[1024];
		int read;
		while((read = in.read(buffer)) != -1){
			out.write(buffer, 0, read);
		}
	}
	/**
	 * The system back key is swallowed; only the back arrow navigates.
	 */
	@Override
	public void onBackPressed() {
	}
}
