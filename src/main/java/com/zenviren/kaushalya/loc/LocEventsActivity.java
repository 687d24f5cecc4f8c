/*
 * Shows a grid of event categories and opens LocEventList inside the hosting TabGroupActivity,
 * passing the tapped grid position as its "id" extra. Only position 2 first checks for an active,
 * connected network and shows an error dialog otherwise. Every other position opens the list
 * directly.
 */
package com.zenviren.kaushalya.loc;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;
import android.widget.TextView;

import com.zenviren.kaushalya.BaseActivity;
import com.zenviren.kaushalya.Globals;
import com.zenviren.kaushalya.R;
import com.zenviren.kaushalya.TabGroupActivity;
import com.zenviren.kaushalya.teacher.TeaEventimgAdapter;

public class LocEventsActivity extends BaseActivity{

	TextView header_tv;
	Globals globals;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);	
		setContentView(R.layout.activity_tecevent);
		header_tv = (TextView) findViewById(R.id.header_tv);
		header_tv.setText("Events");
		globals = (Globals)getApplication();
		
		GridView tecgridview = (GridView) findViewById(R.id.teceventgrid_view);
		// This screen hides the back arrow, and its onBackPressed below is empty.
		findViewById(R.id.backarrow).setVisibility(View.INVISIBLE);
		 
		// The "loc" argument selects this role in the adapter shared with the teacher screens'
		// package.
		tecgridview.setAdapter(new TeaEventimgAdapter(this,globals,"loc"));
		tecgridview.setOnItemClickListener(new OnItemClickListener() {
			 
            @Override
            public void onItemClick(AdapterView<?> parent, View v,
                    int position, long id) {
            	// Position 2 opens the parents meeting list, the only category guarded by the
            	// connectivity check here.
            	if(position == 2){
            		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
					boolean networkCheck = connectivityManager
							.getActiveNetworkInfo() != null;
					if (networkCheck
							&& connectivityManager.getActiveNetworkInfo()
									.isAvailable()
							&& connectivityManager.getActiveNetworkInfo()
									.isConnected()) {
                Intent i = new Intent(getParent(),LocEventList.class);
                // The grid order must match LocEventList's switch: position 0 opinion polls, 1
                // gallery groups, 2 parents meeting, 3 news and events, 4 special days, 5
                // celebrations.
                i.putExtra("id", position);
                ((TabGroupActivity) getParent()).startChildActivity("TeacherEventList", i);
					}
					else {

						// The dialog is built on the parent activity, and its empty Ok handler
						// only dismisses it.
						AlertDialog.Builder builder = new AlertDialog.Builder(getParent());
						builder.setTitle("Network error");
						builder
								.setMessage("Unable to connect to the network. Please check your connection and try again later ");
						builder.setPositiveButton("Ok",
								new DialogInterface.OnClickListener() {
									public void onClick(
											DialogInterface arg0, int arg1) {
									}
								});
						builder.show();
					}
            		
            	} else{
            	Intent i = new Intent(getParent(),LocEventList.class);
                i.putExtra("id", position);
                ((TabGroupActivity) getParent()).startChildActivity("TeacherEventList", i);
            	}
            }
		});
		 
	}
	
	@Override
	public void onBackPressed(){
		
	}

}
