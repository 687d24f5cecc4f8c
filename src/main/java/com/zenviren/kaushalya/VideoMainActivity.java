/*
 * Keeps only the addresses of the VIDEO items in the parcelled "list" extra and shows them in a
 * three-column grid through GridViewVideoAdapter. A tap opens the address at the tapped index in
 * videoUrls, so the grid's positions must follow that list's order. The screen runs inside a
 * TabGroupActivity: the back arrow pops it from the group's stack, and the back key does nothing.
 */
package com.zenviren.kaushalya;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenviren.kaushalya.Models.GalleryEventModel;

import java.util.ArrayList;

/**
 * Video album of one gallery group: a grid of YouTube thumbnails for the group's VIDEO items
 * (the "list" extra, as MainActivity gets it). A tap opens the tapped video's address.
 */
public class VideoMainActivity extends Activity {

	private GridView gridView;
	private GridViewVideoAdapter adapter;
	/**
	 * Feeds both the adapter and the click handler, so the index of a grid cell is also an index
	 * into this list.
	 */
	private ArrayList<String> videoUrls = new ArrayList<String>();
	ImageView backarrow;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_grid_view);
		// GridViewVideoAdapter downloads the thumbnails on the main thread.
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
		StrictMode.setThreadPolicy(policy);

		TextView header_tv = (TextView) findViewById(R.id.header_tv);
		header_tv.setText("Video Gallery");
		// The shared grid layout also has home and download icons, which this screen does not use.
		findViewById(R.id.iv_home1).setVisibility(View.GONE);
		findViewById(R.id.download).setVisibility(View.GONE);
		backarrow = (ImageView) findViewById(R.id.backarrow);
		backarrow.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				((TabGroupActivity) getParent()).backPressed();
			}
		});

		// When the extra is missing, the list is null, the loop is skipped and the grid stays
		// empty.
		ArrayList<GalleryEventModel> list = getIntent().getParcelableArrayListExtra("list");
		if (list != null) {
			for (GalleryEventModel item : list) {
				// The type must be exactly "VIDEO", in capitals; a null type does not match and is
				// skipped.
				if ("VIDEO".equals(item.getFile_type())) {
					videoUrls.add(item.getFile_url());
				}
			}
		}

		gridView = (GridView) findViewById(R.id.grid_view);
		gridView.setNumColumns(3);
		// NO_STRETCH keeps each column at 150 px, the same width that is passed to the adapter for
		// its cells.
		gridView.setColumnWidth(150);
		gridView.setStretchMode(GridView.NO_STRETCH);
		adapter = new GridViewVideoAdapter(this, videoUrls, 150, this, getParent());
		gridView.setAdapter(adapter);

		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// ACTION_VIEW passes the address to whichever installed app handles it.
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(videoUrls.get(position))));
			}
		});
	}

	/**
	 * Leaving this screen is done only through the back arrow and the tab group.
	 */
	@Override
	public void onBackPressed() {
	}
}
