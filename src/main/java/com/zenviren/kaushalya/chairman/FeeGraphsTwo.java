/*
 * Shows a bar chart of fee amounts per day for the current location, and lets the user swipe
 * sideways to the neighbouring chart screens. onCreate starts OverallGrowthdataService. Its
 * background step posts today's date and the location id from Globals and returns the raw response
 * text. Its UI-thread step parses that JSON into ChairmanDo entries in growthList and hands them
 * to OveralGrothchart, which is added to the layout. ActivitySwipeDetector is set on both layouts
 * and on the chart, and replaces this screen inside the parent TabGroupActivity on a long enough
 * horizontal swipe.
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

public class FeeGraphsTwo extends Activity{
	ImageView backBtn;
	ProgressDialog mProgressDialog;
	TextView mtitleview_text;
	RelativeLayout relative;
	ImageView leftarrow;
	TextView nodue;
	ImageView rightArrow;
	OveralGrothchart chart;
	TextView header_tv ;
	LinearLayout linear;
	String date;
	ArrayList<ChairmanDo> growthList =null;
	ArrayList<String> arr;
	boolean dataLoaded = false;
	ArrayList<ChairmanDo> growthListSorted = new ArrayList<ChairmanDo>();
	ActivitySwipeDetector activitySwipeDetector;
	StudentDetails details;
	Globals globals;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.growthchart_native);

		relative = (RelativeLayout) findViewById(R.id.relativechart);

		linear = (LinearLayout)findViewById(R.id.linear_main);


		// Today's date as zero-padded year-month-day in the device's default time zone, sent as
		// the date query parameter.
		date = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
		Log.e("date", date);
		globals = (Globals) getApplicationContext();

		// The task starts before the arrow views and growthList are assigned. Its onPostExecute
		// still finds them set, because it is posted to the UI thread and cannot run until
		// onCreate returns.
		new OverallGrowthdataService(date).execute();
		header_tv = (TextView) findViewById(R.id.header_tv);
		mtitleview_text = (TextView) findViewById(R.id.charttitle_text);
		backBtn = (ImageView) findViewById(R.id.backarrow);
		backBtn.setVisibility(View.INVISIBLE);
		rightArrow = (ImageView) findViewById(R.id.rightarrow_text);
		leftarrow = (ImageView) findViewById(R.id.leftarrow_text);
		mtitleview_text.setText("Latest Fee Collection (last 7 days)");

		header_tv.setText("Fee Collection");
		arr = new ArrayList<String>();
		growthList = new ArrayList<ChairmanDo>();

		activitySwipeDetector = new ActivitySwipeDetector(FeeGraphsTwo.this);
		linear.setOnTouchListener(activitySwipeDetector);
		relative.setOnTouchListener(activitySwipeDetector);

	}




	/**
	 * Turns a down/up pair into a direction by taking the axis with the larger movement and
	 * requiring more than MIN_DISTANCE pixels along it; only horizontal swipes navigate, vertical
	 * ones are just logged.
	 */
	public class ActivitySwipeDetector implements View.OnTouchListener {

		private Context activity;
		static final String logTag = "ActivitySwipeDetector";
		private FragmentTransaction fragmentTransaction;
		private float downX, downY, upX, upY;
		// change this MIN_DISTANCE to what you need
		static final int MIN_DISTANCE = 100;

		public ActivitySwipeDetector(Context activity) {
			this.activity = activity;
		}

		/**
		 * Reached when the finger moved right to left. Opens FeeCollectionByLocation in place of
		 * this screen through the parent, so this activity must be hosted by a TabGroupActivity or
		 * the cast throws ClassCastException.
		 */
		public void onRightSwipe() {
			Log.i(logTag, "RightToLeftSwipe!");
			Intent Iv = new Intent(FeeGraphsTwo.this,
						FeeCollectionByLocation.class);
			TabGroupActivity ag = (TabGroupActivity)FeeGraphsTwo.this.getParent();

			ag.startChildActivity("Growth", Iv);
			overridePendingTransition(R.anim.right_slide_in,R.anim.right_slide_out);
		}

		public void onLeftSwipe() {
			Log.i(logTag, "LeftToRightSwipe!");
			Intent Iv = new Intent(FeeGraphsTwo.this,
					FeeGraphsOne.class);
			TabGroupActivity ag = (TabGroupActivity)FeeGraphsTwo.this.getParent();

			ag.startChildActivity("Growth", Iv);
			overridePendingTransition(R.anim.left_slide_in,R.anim.left_slide_out);
		}

		public void onDownSwipe() {
			Log.i(logTag, "onTopToBottomSwipe!");
		}

		public void onUpSwipe() {
			Log.i(logTag, "onBottomToTopSwipe!");
		}

		@Override
		public boolean onTouch(View view, MotionEvent event) {
			switch (event.getAction()) {

			// Returning true here makes the view keep delivering the rest of the gesture,
			// including ACTION_UP, to this listener.
			case MotionEvent.ACTION_DOWN: {
				downX = event.getX();
				downY = event.getY();
				return true;
			}

			case MotionEvent.ACTION_UP: {
				upX = event.getX();
				upY = event.getY();

				// Deltas are down minus up, so a positive deltaX means the finger moved left. For
				// example, down at x=400 and up at x=250 gives 150, which exceeds 100 and triggers
				// onRightSwipe.
				float deltaX = downX - upX;
				float deltaY = downY - upY;

				// swipe horizontal?
				if (Math.abs(deltaX) > Math.abs(deltaY)) {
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
					// Also reached when horizontal and vertical movement are equal; a negative
					// deltaY means the finger moved down the screen.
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
			// Move, cancel and other actions are not consumed, so they fall through to the view's
			// own handling, which for the chart is onTouchEvent.
			return false;
		}

	}

	/**
	 * Bar chart view built entirely in its constructor; the list is read once there, so later
	 * changes to it do not alter the drawn data.
	 */
	public class OveralGrothchart extends DemoView {

		public ArrayList<ChairmanDo>  growthlist;

		public OveralGrothchart(Context context,ArrayList<ChairmanDo>  growthlist) {

			super(context);
			this.growthlist = growthlist;
			CategoryDataset dataset = createDataset();
			AFreeChart chart = createChart(dataset);
			setChart(chart);
		}

		/**
		 * Uses each entry's day as both the series key and the category key, so every day is its
		 * own series holding one bar, which is why colours are set per series index. Amounts must
		 * be integer strings or parseInt throws NumberFormatException, and an entry repeating an
		 * earlier day overwrites that day's value.
		 */
		private CategoryDataset createDataset() {
			DefaultCategoryDataset dataset = new DefaultCategoryDataset();

			Log.e("growthlist in overall chart", growthlist.size()+"");
			for (int i = 0; i < growthlist.size(); i++) {

				Log.e("ADDMISSION", growthlist.get(i).getDay()+"");
				Log.e("LOCATION", growthlist.get(i).getAmount()+"");
				dataset.addValue(Integer.parseInt(growthlist.get(i).getAmount()), growthlist.get(i)
						.getDay(),  growthlist.get(i)
						.getDay());
			}

			return dataset;

		}

		@SuppressWarnings("unused")

		private AFreeChart createChart(final CategoryDataset dataset) {

			final AFreeChart chart = ChartFactory.createBarChart(
					"Latest Fee Collection (last 7 days)", "", "", dataset,
					PlotOrientation.VERTICAL, true, true, false);

			chart.setBackgroundPaintType(new SolidColor(Color.WHITE));
			GradientColor gColor = new GradientColor(Color.RED, Color.rgb(255,
					0, 0));

			final CategoryPlot plot = (CategoryPlot) chart.getPlot();
			NumberAxis axis2 = (NumberAxis) plot.getRangeAxis();
			// Integer tick units keep the amount axis from showing fractional steps.
			axis2.setStandardTickUnits(NumberAxis.createIntegerTickUnits());
			BarRenderer renderer = (BarRenderer) plot.getRenderer();
			renderer.setDrawBarOutline(false);

			// Series indexes 0 to 7 get fixed colours, enough for the seven days in the title plus
			// one.
			renderer.setSeriesPaintType(0, new SolidColor(Color.BLUE        ));
			renderer.setSeriesPaintType(1, new SolidColor(Color.YELLOW     ));
			renderer.setSeriesPaintType(2, new SolidColor(Color.RED        ));
			renderer.setSeriesPaintType(3, new SolidColor(Color.GREEN      ));
			renderer.setSeriesPaintType(4, new SolidColor(Color.CYAN       ));
			renderer.setSeriesPaintType(6, new SolidColor(Color.YELLOW     ));
			renderer.setSeriesPaintType(5, new SolidColor(Color.RED     ));
			renderer.setSeriesPaintType(7, new SolidColor(Color.GREEN     ));

			renderer.setShadowVisible(false);

			renderer.setItemMargin(-2.5);
			plot.setRenderer(renderer);


			final CategoryAxis domainAxis = plot.getDomainAxis();
			domainAxis.setLabelFont(new Font("Tahoma", Typeface.BOLD, 26));
			domainAxis.setMaximumCategoryLabelLines(2);
			domainAxis.setTickLabelFont(new Font("Tahoma", Typeface.BOLD, 16));
			domainAxis.setTickLabelsVisible(true);
			// Category labels are rotated upward by pi/8, which is 22.5 degrees, and may wrap to
			// two lines.
			domainAxis.setCategoryLabelPositions(CategoryLabelPositions
					.createUpRotationLabelPositions(Math.PI / 8.0));
			return chart;

		}

		@Override
		public boolean onTouchEvent(MotionEvent event) {
			return true;
		}
	}

	private class OverallGrowthdataService extends AsyncTask<Void, Void, String>{
		ProgressDialog pd;
		String date;
		public OverallGrowthdataService (String date) {

			this.date = date;
		}
		protected void onPreExecute() {
			super.onPreExecute();
			pd = new ProgressDialog(FeeGraphsTwo.this.getParent(), 3);
			pd.setMessage("Preparing graph....");
			pd.setIndeterminate(true);
			pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			pd.setCancelable(false);

		}
		/**
		 * Reads the body in 4096-byte chunks until read returns -1, closes the stream even on
		 * failure, then decodes the bytes with the platform default charset.
		 */
		protected String getASCIIContentFromEntity(HttpEntity entity)
				throws IllegalStateException, IOException {
			InputStream in = entity.getContent();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			try {
				int n = 1;
				while (n > 0) {
					byte[] b = new byte[4096];
					n = in.read(b);
					if (n > 0)
						out.write(b, 0, n);
				}
			} finally {
				in.close();
			}
			return out.toString();
		}


		@Override
		protected String doInBackground(Void... params) {
			// A new client for each run; the finally block shuts its connection manager down on
			// both the success and the failure path.
			HttpClient httpClient = new DefaultHttpClient();
			HttpContext localContext = new BasicHttpContext();
			System.out.println("fsf"+globals.getLocid());
			HttpPost httpPost = new HttpPost(
					"http://portal.example//masters/getLatestFeecollection?date="+date+"&location_id="+globals.getLocid());

			String text = null;
			try {

				HttpResponse response = httpClient.execute(httpPost,
						localContext);

				HttpEntity entity = response.getEntity();

				text = getASCIIContentFromEntity(entity);

			} catch (Exception e) {
				// On failure the exception message becomes the result. onPostExecute then fails to
				// parse it as JSON, or gets null if the exception had no message, and either way
				// shows the not-found toast.
				System.out.println(e.getLocalizedMessage());
				return e.getLocalizedMessage();
			} finally {
				httpClient.getConnectionManager().shutdown();
			}

			return text;

		}

		/**
		 * Connectivity is checked only after the request has finished. With no active connected
		 * network the error dialog is shown whatever the result; otherwise the text is parsed.
		 */
		protected void onPostExecute(String results) {
			rightArrow.setVisibility(View.VISIBLE);
			leftarrow.setVisibility(View.VISIBLE);
			ConnectivityManager connMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

			if (connMgr.getActiveNetworkInfo() == null
					|| !connMgr.getActiveNetworkInfo()
					.isAvailable()
					|| !connMgr.getActiveNetworkInfo()
					.isConnected()) {

				AlertDialog.Builder alertDialog = null;

				alertDialog = new AlertDialog.Builder(
						FeeGraphsTwo.this.getParent());
				alertDialog.setTitle("Network error");
				alertDialog
				.setMessage("Unable to connect to the network. Please check your connection and try again later ");
				alertDialog.setPositiveButton(("Ok"),
						new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog,
							int which) {

					}
				});

				alertDialog.show();

			} else {
				System.out.println("login results:" + results);

				if (results != null) {
					try {
						// The response must be an object whose status equals Success ignoring case
						// and whose data array holds objects with day and amount fields. A missing
						// key throws JSONException and lands in the catch below.
						JSONObject jsonResp = new JSONObject(results);
						String loginstatus = jsonResp.getString("status");
						if (loginstatus.equalsIgnoreCase("Success")) {

							JSONArray membersArray = jsonResp.getJSONArray("data");
							Log.e("growth in admissions one",""+membersArray.toString());
							for (int i = 0; i < membersArray.length(); i++) {
								ChairmanDo cd = new ChairmanDo();

								JSONObject user = membersArray.getJSONObject(i);

								String dayKey = "day";
								cd.setDay(user.getString(dayKey));

								String amountKey = "amount";
								cd.setAmount(user.getString(amountKey));



								// Entries are appended in server order, which becomes the
								// left-to-right bar order.
								growthList.add(cd);
								System.out.println("is calleed....000000 model"
										+ cd);
							}

							Log.e("GROWTH LIST SIZE", growthList.size()+"");
							chart = new OveralGrothchart(
									FeeGraphsTwo.this,
									growthList);
							relative.addView(chart);
							// The chart gets the swipe listener too, since without it the chart's
							// onTouchEvent would consume gestures made over it.
							chart.setOnTouchListener(activitySwipeDetector);



						}else{


							Toast.makeText(FeeGraphsTwo.this, "Reports not found, please try again later", 1000).show();
						}
					} catch (JSONException e) {
						Toast.makeText(FeeGraphsTwo.this, "Reports not found, please try again later", 1000).show();


					}
				}else {
					Toast.makeText(FeeGraphsTwo.this, "Reports not found, please try again later", 1000).show();
				}
			}
		}
	}
}
