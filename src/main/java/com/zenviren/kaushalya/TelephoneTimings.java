/*
 * Shows the telephone timing stored in the per-user local database. onCreate joins the
 * telephone_timings table to weekdays by weekday id and writes the first row's weekday and timing
 * into labeled text views. The system back key does nothing; leaving goes through the back arrow,
 * which asks the parent TabGroupActivity to go back.
 */
package com.zenviren.kaushalya;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zenviren.kaushalya.db.DataBaseHelper;

import java.util.ArrayList;
import java.util.HashMap;

public class TelephoneTimings extends Activity{
	
	TextView dayTime,onTime,header_tv,day,on;
	ImageView topImage;
	ImageView backarrow; 
	ListView eventlist;
	
	DataBaseHelper dbHelper;
	Globals globals;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.telephonetimings);
		globals = (Globals) getApplication();
		header_tv=(TextView) findViewById(R.id.header_tv);
		on=(TextView) findViewById(R.id.telephoneOn);
		onTime=(TextView) findViewById(R.id.telephonetime);
		day=(TextView) findViewById(R.id.telephoneday);
		dayTime=(TextView) findViewById(R.id.telephonedaytxt);
		
		header_tv.setText("Telephone Timings");
	
		backarrow = (ImageView) findViewById(R.id.backarrow);
		backarrow.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				((TabGroupActivity)getParent()).backPressed();
		}
		});
		// The helper is obtained for the current user id, and each returned row is a map keyed
		// "weekday" and "timing", after the query's columns.
		dbHelper = DataBaseHelper.getDBHelper(getApplicationContext(),globals.getUserId_2());
		ArrayList<HashMap<String, String>> contactsList = dbHelper.getTelephoneTimings("SELECT WS.weekday, TT.timing FROM telephone_timings TT, weekdays WS WHERE TT.weekday_id = WS.id ");
		
		// Only the first row is shown even when several days exist; with no rows the labels keep
		// whatever the layout sets.
		if(contactsList.size()!=0)
		{
			HashMap<String, String> actList = contactsList.get(0);
			String weekday = actList.get("weekday");
			String timing = actList.get("timing");
			on.setText("Time : ");
			onTime.setText(timing);
			day.setText("Day : ");
			dayTime.setText(weekday);
			
			
		}
		
		
	}

	/**
	 * Left empty so the system back key is ignored on this screen.
	 */
	@Override
	public void onBackPressed() {}

}
