/*
 * Shows the calendar layout with a back arrow that hands navigation to the hosting
 * TabGroupActivity, while the system back key is ignored.
 */
package com.zenviren.kaushalya;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class DairyCalender extends BaseActivity{
	ImageView backBtn;
	TextView header_tv;
	TextView tv1,tv2;

	@Override
	protected void onCreate(Bundle savedInstanceState ) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.calender);

		backBtn=(ImageView) findViewById(R.id.backarrow);

		backBtn.setOnClickListener(new View.OnClickListener() {	
			@Override
			public void onClick(View arg0) {
				((TabGroupActivity)getParent()).backPressed();
			}
		});
		

	}
	/**
	 * Empty override: system back does nothing on this screen.
	 */
	@Override
	public void onBackPressed() {
	}

}
