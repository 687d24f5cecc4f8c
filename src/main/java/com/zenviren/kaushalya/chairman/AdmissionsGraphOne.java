/*
 * Shows a bar chart of today's admissions per location inside a tab group and lets the user swipe
 * to the next chart. onCreate formats the current date as yyyy-MM-dd and starts
 * OverallGrowthdataService, which posts the date to the admissions service off the main thread.
 * Back on the main thread, the task parses the JSON reply into ChairmanDo entries in growthList
 * and adds an OveralGrothchart built from them to the relative layout. One ActivitySwipeDetector
 * serves both layouts and the chart, and a right-to-left swipe opens AdmissionsGraphTwo through
 * the parent TabGroupActivity. The activity must run as a child of that parent, because its
 * dialogs and navigation go through getParent().
 */
package com.zenviren.kaushalya.chairman;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.FragmentTransaction;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zenviren.kaushalya.DemoView;
import com.zenviren.kaushalya.Globals;
import com.zenviren.kaushalya.R;
import com.zenviren.kaushalya.TabGroupActivity;
import com.zenviren.kaushalya.db.StudentDetails;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.afree.chart.AFreeChart;
import org.afree.chart.ChartFactory;
import org.afree.chart.axis.CategoryAxis;
import org.afree.chart.axis.CategoryLabelPositions;
import org.afree.chart.axis.NumberAxis;
import org.afree.chart.plot.CategoryPlot;
import org.afree.chart.plot.PlotOrientation;
import org.afree.chart.renderer.category.BarRenderer;
import org.afree.data.category.CategoryDataset;
import org.afree.data.category.DefaultCategoryDataset;
import org.afree.graphics.GradientColor;
import org.afree.graphics.SolidColor;
import org.afree.graphics.geom.Font;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdmissionsGraphOne extends Activity{

	ArrayList<String> arr;
	/**
	 * Entries are appended in the order the service returns them, and that order fixes each
	 * location's series index and therefore its bar colour.
	 */
	ArrayList<ChairmanDo> growthList = null;
	LinearLayout linear;
	ActivitySwipeDetector activitySwipeDetector;
	RelativeLayout relative;
	OveralGrothchart chart;
	boolean dataLoaded = false;
	Globals globals;
	TextView nodue;
	TextView mtitleview_text, header_tv;
	ImageView backBtn, rightArrow;
	ProgressDialog mProgressDialog;
	ArrayList<ChairmanDo> growthListSorted = new ArrayList<ChairmanDo>();
	StudentDetails details;
	/**
	 * Set once in onCreate and sent with the request, so a screen left open past midnight keeps
	 * showing the earlier day.
	 */
	String date;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.growthchart_native);
		relative = (RelativeLayout) findViewById(R.id.relativechart);
		linear = (LinearLayout) findViewById(R.id.linear_main);
		Date currentTime = new Date();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		date = sdf.format(currentTime);
		Log.e("date", date);
		// execute() runs onPreExecute at once on this thread, but onPostExecute runs on the main
		// thread only after onCreate returns. The views and growthList assigned below are
		// therefore ready when the result arrives.
		new OverallGrowthdataService(date).execute();
		header_tv = (TextView) findViewById(R.id.header_tv);
		mtitleview_text = (TextView) findViewById(R.id.charttitle_text);
		backBtn = (ImageView) findViewById(R.id.backarrow);
		// Hidden because this is the first chart in the sequence; the right arrow is made visible
		// once loading finishes.
		backBtn.setVisibility(View.INVISIBLE);
		rightArrow = (ImageView) findViewById(R.id.rightarrow_text);
		mtitleview_text.setText("Daily Admissions By Location");
		header_tv.setText("Admissions");
		arr = new ArrayList<String>();
		globals = (Globals) getApplicationContext();
		growthList = new ArrayList<ChairmanDo>();
		activitySwipeDetector = new ActivitySwipeDetector(this);
		// The same detector instance is attached to both layouts, and later to the chart, so a
		// swipe anywhere on the screen behaves the same way.
		linear.setOnTouchListener(activitySwipeDetector);
		relative.setOnTouchListener(activitySwipeDetector);

	}

	// Back navigation is intentionally disabled on this screen
	@Override
	public void onBackPressed() {
	}

	/**
	 * Classifies a finished touch by comparing its down and up points: the axis with the larger
	 * movement wins, and that movement must exceed MIN_DISTANCE pixels. Only the right-to-left
	 * swipe navigates; the other three directions just log.
	 */
	public class ActivitySwipeDetector implements View.OnTouchListener {

		private Context activity;
		static final String logTag = "ActivitySwipeDetector";
		private FragmentTransaction fragmentTransaction;
		static final int MIN_DISTANCE = 100;
		private float downX, downY, upX, upY;

		public ActivitySwipeDetector(Context activity) {
			this.activity = activity;
		}

		public void onRightSwipe() {
			Log.i(logTag, "RightToLeftSwipe!");
			// The cast requires the parent activity to be a TabGroupActivity; any other parent
			// makes it throw ClassCastException.
			Intent i = new Intent(AdmissionsGraphOne.this,
					AdmissionsGraphTwo.class);
			((TabGroupActivity) AdmissionsGraphOne.this.getParent())
					.startChildActivity("Growth Charts", i);
			overridePendingTransition(R.anim.right_slide_in,
					R.anim.right_slide_out);
		}

		public void onLeftSwipe() {
			Log.i(logTag, "LeftToRightSwipe!");
		}

		public void onDownSwipe() {
			Log.i(logTag, "onTopToBottomSwipe!");
		}

		public void onUpSwipe() {
			Log.i(logTag, "onBottomToTopSwipe!");
		}

		@Override
		public boolean onTouch(View v, MotionEvent event) {

			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN: {
				downX = event.getX();
				downY = event.getY();

				// Consuming ACTION_DOWN is what makes the view deliver the matching ACTION_UP to
				// this listener. Returning false here would lose the rest of the gesture.
				return true;
			}
			case MotionEvent.ACTION_UP: {
				upX = event.getX();
				upY = event.getY();

				// Deltas are start minus end, so a positive deltaX means the finger moved left and
				// a positive deltaY means it moved up. Example: down at (400, 300) and up at (250,
				// 320) give deltaX 150 and deltaY -20. Since 150 beats 20 and exceeds 100,
				// onRightSwipe runs.
				float deltaX = downX - upX;
				float deltaY = downY - upY;

				// swipe horizontal?
				if (Math.abs(deltaX) > Math.abs(deltaY)) {
					// The threshold is strict: a movement of exactly 100 pixels counts as too
					// short and is not consumed.
					if (Math.abs(deltaX) > MIN_DISTANCE) {
						// left or right
						if (deltaX > 0) {

							this.onRightSwipe();

							return true;
						}
						if (deltaX < 0) {
							this.onLeftSwipe();

							return true;
						}
					} else {
						Log.i(logTag, "Horizontal Swipe was only "
								+ Math.abs(deltaX) + " long, need at least "
								+ MIN_DISTANCE);

						return false; // We don't consume the event
					}
				}
				// swipe vertical?
				else {
					if (Math.abs(deltaY) > MIN_DISTANCE) {
						// top or down
						if (deltaY < 0) {
							this.onDownSwipe();

							return true;
						}
						if (deltaY > 0) {
							this.onUpSwipe();

							return true;
						}
					} else {
						Log.i(logTag, "Vertical Swipe was only "
								+ Math.abs(deltaY) + " long, need at least "
								+ MIN_DISTANCE);

						return false; // We don't consume the event
					}

				}

				return true;
			}
			}
			// ACTION_MOVE and every other action land here and are not consumed.
			return false;
		}

	}

	/**
	 * The chart is built once in the constructor from a dataset copied out of the list, so later
	 * changes to the list do not alter it.
	 */
	public class OveralGrothchart extends DemoView {
		public ArrayList<ChairmanDo> growthlist;

		public OveralGrothchart(Context context, ArrayList<ChairmanDo> growthlist) {
			super(context);

			this.growthlist = growthlist;

			setChart(createChart(createDataset()));
		}

		private CategoryDataset createDataset() {
			DefaultCategoryDataset localDefaultCategoryDataset = new DefaultCategoryDataset();
			Log.e("growthlist in overall chart", "" + growthlist.size());

			for (int i = 0; i < growthlist.size(); i++) {
				Log.e("ADDMISSION", "" + growthlist.get(i).getAdmissions());
				Log.e("LOCATION", "" + growthlist.get(i).getLocation());
				// Location serves as both series key and category key, so each location becomes
				// its own single-bar series and category. A repeated location overwrites the
				// earlier value for that pair. Integer.parseInt needs a plain integer string and
				// throws NumberFormatException otherwise.
				localDefaultCategoryDataset.addValue(
						Integer.parseInt(growthlist.get(i).getAdmissions()),
						growthlist.get(i).getLocation(), growthlist.get(i)
								.getLocation());
			}
			Log.e("DATASET SIZE", "" + localDefaultCategoryDataset.getRowCount());
			return localDefaultCategoryDataset;
		}

		private AFreeChart createChart(CategoryDataset categorydataset) {
			AFreeChart localAFreeChart = ChartFactory.createBarChart(
					"Daily Admissions By Location", "", "", categorydataset,
					PlotOrientation.VERTICAL, true, true, false);
			localAFreeChart.setBackgroundPaintType(new SolidColor(Color.WHITE));
			GradientColor localGradientPaint = new GradientColor(Color.RED,
					Color.rgb(255, 0, 0));

			CategoryPlot localCategoryPlot = (CategoryPlot) localAFreeChart
					.getPlot();
			NumberAxis localNumberAxis = (NumberAxis) localCategoryPlot
					.getRangeAxis();
			// Admission counts are whole numbers, so ticks are limited to integer steps and never
			// show values like 0.5.
			localNumberAxis.setStandardTickUnits(NumberAxis
					.createIntegerTickUnits());

			BarRenderer localBarRenderer = (BarRenderer) localCategoryPlot
					.getRenderer();
			localBarRenderer.setDrawBarOutline(false);
			// Since each location is its own series, these calls colour bars by list position: the
			// first location is blue, the second yellow, the sixth red. From the ninth location
			// on, bars keep the renderer's default paint.
			localBarRenderer.setSeriesPaintType(0, new SolidColor(Color.BLUE));
			localBarRenderer.setSeriesPaintType(1, new SolidColor(Color.YELLOW));
			localBarRenderer.setSeriesPaintType(2, new SolidColor(Color.BLUE));
			localBarRenderer.setSeriesPaintType(3, new SolidColor(Color.GREEN));
			localBarRenderer.setSeriesPaintType(4, new SolidColor(Color.BLUE));
			localBarRenderer
					.setSeriesPaintType(6, new SolidColor(Color.YELLOW));
			localBarRenderer.setSeriesPaintType(5, new SolidColor(Color.RED));
			localBarRenderer.setSeriesPaintType(7, new SolidColor(Color.GREEN));

			localBarRenderer.setShadowVisible(false);
			localBarRenderer.setItemMargin(-1.0D);
			// Caps each bar at 20 percent of the available width, so a bar cannot fill the chart
			// when only a few locations come back.
			localBarRenderer.setMaximumBarWidth(0.2D);

			localCategoryPlot.setRenderer(localBarRenderer);
			CategoryAxis localCategoryAxis = localCategoryPlot.getDomainAxis();
			localCategoryAxis
					.setLabelFont(new Font("Tahoma", Typeface.BOLD, 26));
			// Long location names wrap onto at most two lines under the axis.
			localCategoryAxis.setMaximumCategoryLabelLines(2);
			localCategoryAxis.setTickLabelFont(new Font("Tahoma", Typeface.BOLD, 16));

			localCategoryAxis.setTickLabelsVisible(true);
			// The angle is in radians: 0.3927 is π/8, so category labels tilt upward by 22.5
			// degrees.
			localCategoryAxis
					.setCategoryLabelPositions(CategoryLabelPositions
							.createUpRotationLabelPositions(0.39269908169872414D));

			return localAFreeChart;
		}

		@Override
		public boolean onTouchEvent(MotionEvent event) {
			// The swipe listener on this view sees each event first. When it returns false, this
			// override still consumes the event without calling the superclass, so inherited touch
			// handling never runs.
			return true;
		}
	}

	/**
	 * Fetches the day's admissions in the background and turns the reply into the chart. The
	 * progress dialog shown before the request is dismissed in the branches of onPostExecute.
	 */
	private class OverallGrowthdataService extends

	AsyncTask<Void, Void, String> {

		ProgressDialog pd;
		String date;
	
		public OverallGrowthdataService(String date) {
			this.date=date;
		}
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The dialog is attached to the parent activity rather than this child and cannot be
			// cancelled, so the user waits until onPostExecute dismisses it.
			pd = new ProgressDialog(
					AdmissionsGraphOne.this.getParent(),
					AlertDialog.THEME_HOLO_LIGHT);
			pd.setMessage("Preparing graph....");
			pd.setIndeterminate(true);
			pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			pd.setCancelable(false);
			pd.show();

		}

		protected String getASCIIContentFromEntity(HttpEntity entity)
				throws IllegalStateException, IOException {
			InputStream in = entity.getContent();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			try {
				// n starts at 1 only to enter the loop, and read returns -1 at end of stream,
				// which ends it. toString decodes the collected bytes with the platform default
				// charset.
				int n = 1;
				while (n > 0) {
					byte[] b = new byte[4096];
					n = in.read(b);
					if (n > 0)
						out.write(b, 0, n);
				}
			} finally {
				// Closing in finally releases the stream even when a read fails; the exception
				// still propagates to doInBackground.
				in.close();
			}
			return out.toString();
		}

		@Override
		protected String doInBackground(Void... params) {

			HttpClient httpClient = new DefaultHttpClient();
			HttpContext localContext = new BasicHttpContext();
			// The date travels in the query string, and the POST has no body.
			HttpPost httpPost = new HttpPost(
					"http://schoolportal.example//masters/getDayAdmissionsByLocation?date="+date);

			try {
				HttpResponse response = httpClient.execute(httpPost,
						localContext);
				HttpEntity entity = response.getEntity();
				String xml = getASCIIContentFromEntity(entity);
				return xml;
			} catch (Exception e) {
				System.out.println(e.getLocalizedMessage());
				// Any failure, including a null entity, is logged and mapped to null, which
				// onPostExecute reports as "Reports not found".
				Log.e("AdmissionsGraphOne", "Request failed", e);
				return null;
			} finally {
				// A fresh client is created for each request, so shutting its connection manager
				// here frees its connections whether or not the request succeeded.
				httpClient.getConnectionManager().shutdown();
			}
		}

		@Override
		protected void onPostExecute(String results) {
			// Shown on every outcome, including failures.
			rightArrow.setVisibility(View.VISIBLE);
			ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(
					Context.CONNECTIVITY_SERVICE);
			// Connectivity is checked only after the request ends. A connection lost in the
			// meantime shows the network dialog even if results arrived, while a request that
			// failed while online falls to the null branch.
			if (connectivityManager.getActiveNetworkInfo() != null
					&& connectivityManager.getActiveNetworkInfo().isAvailable()
					&& connectivityManager.getActiveNetworkInfo().isConnected()) {
				System.out.println("login results:" + results);
				if (results != null) {

					try {

						JSONObject obj = new JSONObject(results);
						// The reply must be an object whose status equals "Success" in any letter
						// case and whose data array holds objects with location and admissions
						// strings. A missing key throws JSONException and lands in the catch
						// below.
						if (obj.getString("status").equalsIgnoreCase("Success")) {
							JSONArray grothList = obj.getJSONArray("data");
							Log.e("growth in admissions one", ""
									+ grothList.toString());
							for (int i = 0; i < grothList.length(); i++) {
								ChairmanDo cd = new ChairmanDo();
								Log.e("location ::::", ""
										+ grothList.getJSONObject(i)
												.getString("location"));
								JSONObject ob = grothList.getJSONObject(i);
								cd.setLocation(ob.getString("location"));
								cd.setAdmissions(ob.getString("admissions"));
								growthList.add(cd);
								System.out
										.println("is calleed....000000 model"
												+ cd);
							}
							Log.e("GROWTH LIST SIZE", "" + growthList.size());
							// The chart is built only after every entry is parsed, and it gets the
							// same swipe listener so that swipes over it still navigate.
							chart = new OveralGrothchart(
									AdmissionsGraphOne.this, growthList);
							relative.addView(chart);

							chart.setOnTouchListener(activitySwipeDetector);
							pd.dismiss();
						}

						else {
							pd.dismiss();

							Toast.makeText(
									AdmissionsGraphOne.this,
									"Reports not found, please try again later",
									1000).show();

						}
					} catch (JSONException ex) {
						pd.dismiss();
						Toast.makeText(
								AdmissionsGraphOne.this,
								"Reports not found, please try again later",
								1000).show();
					}

				} else {
					pd.dismiss();

					Toast.makeText(
							AdmissionsGraphOne.this,
							"Reports not found, please try again later", 1000)
							.show();

				}
			} else {
				pd.dismiss();
				AlertDialog.Builder builder = new AlertDialog.Builder(
						AdmissionsGraphOne.this.getParent());
				builder.setTitle("Network error");
				builder.setMessage("Unable to connect to the network. Please check your connection and try again later ");
				// The listener does nothing; pressing the button just closes the dialog, and the
				// screen stays without a chart.
				builder.setPositiveButton("Ok",
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
							}
						});
				builder.show();
			}
		}
	}
}
