/*
 * Builds the tab's tile grid once in onCreate and routes taps. Each tap first checks for network,
 * then asks the enclosing TabGroupActivity to start the next screen as a child so it stays inside
 * the tab, sliding in from the left. Back closes this screen.
 */
package com.zenviren.kaushalya;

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

/**
 * Notifications tab root: tiles for circulars, messages, feedback and opinion polls. Positions 0,
 * 1 and 3 open NotificationList with the position as "id"; position 2, which NotificationList
 * leaves free, opens FeedbackActivity, as on the location head's and teacher's notification grids.
 */
public class NotificationsActivity extends BaseActivity {

	ImageView backarrow;
	TextView header_tv;

	private ArrayList<GridImageModel> ImagesList = new ArrayList<GridImageModel>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_notifications);

		header_tv = (TextView) findViewById(R.id.header_tv);
		header_tv.setText("Notifications");
		backarrow = (ImageView) findViewById(R.id.backarrow);
		// Hidden with INVISIBLE rather than GONE, so the header keeps its layout on this root
		// screen.
		backarrow.setVisibility(View.INVISIBLE);

		GridView gridImage = (GridView) findViewById(R.id.notificationsgrid_view);
		// The order of the adds fixes the grid positions the click handler tests: 0 Circulars, 1
		// Messages, 2 Feedback, 3 Opinion Polls. Reordering these lines changes which tile opens
		// FeedbackActivity.
		ImagesList.clear();
		ImagesList.add(new GridImageModel("Circulars", R.drawable.cpapers));
		ImagesList.add(new GridImageModel("Messages", R.drawable.messages));
		ImagesList.add(new GridImageModel("Feedback", R.drawable.feedback));
		ImagesList.add(new GridImageModel("Opinion Polls", R.drawable.analytics));
		gridImage.setAdapter(new StudentGridImageAdpater(NotificationsActivity.this, R.layout.image_grid_layout, ImagesList));

		gridImage.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (Urls.checkIfHasNetwork(getApplicationContext())) {
					// The parent must be a TabGroupActivity, so this screen only works when hosted
					// in one; otherwise the cast throws ClassCastException on the first tap.
					TabGroupActivity tabGroup = (TabGroupActivity) NotificationsActivity.this.getParent();
					if (position == 2) {
						Intent feedback = new Intent(NotificationsActivity.this.getParent(), FeedbackActivity.class);
						tabGroup.startChildActivity("FeedbackActivity", feedback);
					} else {
						Intent i = new Intent(NotificationsActivity.this.getParent(), NotificationList.class);
						// The int position is passed unchanged, so tapping Opinion Polls sends 3.
						i.putExtra("id", position);
						tabGroup.startChildActivity("NotificationList", i);
					}
					NotificationsActivity.this.overridePendingTransition(R.anim.left_slide_in, R.anim.left_slide_out);
				} else {
					Toast.makeText(NotificationsActivity.this, "Please Check The Internet Connection", Toast.LENGTH_SHORT).show();
				}
			}
		});
	}

	@Override
	public void onBackPressed() {
		// Calls finish without super, so Back just closes this screen and skips any back handling
		// BaseActivity may define.
		finish();
	}
}
