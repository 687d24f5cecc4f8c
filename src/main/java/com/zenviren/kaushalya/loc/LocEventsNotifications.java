/*
 * Shows a grid from LocAceptImageAdapter under a header chosen by the "id" extra. On tap it opens
 * LocAcceptReject in the hosting TabGroupActivity, passing the tapped position and this screen's
 * id.
 */
package com.zenviren.kaushalya.loc;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenviren.kaushalya.BaseActivity;
import com.zenviren.kaushalya.Globals;
import com.zenviren.kaushalya.R;
import com.zenviren.kaushalya.TabGroupActivity;

public class LocEventsNotifications extends BaseActivity{

	Globals globals;
	ImageView backarrow;
	TextView header_tv;
	int id;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);	
		setContentView(R.layout.myacepts);
		backarrow = (ImageView) findViewById(R.id.backarrow);
		header_tv = (TextView) findViewById(R.id.header_tv);
		globals = (Globals)getApplication();
		
		// The starting intent must carry extras; ids 0, 1 and 2 set the header to Accepts, Rejects
		// and Pendings, and any other id leaves the layout's header text unchanged.
		id = this.getIntent().getExtras().getInt("id");
		if(id == 0){
			header_tv.setText("Accepts");
		} else if(id == 1){
			header_tv.setText("Rejects");
		} else if(id == 2){
			header_tv.setText("Pendings");
		}
		
		backarrow.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				((TabGroupActivity)getParent()).backPressed();
			}
		});
		
		GridView tecgridview = (GridView) findViewById(R.id.tecgrid_view);
		tecgridview.setAdapter(new LocAceptImageAdapter(this,globals));
		tecgridview.setOnItemClickListener(new OnItemClickListener() {
			 
            @Override
            public void onItemClick(AdapterView<?> parent, View v,
                    int position, long id) {
            	Intent i = new Intent(getParent(),LocAcceptReject.class);
            	i.putExtra("position_id", position);
            	// The listener's id parameter shadows the field, so LocEventsNotifications.this.id
            	// is needed to send the screen's id rather than the row id.
            	i.putExtra("first_page_id", LocEventsNotifications.this.id);
            	((TabGroupActivity) getParent()).startChildActivity("LocAcceptReject", i);
            	// Applies the slide animation right after the child activity is started.
            	overridePendingTransition(R.anim.left_slide_in, R.anim.left_slide_out);
            }
		});
		
		 
	}

}
