/*
 * Shows a three-tile grid and, on a tap, pushes EventList into the parent tab group with the
 * tile's position as "id" when a connection exists, or shows a toast and stays put. The activity
 * must run inside a TabGroupActivity, since the tap handler casts getParent() to it.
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
 * Events tab root: tiles for parent meetings, the gallery and news and events. A tile opens
 * EventList inside the tab group with its position as "id" (0, 1, 2), the lists EventList loads.
 */
public class EventsActivity extends BaseActivity {

	ImageView backarrow;
	TextView header_tv;

	/**
	 * The order of the adds fixes each tile's position, so moving a tile changes which list
	 * EventList opens for it.
	 */
	private ArrayList<GridImageModel> ImagesList = new ArrayList<GridImageModel>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_events);

		header_tv = (TextView) findViewById(R.id.header_tv);
		header_tv.setText("Events");
		backarrow = (ImageView) findViewById(R.id.backarrow);
		// Hidden because nothing sits below this screen in the tab.
		backarrow.setVisibility(View.INVISIBLE);

		GridView gridImage = (GridView) findViewById(R.id.eventsgrid_view);
		ImagesList.clear();
		ImagesList.add(new GridImageModel("Parents Meeting", R.drawable.parentmeetingss));
		ImagesList.add(new GridImageModel("Gallery", R.drawable.galleryimage));
		ImagesList.add(new GridImageModel("News and Events", R.drawable.news));
		gridImage.setAdapter(new StudentGridImageAdpater(EventsActivity.this, R.layout.image_grid_layout, ImagesList));

		gridImage.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (Urls.checkIfHasNetwork(getApplicationContext())) {
					// The intent is built on the parent because the tab group, not this activity,
					// starts and holds the child screen.
					Intent i = new Intent(EventsActivity.this.getParent(), EventList.class);
					i.putExtra("id", position);
					((TabGroupActivity) EventsActivity.this.getParent()).startChildActivity("EventList", i);
					EventsActivity.this.overridePendingTransition(R.anim.left_slide_in, R.anim.left_slide_out);
				} else {
					Toast.makeText(EventsActivity.this, "Please Check The Internet Connection", Toast.LENGTH_SHORT).show();
				}
			}
		});
	}

	@Override
	public void onBackPressed() {
		// Back finishes this activity directly instead of going through the tab group.
		finish();
	}
}
