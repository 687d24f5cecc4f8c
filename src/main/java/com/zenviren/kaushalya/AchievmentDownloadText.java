/*
 * Shows text passed in the launching Intent. "msg" becomes the header and, only when "cntid" is
 * "2", "text" is rendered as HTML in a WebView with styling that depends on screen density. Back
 * navigation goes through the parent TabGroupActivity.
 */
package com.zenviren.kaushalya;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

public class AchievmentDownloadText extends BaseActivity {
TextView downloadtxt;
String txt;
Globals globals;
WebView webView = null;
Bitmap bmp = null;
ImageView iv;
TextView header_tv;
@Override
protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	setContentView(R.layout.downloadtest);
	Bundle extras = getIntent().getExtras();
	globals = (Globals) getApplicationContext();
	
	webView  = (WebView)findViewById(R.id.webViewSylbus);
	
	 DisplayMetrics metrics = getResources().getDisplayMetrics();
	 
	 
	iv = (ImageView) findViewById(R.id.backarrow);
	header_tv = (TextView) findViewById(R.id.header_tv);
	
	// Extras are read with getSerializable and cast to String; a missing "cntid" or "text" throws
	// NullPointerException at equals or replace below.
	String text = (String) extras.getSerializable("msg");
	header_tv.setText(text);
	
	String data1 = (String) extras.getSerializable("cntid");
	System.out.println("cntid ::: "+data1);
	
	
	String data = (String) extras.getSerializable("text");
	System.out.println("data ::: "+data);
	// Each "%" gets two spaces after it, so "90%" becomes "90%  ".
	data = data.replace("%", "%  ");
	// For any other content type id the WebView is left empty.
	if (data1.equals("2")) {
		
		// Density is matched exactly: 1.0 adds a 22px font size, while 1.5 and any unlisted
		// density such as 3.0 also force a white background and a software layer; 2.0 only loads
		// the page.
		if (metrics.density == 1.5) {
			
		     webView.loadDataWithBaseURL(null, "<html><body style='background-color:#ffffff;align:justify;color:#000000;width:97%;height:350'>" + data + "</body></html>", "text/html", "utf-8", null);
		     webView.setBackgroundColor(Color.parseColor("#ffffff"));
		     webView.setLayerType(WebView.LAYER_TYPE_SOFTWARE,null);
		}
		else if (metrics.density == 1.0) {
		     webView.loadDataWithBaseURL(null, "<html><body style='background-color:#ffffff;font-size:22px;align:justify;color:#000000;width:97%;height:350'>" + data + "</body></html>", "text/html", "utf-8", null);
		}
		else if (metrics.density == 2.0) {
		     webView.loadDataWithBaseURL(null, "<html><body style='background-color:#ffffff;align:justify;color:#000000;width:97%;height:350'>" + data + "</body></html>", "text/html", "utf-8", null);
		}
		else{
		     webView.loadDataWithBaseURL(null, "<html><body style='background-color:#ffffff;align:justify;color:#000000;width:97%;height:350'>" + data + "</body></html>", "text/html", "utf-8", null);
		     webView.setBackgroundColor(Color.parseColor("#ffffff"));
		     webView.setLayerType(WebView.LAYER_TYPE_SOFTWARE,null);
		
		}
	}
	

	iv.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			((TabGroupActivity) getParent()).backPressed();
		}
	});
}
/**
 * System back is ignored; only the header arrow navigates back.
 */
@Override
public void onBackPressed() {
   
}
}
