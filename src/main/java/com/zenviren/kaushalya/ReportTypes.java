/*
 * Lists three fixed report types in a ListView reused from the syllabus layout, with the class
 * header hidden. A tap on any of the three entries opens StudentProfile as a child activity of the
 * parent TabGroupActivity under the tag "StudentProfile". The back key does nothing here; the
 * header back arrow returns through the tab group instead.
 */
package com.zenviren.kaushalya;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zenviren.kaushalya.db.DataBaseHelper;
import com.zenviren.kaushalya.db.SyllabusDetails;

import java.util.ArrayList;
import java.util.List;

public class ReportTypes extends BaseActivity {

	public Context context;
	ListView sylbuslist;
	DataBaseHelper dbhelper;
	Globals globals;
	String userid;
	TextView header_tv,sylabusClassHeader;
	ImageView backarrow;
	List<SyllabusDetails> lsd;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.syllabus);

		header_tv = (TextView) findViewById(R.id.header_tv);
		header_tv.setText("Report Types");

		sylabusClassHeader = (TextView) findViewById(R.id.sylabusClassHeader);
		sylabusClassHeader.setVisibility(View.GONE);
		sylbuslist = (ListView) findViewById(R.id.sylbuslist);

		backarrow = (ImageView) findViewById(R.id.backarrow);
		backarrow.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				((TabGroupActivity) getParent()).backPressed();
			}
		});
		
		// Positions in this list are the case numbers used by the click listener below.
		ArrayList<String> list = new ArrayList<String>();
		list.add("Grade Reports");
		list.add("Growth Charts");
		list.add("Comparison Charts");
		
		context = this;
		ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(context,
				android.R.layout.simple_list_item_1, list);
		sylbuslist.setAdapter(arrayAdapter);

		sylbuslist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View v, int position,
					long rowId) {
				// All three cases start the same activity with an intent that has no extras, so
				// the opened screen receives nothing that tells it which entry was tapped.
				switch (position) {
				case 0:
					Intent examstart = new Intent(getParent(),
							StudentProfile.class);						
					((TabGroupActivity) getParent()).startChildActivity(
							"StudentProfile", examstart);
					break;
				case 1:
					Intent growthcharts = new Intent(getParent(),
							StudentProfile.class);						
					((TabGroupActivity) getParent()).startChildActivity(
							"StudentProfile", growthcharts);
					break;
				case 2:
					Intent comparisonCharts = new Intent(getParent(),
							StudentProfile.class);	
					((TabGroupActivity) getParent())
							.startChildActivity(          
									"StudentProfile", comparisonCharts);
					break;
				default:
					break;
				}
			}
		});

	}

	/**
	 * Left empty so the system back key is ignored; navigation back goes through the back arrow.
	 */
	@Override
	public void onBackPressed() {

	}
}
