/*
 * Shows a chart from a bundled HTML page in a WebView inside a TabGroupActivity tab. Before
 * loading, it computes a chart size from the screen and exposes it, along with a toast method, to
 * page scripts through the "AndroidFunction" object. A spinner built on the parent activity stays
 * up until the page reports it has finished loading.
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

public class ComparisionChart extends BaseActivity {
	ImageView backarrow;
	TextView header_tv;
	/**
	 * Set in onCreate before the page loads, and read by page scripts through loadWidth and
	 * loadHeight.
	 */
	int width, height;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_barchart);

		header_tv = (TextView) findViewById(R.id.header_tv);
		backarrow = (ImageView) findViewById(R.id.backarrow);
		// The arrow is hidden, so its listener only matters if the view is shown again.
		backarrow.setVisibility(View.GONE);
		backarrow.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				((TabGroupActivity) getParent()).backPressed();
			}
		});

		WebView webView = (WebView) findViewById(R.id.chartWebView);
		webView.clearCache(true);
		// Scripts must be enabled for the page to call the interface registered below.
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setLoadsImagesAutomatically(true);
		webView.addJavascriptInterface(new MyJavaScriptInterface(this),
				"AndroidFunction");

		Display display = getWindowManager().getDefaultDisplay();
		Point size = new Point();
		display.getSize(size);
		int original_width = size.x;
		int original_height = size.y;
		// A 1080 by 1920 screen gives a 980 by 640 chart area.
		width = original_width - 100;
		System.out.println("actual width::" + width);
		System.out.println("original height::" + original_height);
		height = original_height / 3;

		// The spinner cannot be cancelled by the user and closes only in onPageFinished.
		final ProgressDialog pd = new ProgressDialog(getParent(), 3);
		pd.setMessage("Preparing graph....");
		pd.setIndeterminate(true);
		pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		pd.setCancelable(false);
		pd.show();
		webView.setWebViewClient(new WebViewClient() {

			public void onPageFinished(WebView view, String url) {
				pd.dismiss();
			}

		});
		webView.loadUrl("file:///android_asset/fee_graphs.html");

		header_tv.setText("Comparision Chart");
	}

	/**
	 * Left empty, so the back key does nothing on this screen.
	 */
	@Override
	public void onBackPressed() {
	}

	public class MyJavaScriptInterface {
		Context mContext;

		/** Instantiate the interface and set the context */
		MyJavaScriptInterface(Context c) {
			mContext = c;
		}

		/** Show a toast from the web page */
		@JavascriptInterface
		public void showToast(String toast) {
			Toast.makeText(mContext, toast, Toast.LENGTH_SHORT).show();
		}

		/** Show a dialog from the web page */
		public void openAndroidDialog() {
			// Only methods marked @JavascriptInterface can be called from the page on API 17 and
			// later targets; this method and the two below carry no mark.
			AlertDialog.Builder dialog = new AlertDialog.Builder(
					ComparisionChart.this);
			dialog.setTitle("DANGER!");
			dialog.setMessage("You can do what you want!");
			dialog.setPositiveButton("ON", null);
			dialog.show();
		}

		public void setData(String toast) {
		}

		public void updateData(String toast) {
		}

		@JavascriptInterface
		public int loadWidth() {
			System.out.println("width::" + width);
			// Returns the width computed in onCreate, in pixels.
			return width;
		}

		@JavascriptInterface
		public int loadHeight() {
			System.out.println("height::" + height);
			return height;
		}

	}
}
