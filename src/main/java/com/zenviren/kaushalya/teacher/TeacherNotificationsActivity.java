/*
 * Shows a teacher's notification menu as a four-tile grid and, when a tile is tapped, opens the
 * matching list screen as a child of the parent TabGroupActivity. Before building the grid, it
 * reads the stored user id and the last sync date and runs the message and conversation count
 * queries on the user's database helper.
 */
package com.zenviren.kaushalya.teacher;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.zenviren.kaushalya.BaseActivity;
import com.zenviren.kaushalya.Globals;
import com.zenviren.kaushalya.Models.GridImageModel;
import com.zenviren.kaushalya.Others.StudentGridImageAdpater;
import com.zenviren.kaushalya.R;
import com.zenviren.kaushalya.TabGroupActivity;
import com.zenviren.kaushalya.db.DataBaseHelper;

import java.util.ArrayList;

public class TeacherNotificationsActivity extends BaseActivity {
	private DataBaseHelper dbhelper;
	/**
	 * Holds the tile models in display order; the click handler maps grid positions 0 to 3 by this
	 * order.
	 */
	private ArrayList<GridImageModel> ImagesList = new ArrayList<GridImageModel>();
	Globals globals;
	private String user_id;
	TextView header_tv;
	@Override
	public void onBackPressed() {
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tecnotifications);
		header_tv = (TextView) findViewById(R.id.header_tv);
		header_tv.setText("Notifications");

		GridView gridView = (GridView) findViewById(R.id.tecnotificationgrid_view);
		globals = ((Globals) this.getApplication());

		// The back arrow is hidden and onBackPressed is empty, so this screen gives no way back.
		findViewById(R.id.backarrow).setVisibility(View.INVISIBLE);
		// user_id comes from default shared preferences under "userid" and is empty if it was
		// never stored. The database helper, by contrast, is keyed by Globals.getUserId_2().
		user_id = PreferenceManager.getDefaultSharedPreferences(getBaseContext())
				.getString("userid", "");
		globals = ((Globals) this.getApplication());
		dbhelper = DataBaseHelper.getDBHelper(getBaseContext(), globals.getUserId_2());

		
		System.out.println("coonected to :: Before: Userid:" + user_id);
		SharedPreferences sp = getSharedPreferences("SYNC_DATE", MODE_PRIVATE);
		// The sync date is empty when none was ever saved in the "SYNC_DATE" preferences.
		String sync_date = sp.getString("date", "");
		Log.e("sync_date FROM SHRED", "sync_date FROM SHRED::" + sync_date);

		// the counts are queried but not used for the grid
		dbhelper.getstudentMessageCont(globals.getUserId_2(),
				sync_date);
		dbhelper.getStaffMessageCont(sync_date, user_id);
		dbhelper.getConversationCount();
		String.valueOf(dbhelper
				.getStaffConversationCount(globals.getUserId_2()));

		ImagesList.clear();
		ImagesList.add(new GridImageModel("Circular", R.drawable.cpapers));
		ImagesList.add(new GridImageModel("Assignment Schedule",
				R.drawable.messages));
		ImagesList
				.add(new GridImageModel("Staff Message", R.drawable.ptmimage));
		ImagesList.add(new GridImageModel("PTM", R.drawable.ptmimage));

		gridView.setAdapter(new StudentGridImageAdpater(this,
				R.layout.image_grid_layout, ImagesList));
		
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int position, long arg3) {

				System.out.println("from tab in grid : "+globals.getFormTab()+"//"+globals.getGridId());
				
				// Tiles 0 and 2 both open TeacherNotificationListStaff and pass their position as
				// "id". Tile 3 opens TeacherEventList with id 2. The remaining tile, 1, falls to
				// the else branch.
				if (position == 2) {

					Intent intent = new Intent(getParent(),
							TeacherNotificationListStaff.class);
					intent.putExtra("id", position); 
					((TabGroupActivity)getParent()).startChildActivity("StudentOrStaffListActivity",
							 intent);

				} 
				else if(position == 3){
					Intent i = new Intent(getParent(),
							TeacherEventList.class);
					i.putExtra("id", 2);
					((TabGroupActivity)getParent()).startChildActivity("TeacherEventList", i);
				}
				else if (position == 0) {

					Intent intent = new Intent(getParent(),
							TeacherNotificationListStaff.class);
					intent.putExtra("id", position);
					((TabGroupActivity)getParent()).startChildActivity("TeacherEventList",
							 intent);

				} 
				else {
					
					Log.e("POSITION ELSE", ""+position);
					// Sets shared state in Globals before TeacherGradeList starts: form tab 3, the
					// tapped grid position (1 with this grid) and the class-teacher label.
					globals.setFormTab(3);
					globals.setGridId(position);
					globals.setClassTeacherMsg("Class Teacher");

					Intent intent = new Intent(getParent(),
							TeacherGradeList.class);
					intent.putExtra("id", position);
					((TabGroupActivity)getParent()).startChildActivity("TeacherNotificationList",
							 intent);
				}

			}
		});

	}
	@Override
	protected void onPause() {
	   super.onPause();
	   // Records the paused state in Globals on every pause, as the list screens do.
	   globals.setAppPaused(true);
	   System.out.println("on pause");
	} 
}
