/*
 * Shows a chart page from the app assets in a WebView and lets the page ask the activity for its
 * drawing size. onCreate computes width and height from the screen and shows a non-cancelable
 * progress dialog on the parent. onPageFinished dismisses that dialog once fee_graphs.html has
 * loaded. The page reaches Java through MyJavaScriptInterface, registered as "AndroidFunction".
 */
package com.zenviren.kaushalya;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

public class GrowthChart extends BaseActivity
{
	ImageView backarrow;
	TextView header_tv;
	int width,height;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_barchart);
		header_tv=(TextView)findViewById(R.id.header_tv);
		
		backarrow=(ImageView)findViewById(R.id.backarrow);
		// The back arrow is hidden, so its listener runs only if something makes the arrow visible
		// again.
		backarrow.setVisibility(View.GONE);
		backarrow.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				((TabGroupActivity)getParent()).backPressed();
			}
		});
		
		
		WebView wv1=(WebView)findViewById(R.id.chartWebView);
		wv1.clearCache(true);
				wv1.getSettings().setJavaScriptEnabled(true);
				wv1.getSettings().setLoadsImagesAutomatically(true);
		wv1.addJavascriptInterface(new MyJavaScriptInterface(this), "AndroidFunction");
		
		Display      display = this.getWindowManager().getDefaultDisplay();
		Point size = new Point();
		display.getSize(size);
		// Example: a 1080x1920 display gives width 980 (100 px narrower than the screen) and
		// height 640 (a third of its height). Both are set before loadUrl, so the page can read
		// them while it loads.
		int actualwidth=size.x-100;
		width=actualwidth;
		System.out.println("actual width::"+actualwidth);
		
		System.out.println("original height::"+size.y);
		height=size.y/3;
		final ProgressDialog pd = new ProgressDialog(getParent(),ProgressDialog.THEME_HOLO_LIGHT);
		pd.setMessage("Preparing graph....");  
		pd.setIndeterminate(true);
		pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		pd.setCancelable(false);
		pd.show();
		wv1.setWebViewClient(new WebViewClient(){
		    @Override
		    public void onPageFinished(WebView view, String url) {
		            pd.dismiss();
		    }

			
		});
		wv1.loadUrl("file:///android_asset/fee_graphs.html");
		
		header_tv.setText("Growth Chart");
		
	}

	public class MyJavaScriptInterface
	  {

	     Context mContext;

	     MyJavaScriptInterface(Context c) {
	         mContext = c;
	     }

	     @JavascriptInterface
	     public void showToast(String toast) {
	         Toast.makeText(mContext, toast, Toast.LENGTH_SHORT).show();
	     }

	     public void openAndroidDialog() {
	         AlertDialog.Builder myDialog
	           = new AlertDialog.Builder(GrowthChart.this);
	         myDialog.setTitle("DANGER!");
	         myDialog.setMessage("You can do what you want!");
	         myDialog.setPositiveButton("ON", null);
	         myDialog.show();
	     }

	     @JavascriptInterface
	     public int loadWidth() {
	    	 System.out.println("width::"+width);
	    	 return width;
	     }

		@JavascriptInterface
		public int loadHeight() {
			System.out.println("height::"+height);
			return height;
		}

		public void setData(String string) {
			
		}

		public void updateData(String string) {
			
		}


	 
	  }

	/**
	 * Empty, so the system back key does nothing on this screen.
	 */
	@Override
	public void onBackPressed() {
		
	}
}
