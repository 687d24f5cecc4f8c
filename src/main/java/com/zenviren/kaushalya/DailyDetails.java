/*
 * Shows one homework entry in the shared circular-detail layout, taking a DiaryRowItem passed in
 * the starting intent. onCreate hides the class, section, student, title, subject, description and
 * attachment views, then fills the remaining teacher, date and message fields from that item. Back
 * navigation goes only through the on-screen arrow, which hands control to the hosting
 * TabGroupActivity.
 */
package com.zenviren.kaushalya;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public class DailyDetails extends BaseActivity {
	TextView createNotification, header_tv, circularHeader;
	Button attach;
	ImageView iv;

	@Override
	protected void onCreate(Bundle savedInstanceState ) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_student_circular);
		header_tv = (TextView) findViewById(R.id.header_tv);
		header_tv.setText("Homework Details");
		createNotification = (TextView) findViewById(R.id.createNotification);
		attach = (Button)findViewById(R.id.button1);
		createNotification.setVisibility(View.GONE);
		iv = (ImageView) findViewById(R.id.backarrow);
		
		Bundle  extras = getIntent().getExtras();
		// Precondition: the intent must carry a DiaryRowItem under "notificationData";
		// DailyHomeworkDateSubjects puts the tapped row there.
		DiaryRowItem svo = (DiaryRowItem) extras.getSerializable("notificationData");
		
		// getParent is cast to TabGroupActivity, so this screen only works when started as a child
		// of one.
		iv.setOnClickListener(new View.OnClickListener() {	
			@Override
			public void onClick(View arg0) {
				((TabGroupActivity)getParent()).backPressed();
			}
		});
		
		TextView notCls = (TextView) findViewById(R.id.notCls);
		TextView notClss = (TextView) findViewById(R.id.notClss);
		TextView notsec = (TextView) findViewById(R.id.notsec);
		TextView notsecc = (TextView) findViewById(R.id.notsecc);
		TextView notstu = (TextView) findViewById(R.id.notstu);
		TextView notstuu = (TextView) findViewById(R.id.notstuu);
		notCls.setVisibility(View.GONE);
		notClss.setVisibility(View.GONE);
		notsec.setVisibility(View.GONE);
		notsecc.setVisibility(View.GONE);
		notstu.setVisibility(View.GONE);
		notstuu.setVisibility(View.GONE);
		
		TextView teacherName = (TextView) findViewById(R.id.teacherName);
		// The teacher-name view shows whatever getClass_subject_mapsid holds on the passed row.
		teacherName.setText(svo.getClass_subject_mapsid());
	
		TextView date = (TextView) findViewById(R.id.dateValue);
		date.setText(svo.getDate());
	
		
		TextView subject = (TextView) findViewById(R.id.circularSubject);
		TextView description = (TextView) findViewById(R.id.textView10);
		Button file = (Button)findViewById(R.id.button1);
		TextView notiTitle = (TextView) findViewById(R.id.textView5);
		header_tv = (TextView) findViewById(R.id.header_tv);
		circularHeader= (TextView) findViewById(R.id.circularHeader);
		header_tv.setText("Homework Details");
		circularHeader.setText("Homework Details");
		
		notiTitle.setVisibility(View.GONE);
		subject.setVisibility(View.GONE);
		description.setVisibility(View.GONE);
		// button1 is the same view held in attach, so the attachment button ends up hidden as
		// well.
		file.setVisibility(View.GONE);
      
		
		TextView eventdse= (TextView) findViewById(R.id.circularMessage);
		// The message body comes from the row's getCircularTitle value.
		eventdse.setText(svo.getCircularTitle());
		
	
	}

	/**
	 * An empty override makes the system back key do nothing here.
	 */
	@Override
	public void onBackPressed() {
	}
}
