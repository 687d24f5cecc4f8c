/*
 * Class-wise counterpart of the section-wise slider: a ViewPager of ScreenSlideClasswiseFragment
 * pages whose count is the preference exam_count parsed as an integer, so a missing value throws
 * NumberFormatException. A page-change listener invalidates the options menu, so
 * onCreateOptionsMenu rebuilds it for each new position. The previous and next options step the
 * pager. The back arrow opens ComparisionChartsList through the parent TabGroupActivity, and the
 * system back key does nothing.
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

public class ScreenSlideClasswiseActivity extends AppCompatActivity implements View.OnClickListener{
	TextView mtitleview_head,nodue,header_tv;
	String pages;
	ImageView img_back,right,left;
	SharedPreferences preferences;
    private ViewPager mPager;
    private PagerAdapter mPagerAdapter;
    /**
     * Read once in onCreate from exam_count; for example, a stored "4" gives pages 0 to 3.
     */
    private int NUM_PAGES;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_screen_slide);
		preferences = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
        pages=preferences.getString("exam_count","");
        NUM_PAGES = Integer.parseInt(pages);
        mPager = (ViewPager) findViewById(R.id.pager);
        img_back= (ImageView) findViewById(R.id.backarrow);
        img_back.setVisibility(View.VISIBLE);
        img_back.setOnClickListener(this);
        header_tv= (TextView) findViewById(R.id.header_tv);
        header_tv.setText("ClassWise Reports");
        mPagerAdapter = new ScreenSlidePagerAdapter(getSupportFragmentManager());
        // Invalidating the menu on every page change rebuilds it, so Previous is disabled on page
        // 0 and the next item reads finish on the last page.
        mPager.setAdapter(mPagerAdapter);        mPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                invalidateOptionsMenu();
            }
        });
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
        // Both the enabled state and the label depend on the current item when the menu is built,
        // which is why the page listener invalidates the menu.
        menu.findItem(R.id.action_previous).setEnabled(mPager.getCurrentItem() > 0);
        MenuItem menuItem = menu.add(Menu.NONE, R.id.action_next, Menu.NONE,
                (mPager.getCurrentItem() == mPagerAdapter.getCount() - 1)
                        ? R.string.action_finish
                        : R.string.action_next);
        Log.e("In menuItem", "item"+menuItem);

        menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM | MenuItem.SHOW_AS_ACTION_WITH_TEXT);
        return true;
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                NavUtils.navigateUpTo(ScreenSlideClasswiseActivity.this, new Intent(ScreenSlideClasswiseActivity.this, ComparisionChartsList.class));
                return true;

            case R.id.action_previous:
                // Steps one page back and makes the left arrow visible; nothing here hides it
                // again.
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
        // The arrow pushes ComparisionChartsList as a child of the parent tab group, so this
        // activity must be hosted by a TabGroupActivity.
        Intent i=new Intent(this,ComparisionChartsList.class);
        ((TabGroupActivity) getParent()).startChildActivity("Comparision Charts", i);

    }

    public class ScreenSlidePagerAdapter extends FragmentStatePagerAdapter {
        public ScreenSlidePagerAdapter(FragmentManager fm) {
            super(fm);
        }
        @Override
        public Fragment getItem(int position) {
            // Each page is built from its position only, since the state adapter may destroy a
            // page and recreate it later.
            return ScreenSlideClasswiseFragment.create(position);
        }
        @Override
        public int getCount() {
            return NUM_PAGES;
        }
    }
}
