/*
 * Shows a notifications grid backed by TeacherNotifiImgAdapter. Tapping a cell opens LocNotifList
 * in the host TabGroupActivity, with the tapped position passed as "id". Position 2 first checks
 * for an active, connected network and shows an error dialog when there is none, while the other
 * positions open the list directly.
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
import android.widget.GridView;
import android.widget.TextView;

import com.zenviren.kaushalya.BaseActivity;
import com.zenviren.kaushalya.Globals;
import com.zenviren.kaushalya.R;
import com.zenviren.kaushalya.TabGroupActivity;
import com.zenviren.kaushalya.teacher.TeacherNotifiImgAdapter;

public class LocNotifActivity extends BaseActivity{
TextView header_tv;
Globals globals;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_tecnotifications);
		
		header_tv=(TextView)findViewById(R.id.header_tv);
		header_tv.setText("Notifications");
		
		 globals=(Globals) getApplication();
		 GridView gridview = (GridView) findViewById(R.id.tecnotificationgrid_view); 
		 findViewById(R.id.backarrow).setVisibility(View.INVISIBLE);
		 
		    // The adapter receives the Globals application object along with this activity.
		    gridview.setAdapter(new TeacherNotifiImgAdapter(this,globals));

		     gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View v, int position,
						long arg3) {	
					
					// Only the cell at position 2 needs the network check before opening its list.
					if(position==2){
						ConnectivityManager connMgr1 = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
						
						// Network error handling by checking the network availability.
						if(connMgr1.getActiveNetworkInfo() != null && connMgr1.getActiveNetworkInfo().isAvailable() && connMgr1.getActiveNetworkInfo().isConnected()){
							
							Intent intent = new Intent(getParent(), LocNotifList.class);
							intent.putExtra("id", position);
							((TabGroupActivity)getParent()).startChildActivity("TeacherNotificationList", intent);
							
						}else{
		
							// The dialog is built with the parent activity as its context rather
							// than this child activity.
							AlertDialog.Builder dialog = new AlertDialog.Builder(LocNotifActivity.this.getParent());
							dialog.setTitle("Network error");
							dialog.setMessage("Unable to connect to the network. Please check your connection and try again later ");
							// The "Ok" handler is empty, so the button only dismisses the dialog.
							dialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface arg0, int arg1) {

								}
							});


							dialog.show();
							
						}
					}
					
					else{
						Intent intent = new Intent(getParent(), LocNotifList.class);
						System.out.println("id to ....messages."+position);
						intent.putExtra("id", position);
						((TabGroupActivity)getParent()).startChildActivity("TeacherNotificationList", intent);
					}
					
						
					}
				
			});
						
	}
	
  /**
   * The back key is ignored here, and the back arrow is also hidden in onCreate.
   */
  @Override
    public void onBackPressed () {
  }
  
}
