/*
 * Shows one content item as styled HTML in a WebView, with the header text and the body taken from
 * the "msg", "cntid" and "text" extras sent by the caller. The body is loaded only when cntid is
 * "2", wrapped in a page with a fixed brown background and white text. The back arrow closes the
 * screen with a slide animation.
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

public class GuestDirectorDeskDetails extends BaseActivity{
	Globals globals;
	 ImageView iv;
	TextView header_tv;
	WebView webView = null;
	Bitmap bmp = null;
	String txt;
	TextView downloadtxt;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.downloadtest);
		Bundle extras = getIntent().getExtras();
		globals = (Globals)getApplicationContext();
		webView = (WebView) findViewById(R.id.webViewSylbus);
		DisplayMetrics dm = getResources().getDisplayMetrics();
		iv = (ImageView)findViewById(R.id.backarrow);
		header_tv = (TextView)findViewById(R.id.header_tv);
		// The extras bundle must be present, and each value is read with getSerializable and cast
		// to String.
		String msg = (String)extras.getSerializable("msg");
		header_tv.setText(msg);
		
		String cntid = (String)extras.getSerializable("cntid");
		System.out.println("cntid ::: "+cntid);
		String data = (String)extras.getSerializable("text");
		System.out.println("data ::: "+data);
		
		// cntid must not be null; any value other than "2" leaves the WebView empty.
		if(cntid.equals("2"))
		{
			 // The density is compared exactly for 1.0 and 1.5; any other density uses the
			 // default branch. Only 1.0 sets a 22px font, and only 1.5 also sets the view
			 // background and a software layer.
			 if(dm.density == 1.5)
			  {
				  // data is joined straight into the body, so any markup it holds is rendered as
				  // HTML; with a null base URL, relative links in it have no base to resolve
				  // against.
				  webView.loadDataWithBaseURL(null, "<html><body style='background-color:#543b20;align:justify;color:#ffffff;width:97%;height:350'>"
			             + data+"</body></html>", "text/html", "utf-8", null);
                // Setting the view's own background to the page colour keeps any area outside the
                // page from showing a different colour.
                webView.setBackgroundColor(Color.parseColor("#543b20"));
                webView.setLayerType(WebView.LAYER_TYPE_SOFTWARE, null);
			  }
			  else if(dm.density == 1.0)
			  {
				  webView.loadDataWithBaseURL(null, "<html><body style='background-color:#543b20;font-size:22px;align:justify;color:#ffffff;width:97%;height:350'>"
			             + data+"</body></html>", "text/html", "utf-8", null);
			  }
			  else
			  {		
				  webView.loadDataWithBaseURL(null, "<html><body style='background-color:#543b20;align:justify;color:#ffffff;width:97%;height:350'>"
			             + data+"</body></html>", "text/html", "utf-8", null);
			  }
		}
		
		iv.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
				overridePendingTransition(R.anim.right_slide_in,
	      				  R.anim.right_slide_out); 
			}
		});
	}
	
	
	
}
