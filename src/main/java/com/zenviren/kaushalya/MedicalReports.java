/*
 * Displays a page in a WebView only after signing in to a web portal: it submits a login form, and
 * when the portal navigates to its dashboard the WebViewClient loads the URL passed in the "url"
 * extra instead. The header text comes from the "headername" extra. The back arrow defers to the
 * parent TabGroupActivity, and the hardware back key is ignored.
 */
package com.zenviren.kaushalya;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import org.apache.http.util.EncodingUtils;

public class MedicalReports extends BaseActivity{
	String urlToDisplay;
	TextView header_tv;
	String headername;
	ImageView backarrow;
	public WebView webview1;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.medicalreports);
			Bundle extras = getIntent().getExtras();
				if (extras != null) {
					// The "id" extra is read but its value is discarded.
					extras.getString("id");
					urlToDisplay = extras.getString("url");
					headername = extras.getString("headername");
				}
				header_tv = (TextView) findViewById(R.id.header_tv);
				header_tv.setText(headername);
				
				webview1 = (WebView) findViewById(R.id.medicalWebView);
				backarrow = (ImageView) findViewById(R.id.backarrow);
				backarrow.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						((TabGroupActivity)getParent()).backPressed();		
					}
				});
				webview1.loadUrl("https://portal.example/parent/login");
				String postData = "username="+"YOUR_USERNAME"+"&"+"password="+"YOUR_PASSWORD";
				// Sends the username and password fields as a UTF-8 encoded form body in a POST to
				// the login address.
				webview1.postUrl("https://portal.example/parent/login", EncodingUtils.getBytes(postData, "UTF-8"));
				// The client is attached after the loads above begin, and from then on it sees
				// each later navigation, including redirects after login.
				webview1.setWebViewClient(new WebViewClient() {          
					@Override
					public boolean shouldOverrideUrlLoading(WebView  view, String url) {

						System.out.println("Url Got::"+url);
						System.out.println("Url to show::"+urlToDisplay);
						// Once the login lands on the dashboard, show the requested page
						if(url.equals("https://portal.example/parent/dashboard"))
						{
							// The match is exact, so a dashboard URL carrying any extra query text
							// falls through to return false and loads normally.
							webview1.loadUrl(urlToDisplay);
							return true;
						}
						return false;

					}
				}); 

		
	}
	@Override
	protected void onStart() {
		super.onStart();
	}
	@Override
	protected void onResume() {
		super.onResume();
	}
	@Override
	public void onBackPressed() {
		// Back navigation is intentionally disabled here.

	}
}
