package com.zenviren.kaushalya.teacher;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenviren.kaushalya.BaseActivity;
import com.zenviren.kaushalya.Models.TeacherClassMessageModel;
import com.zenviren.kaushalya.R;
import com.zenviren.kaushalya.TabGroupActivity;

/**
 * Shows one staff message, passed by TeacherNotificationListStaff as a TeacherClassMessageModel
 * parcelable under "notificationData": the sender's user name, the date and the message text.
 */
public class TeacherStaffNotificationDetails extends BaseActivity {
	TextView header_tv;
	ImageView iv;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.staff_notification_details);
		header_tv = (TextView) findViewById(R.id.header_tv);
		header_tv.setText("Message Details");

		iv = (ImageView) findViewById(R.id.backarrow);
		iv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				((TabGroupActivity) getParent()).backPressed();
			}
		});

		TeacherClassMessageModel data = getIntent()
				.getParcelableExtra("notificationData");

		TextView teName = (TextView) findViewById(R.id.teacherName);
		teName.setText(data.getUser().getUser_name());
		TextView date_value = (TextView) findViewById(R.id.dateValue);
		date_value.setText(data.getNotification().getCreated_date());
		TextView message = (TextView) findViewById(R.id.circularMessage);
		message.setText(data.getNotification().getMessage());
	}

	/**
	 * The hardware back key does nothing; the back arrow goes back through the tab group.
	 */
	@Override
	public void onBackPressed() {
	}
}
