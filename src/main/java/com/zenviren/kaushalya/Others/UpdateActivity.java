package com.zenviren.kaushalya.Others;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zenviren.kaushalya.R;

/**
 * Shown by AboutActivity when the server's latest version differs from this install: it only
 * tells the user that a newer version exists.
 */
public class UpdateActivity extends Activity {

	TextView header_tv, update_message;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.update_app);
		header_tv = (TextView) findViewById(R.id.header_tv);
		header_tv.setText("Update Available");
		update_message = (TextView) findViewById(R.id.update_message);
		update_message.setText("A newer version of this app is available. Please update the app to get the latest features.");
		findViewById(R.id.backarrow).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
