/*
 * Shows the diary menu as a grid of five labelled images and opens the matching screen when one is
 * tapped. Each tap first checks network access through Urls.checkIfHasNetwork and shows a toast if
 * there is none. Otherwise it builds an Intent carrying the tapped position as "id" and hands it
 * to the parent TabGroupActivity's startChildActivity, so the target runs inside the same tab. The
 * click switch relies on the grid order built in onCreate.
 */
package com.zenviren.kaushalya;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.zenviren.kaushalya.Models.GridImageModel;
import com.zenviren.kaushalya.Others.StudentGridImageAdpater;
import com.zenviren.kaushalya.Others.Urls;

import java.util.ArrayList;

public class DiaryActivity extends BaseActivity {

	ImageView backarrow;
	TextView header_tv;
	ProgressDialog progressBar;
	Globals globals;
	
	/**
	 * Grid order sets the positions handled in the click listener: 0 daily, 1 weekend, 2 holiday,
	 * 3 grade time table, 4 assessment schedules.
	 */
	private ArrayList<GridImageModel> ImagesList=new ArrayList<GridImageModel>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_diary);
		
		header_tv=(TextView)findViewById(R.id.header_tv);		
		backarrow=(ImageView)findViewById(R.id.backarrow);
		// The back arrow is kept hidden here; back presses are handled by onBackPressed instead.
		backarrow.setVisibility(View.INVISIBLE);
		globals = (Globals) getApplication();

		header_tv.setText("My Diary");
		
		GridView	gridImage= (GridView) findViewById(R.id.dairygrid_view);
		// Filling the list in this order fixes the positions that the click switch maps to its
		// targets.
		ImagesList.clear();			
		ImagesList.add(new GridImageModel("Daily Assignments",R.drawable.dialyassaignment));
		ImagesList.add(new GridImageModel("Weekend Assignment",R.drawable.aschudle));
		ImagesList.add(new GridImageModel("Holiday Assignment",R.drawable.holidayass));
		ImagesList.add(new GridImageModel("Grade Time Table",R.drawable.table));
		ImagesList.add(new GridImageModel("Assessment Schedules",R.drawable.assemntschudle));
		gridImage.setAdapter(new StudentGridImageAdpater(DiaryActivity.this, R.layout.image_grid_layout, ImagesList));
		
		gridImage.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				
					switch (position) {
					case 3:
						if (Urls.checkIfHasNetwork(getApplicationContext())) {
							// The Intent uses the parent as its context, and the cast below
							// requires this activity to be hosted by a TabGroupActivity, or it
							// throws ClassCastException.
							Intent in = new Intent(DiaryActivity.this.getParent(), TimeTableTempActivity.class);	
							in.putExtra("id",position);
							// Marks the timetable request as a student view; position 3 is also
							// sent as id.
							in.putExtra("type","STUDENT");						
							((TabGroupActivity) DiaryActivity.this.getParent()).startChildActivity("TimeTable", in);
							// Only positions 3 and 0 apply the slide transition; the default
							// branch starts DiaryList without it.
							DiaryActivity.this.overridePendingTransition(R.anim.left_slide_in, R.anim.left_slide_out);
							}
							else
							{
								Toast.makeText(DiaryActivity.this, "Please Check The Internet Connection", Toast.LENGTH_SHORT).show();
							}
						break;

					case 0:					
						if (Urls.checkIfHasNetwork(getApplicationContext())) {
						Intent i = new Intent(
								DiaryActivity.this.getParent(),
								DailyHomeworkSubjects.class);
						// Starts DailyHomeworkSubjects under the tag DairyCalender with id 0.
						i.putExtra("id", position);
						((TabGroupActivity) DiaryActivity.this.getParent())
								.startChildActivity("DairyCalender", i);
						DiaryActivity.this.overridePendingTransition(
								R.anim.left_slide_in, R.anim.left_slide_out);
						}
						else
						{
							Toast.makeText(DiaryActivity.this, "Please Check The Internet Connection", Toast.LENGTH_SHORT).show();
						}
						break;

					// Positions 1, 2 and 4 land here; DiaryList gets the position as "id" to tell
					// weekend and holiday assignments from assessment schedules.
					default:
						if (Urls.checkIfHasNetwork(getApplicationContext())) {
						System.out.println("position ::: "+position);
						Intent it = new Intent(
								DiaryActivity.this.getParent(),
								DiaryList.class);
						it.putExtra("id", position);
						((TabGroupActivity) DiaryActivity.this.getParent())
								.startChildActivity("DiaryList", it);
						}
						else
						{
							Toast.makeText(DiaryActivity.this, "Please Check The Internet Connection", Toast.LENGTH_SHORT).show();
						}
						
						
					}
			}
			 
		});
	
		
	}
	
	@Override
	public void onBackPressed() {
		// Finishes this activity directly rather than using the default back handling.
		finish();
	}

}
