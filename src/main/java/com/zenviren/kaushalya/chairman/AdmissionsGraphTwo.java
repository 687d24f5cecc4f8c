/*
 * Formats today's date as year-month-day and starts a background task that posts it to the server,
 * parses the JSON reply into ChairmanDo records and adds a bar chart built from them to the
 * relative layout. The task's onPostExecute reads the activity's growthList, layouts, arrows and
 * swipe detector, which onCreate assigns before the task can finish. One swipe detector instance
 * is attached to both layouts and later to the chart, and moves to the neighbouring admissions
 * screens through the parent TabGroupActivity. A failed request, bad JSON, a non-success status or
 * no network ends in a toast or alert instead of a chart.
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
import android.net.NetworkInfo;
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
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.BasicHttpContext;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @description It shows the daily admissions by class in a bar graph
 * 
 */
public class AdmissionsGraphTwo extends Activity {

	RelativeLayout relative;
	LinearLayout linear;
	OveralGrothchart chart;
	StudentDetails details;
	Globals globals;
	ArrayList<String> arr;
	TextView header_tv, mtitleview_text, nodue;

	/**
	 * Filled by onPostExecute and handed to the chart view, which keeps the same list rather than
	 * a copy.
	 */
	ArrayList<ChairmanDo> growthList = null;
	boolean dataLoaded = false;
	ArrayList<ChairmanDo> growthListSorted = new ArrayList<ChairmanDo>();
	ImageView backBtn, rightArrow, leftarrow;
	ActivitySwipeDetector activitySwipeDetector;
	ProgressDialog mProgressDialog;
	String date;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.growthchart_native);

		relative = (RelativeLayout) findViewById(R.id.relativechart);
		linear = (LinearLayout) findViewById(R.id.linear_main);
		// The pattern uses zero-padded numbers and the device's default time zone, so "today" is
		// the local calendar day.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		date = sdf.format(new Date()).toString();
		Log.e("date", date);
		// The task starts before the views below are looked up, but onPostExecute runs on the main
		// thread only after onCreate returns, so those fields are set by the time it reads them.
		new OverallGrowthdataService(date).execute();

		header_tv = (TextView) findViewById(R.id.header_tv);
		mtitleview_text = (TextView) findViewById(R.id.charttitle_text);
		backBtn = (ImageView) findViewById(R.id.backarrow);
		backBtn.setVisibility(View.INVISIBLE);
		rightArrow = (ImageView) findViewById(R.id.rightarrow_text);
		leftarrow = (ImageView) findViewById(R.id.leftarrow_text);
		mtitleview_text.setText("Daily Admissions By Class");
		header_tv.setText("Admissions");
		arr = new ArrayList<String>();
		// The cast succeeds only if the manifest declares Globals as the application class;
		// otherwise it throws ClassCastException.
		globals = (Globals) getApplicationContext();
		growthList = new ArrayList<ChairmanDo>();
		// One detector serves both layouts because touch events go to whichever view received
		// ACTION_DOWN, so its stored down point always belongs to the same gesture.
		activitySwipeDetector = new ActivitySwipeDetector(this);
		linear.setOnTouchListener(activitySwipeDetector);
		relative.setOnTouchListener(activitySwipeDetector);
	}

	/**
	 * Compares the down and up points of a gesture: the axis with the larger travel wins, and that
	 * travel must exceed MIN_DISTANCE pixels to count as a swipe.
	 */
	public class ActivitySwipeDetector implements View.OnTouchListener {
		static final String logTag = "ActivitySwipeDetector";
		private Context activity;
		static final int MIN_DISTANCE = 100;
		private float downX, downY, upX, upY;

		public ActivitySwipeDetector(Context activity) {
			this.activity = activity;
		}

		private FragmentTransaction fragmentTransaction;

		/**
		 * Reached when the finger moves right to left; it opens AdmissionsGraphsthree in the
		 * parent tab group, so this activity must be hosted by a TabGroupActivity or the cast
		 * fails.
		 */
		public void onRightSwipe() {
			Log.i(logTag, "RightToLeftSwipe!");

			Intent i = new Intent(AdmissionsGraphTwo.this,
					AdmissionsGraphsthree.class);
			((TabGroupActivity) AdmissionsGraphTwo.this.getParent())
					.startChildActivity("Growth Charts", i);
			overridePendingTransition(R.anim.right_slide_in,
					R.anim.right_slide_out);
		}

		/**
		 * The opposite direction goes back to AdmissionsGraphOne with the left slide animation.
		 */
		public void onLeftSwipe() {
			Log.i(logTag, "LeftToRightSwipe!");

			Intent i = new Intent(AdmissionsGraphTwo.this,
					AdmissionsGraphOne.class);
			((TabGroupActivity) AdmissionsGraphTwo.this.getParent())
					.startChildActivity("Growth Charts", i);
			overridePendingTransition(R.anim.left_slide_in, R.anim.left_slide_out);
		}

		/**
		 * Vertical swipes are consumed but only logged.
		 */
		public void onDownSwipe() {
			Log.i(logTag, "onTopToBottomSwipe!");
		}

		public void onUpSwipe() {
			Log.i(logTag, "onBottomToTopSwipe!");
		}

		/**
		 * Returning true on ACTION_DOWN is required, since Android delivers the matching ACTION_UP
		 * only to a view that consumed the down event.
		 */
		public boolean onTouch(View v, MotionEvent event) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN: {
				downX = event.getX();
				downY = event.getY();
				return true;
			}
			case MotionEvent.ACTION_UP: {
				upX = event.getX();
				upY = event.getY();

				// Positive deltas mean the finger moved left or up. Example: down at (300,200) and
				// up at (150,220) gives deltaX 150 and deltaY -20; 150 beats 20 and exceeds 100,
				// so onRightSwipe runs.
				float deltaX = downX - upX;
				float deltaY = downY - upY;

				// swipe horizontal?
				if (Math.abs(deltaX) > Math.abs(deltaY)) {
					if (Math.abs(deltaX) > MIN_DISTANCE) {
						// left or right
						if (deltaX > 0) {
							onRightSwipe();
							return true;
						}
						if (deltaX < 0) {
							onLeftSwipe();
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
							onDownSwipe();
							return true;
						}
						if (deltaY > 0) {
							onUpSwipe();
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
			// ACTION_MOVE and all other actions are not consumed.
			return false;
		}

	}

	// view which holds the admissions bar chart
	public class OveralGrothchart extends DemoView {

		public ArrayList<ChairmanDo> growthlist;

		public OveralGrothchart(Context context,
				ArrayList<ChairmanDo> growthlist) {
			super(context);
			this.growthlist = growthlist;
			AFreeChart chart = createChart(createDataset());
			this.setChart(chart);
		}

		private CategoryDataset createDataset() {

			DefaultCategoryDataset dataset = new DefaultCategoryDataset();
			// Each record's class name serves as both series key and category key, so every class
			// gets its own series and colour; a repeated class name overwrites the earlier value,
			// and a non-integer admissions string makes parseInt throw NumberFormatException.
			for (int i = 0; i < growthlist.size(); i++) {
				dataset.addValue(Integer.parseInt(growthlist.get(i)
						.getAdmissions()), growthlist.get(i).getClasss(),
						growthlist.get(i).getClasss());
			}
			return dataset;

		}

		private AFreeChart createChart(CategoryDataset dataset) {

			// The legend is kept because each class is a separate series, so the legend names the
			// coloured bars.
			AFreeChart chart = ChartFactory.createBarChart(
					"Daily Admissions By Class", // chart title
					"", // domain axis label
					"", // range axis label
					dataset, // data
					PlotOrientation.VERTICAL, // orientation
					true, // include legend
					true, // tooltips?
					false // URLs?
					);

			chart.setBackgroundPaintType(new SolidColor(Color.WHITE));
			GradientColor yellowToRed = new GradientColor(Color.RED, Color.rgb(
					255, 0, 0));

			CategoryPlot plot = (CategoryPlot) chart.getPlot();
			// Admissions are counts, so integer tick units keep the axis from showing fractional
			// steps.
			NumberAxis numberaxis = (NumberAxis) plot.getRangeAxis();
			numberaxis
					.setStandardTickUnits(NumberAxis.createIntegerTickUnits());

			BarRenderer renderer = (BarRenderer) plot.getRenderer();
			renderer.setDrawBarOutline(false);
			// Colours are assigned by series index, that is by the order classes arrive from the
			// server; only indices 0 to 7 are set here.
			renderer.setSeriesPaintType(0, new SolidColor(Color.BLUE));
			renderer.setSeriesPaintType(1, new SolidColor(Color.YELLOW));
			renderer.setSeriesPaintType(2, new SolidColor(Color.BLUE));
			renderer.setSeriesPaintType(3, new SolidColor(Color.GREEN));
			renderer.setSeriesPaintType(4, new SolidColor(Color.BLUE));
			renderer.setSeriesPaintType(6, new SolidColor(Color.YELLOW));
			renderer.setSeriesPaintType(5, new SolidColor(Color.RED));
			renderer.setSeriesPaintType(7, new SolidColor(Color.GREEN));

			renderer.setShadowVisible(false);
			// The negative item margin and a maximum width of 0.2 of the available space keep the
			// single bar per category narrow.
			renderer.setItemMargin(-2.8);
			renderer.setMaximumBarWidth(.2);

			plot.setRenderer(renderer);

			CategoryAxis domainAxis = plot.getDomainAxis();
			domainAxis.setLabelFont(new org.afree.graphics.geom.Font("Tahoma",
					Typeface.BOLD, 26));

			domainAxis.setMaximumCategoryLabelLines(2);

			domainAxis.setTickLabelFont(new org.afree.graphics.geom.Font(
					"Tahoma", Typeface.BOLD, 16));
			domainAxis.setTickLabelsVisible(true);
			// Category labels wrap to at most two lines and are tilted up by pi/8 radians (22.5
			// degrees) so long class names do not overlap.
			domainAxis
					.setCategoryLabelPositions(CategoryLabelPositions
							.createUpRotationLabelPositions(Math.PI / 8.0));

			return chart;

		}

		/**
		 * Consuming every touch here would hide gestures, so onPostExecute also attaches the swipe
		 * listener to the chart; a view's OnTouchListener is called before its onTouchEvent.
		 */
		@Override
		public boolean onTouchEvent(MotionEvent event) {

			return true;
		}

	}

	// fetches the admissions from the server while showing a progress dialog, then draws the chart
	private class OverallGrowthdataService extends AsyncTask<Void, Void, String> {

		ProgressDialog pd;
		String date;

		public OverallGrowthdataService(String date) {
			this.date = date;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pd = new ProgressDialog(AdmissionsGraphTwo.this.getParent(), 3);
			pd.setMessage("Preparing graph....");
			pd.setIndeterminate(true);
			pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			// The dialog cannot be cancelled, so it stays up until one of the branches of
			// onPostExecute dismisses it.
			pd.setCancelable(false);
			pd.show();

		}

		/**
		 * Reads the body in 4096-byte chunks until read returns -1 or 0, then decodes it with the
		 * platform default charset; the stream is closed in finally even when a read throws.
		 */
		protected String getASCIIContentFromEntity(HttpEntity entity)
				throws IllegalStateException, IOException {
			InputStream in = entity.getContent();
			try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			int n = 1;
			while (n > 0) {
				byte[] b = new byte[4096];
				n = in.read(b);
				if (n > 0)
					out.write(b, 0, n);
			}
			return out.toString();
			} finally {
				in.close();
			}
		}

		/**
		 * Runs off the main thread; any exception is reduced to a null result, which onPostExecute
		 * reports as "Reports not found", and the connection manager is shut down whether or not
		 * the request succeeded.
		 */
		protected String doInBackground(Void... params) {
			HttpClient client = new DefaultHttpClient();
			BasicHttpContext localContext = new BasicHttpContext();

			// The date travels as a query parameter; the POST body is empty.
			HttpPost httpPost = new HttpPost(
					"http://api.example//masters/getDayAdmissionsByClass?date="
							+ date);
			try {
				String result = getASCIIContentFromEntity(client.execute(
						httpPost, localContext).getEntity());
				return result;
			} catch (Exception e) {
				System.out.println(e.getLocalizedMessage());

				return null;
			} finally {
				client.getConnectionManager().shutdown();
			}
		}

		@Override
		protected void onPostExecute(String result) {
			// The arrows are shown on every outcome, before the network check.
			rightArrow.setVisibility(View.VISIBLE);
			leftarrow.setVisibility(View.VISIBLE);
			ConnectivityManager cm = (ConnectivityManager) AdmissionsGraphTwo.this
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo info = cm.getActiveNetworkInfo();

			// Connectivity is checked after the request has already returned, so with no connected
			// network the alert is shown even if a result arrived.
			if (info != null && info.isAvailable() && info.isConnected()) {

				System.out.println("login results:" + result);
				if (result != null) {
					try {
						JSONObject jObject = new JSONObject(result);
						// The status is compared ignoring case. A missing "status", "data",
						// "class" or "admissions" key throws JSONException, which closes the
						// dialog and shows a message.
						if (jObject.getString("status").equalsIgnoreCase(
								"Success")) {

							JSONArray jarray = jObject.getJSONArray("data");
							Log.e("growth in admissions one",""+jarray.toString());
							ChairmanDo admissionsListModel = null;
							for (int i = 0; i < jarray.length(); i++) {
								// The constructor already receives class and admissions; the
								// setters below assign the same values again from the same array
								// element.
								admissionsListModel = new ChairmanDo(jarray
										.getJSONObject(i).getString("class"),
										jarray.getJSONObject(i).getString(
												"admissions"));
								JSONObject obj = jarray.getJSONObject(i);
								admissionsListModel.setClasss(obj
										.getString("class"));
								admissionsListModel.setAdmissions(obj
										.getString("admissions"));

								growthList.add(admissionsListModel);

								System.out
										.println("is calleed....000000 model"
												+ admissionsListModel);
							}

							// The chart is created only after the loop, so it sees the complete
							// list.
							chart = new OveralGrothchart(
									AdmissionsGraphTwo.this, growthList);
							relative.addView(chart);
							chart.setOnTouchListener(activitySwipeDetector);
							pd.dismiss();

						} else {
							pd.dismiss();
							Toast.makeText(AdmissionsGraphTwo.this,
									"Reports not found, please try again later",
									1000).show();
						}
					} catch (JSONException e) {
						pd.dismiss();
						Toast.makeText(AdmissionsGraphTwo.this,
								"Reports not found, please try again later",
								1000).show();
					}
				} else {
					pd.dismiss();
					Toast.makeText(AdmissionsGraphTwo.this,
							"Reports not found, please try again later", 1000)
							.show();
				}
			} else {
				pd.dismiss();
				AlertDialog.Builder alertNetworkder = new AlertDialog.Builder(
						AdmissionsGraphTwo.this.getParent());
				alertNetworkder.setTitle("Network error");
				alertNetworkder
						.setMessage("Unable to connect to the network. Please check your connection and try again later ");
				alertNetworkder.setPositiveButton("Ok",
						new DialogInterface.OnClickListener() {

							// The button has no action of its own; the AlertDialog closes itself
							// when a button is pressed.
							@Override
							public void onClick(DialogInterface dialog,
									int which) {

							}
						});
				AlertDialog dialog = alertNetworkder.show();
			}
		}

	}

	// back navigation is disabled on this screen
	@Override
	public void onBackPressed() {
	}

}
