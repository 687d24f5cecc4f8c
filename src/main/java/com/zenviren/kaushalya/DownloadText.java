/*
 * Shows an HTML fragment from the Intent's "text" extra in a WebView, under a header read from the
 * "title" extra. It is wrapped in a page with a brown background (#543b20) and white text. The
 * markup depends on screen density. Unlike the directors screen, the page always loads, with no
 * content-id check. Back navigation goes only through the arrow, which calls the parent
 * TabGroupActivity.
 */
package com.zenviren.kaushalya;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

public class DownloadText extends BaseActivity {

	WebView webView = null;
	Globals globals;
	ImageView iv;
	String txt;
	TextView header_tv;
	TextView downloadtxt;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.downloadtest);
		Intent in = getIntent();
		Bundle b = in.getExtras();
		globals = (Globals) getApplicationContext();
		webView = (WebView) findViewById(R.id.webViewSylbus);
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		iv = (ImageView) findViewById(R.id.backarrow);
		header_tv = (TextView) findViewById(R.id.header_tv);
		// The title is read with getString, but the body is read with getSerializable and cast to
		// String.
		String text = b.getString("title");
		header_tv.setText(text);
		String data = (String) b.getSerializable("text");
		// Exact density matches: 1.5, 1 and 2 each have a branch, and every other density (for
		// example 3.0) takes the else branch. That branch, like 1.5, also paints the view brown
		// and uses software rendering.
		if (metrics.density == 1.5) {
			webView.loadDataWithBaseURL(null, 
					"<html><body style='background-color:#543b20;height:86%;align:justify;color:#ffffff;width:97%'>"
							+ data + "</body></html>", "text/html", "utf-8", null);
			webView.setBackgroundColor(Color.parseColor("#543b20"));
			webView.setLayerType(WebView.LAYER_TYPE_SOFTWARE, null);

		} else if (metrics.density == 1) {
			// Only the density-1 page sets a 22px font size.
			webView.loadDataWithBaseURL(null, 
					"<html><body style='background-color:#543b20;height:86%;font-size:22px;align:justify;color:#ffffff;width:97%'>"
							+ data + "</body></html>", "text/html", "utf-8", null);

		} else if (metrics.density == 2) {
			webView.loadDataWithBaseURL(null, 
					"<html><body style='background-color:#543b20;height:86%;align:justify;color:#ffffff;width:97%'>"
							+  data + "</body></html>", "text/html", "utf-8", null);
		}
		else{
			webView.loadDataWithBaseURL(null, 
					"<html><body style='background-color:#543b20;height:86%;align:justify;color:#ffffff;width:97%'>"
							+  data + "</body></html>", "text/html", "utf-8", null);
			webView.setBackgroundColor(Color.parseColor("#543b20"));
			webView.setLayerType(WebView.LAYER_TYPE_SOFTWARE, null);
		}
		
		
		// Clicking the arrow runs the parent TabGroupActivity's backPressed; the cast fails if the
		// activity is hosted elsewhere.
		iv.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				TabGroupActivity _parentActivity = (TabGroupActivity) getParent();
				_parentActivity.backPressed();
			}
		});

	}

	/**
	 * An empty override, so the hardware back key leaves the screen unchanged.
	 */
	public void onBackPressed() {
	}
}
