/*
 * Shows a newsletter whose title and HTML body arrive as the intent extras "title" and "text". The
 * title goes into the header, and the body is wrapped in a white HTML page and loaded into the
 * WebView. The inline page style is picked by the exact screen density. Both the arrow and the
 * back key hand navigation to the parent TabGroupActivity.
 */
package com.zenviren.kaushalya;

import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

public class NewsLettersDetails extends BaseActivity {

	ImageView iv;
	TextView downloadtxt;
	Globals globals;
	String txt;
	TextView header_tv;

	WebView webView = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.downloadtest);
		Bundle bundle = this.getIntent().getExtras();

		globals = ((Globals) this.getApplicationContext());
		webView = (WebView) this.findViewById(R.id.webViewSylbus);

		DisplayMetrics metrics = getResources().getDisplayMetrics();
		System.out.println("metrics ::: " + metrics.densityDpi);
		System.out.println("metrics ::: " + metrics.density);

		iv = (ImageView) findViewById(R.id.backarrow);
		header_tv = (TextView) findViewById(R.id.header_tv);

		// Extras are read with getSerializable and cast, so they must be stored as Strings. If the
		// intent has no extras bundle, this line throws.
		String part1 = (String) bundle.getSerializable("title");
		header_tv.setText(part1);

		String data = (String) bundle.getSerializable("text");
		System.out.println("data ::: " + data);

		// The float is compared exactly. 1.0, 1.5 and 2.0 are exactly representable and match,
		// while 2.625 or 3.0 take the last branch.
		if (metrics.density == 1.5) {// density is scale factor which is fixed
										// for each mobile ->(1.5=hdpi,
										// 1=mdpi, 2=xhdpi)
			System.out.println("mobile ::: " + metrics.density);
			// The text is inserted into the markup unescaped, so it renders as HTML.
			webView.loadDataWithBaseURL(null,
					"<html><body style='background-color:#ffffff;padding:0px;height:86%;align:justify;color:#000000;width:97%'>"
							+ data + "</body></html>", "text/html", "utf-8", null);
			webView.setBackgroundColor(Color.parseColor("#ffffff"));

			// Only the 1.5 branch also sets a white view background and software rendering.
			webView.setLayerType(WebView.LAYER_TYPE_SOFTWARE, null);

		} else if (metrics.density == 1.0) {
			// Only density 1.0 adds an explicit 22px font size.
			webView.loadDataWithBaseURL(null,
					"<html><body style='background-color:#ffffff;height:86%;font-size:22px;align:justify;color:#000000;width:97%'>"
							+ data + "</body></html>", "text/html", "utf-8", null);
		} else if (metrics.density == 2.0) {
			webView.loadDataWithBaseURL(null,
					"<html><body style='background-color:#ffffff;height:86%;align:justify;color:#000000;width:97%'>"
							+ data + "</body></html>", "text/html", "utf-8", null);
		} else {
			// Same markup as the 1.5 branch, but without its background and layer-type calls.
			webView.loadDataWithBaseURL(null,
					"<html><body style='background-color:#ffffff;padding:0px;height:86%;align:justify;color:#000000;width:97%'>"
							+ data + "</body></html>", "text/html", "utf-8", null);
		}

		iv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				((TabGroupActivity) getParent()).backPressed();
			}
		});
	}

	@Override
	public void onBackPressed() {
		((TabGroupActivity) getParent()).backPressed();

	}

}
