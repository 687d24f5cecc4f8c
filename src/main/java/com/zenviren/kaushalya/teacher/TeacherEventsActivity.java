/*
 * Shows the teacher's events screen: a header, an optional "New" label and a four-tile grid whose
 * taps open child screens through the hosting TabGroupActivity. onCreate builds the tiles in a
 * fixed order. The grid click listener maps the tapped position to a target activity, stores that
 * position in Globals and passes it as the "id" extra. The "New" label opens
 * TeacherNewEventsActivity and is shown only for a non-null TeacherCreateNew value other than
 * "no". onPause marks the app as paused in Globals.
 */
package com.zenviren.kaushalya.teacher;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.zenviren.kaushalya.BaseActivity;
import com.zenviren.kaushalya.EventRowItem;
import com.zenviren.kaushalya.Globals;
import com.zenviren.kaushalya.Models.GridImageModel;
import com.zenviren.kaushalya.Others.StudentGridImageAdpater;
import com.zenviren.kaushalya.R;
import com.zenviren.kaushalya.TabGroupActivity;
import com.zenviren.kaushalya.db.DataBaseHelper;

import java.util.ArrayList;
import java.util.List;

public class TeacherEventsActivity extends BaseActivity {
	TextView header_tv, header_new;
	Globals globals;
	DataBaseHelper dbhelper;
	public static final Integer[] eventImage = {R.drawable.specialday_icon,
			R.drawable.poll_icon, R.drawable.meeting_icon, R.drawable.exam_icon,
			R.drawable.celebrations, R.drawable.fieldtrip_icon, };
	public static Integer eventImg = null;
	List<EventRowItem> rowItems = new ArrayList<EventRowItem>();
	private ArrayList<GridImageModel> ImagesList = new ArrayList<GridImageModel>();
	/**
	 * Flags the app as paused in Globals each time this screen leaves the foreground.
	 */
	@SuppressLint("ClickableViewAccessibility")
	@Override
	protected void onPause() {
  		 super.onPause();
  		globals.setAppPaused(true);
  		 System.out.println("on pause");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tecevent);
		header_tv = (TextView) findViewById(R.id.header_tv);
		header_tv.setText("Events");
		header_new = (TextView) findViewById(R.id.createNotification);
		header_new.setVisibility(View.VISIBLE);
	    header_new.setText("New");
		
		View img2 = findViewById(R.id.backarrow);
		// The back arrow is hidden, so this screen offers no header back navigation, and the back
		// key is ignored below as well.
		img2.setVisibility(View.INVISIBLE);
		globals = (Globals) getApplication();
		dbhelper = DataBaseHelper.getDBHelper(getBaseContext(),
				globals.getUserId_2());

		String create = globals.getTeacherCreateNew() ;
		
		// The label stays visible only when the value is non-null and is not "no" in any letter
		// case; a null value hides it too.
		if (create != null ) {
			if (create.equalsIgnoreCase("no")) {
				
				header_new.setVisibility(View.GONE);
			}
		} else {			
			header_new.setVisibility(View.GONE);
		}
		
		
		 
		
		GridView gridView = (GridView) findViewById(R.id.teceventgrid_view);
        /*
         * creating images in grid layout
         */
        ImagesList.clear();
  		// Tile order fixes the positions the click listener tests: 0 is Opinion Polls, 1 Gallery,
  		// 2 Staff Meeting and 3 News&Events.
  		ImagesList.add(new GridImageModel("Opinion Polls", R.drawable.analytics));
  		ImagesList.add(new GridImageModel("Gallery", R.drawable.galleryimage));
  		ImagesList.add(new GridImageModel("Staff Meeting", R.drawable.ptmimage));
  		ImagesList.add(new GridImageModel("News&Events",  R.drawable.news));	
        
  		gridView.setAdapter(new StudentGridImageAdpater(this, R.layout.image_grid_layout, ImagesList));
        
        
        header_new.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {

				Intent newEvent = null;
				// The parent is the intent's context because child screens are started by the tab
				// group under the id "DairyCalender".
				newEvent = new Intent(TeacherEventsActivity.this.getParent(),
						TeacherNewEventsActivity.class);			
				TabGroupActivity parentActivity = (TabGroupActivity) getParent();
				parentActivity.startChildActivity("DairyCalender", newEvent);
				
				// Returning false leaves the touch unconsumed, so the view's normal touch handling
				// still runs.
				return false;

			}

		});

		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			private ListView eventlist;

			@Override
			public void onItemClick(AdapterView<?> parent, 
					View view, int position,
					long id) {
				// Tab 2 and the position are written before any branch runs, so every target
				// screen starts with them set.
				globals.setFormTab(2);
				globals.setGridId(position);
				Intent i;
					if (position == 1) { 
						ConnectivityManager connectivityManager =(ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
						 
				  	     // The null check must come first, because getActiveNetworkInfo returns
				  	     // null when no network is active. The gallery opens only when the network
				  	     // is both available and connected.
				  	     if(null != connectivityManager.getActiveNetworkInfo() && 
				  	    connectivityManager.getActiveNetworkInfo().isAvailable() && 
				  	    connectivityManager.getActiveNetworkInfo().isConnected() ) {
				  	     
						i = new Intent(TeacherEventsActivity.this.getParent(),
								TeacherEventList.class);
						i.putExtra("id", position);
						TabGroupActivity parentActivity = (TabGroupActivity) getParent();
						parentActivity.startChildActivity("TeacherEventList", i);
					
				  	     } else {
				  	    	  
				  	    	// Without a network the user gets an alert on the parent; its OK
				  	    	// button only closes it.
				  	    	AlertDialog.Builder builder = new AlertDialog.Builder(TeacherEventsActivity.this.getParent());
							builder.setTitle("Network error");
							builder.setMessage("Unable to connect to the network. Please check your connection and try again later ");
							builder.setPositiveButton("Ok",
									new DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface dialog, int which) {
										}
									});
							builder.show();
				  	    }
				  	    
					} else if (position ==2){
						 
						// Repeats the Globals writes made above, with the same values.
						globals.setFormTab(2);
				  	     globals.setGridId(position);
						i= new Intent(TeacherEventsActivity.this.getParent(), TeacherStaffEvents.class);
						i.putExtra("id", position);
						TabGroupActivity parentActivity = (TabGroupActivity) getParent();
						parentActivity.startChildActivity("TeacherEventList", i);
						
						
					} else if (position ==3){
						globals.setFormTab(2);
				  	     globals.setGridId(position);
						i= new Intent(TeacherEventsActivity.this.getParent(), TeacherEventList.class);
						i.putExtra("id", position);
						TabGroupActivity parentActivity = (TabGroupActivity) getParent();
						parentActivity.startChildActivity("TeacherEventList", i);
						
					} else if (position == 0) {
						i = new Intent(TeacherEventsActivity.this.getParent(),
								TeacherEventList.class);
						i.putExtra("id", position);
						TabGroupActivity parentActivity = (TabGroupActivity) getParent();
						parentActivity.startChildActivity("TeacherEventList", i);
					
					} else {
					
						 // Any other position opens TeacherGradeList under the same child id as
						 // the list screens.
						 i = new Intent(TeacherEventsActivity.this.getParent(),TeacherGradeList.class);
						i.putExtra("id", position);
						TabGroupActivity parentActivity = (TabGroupActivity) getParent();
						parentActivity.startChildActivity("TeacherEventList", i);
						
										
					}
				

			}
		});

	}
	/**
	 * Empty, so the system back key does nothing on this screen.
	 */
	@Override
	public void onBackPressed() {
	
	}
}
