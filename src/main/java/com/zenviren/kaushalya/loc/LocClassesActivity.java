/*
 * Lists the classes mapped to the signed-in user's location and, when one is tapped, opens the
 * next screen inside the parent TabGroupActivity. onCreate reads an integer "id" from the intent
 * extras and queries the local database through DataBaseHelper. The query joins locations,
 * location_class_maps, school_classes and users. The list is filled with a ClassAdapter, or with a
 * single disabled placeholder row when nothing is found. The "id" value picks the destination: 3
 * or 4 open LocSectionsList, and any other value opens LocDiaryList.
 */
package com.zenviren.kaushalya.loc;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zenviren.kaushalya.BaseActivity;
import com.zenviren.kaushalya.Globals;
import com.zenviren.kaushalya.R;
import com.zenviren.kaushalya.TabGroupActivity;
import com.zenviren.kaushalya.db.ClassDetails;
import com.zenviren.kaushalya.db.DataBaseHelper;
import com.zenviren.kaushalya.teacher.ClassAdapter;

import java.util.List;

public class LocClassesActivity extends BaseActivity {

	ListView portionList;
	TextView portionsText,header_tv;
	ImageView backarrow;
	
	List<ClassDetails> lpd;
	/**
	 * Screen mode taken from the intent; onItemClick's own id parameter hides this field, so the
	 * handler reads it as LocClassesActivity.this.id.
	 */
	int id;
	String userid,loc_id;

	DataBaseHelper dbhelper;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.portions);

		 header_tv = (TextView) findViewById(R.id.header_tv);
		header_tv.setText("Grades");
		portionsText = (TextView) findViewById(R.id.portionsText);
		portionsText.setVisibility(View.GONE);

		backarrow = (ImageView) findViewById(R.id.backarrow);
		
		
		Bundle getdata= getIntent().getExtras();
	    // getInt returns 0 when the "id" key is absent, and 0 sends taps to LocDiaryList.
	    id=getdata.getInt("id");
		// The back arrow hands off to the parent TabGroupActivity's backPressed, because this
		// screen runs as a child activity inside it.
		backarrow.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				((TabGroupActivity)getParent()).backPressed();

			}
		});

		Globals appState = ((Globals) getApplication());
		// The database helper is obtained for the current user id held in Globals.
		dbhelper = DataBaseHelper.getDBHelper(getBaseContext(),
				appState.getUserId_2());
		userid = appState.getUserId_2();
		 loc_id=appState.getLocid();

		// The user id and location id from Globals are placed into the WHERE clause, so only
		// classes mapped to that location come back, and only when the user belongs to it; lpd is
		// also what clicks index into by position.
		lpd =dbhelper.getClasses("SELECT school_classes.class_name,school_classes.id FROM locations INNER JOIN location_class_maps ON location_class_maps.location_id = locations.id INNER JOIN school_classes ON location_class_maps.school_class_id = school_classes.id INNER JOIN users ON users.location_id = locations.id WHERE users.id = "+userid+" AND locations.id ="+loc_id); 
		System.out.println("useridloc:::"+userid);

		portionList = (ListView) findViewById(R.id.portionlist);
		if (lpd.size() > 0) {
			ClassAdapter pa = new ClassAdapter(this, R.layout.sylbuslist, lpd);

			portionList.setAdapter(pa);

		} else {
			// With no classes, a single placeholder row is shown and the list is disabled, so a
			// tap never reaches lpd.get on an empty list.
			String[] temp = { "No Classes are available", };
			ArrayAdapter<String> adapter = new ArrayAdapter<String>(
					LocClassesActivity.this, R.layout.listwhite,
					R.id.eventtitle, temp);

			portionList.setAdapter(adapter);
			portionList.setEnabled(false);
		}

		portionList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					public void onItemClick(AdapterView<?> parent, View v,
							int position, long id) {
						Intent intent;
						// For example, with id 3 a tap opens LocSectionsList under the tag
						// "DairyCalender", passing the class and id=3; id 4 does the same, reading
						// the class directly from lpd.
						if(LocClassesActivity.this.id ==3)
						{
							ClassDetails selectedclass = lpd.get(position);	
					       	intent = new Intent(getParent(), LocSectionsList.class);
					       	intent.putExtra("ClassData", selectedclass);	
							intent.putExtra("id", LocClassesActivity.this.id);
					       	((TabGroupActivity)getParent()).startChildActivity("DairyCalender", intent);
					         overridePendingTransition(R.anim.left_slide_in, R.anim.left_slide_out);
					       
						}
						else if(LocClassesActivity.this.id ==4)
						{
					       	intent = new Intent(getParent(), LocSectionsList.class);
					       	intent.putExtra("ClassData", lpd.get(position));	
							intent.putExtra("id", LocClassesActivity.this.id);
					       	((TabGroupActivity)getParent()).startChildActivity("DairyCalender", intent);
					        overridePendingTransition(R.anim.left_slide_in, R.anim.left_slide_out);
						}
						else
						{
							   // The fallback passes the mode under "itemId" rather than "id",
							   // uses the tag "LocDiaryList" and plays no slide animation.
							   ClassDetails selectedclass = lpd.get(position);	
						       	intent = new Intent(getParent(), LocDiaryList.class);
						       	intent.putExtra("ClassData", selectedclass);	
								intent.putExtra("itemId", LocClassesActivity.this.id);
						       	((TabGroupActivity)getParent()).startChildActivity("LocDiaryList", intent);
						} 
					}
				});
	}
	/**
	 * Left empty, so the system back key is ignored and the back arrow is the way out.
	 */
	@Override
	public void onBackPressed() {
		
	}

}
