package com.zenviren.kaushalya;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Shows the HTML text of the "text" extra on a white page inside a tab group, headed by the "msg"
 * extra (a portion's subject or a time table's title).
 */
public class PortionDownloadtxt extends BaseActivity {
	TextView header_tv;
	WebView webView;
	ImageView iv;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.downloadtest);
		Bundle bundle = getIntent().getExtras();
		webView = (WebView) findViewById(R.id.webViewSylbus);
		iv = (ImageView) findViewById(R.id.backarrow);
		header_tv = (TextView) findViewById(R.id.header_tv);
		header_tv.setText(bundle.getString("msg"));

		String data = bundle.getString("text");
		webView.loadDataWithBaseURL(null, "<html><body style='background-color:#ffffff;align:justify;color:#000000;width:97%'>"
				+ data + "</body></html>", "text/html", "utf-8", null);
		webView.setBackgroundColor(Color.parseColor("#ffffff"));

		iv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				((TabGroupActivity) getParent()).backPressed();
			}
		});
	}

	/**
	 * The back key is ignored; the back arrow leaves through the tab group.
	 */
	@Override
	public void onBackPressed() {
	}
}
