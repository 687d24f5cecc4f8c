/*
 * Shows the list of students for the signed-in account and opens a student's tabs when a row is
 * tapped. onCreate reads a JSON array from the launching intent's "userIds" extra and hands it to
 * StudentsProfilesAdapter, which fills each row from the local database. A tap copies that row's
 * user_id and location_id from the Globals user data into Globals, then starts StudentTabActivity
 * with the row position. The activity shares the Globals application object with the adapter and
 * the next screen.
 */
package com.zenviren.kaushalya;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gcm.GCMRegistrar;
import com.zenviren.kaushalya.db.DataBaseHelper;
import com.zenviren.kaushalya.db.SiblingDetails;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class StudentsProfiles extends Activity  implements AdapterView.OnItemClickListener {

	ListView specialofferslist;
	ImageView profilelistimgv;
	/**
	 * The loop in onCreate runs over mainimageId only, so just the first two title and subtitle
	 * entries are read, and fbimage must be at least as long as mainimageId.
	 */
	public static final String[] title = new String[] { "Dishonored","Creed3","Hitman","Asman"};
	public static final String[] subtitle = new String[] { "Island","England","japan","India"};
	public static final Integer[] mainimageId = { R.drawable.about, R.drawable.aboutactive };
	public static final Integer[] fbimage = { R.drawable.right_arrow, R.drawable.right_arrow };
	DataBaseHelper dbhelper;
	SiblingDetails details;
	String userid;
	TextView studentname,header_tv,studentdob;

	Bitmap bmp = null;
	URL url =null ;
	Globals globals;
	String uuid,device_type;

    List <StudentsProfilesRowItem>rowItems;
    JSONArray userdata,userids;
    AsyncTask<Void, Void, Void> mRegisterTask;
    ImageView iv_home;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.studentprofilelist);

        
        header_tv = (TextView)findViewById(R.id.header_tv);
        iv_home = (ImageView)findViewById(R.id.iv_home);
        globals = (Globals) getApplication();
        // onItemClick indexes this array by list position, so its order must match the "userIds"
        // array that drives the rows.
        userdata = globals.getUser_2();
        header_tv.setText("Students");
        iv_home.setOnClickListener(new View.OnClickListener() {
         
          @Override
          public void onClick(View v) {
           
           
          }
         });    
         rowItems = new ArrayList<StudentsProfilesRowItem>();

   	 globals = (Globals) getApplication();
		// The helper is opened for the current user id, and the same instance is passed to the
		// adapter for its per-row queries.
		dbhelper = DataBaseHelper.getDBHelper(getBaseContext(), globals.getUserId_2());
		
		userid = globals.getUserId_2();
		details = dbhelper.getSiblingDetails("SELECT photo_url,first_name,dob from STUDENT_PERSONAL_DETAILS INNER JOIN STUDENTS ON STUDENTS.ID = STUDENT_PERSONAL_DETAILS.student_id INNER JOIN USERS ON USERS.ID = STUDENTS.USER_ID where USERS.ID='"+userid+"'");

		studentname = (TextView)findViewById(R.id.studentname);
		studentdob = (TextView)findViewById(R.id.studentdob);
		try {
			// The extra must be JSON array text; if parsing fails the exception is printed and
			// userids stays null.
			userids = new JSONArray(getIntent().getExtras().getString("userIds"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
			
		// Builds one row item per mainimageId entry (two here), pairing the entries at the same
		// index of each static array.
		for (int i = 0; i < mainimageId.length; i++) {
			
			StudentsProfilesRowItem items = new StudentsProfilesRowItem (mainimageId[i],fbimage[i],title[i],subtitle[i]);
			rowItems.add(items);
		}
		
	
	   
	         
		specialofferslist = (ListView)findViewById(R.id.stuprofilelist);
		 // The adapter takes the parsed id array, not rowItems, so the row count is the number of
		 // ids; the files URL becomes the prefix for photo paths.
		 StudentsProfilesAdapter adapter = new StudentsProfilesAdapter(this, R.layout.studentsiblings, userids,dbhelper,getBaseContext(),globals.getFilesUrl(), globals);   
		 specialofferslist.setAdapter(adapter);
		 System.out.println("adapter:::::::" + adapter.toString());
	 specialofferslist.setOnItemClickListener(this);
   	

	}
    @Override
    public void onBackPressed() {
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
    		long id) {
    	
    	System.out.println("id:::" + id);
    	System.out.println("position:::" + position);
    	try {
			// The clicked position is used directly as an index into userdata; if either key is
			// missing, the exception is printed and the intent still starts.
			globals.setUserId(userdata.getJSONObject(position).getString("user_id"));
		    
			globals.setLocid(userdata.getJSONObject(position).getString("location_id"));
			
		
		} catch (JSONException e) {
			e.printStackTrace();
		}
    	
    	
        Intent intent = new Intent(this,StudentTabActivity.class);
        // StudentTabActivity receives the same position that selected the user in Globals.
        intent.putExtra("position",position);
        startActivity(intent);
        overridePendingTransition(R.anim.left_slide_in, R.anim.left_slide_out);
        
    	
	}
    
    /**
     * Shows the "message" extra as a toast while holding a wake lock, which is released right
     * after the toast is queued.
     */
    private final BroadcastReceiver mHandleMessageReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String newMessage = intent.getExtras().getString("message");
			WakeLocker.acquire(getApplicationContext());
			Toast.makeText(getApplicationContext(),"New Message: " + newMessage, Toast.LENGTH_LONG).show();
			WakeLocker.release();
		}
	};
	@Override
	protected void onDestroy() {
		// Cancels any pending registration task before teardown.
		if (mRegisterTask != null) {
			mRegisterTask.cancel(true);
		}
		// Both calls share one try, so an exception from unregisterReceiver skips
		// GCMRegistrar.onDestroy and is only logged.
		try {
            unregisterReceiver(mHandleMessageReceiver);
            GCMRegistrar.onDestroy(this);
        } catch (Exception e) {
           
            Log.e("UnRegister Receiver Error", "> " + e.getMessage());
        }
		super.onDestroy();
	}

}
