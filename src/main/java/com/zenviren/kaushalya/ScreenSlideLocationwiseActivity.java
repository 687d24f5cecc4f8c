/*
 * Hosts a ViewPager with one ScreenSlideLocationwiseFragment per location report, taking its page
 * count from the "location_count" preference. onCreate must read that count before attaching the
 * adapter, because getCount returns it. Each page change invalidates the options menu, so
 * onCreateOptionsMenu runs again and recomputes the previous and next/finish items, which
 * onOptionsItemSelected turns into pager moves. The header back arrow opens the comparison chart
 * list through the parent TabGroupActivity.
 */
package com.zenviren.kaushalya;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.NavUtils;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class ScreenSlideLocationwiseActivity extends AppCompatActivity implements  View.OnClickListener {
	private int NUM_PAGES ;
	SharedPreferences preferences;
	String pages;
	ImageView left,right,img_back;
	TextView header_tv,nodue,mtitleview_head;
    /**
     * The pager widget, which handles animation and allows swiping horizontally to access previous
     * and next wizard steps.
     */
    private ViewPager mPager;

    /**
     * The pager adapter, which provides the pages to the view pager widget.
     */
    private PagerAdapter mPagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_screen_slide);
        
        preferences =PreferenceManager.getDefaultSharedPreferences(getBaseContext());
		pages = preferences.getString("location_count", "");
		// Must be a whole number; "4" gives pages 0 to 3. The "" default for a missing key makes
		// parseInt throw.
		NUM_PAGES=Integer.parseInt(pages);

        // Instantiate a ViewPager and a PagerAdapter.
        mPager = (ViewPager) findViewById(R.id.pager);
        img_back = (ImageView) findViewById(R.id.backarrow);
        header_tv = (TextView) findViewById(R.id.header_tv);
        header_tv.setText("LocationWise Reports");
        img_back.setVisibility(View.VISIBLE);
        img_back.setOnClickListener(this);
        mPagerAdapter = new ScreenSlidePagerAdapter(getSupportFragmentManager());
        mPager.setAdapter(mPagerAdapter);
        mPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				// invalidate options menu to update Next/Finish state
				invalidateOptionsMenu();
			}

		});
        right=(ImageView) findViewById(R.id.rightarrow_text);
		left=(ImageView) findViewById(R.id.leftarrow_text);

    }
   
    @Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		getMenuInflater().inflate(R.menu.activity_screen_slide, menu);

		// enable previous button and add next/finish button
		menu.findItem(R.id.action_previous).setEnabled(mPager.getCurrentItem() > 0);
		// Next is added in code rather than from the menu resource, so its title can switch: with
		// four pages and the pager on index 3 it reads Finish, otherwise Next.
		MenuItem item = menu.add(Menu.NONE, R.id.action_next, Menu.NONE, (mPager.getCurrentItem() == mPagerAdapter.getCount() - 1) ? R.string.action_finish : R.string.action_next);
        Log.e("In menuItem","item"+item);

		item.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM | MenuItem.SHOW_AS_ACTION_WITH_TEXT);

		return true;
	}

    /**
     * A pager adapter that provides one {@link ScreenSlideLocationwiseFragment} per location
     * report, in sequence.
     */
    public class ScreenSlidePagerAdapter extends FragmentStatePagerAdapter {
        public ScreenSlidePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
			// FragmentStatePagerAdapter asks for positions as they are needed and may destroy
			// off-screen pages, so each call builds a fresh fragment that carries its position in
			// its arguments.
			return ScreenSlideLocationwiseFragment.create(position);
        }

        @Override
        public int getCount() {
            return NUM_PAGES;
        }
    }
    @Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		// ViewPager clamps the target index to the valid range, so Next on the last page and
		// Previous on the first leave the pager where it is.
		case R.id.action_next:
			// advance to next page
			mPager.setCurrentItem(mPager.getCurrentItem() + 1);
			right.setVisibility(View.VISIBLE);
			return true;
		case R.id.action_previous:
			// go back to previous page
			mPager.setCurrentItem(mPager.getCurrentItem() - 1);
			left.setVisibility(View.VISIBLE);
			return true;
			
		case android.R.id.home:
			NavUtils.navigateUpTo(this, new Intent(this,ComparisionChartsList.class));
			return true;        
		}
		return super.onOptionsItemSelected(item);
	}
	@Override
	public void onClick(View view) {
		// Only img_back registers this listener, so any click here is the back arrow. The cast
		// requires this activity to run inside a TabGroupActivity.
		Intent intent = new Intent(this, ComparisionChartsList.class);
		((TabGroupActivity)getParent()).startChildActivity("Comparision Charts", intent);
	}
	/**
	 * Overrides without calling super, so the system back key does nothing here; leaving goes
	 * through the back arrow or the Up item.
	 */
	@Override
	public void onBackPressed() {
	}
}
