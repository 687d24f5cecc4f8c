/*
 * Shows an HTML fragment from the launching Intent's "text" extra in a WebView, under a header
 * taken from the "msg" extra. Content is loaded only when the "cntid" extra equals "2". It is then
 * wrapped in a white page with black text, styled by screen density. The back arrow hands
 * navigation to the hosting TabGroupActivity, and the system back key does nothing.
 */
package com.zenviren.kaushalya;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

public class DirectorsDetails extends BaseActivity {

	WebView webView = null;
	Bitmap bmp = null;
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
		
		// The extras are read with getSerializable and cast, so each must hold a String or be
		// absent.
		String msg = (String) b.getSerializable("msg");
		header_tv.setText(msg);

		String colourid = (String) b.getSerializable("cntid");
		
		System.out.println("cntid ::: " + colourid);
		
		String data = (String) b.getSerializable("text");
		System.out.println("data ::: "+data);

		// For any other "cntid" value no page is loaded and the WebView stays empty.
		if (colourid.equals("2")) {
			// Density is compared for exact equality, so only 1.5, 1 and 2 pick their own branch.
			// Any other value, such as 3.0, falls to the final else, which matches the 1.5 branch.
			if (metrics.density == 1.5) {
				// A null base URL gives the page no origin for relative links. The data string is
				// inserted as raw HTML, unescaped.
				webView.loadDataWithBaseURL(null, 
						"<html><body style='background-color:#ffffff;align:justify;color:#000000;width:97%;height:350'>"
								+ data + "</body></html>", "text/html", "utf-8", null);
				webView.setBackgroundColor(Color.parseColor("#ffffff"));
				// Only the 1.5 and fallback branches also set a white view background and switch
				// the view to software rendering.
				webView.setLayerType(WebView.LAYER_TYPE_SOFTWARE, null);

			} else if (metrics.density == 1) {
				webView.loadDataWithBaseURL(null, 
						"<html><body style='background-color:#ffffff;font-size:22px;align:justify;color:#000000;width:97%;height:350'>"
								+ data + "</body></html>", "text/html", "utf-8", null);

			} else if (metrics.density == 2) {
				webView.loadDataWithBaseURL(null, 
						"<html><body style='background-color:#ffffff;align:justify;color:#000000;width:97%;height:350'>"
								+ data + "</body></html>", "text/html", "utf-8", null);
			}
			else{
				webView.loadDataWithBaseURL(null, 
						"<html><body style='background-color:#ffffff;align:justify;color:#000000;width:97%;height:350'>"
								+ data + "</body></html>", "text/html", "utf-8", null);
				webView.setBackgroundColor(Color.parseColor("#ffffff"));
				webView.setLayerType(WebView.LAYER_TYPE_SOFTWARE, null);
			}
			
		

		}
		iv.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				// The cast requires this activity to run inside a TabGroupActivity; any other
				// parent throws ClassCastException.
				TabGroupActivity _parentActivity = (TabGroupActivity) getParent();
				_parentActivity.backPressed();
			}
		});

	}

	/**
	 * Left empty so the back key is ignored; leaving this screen goes through the header arrow
	 * instead.
	 */
	public void onBackPressed() {
	}
}
