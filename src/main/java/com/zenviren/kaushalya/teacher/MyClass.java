/*
 * Shows the teacher's home menu as a five-tile grid and opens the matching screen when a tile is
 * tapped. onCreate sets up the header and reads the stored "email" preference. It then fills
 * ImagesList in a fixed order and binds it to the grid through StudentGridImageAdpater. The click
 * handler maps each grid position to a screen and asks the enclosing TabGroupActivity to start it
 * as a child with a left-slide animation. Because of that cast, the activity must run inside a
 * TabGroupActivity, and the hardware back key does nothing here.
 */
package com.zenviren.kaushalya.teacher;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.zenviren.kaushalya.BaseActivity;
import com.zenviren.kaushalya.ClubListActivity;
import com.zenviren.kaushalya.Globals;
import com.zenviren.kaushalya.Models.GridImageModel;
import com.zenviren.kaushalya.Others.StudentGridImageAdpater;
import com.zenviren.kaushalya.R;
import com.zenviren.kaushalya.TabGroupActivity;
import com.zenviren.kaushalya.db.DataBaseHelper;

import java.util.ArrayList;

public  class MyClass extends BaseActivity {
	DataBaseHelper dbhelper;
	Globals globals;
	String username;

	/**
	 * The order of entries here is the order of grid positions that the switch in the click
	 * handler relies on.
	 */
	private ArrayList<GridImageModel> ImagesList = new ArrayList<GridImageModel>();
	TextView header_tv;
	
	 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_myclass);
		
		header_tv = (TextView)findViewById(R.id.header_tv);
		header_tv.setText("My Class");
		
		// The cast requires the application class to be Globals; its second user id selects the
		// database helper.
		globals = (Globals)getApplication();
		dbhelper = DataBaseHelper.getDBHelper(getBaseContext(), globals.getUserId_2());
		
		Typeface tf = Typeface.createFromAsset(getAssets(), "seguisym.ttf");
		header_tv.setTypeface(tf);
		
		 SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
	        // Falls back to an empty string when no "email" preference has been saved; the value
	        // is only written to the log.
	        username = sp.getString("email", "");
	        System.out.println("username mykid ::: " + username);
	       
	        // The back arrow is hidden, and onBackPressed is empty, so this screen offers no way
	        // back.
	        findViewById(R.id.backarrow).setVisibility(View.INVISIBLE);
			
		GridView grid = (GridView) findViewById(R.id.tecgrid_view);
		
		// Clearing first makes the grid always hold exactly these five entries, at positions 0 to
		// 4.
		ImagesList.clear();
		ImagesList.add(new GridImageModel("Teacher Profile", R.drawable.teacherprofilenew));
		ImagesList.add(new GridImageModel("Today's Schedule", R.drawable.schudle));
		ImagesList.add(new GridImageModel("Attendence", R.drawable.attendecenewimage));
		ImagesList.add(new GridImageModel("House", R.drawable.housenew));
		ImagesList.add(new GridImageModel("Culb", R.drawable.almanc));

		
		
        StudentGridImageAdpater adapter = new StudentGridImageAdpater(this,R.layout.image_grid_layout, ImagesList);
		grid.setAdapter(adapter);
		
		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long arg3) {
				// position is the index into ImagesList, so tapping the third tile ("Attendence")
				// gives 2 and opens TeacherAttendenceActivity under the tag "FeeActivity".
				// Reordering the add calls means reordering these cases.
				switch (position) {
				case 0:
					// The parent is cast to TabGroupActivity, so a host of any other type throws
					// ClassCastException on the first tap.
					Intent sintent = new Intent(MyClass.this.getParent(),
							TeacherProfile.class);
					// The "id" extra carries the tapped position, here 0.
					sintent.putExtra("id", position);
					((TabGroupActivity) MyClass.this.getParent())
							.startChildActivity("TeacherProfile", sintent);
					// The transition is set right after the child is started so that it applies to
					// that switch.
					MyClass.this.overridePendingTransition(
							R.anim.left_slide_in, R.anim.left_slide_out);
					break;

				case 1:
					Intent dintent = new Intent(MyClass.this.getParent(),
							TodaysShedule.class);
					dintent.putExtra("id", position);
					((TabGroupActivity) MyClass.this.getParent())
							.startChildActivity("TeaPortionActivity", dintent);
					MyClass.this.overridePendingTransition(
							R.anim.left_slide_in, R.anim.left_slide_out);
					break;

				case 2:
					Intent iintent = new Intent(MyClass.this.getParent(),
							TeacherAttendenceActivity.class);
					iintent.putExtra("id", position);
					((TabGroupActivity) MyClass.this.getParent())
							.startChildActivity("FeeActivity", iintent);
					MyClass.this.overridePendingTransition(
							R.anim.left_slide_in, R.anim.left_slide_out);
					break;
					
				// Positions 3 ("House") and 4 ("Culb") both start ClubListActivity, under the tags
				// "HouseActivity" and "ClubActivity".
				case 3:
					Intent hintent = new Intent(MyClass.this.getParent(),
							ClubListActivity.class);
					hintent.putExtra("id", position);
					((TabGroupActivity) MyClass.this.getParent())
							.startChildActivity("HouseActivity", hintent);
					MyClass.this.overridePendingTransition(
							R.anim.left_slide_in, R.anim.left_slide_out);
					break;

				case 4:
					Intent ccintent = new Intent(MyClass.this.getParent(),
							ClubListActivity.class);
					ccintent.putExtra("id", position);
					((TabGroupActivity) MyClass.this.getParent())
							.startChildActivity("ClubActivity", ccintent);
					MyClass.this.overridePendingTransition(
							R.anim.left_slide_in, R.anim.left_slide_out);
					break;

				// Only positions 0 to 4 exist, so this branch is never reached with the current
				// list.
				default:
					break;
				}

			}
		});
		
		
	}
	
	/**
	 * The empty body consumes the back key, so the system never finishes this activity on back.
	 */
	@Override
	public void onBackPressed() {
		
	}
	/**
	 * Only logs the stored username each time the screen comes to the foreground.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		 System.out.println("sending hitskids");
     
       System.out.println("username analatics ::: " + username);
	}

	

	@Override
	protected void onStart() {
		super.onStart();
	}
	
	@Override
	  protected void onStop() {
	    super.onStop();
	}
	
}
