/*
 * Builds a homework list for one day: it reads the date from the intent, queries the current
 * user's database, and shows the rows through DiaryAdapter or a single disabled placeholder row. A
 * tap hands the chosen DiaryRowItem to DailyDetails, started as a child of the parent
 * TabGroupActivity, which this screen must run inside.
 */
package com.zenviren.kaushalya;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zenviren.kaushalya.db.DataBaseHelper;

import java.util.List;

/**
 * Lists the homework stored in the local database for the date in the "text" extra (picked in
 * DailyHomeDateSubjects), newest first. Tapping an entry opens DailyDetails.
 */
public class HistoryDatesHomework extends BaseActivity {
	DataBaseHelper dbhelper;
	Globals globals;
	ImageView backarrow;
	TextView header_tv;
	ListView diarylist;
	List<DiaryRowItem> lsd;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_diary_list);
		globals = ((Globals) getApplication());
		// The starting intent must carry extras with "text"; with no extras at all getExtras()
		// returns null.
		String date = getIntent().getExtras().getString("text");

		header_tv = (TextView) findViewById(R.id.header_tv);
		header_tv.setText("Homework " + date);
		backarrow = (ImageView) findViewById(R.id.backarrow);
		backarrow.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				((TabGroupActivity) getParent()).backPressed();
			}
		});

		// The helper is looked up by the current user id; the query below matches rows whose
		// modified_date falls on that day at any time, keeping the 20 newest.
		dbhelper = DataBaseHelper.getDBHelper(getBaseContext(), globals.getUserId_2());
		// Same columns as DailyHomeworkDateSubjects, so getDailyhomesubjects fills the teacher's
		// first name, the comments and the modified date.
		lsd = dbhelper.getDailyhomesubjects("SELECT DISTINCT (SELECT user_name FROM users WHERE users.id = daily_home_works.created_by) AS userName,employees.first_name, daily_home_works.teacher_comments, daily_home_works.assignment_details, daily_home_works.modified_date FROM daily_home_works INNER JOIN employees ON daily_home_works.created_by = employees.user_id WHERE DATE(daily_home_works.modified_date) = DATE(?) ORDER BY daily_home_works.modified_date DESC LIMIT 20", String.valueOf(date));

		diarylist = (ListView) findViewById(R.id.diarylist);
		if (lsd.size() > 0) {
			diarylist.setAdapter(new DiaryAdapter(this, R.layout.diary_list, lsd));
		} else {
			String[] lis = {"No Homework was found"};
			diarylist.setAdapter(new ArrayAdapter<String>(this, R.layout.listwhite, R.id.eventtitle, lis));
			// Disabled so the placeholder can't be tapped, since the click handler would call
			// lsd.get on an empty list.
			diarylist.setEnabled(false);
		}

		diarylist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long arg3) {
				Intent i = new Intent(HistoryDatesHomework.this.getParent(), DailyDetails.class);
				// DiaryRowItem travels inside the intent, so it has to stay Serializable or
				// Parcelable for putExtra to accept it.
				i.putExtra("notificationData", lsd.get(position));
				((TabGroupActivity) getParent()).startChildActivity("DailyDetails", i);
				overridePendingTransition(R.anim.left_slide_in, R.anim.left_slide_out);
			}
		});
	}

	/**
	 * Back is ignored here; the arrow is the way out through the tab group.
	 */
	@Override
	public void onBackPressed() {
	}
}
