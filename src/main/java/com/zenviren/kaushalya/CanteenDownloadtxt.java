/*
 * Shows a titled block of HTML from the "title" and "text" intent extras in a WebView, with white
 * text on one fixed background color, and hands back navigation to its TabGroupActivity parent.
 * Only density 1.5 also sets the WebView's own background and software layer. Density 1.0 adds a
 * 22px font, and the 1.5 and fallback branches add zero padding.
 */
package com.zenviren.kaushalya;

import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

public class CanteenDownloadtxt extends BaseActivity {
	TextView downloadtxt, header_tv;
	String txt;
	WebView webView;
	Globals globals;
	ImageView iv;

	public CanteenDownloadtxt() {
		webView = null;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.downloadtest);
		// getExtras returns null without extras, so the starting intent must carry "title" and
		// "text".
		Bundle bundle =getIntent().getExtras();
		globals = (Globals) getApplicationContext();
		webView = (WebView) findViewById(R.id.webViewSylbus);

		DisplayMetrics metrics = getResources().getDisplayMetrics();
		System.out.println("metrics ::: "+metrics.densityDpi);
		System.out.println("metrics ::: "+metrics.density);
		iv = (ImageView) findViewById(R.id.backarrow);
		header_tv = (TextView) findViewById(R.id.header_tv);
		String title = (String) bundle.getSerializable("title");
		header_tv.setText(title);
		
		String data = (String) bundle.getSerializable("text");
		System.out.println("data ::: "+data);
		// Compared exactly: density 3.0 matches no listed value and takes the else branch, which
		// leaves the WebView's own background and layer type unchanged.
		if (metrics.density == 1.5) {
			System.out.println("mobile ::: "+metrics.density);
			
			// data is concatenated unescaped, so its markup is rendered.
			webView.loadDataWithBaseURL(null, "<html><body style='background-color:#543b20;padding:0px;height:86%;align:justify;color:#ffffff;width:97%'>"
					+ data + "</body></html>", "text/html", "utf-8", null);
			// The body is 86% high, so the remaining area shows this WebView background, set here
			// to the body's color.
			webView.setBackgroundColor(Color.parseColor("#543b20"));
			webView.setLayerType(WebView.LAYER_TYPE_SOFTWARE, null);

		} else if (metrics.density == 1.0) {
			webView.loadDataWithBaseURL(null, "<html><body style='background-color:#543b20;height:86%;font-size:22px;align:justify;color:#ffffff;width:97%'>"
					+ data + "</body></html>", "text/html", "utf-8", null);
		} 
		else if (metrics.density == 2.0) {
			webView.loadDataWithBaseURL(null, "<html><body style='background-color:#543b20;height:86%;align:justify;color:#ffffff;width:97%'>"
					+ data + "</body></html>", "text/html", "utf-8", null);
		} 
		else {
			webView.loadDataWithBaseURL(null, "<html><body style='background-color:#543b20;padding:0px;height:86%;align:justify;color:#ffffff;width:97%'>"
					+ data + "</body></html>", "text/html", "utf-8", null);

		}

		// getParent() is cast without a check, so this screen must be hosted by a
		// TabGroupActivity.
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
