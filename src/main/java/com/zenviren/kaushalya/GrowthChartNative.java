package com.zenviren.kaushalya;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Subject-wise growth charts: one ScreenSlideSubjectFragment page per subject. The page count is
 * the "subject_count" preference that ExamResults and CBSEAssessmentReportsActivity store along
 * with Globaldto's subject reports before starting this screen in their tab.
 */
public class GrowthChartNative extends FragmentActivity {
	TextView header_tv;
	ImageView img_back;
	SharedPreferences preferences;
	private ViewPager mPager;
	private int NUM_PAGES;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_screen_slide);
		preferences = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
		NUM_PAGES = Integer.parseInt(preferences.getString("subject_count", "0"));
		header_tv = (TextView) findViewById(R.id.header_tv);
		header_tv.setText("Growth Charts");
		img_back = (ImageView) findViewById(R.id.backarrow);
		img_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				((TabGroupActivity) getParent()).backPressed();
			}
		});
		mPager = (ViewPager) findViewById(R.id.pager);
		mPager.setAdapter(new ScreenSlidePagerAdapter(getSupportFragmentManager()));
	}

	// Back is disabled on this screen; the back arrow leaves through the tab group.
	@Override
	public void onBackPressed() {
	}

	/**
	 * One new ScreenSlideSubjectFragment per position, NUM_PAGES in all.
	 */
	public class ScreenSlidePagerAdapter extends FragmentStatePagerAdapter {
		public ScreenSlidePagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			return ScreenSlideSubjectFragment.create(position);
		}

		@Override
		public int getCount() {
			return NUM_PAGES;
		}
	}
}
