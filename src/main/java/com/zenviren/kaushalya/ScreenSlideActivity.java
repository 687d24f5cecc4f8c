/*
 * Pages through section-wise report fragments in a ViewPager, one ScreenSlidePageFragment per
 * position. The page count comes from the stored preference exam_count1, so it must hold an
 * integer before this activity starts; the default empty string makes Integer.parseInt throw
 * NumberFormatException. The previous and next options move the pager. The back arrow opens
 * ComparisionChartsList through the parent TabGroupActivity, and the system back key is ignored.
 */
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

public class ScreenSlideActivity extends FragmentActivity implements View.OnClickListener {
	TextView mtitleview_head,nodue,header_tv;
	String pages;
	ImageView img_back,right,left;
	SharedPreferences preferences;
    private ViewPager mPager;
    private PagerAdapter mPagerAdapter;
    /**
     * Parsed once in onCreate and returned by the adapter's getCount.
     */
    private int NUM_PAGES;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_screen_slide);
		preferences = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
		pages=preferences.getString("exam_count1","");
        NUM_PAGES = Integer.parseInt(pages);
        mPager = (ViewPager) findViewById(R.id.pager);
        img_back= (ImageView) findViewById(R.id.backarrow);
        header_tv= (TextView) findViewById(R.id.header_tv);
        header_tv.setText("SectionWise Reports");
        img_back.setVisibility(View.VISIBLE);
        img_back.setOnClickListener(this);
        // NUM_PAGES must be set before the adapter is attached, because getCount reads it.
        mPagerAdapter = new ScreenSlidePagerAdapter(getSupportFragmentManager());
        mPager.setAdapter(mPagerAdapter);
        right= (ImageView) findViewById(R.id.rightarrow_text);
        left= (ImageView) findViewById(R.id.leftarrow_text);
    }

    // Back is disabled on this screen
    @Override
    public void onBackPressed() {
    }
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.activity_screen_slide, menu);
        // Previous is enabled only past the first page, and the added item reads finish on the
        // last page instead of next; both use the current item at the moment the menu is built.
        menu.findItem(R.id.action_previous).setEnabled(mPager.getCurrentItem() > 0);
        MenuItem menuItem = menu.add(Menu.NONE, R.id.action_next, Menu.NONE,
                (mPager.getCurrentItem() == mPagerAdapter.getCount() - 1)
                        ? R.string.action_finish
                        : R.string.action_next);
        Log.e("In menuItem", "item" + menuItem);
        menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM | MenuItem.SHOW_AS_ACTION_WITH_TEXT);
        return true;
    }
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                NavUtils.navigateUpTo(ScreenSlideActivity.this, new Intent(ScreenSlideActivity.this, ComparisionChartsList.class));
                return true;
            case R.id.action_previous:
                // Steps one page back; the left arrow is made visible and is never hidden again
                // here.
                mPager.setCurrentItem(mPager.getCurrentItem() - 1);
                left.setVisibility(View.VISIBLE);
                return true;
            case R.id.action_next:
                // Steps one page forward and makes the right arrow visible.
                mPager.setCurrentItem(mPager.getCurrentItem() + 1);
                right.setVisibility(View.VISIBLE);
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
    @Override
    public void onClick(View v) {
        // The arrow pushes ComparisionChartsList as a child of the parent tab group, so the cast
        // requires a TabGroupActivity parent.
        Intent i=new Intent(this,ComparisionChartsList.class);
        ((TabGroupActivity)
                getParent()).startChildActivity("Comparision Charts", i);

    }

    public class ScreenSlidePagerAdapter extends FragmentStatePagerAdapter {
        public ScreenSlidePagerAdapter(FragmentManager fm) {
            super(fm);
        }
        @Override
        public Fragment getItem(int position) {
            // FragmentStatePagerAdapter builds pages on demand and may destroy those off screen,
            // so each page is recreated from its position alone.
            return ScreenSlidePageFragment.create(position);
	        }
        @Override
        public int getCount() {
            return NUM_PAGES;
        }
    }
}
