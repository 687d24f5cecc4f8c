/*
 * Shows an "Approval" screen whose grid holds the three status images from LocHeadImageAdapter.
 * Tapping a cell opens LocEventsNotifications inside the host TabGroupActivity, with the tapped
 * position passed as the "id" extra.
 */
package com.zenviren.kaushalya.loc;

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
import com.zenviren.kaushalya.R;
import com.zenviren.kaushalya.TabGroupActivity;

public class LocHead extends BaseActivity{
	
	TextView header_tv;

	String username;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_myclass);
		header_tv=(TextView)findViewById(R.id.header_tv);
		header_tv.setText("Approval");
		
	    Typeface normal_font = Typeface.createFromAsset(getAssets(), "seguisym.ttf");
		header_tv.setTypeface(normal_font);
		
		// The back arrow is hidden, so this screen offers no arrow for going back.
		findViewById(R.id.backarrow).setVisibility(View.INVISIBLE);

		final SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
		// The stored "email" preference, defaulting to an empty string, is only logged here.
		username = sp.getString("email", "");
		System.out.println("username mykid ::: "+username);
		 GridView gridview = (GridView) findViewById(R.id.tecgrid_view);
		    gridview.setAdapter(new LocHeadImageAdapter(this));
		    gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View v, int position,
						long arg3) {
					
					// Positions 0, 1 and 2 follow the adapter's image order, so the "id" extra
					// tells the next screen which status was tapped.
					Intent intent = new Intent(getParent(), LocEventsNotifications.class);
					intent.putExtra("id", position);
			        ((TabGroupActivity)getParent()).startChildActivity("LocEventsNotifications", intent);
					overridePendingTransition(R.anim.left_slide_in, R.anim.left_slide_out);
					}
				
			});
						
	}

	 @Override
     protected void onResume() {
		    super.onResume();
	
      }

	 
	 
	 @Override
		protected void onStart() {
			// onStart and onStop only log a line before calling the superclass.
			System.out.println("starting google analytics");
						
			super.onStart();
		}
	@Override
     protected void onStop() {
			System.out.println("stopping google analytics");
			
			super.onStop();
		}

}
