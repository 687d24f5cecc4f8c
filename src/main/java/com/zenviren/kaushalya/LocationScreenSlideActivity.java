package com.zenviren.kaushalya;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.NavUtils;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class LocationScreenSlideActivity extends FragmentActivity implements View.OnClickListener{

	/**
	 * The number of pages to show, read from the preferences.
	 */
	private int NUM_PAGES;

	/**
	 * The pager widget, which handles animation and allows swiping horizontally
	 * to access previous and next pages.
	 */
	private ViewPager mPager;

	/**
	 * The pager adapter, which provides the pages to the view pager widget.
	 */
	private PagerAdapter mPagerAdapter;
	TextView header_tv;
	ImageView img_back;
	SharedPreferences preferences;
	String pages;
	ImageView left,right;
	TextView mtitleview_head;
	TextView nodue;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_screen_slide);
		preferences = PreferenceManager
				.getDefaultSharedPreferences(getBaseContext());
		// The preference is stored as text and must hold a decimal integer; the empty default
		// makes parseInt throw NumberFormatException.
		pages=preferences.getString("exam_count1", "");
		
		NUM_PAGES=Integer.parseInt(pages);

		// Instantiate a ViewPager and a PagerAdapter.
		mPager = (ViewPager) findViewById(R.id.pager);
		img_back=(ImageView) findViewById(R.id.backarrow);
		header_tv = (TextView) findViewById(R.id.header_tv);
		header_tv.setText("Location Wise Reports");
		img_back.setVisibility(View.VISIBLE);
		img_back.setOnClickListener(this);
		// The adapter reads NUM_PAGES in getCount, so NUM_PAGES has to be set before the adapter
		// is attached here.
		mPagerAdapter = new ScreenSlidePagerAdapter(getSupportFragmentManager());
		mPager.setAdapter(mPagerAdapter);

		right = (ImageView) findViewById(R.id.rightarrow_text);
		left = (ImageView) findViewById(R.id.leftarrow_text);
	}

	@Override
	public void onBackPressed() {
		// Back navigation is intentionally disabled here.

	}

	public boolean onCreateOptionsMenu(Menu mymenu){
		super.onCreateOptionsMenu(mymenu);

		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_screen_slide, mymenu);

		// Previous is enabled only when the pager is past the first page, as of the time this menu
		// is built.
		mymenu.findItem(R.id.action_previous).setEnabled(mPager.getCurrentItem() > 0);

		// Add either a "next" or "finish" button to the action bar, depending on which page
		// is currently selected.
		MenuItem item1 = mymenu
				.add(Menu.NONE, R.id.action_next, Menu.NONE,
						(mPager.getCurrentItem() == mPagerAdapter.getCount() - 1)
						? R.string.action_finish
								: R.string.action_next);
		Log.e("In menuItem", "item"+item1);
		item1.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM|MenuItem.SHOW_AS_ACTION_WITH_TEXT);
		
		return true;
	}
	
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			// Respond to the action bar's Up/Home button
			NavUtils.navigateUpTo(this, new Intent(this, ComparisionChartsList.class));
			return true;
			
		case R.id.action_previous:
			// Go to the previous page. If there is no previous page,
			// setCurrentItem will do nothing.
			mPager.setCurrentItem(mPager.getCurrentItem() - 1);
			left.setVisibility(View.VISIBLE);
			return true;
		
		case R.id.action_next:
			// Advance to the next page. If there is no next page, setCurrentItem
			// will do nothing.
			mPager.setCurrentItem(mPager.getCurrentItem() + 1);
			right.setVisibility(View.VISIBLE);
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	/**
	 * A simple pager adapter that represents NUM_PAGES ScreenSlidePageFragment objects, in
	 * sequence.
	 */
	public class ScreenSlidePagerAdapter extends FragmentStatePagerAdapter {
		public ScreenSlidePagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			return ScreenSlidePageFragment.create(position);
		}

		@Override
		public int getCount() {
			// This is the value parsed once in onCreate; later changes to the preference do not
			// affect this pager.
			return NUM_PAGES;
		}
	}

	@Override
	public void onClick(View v) {
		// The cast needs this activity to be hosted in a TabGroupActivity, otherwise it throws
		// ClassCastException.
		Intent newIntent = new Intent(LocationScreenSlideActivity.this, ComparisionChartsList.class);
		((TabGroupActivity)getParent()).startChildActivity("Comparision Charts", newIntent);		
	}
}
