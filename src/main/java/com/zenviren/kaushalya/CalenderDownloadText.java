/*
 * Shows a titled block of HTML from intent extras in a WebView, on a white page with black text,
 * and hands back navigation to its TabGroupActivity parent. Density 1.0 adds a 22px font size,
 * while 1.5 and any unlisted density also set the WebView's own background and software rendering.
 */
package com.zenviren.kaushalya;

import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

public class CalenderDownloadText extends BaseActivity {
	TextView downloadtxt, header_tv;
	String txt;
	WebView webView;
	Globals globals;
	ImageView iv;

	public CalenderDownloadText() {
		webView = null;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.downloadtest);
		// getExtras returns null when the intent has no extras, so this activity must be started
		// with "title" and "text" set.
		Bundle bundle =getIntent().getExtras();
		globals = (Globals) getApplicationContext();
		webView = (WebView) findViewById(R.id.webViewSylbus);
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		iv = (ImageView) findViewById(R.id.backarrow);
		header_tv = (TextView) findViewById(R.id.header_tv);
		String title = (String) bundle.getSerializable("title");
		header_tv.setText(title);
		String data = (String) bundle.getSerializable("text");
		// Density is compared exactly, so a value such as 1.33125 or 3.0 falls to the final else.
		if (metrics.density == 1.5) {
			// data is inserted unescaped, so any markup it holds is rendered.
			webView.loadDataWithBaseURL(null, "<html><body style='background-color:#ffffff;height:86%;align:justify;color:#000000;width:97%'>"
					+ data + "</body></html>", "text/html", "utf-8", null);
			
			webView.setBackgroundColor(Color.parseColor("#ffffff"));
			webView.setLayerType(WebView.LAYER_TYPE_SOFTWARE, null);

		} else if (metrics.density == 1.0) {
			webView.loadDataWithBaseURL(null, "<html><body style='background-color:#ffffff;height:86%;font-size:22px;align:justify;color:#000000;width:97%'>"
					+ data + "</body></html>", "text/html", "utf-8", null);
		} 
		else if (metrics.density == 2.0) {
			webView.loadDataWithBaseURL(null, "<html><body style='background-color:#ffffff;height:86%;align:justify;color:#000000;width:97%'>"
					+ data + "</body></html>", "text/html", "utf-8", null);
		} 
		else {
			webView.loadDataWithBaseURL(null, "<html><body style='background-color:#ffffff;height:86%;align:justify;color:#000000;width:97%'>"
					+ data + "</body></html>", "text/html", "utf-8", null);
			webView.setBackgroundColor(Color.parseColor("#ffffff"));
			webView.setLayerType(WebView.LAYER_TYPE_SOFTWARE, null);

		}

		// getParent() is cast without a check, so this screen must run inside a TabGroupActivity.
		iv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				((TabGroupActivity) getParent()).backPressed();
			}
		});
	}

	/**
	 * Ignores the system back key; only the arrow navigates back.
	 */
	@Override
	public void onBackPressed() {
	}
}
