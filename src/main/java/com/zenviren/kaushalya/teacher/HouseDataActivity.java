/*
 * Sets up a "House Details" screen inside a tab group: it sets the header text, wires a back arrow
 * that delegates to the parent TabGroupActivity, and looks up the WebView. It also gets the
 * DataBaseHelper for the current user id from Globals. The system back key only logs a line, so
 * leaving the screen relies on the arrow.
 */
package com.zenviren.kaushalya.teacher;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.zenviren.kaushalya.Globals;
import com.zenviren.kaushalya.R;
import com.zenviren.kaushalya.TabGroupActivity;
import com.zenviren.kaushalya.db.DataBaseHelper;
import com.zenviren.kaushalya.db.HouseTypeDetails;
import com.zenviren.kaushalya.db.SchoolProfilDetails;

public class HouseDataActivity extends Activity {

	private Spinner house_type_selection;
	private ArrayAdapter<String> arrayAdapter;
	private WebView webView;
	private DataBaseHelper dbhelper;
	private SchoolProfilDetails details;
	private ArrayAdapter<HouseTypeDetails> houseTypedapter;
	private Globals globals;
	private ImageView backBtn;
	private TextView header_tv;
	/**
	 * Three labels, each padded with a space on both sides.
	 */
	String housetype[] = { " Class ", " Section "," Upload Pdf " };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_house_data);
		 header_tv  = (TextView)findViewById(R.id.header_tv);
		header_tv.setText("House Details");
		globals = (Globals) getApplication();
		// The helper is obtained with the user id held in Globals.
		dbhelper = DataBaseHelper.getDBHelper(getBaseContext(),globals.getUserId_2());
				backBtn = (ImageView) findViewById(R.id.backarrow);
				backBtn.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						// Logs the parent, then casts it; this screen must be hosted by a
						// TabGroupActivity or the tap fails.
						System.out.println(getParent().toString());
						((TabGroupActivity) getParent()).backPressed();
					}
				});
				webView = (WebView) findViewById(R.id.webViewHouse);
			
				getResources().getDisplayMetrics();
				Globals currentUser = (Globals) getApplication();
				dbhelper = DataBaseHelper.getDBHelper(getBaseContext(), currentUser.getUserId_2());
	}

	@Override
	public void onBackPressed() {
		// The back key is consumed here without navigating; only the header arrow leaves the
		// screen.
		System.out.println("House data on back key");
		return;
	}
}
