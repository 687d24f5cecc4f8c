/*
 * Shows one text item passed through intent extras: "msg" becomes the header, and "text" is
 * wrapped in styled HTML and loaded into a WebView, but only when "cntid" is "2". Other content
 * ids leave the web view empty. The back arrow finishes the activity with a slide animation.
 */
package com.zenviren.kaushalya.guest;

import android.graphics.Bitmap;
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

public class GuestAchievementTxt extends BaseActivity {
	TextView header_tv,downloadtxt;
	Globals globals;
	WebView webView=null;
	ImageView iv;
	Bitmap bmp = null;
	String txt;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.downloadtest);
		
		// getExtras returns null when the activity is started without extras, and the reads below
		// would then throw.
		Bundle bundle = getIntent().getExtras();
		globals = ((Globals) getApplicationContext());
		webView = (WebView) findViewById(R.id.webViewSylbus);
		DisplayMetrics m = getResources().getDisplayMetrics();
		
		iv = (ImageView)findViewById(R.id.backarrow);
		header_tv =  (TextView)findViewById(R.id.header_tv);
		String msg = (String)bundle.getSerializable("msg");
		header_tv.setText(msg);
		String cntid = (String)bundle.getSerializable("cntid");
		System.out.println("cntid ::: "+cntid);
		String data = (String)bundle.getSerializable("text");
		System.out.println("data ::: "+data);
		String getData = data;
		// Every "%" gets two spaces after it, so "50%off" becomes "50%  off" before being embedded
		// in the HTML.
		String str=getData.replace("%", "%  ");
		
		// A missing "cntid" extra is null here and equals would throw.
		if(cntid.equals("2")){
			// Densities 1.0 and 1.5 are matched exactly and any other density takes the last
			// branch. Only 1.0 sets a larger font.
			if(m.density==1.5){
		    	webView.loadDataWithBaseURL(null, "<html><body style='background-color:#543b20;align:justify;color:#ffffff;width:97%;height:350'>" + str+"</body></html>", "text/html", "utf-8", null);
		    	webView.setBackgroundColor((Color.parseColor("#543b20")));
				// The software layer is set only on the 1.5-density branch, together with a
				// matching brown view background.
				webView.setLayerType(WebView.LAYER_TYPE_SOFTWARE, null);
				}else if(m.density==1.0){
					webView.loadDataWithBaseURL(null, "<html><body style='background-color:#543b20;font-size:22px;align:justify;color:#ffffff;width:97%;height:350'>" + str+ "</body></html>", "text/html", "utf-8", null);
				}else{
					webView.loadDataWithBaseURL(null, "<html><body style='background-color:#543b20;align:justify;color:#ffffff;width:97%;height:350'>" + str+ "</body></html>", "text/html", "utf-8", null);
					
				}
			
			}
		
		
		
		iv.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
				overridePendingTransition(R.anim.right_slide_in,R.anim.right_slide_out);
				
			}
		});
		
		

		

	}

	
}
