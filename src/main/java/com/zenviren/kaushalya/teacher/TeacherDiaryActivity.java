/*
 * The diary home screen shows six labelled tiles in a grid and opens a child screen in the parent
 * TabGroupActivity for the tapped tile. Positions 0 to 2 fall to the default case and open
 * TeacherClassesList with type "new". Positions 3 and 5 open it with an empty type, and position 4
 * opens TeacherCalendarList. The position is sent as the "id" extra, which TeacherClassesList uses
 * to decide on its "New" button and where rows lead, so the order of the ImagesList entries and
 * the switch cases must stay in step.
 */
package com.zenviren.kaushalya.teacher;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenviren.kaushalya.BaseActivity;
import com.zenviren.kaushalya.Globals;
import com.zenviren.kaushalya.Models.GridImageModel;
import com.zenviren.kaushalya.Others.StudentGridImageAdpater;
import com.zenviren.kaushalya.R;
import com.zenviren.kaushalya.TabGroupActivity;
import com.zenviren.kaushalya.db.DataBaseHelper;

import java.util.ArrayList;

public class TeacherDiaryActivity extends BaseActivity {
	private ArrayList<GridImageModel> ImagesList = new ArrayList<GridImageModel>();
	DataBaseHelper dbhelper;
	ProgressDialog progressBar;
	Globals globals;
	TextView header_tv;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tecdairy);
		header_tv= (TextView)findViewById(R.id.header_tv);
		this.globals = (Globals) getApplicationContext();
		// Gets the database helper tied to the current user id held in Globals.
		this.dbhelper = DataBaseHelper.getDBHelper(getBaseContext(), globals.getUserId_2());

		header_tv.setText("Diary");

		GridView tecdairygrid_view=(GridView) findViewById (R.id.tecdairygrid_view);
		
		ImageView back=(ImageView)findViewById(R.id.backarrow);
		// The back arrow is hidden and onBackPressed is empty, so this screen gives no way back of
		// its own.
		back.setVisibility(View.INVISIBLE);
		
		ImagesList.clear();

		ImagesList.add(new GridImageModel("Daily Assignments",
				R.drawable.dialyassaignment));
		ImagesList.add(new GridImageModel("Assignment Schedule",
				R.drawable.schudle));
		ImagesList.add(new GridImageModel("Holiday Assignments",
				R.drawable.holidayass));
		ImagesList.add(new GridImageModel("Grade Time Table",
				R.drawable.table));
		ImagesList.add(new GridImageModel("School Almanac",
				R.drawable.almanc));
		ImagesList.add(new GridImageModel("Assesment Schedule",
				R.drawable.assemntschudle));
		
		// Tiles appear in list order, so the tap position equals the index of the entry above.
		tecdairygrid_view.setAdapter(new StudentGridImageAdpater(this,
				R.layout.image_grid_layout, ImagesList));
		tecdairygrid_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// For example, tapping "Grade Time Table" (position 3) sends id 3, so
				// TeacherClassesList hides "New" and opens TeacherSectionsList on a row tap.
				// Tapping "Assignment Schedule" (position 1) sends id 1, so its rows open
				// WeekendAssignment.
				switch (position) {
				case 3:
					Intent intent1 = new Intent(getParent(),
							TeacherClassesList.class);
					intent1.putExtra("id", position);
					intent1.putExtra("type", "");
					((TabGroupActivity) getParent()).startChildActivity(
							"TeacherClassesActivity", intent1);
					break;
				case 5:
					Intent intent3 = new Intent(getParent(),
							TeacherClassesList.class);
					intent3.putExtra("id", position);
					intent3.putExtra("type", "");
					((TabGroupActivity) getParent()).startChildActivity(
							"TeacherClassesActivity", intent3);
					break;
				case 4:
					Intent intent2 = new Intent(getParent(),
							TeacherCalendarList.class);
					intent2.putExtra("id", position);
					((TabGroupActivity) getParent()).startChildActivity(
							"DairyCalender", intent2);
					// Only the calendar route sets a slide animation; the other routes use the
					// default transition.
					overridePendingTransition(R.anim.left_slide_in,
							R.anim.left_slide_out);
					break;

				default:
					Intent intent = new Intent(getParent(),
							TeacherClassesList.class);
					intent.putExtra("id", position);
					intent.putExtra("type", "new");
					((TabGroupActivity) getParent()).startChildActivity(
							"TeacherClassesActivity", intent);
					break;
				}

			}

		});

	}

	

	@Override
	public void onBackPressed() {

	}



	@Override
	protected void onPause() {
		super.onPause();

		// Records in the shared Globals that the app has gone to the background; this flag is set
		// here and never cleared in this class.
		globals.setAppPaused(true);
		System.out.println("on pause");
	}


}
