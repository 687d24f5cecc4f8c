/*
 * Shows the details of one staff event, passed as the "eventData" parcelable, and uses the
 * "eventType" extra to decide what to fill in. Only type 2 fills the views: name, a "From start to
 * end" date range, the receiver, venue and description. Types 0, 1 and any others leave the layout
 * as inflated.
 */
package com.zenviren.kaushalya.teacher;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenviren.kaushalya.BaseActivity;
import com.zenviren.kaushalya.Globals;
import com.zenviren.kaushalya.Models.EventPollsModel;
import com.zenviren.kaushalya.R;
import com.zenviren.kaushalya.TabGroupActivity;

public class TeacherStaffEventDetails extends BaseActivity{
	ImageView iv;
	TextView header_tv; 
	Globals globals;
	EventPollsModel eventdata;
	Button accept, reject,cantsay;
	int   id;
	String student_id;
	ProgressDialog progressBar,acceptDialog,rejectDialog,cantsaydialog;
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.staff_event_details);
		globals=(Globals)getApplication();
		getIntent().getExtras();
		eventdata=(EventPollsModel) getIntent().getParcelableExtra("eventData")	;

		header_tv = (TextView) findViewById(R.id.header_tv);
		header_tv.setText("Event Details");
		iv = (ImageView) findViewById(R.id.backarrow);
		
		iv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				((TabGroupActivity)getParent()).backPressed();
			}
		});
		// Read from the same extras bundle as eventData; a missing key yields 0.
		id= this.getIntent().getExtras().getInt("eventType");

		if (id==0) {

		} else if (id==1)
		{   

		} else if (id==2){
			TextView t=(TextView)findViewById(R.id.eventName);
			t.setText(eventdata.getEvent_name());
			TextView t1=(TextView)findViewById(R.id.eventon);
			t1.setText("From ");

			t=(TextView)findViewById(R.id.eventTime);
			t.setText(eventdata.getStart_date());

			t1=(TextView)findViewById(R.id.eventat);
			t1.setText(" to ");

			t=(TextView)findViewById(R.id.eventDate);
			t.setText(eventdata.getEnd_date());
			String r = eventdata.getReceiver();
			// Receiver must contain "- ", or array[1] is out of range. For "Group- Class 5@A" the
			// text after the dash is "Class 5@A", and the part before the first @ gives "Class 5".
			String[] array=r.split("- ");
			t1=(TextView)findViewById(R.id.eventclss);
			t1.setVisibility(View.VISIBLE);
			if (array[1].contains("@"))
			{   
				
				String[] arr=array[1].split("@");
				t1.setText(arr[0]);
			}
			else
			{
				t1.setText(array[1]);
			}

			t1=(TextView)findViewById(R.id.eventcls);
			t1.setVisibility(View.VISIBLE);

			t=(TextView)findViewById(R.id.eventVenue);
			t.setText(eventdata.getVenue());
			t=(TextView)findViewById(R.id.eventDescription);
			t.setText(eventdata.getEvent_description());
		}

	}
	/**
	 * Empty, so the system back key does nothing; the arrow goes back through the tab group.
	 */
	@Override
	 public void onBackPressed() {}
}
