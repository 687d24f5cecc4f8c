/*
 * Shows one of several bundled HTML chart pages in a WebView, picked by the "graphname" intent
 * extra, and puts that name in the header with underscores turned into spaces. A spinner dialog
 * stays up until the WebView reports that the page has finished loading. onCreate stores a width
 * and height taken from the display before any page loads. Page scripts read those values through
 * the "AndroidFunction" JavaScript bridge, which can also show toasts and a dialog. example1 and
 * example2 build charts4j bar charts and return their chart URL strings.
 */
package com.googlecode.charts4j.example;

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

import com.googlecode.charts4j.AxisLabels;
import com.googlecode.charts4j.AxisLabelsFactory;
import com.googlecode.charts4j.AxisStyle;
import com.googlecode.charts4j.AxisTextAlignment;
import com.googlecode.charts4j.BarChart;
import com.googlecode.charts4j.BarChartPlot;
import com.googlecode.charts4j.Color;
import com.googlecode.charts4j.Data;
import com.googlecode.charts4j.DataUtil;
import com.googlecode.charts4j.Fills;
import com.googlecode.charts4j.GCharts;
import com.googlecode.charts4j.LinearGradientFill;
import com.googlecode.charts4j.Plots;
import com.zenviren.kaushalya.BaseActivity;
import com.zenviren.kaushalya.R;
import com.zenviren.kaushalya.TabGroupActivity;

import java.util.Arrays;

public class BarChartExample extends BaseActivity{
	TextView header_tv;
	ImageView backarrow;
	/**
	 * Display width minus 100 pixels, set in onCreate before any page loads and returned to page
	 * scripts by loadWidth.
	 */
	int width;
	/**
	 * Full display height with nothing subtracted, returned by loadHeight.
	 */
	int height;
	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_barchart);
		header_tv = (TextView) findViewById(R.id.header_tv);
		backarrow = (ImageView) findViewById(R.id.backarrow);
		// The cast assumes this activity is hosted inside a TabGroupActivity; under any other
		// parent, the click throws ClassCastException.
		backarrow.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				((TabGroupActivity) getParent()).backPressed();;
			}
		});

		// Stays empty when the extra is absent, so no branch below matches, no page is loaded and
		// the header keeps its layout text. getExtras() itself must not be null.
		String graphname = "";
		if(getIntent().getExtras().getString("graphname") != null){
			graphname = getIntent().getExtras().getString("graphname");
		}
		final WebView simpleWebView = (WebView) findViewById(R.id.chartWebView);

		// Passing true also clears cached files on disk, so the asset page is read fresh on each
		// visit.
		simpleWebView.clearCache(true);

		simpleWebView.getSettings().setJavaScriptEnabled(true);
		simpleWebView.getSettings().setLoadsImagesAutomatically(true);
		// The bridge is registered before loadUrl so page scripts can call AndroidFunction from
		// their first run; only methods marked @JavascriptInterface are visible to them.
		simpleWebView.addJavascriptInterface(new MyJavaScriptInterface(this), "AndroidFunction");


		Display display = getWindowManager().getDefaultDisplay();
		Point size = new Point();
		display.getSize(size);
		// For example, a display 1080 pixels wide gives 980.
		int actualWidth = size.x-100;
		int screenHeight = size.y;
		width = actualWidth;
		height = screenHeight;
		System.out.println("actual width::"+actualWidth);

		// Built on the parent activity, matching the tab-group hosting the back button relies on.
		final ProgressDialog pd = new ProgressDialog(getParent(), ProgressDialog.THEME_HOLO_LIGHT);
		pd.setMessage("Preparing graph....");
		pd.setIndeterminate(true);
		pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		pd.setCancelable(false);
		pd.show();
		
		// The client is installed before loadUrl, so the first onPageFinished dismisses the
		// non-cancelable spinner.
		simpleWebView.setWebViewClient(new WebViewClient() { 
			public void onPageFinished(WebView view, String url) {
				pd.dismiss();
			}  
		}); 
		
			// Each asset file name is the graphname plus ".html"; for example,
			// "daily_fee_collection" shows the header "daily fee collection".
			if(graphname.equals("daily_fee_collection")){
				simpleWebView.loadUrl("file:///android_asset/daily_fee_collection.html");
				header_tv.setText(graphname.replace('_', ' '));
			}else if(graphname.equals("latest_fee_collection")){
				simpleWebView.loadUrl("file:///android_asset/latest_fee_collection.html");
				header_tv.setText(graphname.replace('_', ' '));
			}else if(graphname.equals("fee_collection_location")){
				simpleWebView.loadUrl("file:///android_asset/fee_collection_location.html");
				header_tv.setText(graphname.replace('_', ' '));
			}else if(graphname.equals("total_fee_collection_location")){
				simpleWebView.loadUrl("file:///android_asset/total_fee_collection_location.html");
				header_tv.setText(graphname.replace('_', ' '));
			}else if(graphname.equals("fee_collection_comparision")){
				simpleWebView.loadUrl("file:///android_asset/fee_collection_comparision.html");
				header_tv.setText(graphname.replace('_', ' '));
			}else if(graphname.equals("daily_admissions")){
				simpleWebView.loadUrl("file:///android_asset/daily_admissions.html");
				header_tv.setText(graphname.replace('_', ' '));
			}

	}

	/**
	 * An inner, non-static class, so loadWidth and loadHeight read the enclosing activity's width
	 * and height fields directly.
	 */
	public class MyJavaScriptInterface{
		Context mContext;
		MyJavaScriptInterface(Context context){
			mContext = context;
		}


		@JavascriptInterface
		public void setData(String data) {

		}

		@JavascriptInterface
		public void updateData(String data){

		}

		@JavascriptInterface
		public void showToast(String toast) {
			Toast.makeText(mContext, toast, Toast.LENGTH_SHORT).show();
		}

		@JavascriptInterface
		public void openAndroidDialog() {

			// Uses the activity itself as the builder's context rather than mContext.
			AlertDialog.Builder myDialog = new AlertDialog.Builder(BarChartExample.this);
			myDialog.setTitle("DANGER!");
			myDialog.setMessage("You can do what you want!");
			myDialog.setPositiveButton("ON", null);
			myDialog.show();

		}
		/** 
		 * Returns the stored chart width.
		 */
		@JavascriptInterface
		public int loadWidth(){
			System.out.println("width::"+width);
			return width;

		}
		/** 
		 * Returns the stored chart height.
		 */
		@JavascriptInterface
		public int loadHeight(){
			return height;

		}
	}

	/**
	 * Builds one stacked bar series over four location labels, with a 0–100 numeric Y axis plus a
	 * "Score" caption centred at position 50, and logs the URL before returning it.
	 */
	public String example1() {
		//
		// Defining data plot.
		//
		Data data = Data.newData(25000, 12000, 5000,4000);

		// Instantiating chart.
		BarChart chart = GCharts.newBarChart(Plots.newBarChartPlot(data, Color.BLUEVIOLET,"Team A"));

		// Defining axis info and styles
		AxisStyle axisStyle = AxisStyle.newAxisStyle(Color.BLACK, 13, AxisTextAlignment.CENTER);
		AxisLabels score = AxisLabelsFactory.newAxisLabels("Score", 50.0);
		score.setAxisStyle(axisStyle);
		AxisLabels year = AxisLabelsFactory.newAxisLabels("Year", 50.0);
		year.setAxisStyle(axisStyle);

		// Adding axis info to chart.
		chart.addXAxisLabels(AxisLabelsFactory.newAxisLabels("Banjarahills", "Madhapur", "Disukhnagar", "Kompally"));
		// Labels added to the same axis become separate rows in the order they are added, so the
		// numeric scale sits above the "Score" caption.
		chart.addYAxisLabels(AxisLabelsFactory.newNumericRangeAxisLabels(0.0, 100.0));
		chart.addYAxisLabels(score);
		chart.addXAxisLabels(year);

		chart.setSize(600, 450);
		chart.setBarWidth(100);
		chart.setSpaceWithinGroupsOfBars(20);
		chart.setDataStacked(true);

		chart.setTitle("Team Scores", Color.BLACK, 16);
		chart.setGrid(100, 10, 3, 2);
		chart.setBackgroundFill(Fills.newSolidFill(Color.ALICEBLUE));
		// A gradient at angle 0 that runs from white at offset 0 to lavender at offset 100.
		LinearGradientFill fill = Fills.newLinearGradientFill(0, Color.LAVENDER, 100);
		fill.addColorAndOffset(Color.WHITE, 0);
		chart.setAreaFill(fill);
		String url = chart.toURLString();
		System.out.println("chart url::"+url);
		return url;
	}


	/**
	 * Builds a horizontal bar chart of three medal series over five countries and returns its URL.
	 */
	public String example2() {

		// Defining data plots.
		Data data = DataUtil.scaleWithinRange(0, 51, Arrays.asList(51, 36, 23,19,16));
		// scaleWithinRange maps 0–51 onto 0–100, so 51 becomes 100 and 21 becomes about 41.2.
		Data data2 = DataUtil.scaleWithinRange(0, 51, Arrays.asList(21, 38, 21,13,10));
		Data data3 = DataUtil.scaleWithinRange(0, 51, Arrays.asList(28, 36, 28,15,15));

		// Instantiating chart.
		BarChart chart = GCharts.newBarChart(
				Plots.newBarChartPlot(data, Color.GOLD,"Gold"), 
				Plots.newBarChartPlot(data2, Color.SILVER,"Silver"), 
				Plots.newBarChartPlot(data3, Color.BROWN,"Bronze"));


		// Defining axis info and styles
		AxisStyle axisStyle = AxisStyle.newAxisStyle(Color.BLACK, 13, AxisTextAlignment.CENTER);
		AxisLabels xAxis = AxisLabelsFactory.newAxisLabels("Country", 50.0);
		xAxis.setAxisStyle(axisStyle);
		AxisLabels yAxis = AxisLabelsFactory.newAxisLabels("Germany", "United Kingdom", "Russia", "USA", "China");
		yAxis.setAxisStyle(axisStyle);
		AxisLabels xAxis2 = AxisLabelsFactory.newAxisLabels("Medals", 50.0);
		xAxis2.setAxisStyle(axisStyle);
		AxisLabels xAxis3 = AxisLabelsFactory.newNumericRangeAxisLabels(0.0, 51.0);
		xAxis3.setAxisStyle(axisStyle);

		// Adding axis info to chart.
		chart.addXAxisLabels(xAxis3);
		chart.addXAxisLabels(xAxis2);
		chart.addYAxisLabels(yAxis);
		chart.addYAxisLabels(xAxis);
		// The same 0–51 label object is also shown along the top edge.
		chart.addTopAxisLabels(xAxis3);

		chart.setHorizontal(true);
		chart.setSize(450, 650);
		chart.setSpaceBetweenGroupsOfBars(30);


		chart.setTitle("2008 Beijing Olympics Medal Count", Color.BLACK, 16);
		// 100/5.1 is about 19.6 units, which on the 0–51 scale places a grid line every 10 medals.
		chart.setGrid(100/5.1, 600, 3, 2);
		chart.setBackgroundFill(Fills.newSolidFill(Color.LIGHTGREY));
		LinearGradientFill fill = Fills.newLinearGradientFill(0, Color.newColor("E37600"), 100);
		fill.addColorAndOffset(Color.newColor("DC4800"), 0);
		chart.setAreaFill(fill);
		return chart.toURLString();
	}

}
