/*
 * Shows an HTML fragment passed in the "text" extra inside a WebView, wrapped in a page with a
 * brown background and white text, under a title taken from the "title" extra. The body styling is
 * chosen from the screen density.
 */
package com.zenviren.kaushalya.guest;

import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenviren.kaushalya.BaseActivity;
import com.zenviren.kaushalya.Globals;
import com.zenviren.kaushalya.R;

public class GuestNewsLetterDetails extends BaseActivity {

	TextView header_tv,downloadtxt;
	ImageView iv;
	Globals globals;
	WebView webView = null;
	String txt;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.downloadtest);
		// The starting Intent must carry extras, and both "title" and "text" must be Strings,
		// because the casts below assume that type.
		Bundle in=getIntent().getExtras();
		globals=(Globals)getApplicationContext();
		webView = (WebView) findViewById(R.id.webViewSylbus);
		
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		System.out.println("metrics ::: "+metrics.densityDpi);
		System.out.println("metrics ::: "+metrics.density);
		
		iv=(ImageView)findViewById(R.id.backarrow);
		header_tv=(TextView)findViewById(R.id.header_tv);
		String title=(String)in.getSerializable("title");
		header_tv.setText(title);
		 String data=(String)in.getSerializable("text");
		 System.out.println("data ::: "+data);
		// These are exact float comparisons. Density 1.5 adds zero padding plus a background
		// colour and software layer; 1.0 sets a 22px font; 2.0 omits padding; any other value,
		// such as 3.0, gets the 1.5 markup without the extra WebView calls.
		if (metrics.density == 1.5)
		{ 
			System.out.println("mobile ::: "+metrics.density);
			String text = "<html><body style='background-color:#543b20;padding:0px;height:86%;align:justify;color:#ffffff;width:97%'>" 
					+ data 
					+ "</body></html>"; 
			// With a null base URL, relative links or images inside the fragment are not resolved
			// against any site.
			webView.loadDataWithBaseURL(null, text, "text/html", "utf-8", null); 
			webView.setBackgroundColor(Color.parseColor("#543b20"));
			webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		}else if (metrics.density == 1)
		{
			String text = "<html><body style='background-color:#543b20;height:86%;font-size:22px;align:justify;color:#ffffff;width:97%'>" 
					+ data 
					+ "</body></html>"; 
			webView.loadDataWithBaseURL(null, text, "text/html", "utf-8", null); 
		}else if(metrics.density == 2){
			String text = "<html><body style='background-color:#543b20;height:86%;align:justify;color:#ffffff;width:97%'>" 
					+ data 
					+ "</body></html>"; 
			webView.loadDataWithBaseURL(null, text, "text/html", "utf-8", null); 
		}else {

			String text = "<html><body style='background-color:#543b20;padding:0px;height:86%;align:justify;color:#ffffff;width:97%'>" 
					+ data 
					+ "</body></html>"; 
			webView.loadDataWithBaseURL(null, text, "text/html", "utf-8", null); 
		}
		iv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
				overridePendingTransition(R.anim.right_slide_in,R.anim.right_slide_out);
			}
		});

	}
	/**
	 * Left empty so the system back button does nothing; only the back arrow closes this screen.
	 */
	@Override
	public void onBackPressed() {
	}


}
