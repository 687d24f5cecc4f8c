/*
 * Fetches total fee collection per location from a server and draws it as a bar chart inside a
 * tab-hosted screen. onCreate starts OverallGrowthdataService, which posts the request on a worker
 * thread and returns the response body as text. On the UI thread, onPostExecute parses the JSON
 * "data" array into ChairmanDo items in growthList and hands them to an OveralGrothchart, which
 * builds its chart once in its constructor. One ActivitySwipeDetector is shared by the layouts and
 * the chart, and a left-to-right swipe opens FeeCollectionByLocation in the parent
 * TabGroupActivity.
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
import org.afree.chart.axis.CategoryLabelPositions;
import org.afree.chart.axis.NumberAxis;
import org.afree.chart.plot.CategoryPlot;
import org.afree.chart.plot.PlotOrientation;
import org.afree.chart.renderer.category.BarRenderer;
import org.afree.data.category.CategoryDataset;
import org.afree.data.category.DefaultCategoryDataset;
import org.afree.graphics.GradientColor;
import org.afree.graphics.SolidColor;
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

public class FeeGraphsFour extends Activity {

	RelativeLayout relative;
	OveralGrothchart chart;
	TextView header_tv;
	StudentDetails details;
	/**
	 * Replaced by an empty list in onCreate and filled only by onPostExecute, which appends
	 * without clearing.
	 */
	ArrayList<ChairmanDo> growthList = null;
	String date;
	ProgressDialog mProgressDialog;
	ArrayList<String> arr;
	ImageView backBtn, rightArrow;
	TextView mtitleview_text, nodue;;
	boolean dataLoaded = false;
	ArrayList<ChairmanDo> growthListSorted = new ArrayList<ChairmanDo>();
	LinearLayout linear;
	ActivitySwipeDetector activitySwipeDetector;

	Globals globals;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.growthchart_native);
		relative = (RelativeLayout) findViewById(R.id.relativechart);
		linear = (LinearLayout) findViewById(R.id.linear_main);
		
		// Formats the device's current day as a four-digit year, two-digit month and two-digit day
		// joined by hyphens. The task below stores it but does not send it.
		date = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
		Log.e("date", date);
		
		
		globals = (Globals) getApplicationContext();
		
		
		
		// The task starts before growthList is assigned on a later line. This still works because
		// onPostExecute runs on the UI thread, which cannot happen until onCreate has returned.
		new OverallGrowthdataService(date).execute();

		
		header_tv = (TextView) findViewById(R.id.header_tv);
		mtitleview_text = (TextView) findViewById(R.id.charttitle_text);
		backBtn = (ImageView) findViewById(R.id.backarrow);
		// The back arrow stays hidden on this screen. The right arrow is made visible in
		// onPostExecute once the request has finished.
		backBtn.setVisibility(View.INVISIBLE);
		rightArrow = (ImageView) findViewById(R.id.leftarrow_text);
		mtitleview_text.setText("Total Fee Collection By Location");
		header_tv.setText("Fee Collection");
		arr = new ArrayList<String>();
		growthList = new ArrayList<ChairmanDo>();
		
		 activitySwipeDetector = new ActivitySwipeDetector(this);
		 linear.setOnTouchListener(activitySwipeDetector);
		 relative.setOnTouchListener(activitySwipeDetector);
	}

	/**
	 * Records the touch position on ACTION_DOWN and, on ACTION_UP, takes the larger of the
	 * horizontal and vertical movement to pick the axis. The movement must be more than
	 * MIN_DISTANCE pixels to count as a swipe.
	 */
	public class ActivitySwipeDetector implements View.OnTouchListener {
	    static final String logTag = "ActivitySwipeDetector";
	    private Context activity;
	    static final int MIN_DISTANCE = 100;
	        private float downX, downY, upX, upY;
	    private FragmentTransaction fragmentTransaction;

	        public ActivitySwipeDetector(Context context){
	            this.activity = context;
	      }

	        public void onRightSwipe(){
	            Log.i(logTag, "RightToLeftSwipe!");
	        }

	        /**
	         * Fires when the finger moves rightwards, so the up X is greater than the down X. The
	         * cast assumes this activity is hosted by a TabGroupActivity.
	         */
	        public void onLeftSwipe(){
	            Log.i(logTag, "LeftToRightSwipe!");
	            Intent intent = new Intent(FeeGraphsFour.this,FeeCollectionByLocation.class);
				((TabGroupActivity) FeeGraphsFour.this
						.getParent())
						.startChildActivity(
								"Growth Charts", intent);
				overridePendingTransition(R.anim.left_slide_in, R.anim.left_slide_out);
	        }

	        public void onDownSwipe(){
	            Log.i(logTag, "onTopToBottomSwipe!");
	        }

	        public void onUpSwipe(){
	            Log.i(logTag, "onBottomToTopSwipe!");
	        }

	        public boolean onTouch(View view, MotionEvent event) {
	          switch(event.getAction()){
	                case MotionEvent.ACTION_DOWN: {
	                    downX = event.getX();
	                    downY = event.getY();
	                    // Consuming ACTION_DOWN is what makes the view keep delivering the rest of
	                    // the gesture, including the ACTION_UP read below.
	                    return true;
	                }
	                case MotionEvent.ACTION_UP: {
	                    upX = event.getX();
	                    upY = event.getY();

	                    // Example: down at x=300 and up at x=150 gives deltaX=150, which is more
	                    // than 100, so onRightSwipe runs. Up at x=450 gives deltaX=-150, so
	                    // onLeftSwipe runs.
	                    float deltaX = downX - upX;
	                    float deltaY = downY - upY;

	                    // horizontal swipe detection
	                    if (Math.abs(deltaX) > Math.abs(deltaY))
	                    {
	                        // swipe horizontal?
	                        if(Math.abs(deltaX) > MIN_DISTANCE){
	                            // left or right
	                            if(deltaX > 0) { this.onRightSwipe(); return true; }
	                            if(deltaX < 0) { this.onLeftSwipe(); return true; }
	                        }
	                        else {
	                            Log.i(logTag, "Horizontal Swipe was only " + Math.abs(deltaX) + " long, need at least " + MIN_DISTANCE);
	                            return false; // We don't consume the event
	                        }
	                    }
	                    // vertical swipe detection
	                    else {
	                        // swipe vertical?
	                        if(Math.abs(deltaY) > MIN_DISTANCE){
	                            // top or down
	                            if(deltaY < 0) { this.onDownSwipe(); return true; }
	                            if(deltaY > 0) { this.onUpSwipe(); return true; }
	                        }
	                        else {
	                            Log.i(logTag, "Vertical Swipe was only " + Math.abs(deltaY) + " long, need at least " + MIN_DISTANCE);
	                            return false; // We don't consume the event
	                        }
	                    }
	                    return true;
	                }
	            }
	            // Moves, cancels and any other actions are left unconsumed.
	            return false;
	        }

	    }
	/**
	 * A DemoView whose chart is built from the list given to its constructor. It is not rebuilt if
	 * that list changes later.
	 */
	public class OveralGrothchart extends DemoView {
		public ArrayList<ChairmanDo> growthlist;

		public OveralGrothchart(Context context,
				ArrayList<ChairmanDo> growthlist2) {
			super(context);
			// The field must be set before createDataset runs on the next line, because
			// createDataset reads it.
			this.growthlist = growthlist2;
			super.setChart(createChart(createDataset()));
		}

		private CategoryDataset createDataset() {

			DefaultCategoryDataset dataset = new DefaultCategoryDataset();

			Log.e("growthlist in overall chart",
					"" + growthlist.size());
			for (int i = 0; i < growthlist.size(); i++) {
				Log.e("ADDMISSION", "" + growthlist.get(i).getDay());
				Log.e("LOCATION", "" + growthlist.get(i).getAmount());
				// amount may have a decimal part. A row whose amount cannot be parsed is skipped.
				// The location is used as both row and column key, so each bar becomes its
				// own series. A repeated location replaces the earlier amount instead of adding to
				// it.
				try {
					dataset.addValue(Double.parseDouble(growthlist.get(i).getAmount()),
							growthlist.get(i).getDay(), growthlist.get(i).getDay());
				} catch (NumberFormatException e) {
					Log.e("LOCATION", "Invalid amount for " + growthlist.get(i).getDay());
				}
			}

			return dataset;
		}

		private AFreeChart createChart(CategoryDataset dataset) {

			// Arguments are the title, empty axis labels, vertical bars, legend on, tooltips on
			// and URLs off. Since each location is its own series, the legend shows one entry per
			// location.
			AFreeChart chart = ChartFactory.createBarChart(
					"Total Fee Collection By Location", "", "", dataset,
					PlotOrientation.VERTICAL, true, true, false);
			chart.setBackgroundPaintType(new SolidColor(Color.WHITE));
			GradientColor gc = new GradientColor(Color.RED,
					Color.rgb(255, 0, 0));
			CategoryPlot p = (CategoryPlot) chart.getPlot();
			NumberAxis rangeAxis = (NumberAxis) p.getRangeAxis();
			// Integer tick units are used for the amount axis.
			rangeAxis.setStandardTickUnits(NumberAxis.createIntegerTickUnits());

			BarRenderer renderer = (BarRenderer) p.getRenderer();
			
			renderer.setDrawBarOutline(false);

			// Colours are set for series 0 to 7 in the order locations arrive, so a ninth or later
			// location gets the renderer's default colour.
			renderer.setSeriesPaintType(0, new SolidColor(Color.BLUE));
			renderer.setSeriesPaintType(1, new SolidColor(Color.YELLOW));
			renderer.setSeriesPaintType(2, new SolidColor(Color.BLUE));
			renderer.setSeriesPaintType(3, new SolidColor(Color.GREEN));
			renderer.setSeriesPaintType(4, new SolidColor(Color.BLUE));
			renderer.setSeriesPaintType(6, new SolidColor(Color.YELLOW));
			renderer.setSeriesPaintType(5, new SolidColor(Color.RED));
			renderer.setSeriesPaintType(7, new SolidColor(Color.GREEN));
			renderer.setShadowVisible(false);
			// Every category keeps a slot for each series, but only one slot in each is non-empty.
			// The item margin and the maximum width below decide how those slots share the
			// category's width.
			renderer.setItemMargin(-1.2);

			// The maximum width is a fraction of the available data area, so no bar takes more
			// than 20% of it.
			renderer.setMaximumBarWidth(0.2);// Width of each bar

			p.setRenderer(renderer);
			
			
			
			org.afree.chart.axis.CategoryAxis xAxis = p.getDomainAxis();
			xAxis.setLabelFont(new org.afree.graphics.geom.Font("Tahoma",
					Typeface.BOLD, 26));
			xAxis.setMaximumCategoryLabelLines(2);
			xAxis.setTickLabelFont(new org.afree.graphics.geom.Font(
					"Tahoma", Typeface.BOLD, 16));
			xAxis.setTickLabelsVisible(true);
			// Tilts the location labels upward by pi/8 radians, which is 22.5 degrees, so long
			// names fit under their bars.
			xAxis.setCategoryLabelPositions(CategoryLabelPositions
					.createUpRotationLabelPositions(Math.PI / 8.0));
			return chart;

		}

		/**
		 * Every touch on the chart is consumed here. The swipe listener attached in onPostExecute
		 * still sees the events, because a View calls its OnTouchListener before onTouchEvent.
		 */
		@Override	
		public boolean onTouchEvent(MotionEvent event) {
			return true;
		}

	}

	private class OverallGrowthdataService extends
			AsyncTask<Void, Void, String> {

		ProgressDialog pd;
		String date;

		public OverallGrowthdataService(String date) {
			this.date = date;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The dialog uses the hosting parent activity as its context, and it cannot be
			// cancelled, so it stays until onPostExecute dismisses it.
			pd = new ProgressDialog(FeeGraphsFour.this.getParent(),
					AlertDialog.THEME_HOLO_LIGHT);
			pd.setMessage("Preparing graph....");

			
			pd.setIndeterminate(true);
			pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			pd.setCancelable(false);
			pd.show();
		}

		/**
		 * Reads the whole body into memory in chunks of up to 4096 bytes before turning it into
		 * one string.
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
					// A read of -1 at end of stream, or of 0, ends the loop. All bytes are
					// decoded together at the end with the platform default charset.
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

			HttpClient httpClient = new DefaultHttpClient();
			HttpContext localContext = new BasicHttpContext();

			HttpPost httpPost = new HttpPost("https://school-server.example//masters/getTotalFeecollectionByLocation");
			String text = null;
			try {
				HttpResponse response = httpClient.execute(httpPost,
						localContext);

				HttpEntity entity = response.getEntity();

				// The HTTP status is not checked, so the body of an error response is also passed
				// on for JSON parsing.
				text = getASCIIContentFromEntity(entity);

			} catch (Exception e) {
				System.out.println(e.getLocalizedMessage());
				// On any failure the exception message becomes the result. onPostExecute then
				// fails to parse it as JSON, or sees null if there was no message, and in both
				// cases shows the "Reports not found" toast.
				return e.getLocalizedMessage();
			} finally {
				// Runs whether the request succeeded or failed, releasing the client's connections
				// before either return value is handed back.
				httpClient.getConnectionManager().shutdown();
			}

			return text;

		}

		@Override
		protected void onPostExecute(String results) {
			// Dismissed first so the spinner closes on every outcome path below.
			pd.dismiss();
			rightArrow.setVisibility(View.VISIBLE);
			// Connectivity is checked only after the request has finished. With no active,
			// connected network the alert is shown and the result is ignored.
			ConnectivityManager connectivity = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
			if (connectivity.getActiveNetworkInfo() != null
					&& connectivity.getActiveNetworkInfo().isAvailable()
					&& connectivity.getActiveNetworkInfo().isConnected()) {

				System.out.println("login results:" + results);
				JSONObject json, newjson;
				JSONArray jsonarray;
				if (results != null) {
					try {
						json = new JSONObject(results);
						// getString throws JSONException if "status" is missing, and that is
						// handled by the catch below.
						if (json.getString("status").equalsIgnoreCase(
								"Success")) {
							jsonarray = json.getJSONArray("data");
							Log.e("growth in admissions one",
									"" + jsonarray.toString());
							// Each element needs both "location" and "amount". A missing key
							// throws, which ends the loop and shows the toast; items already added
							// stay in growthList but no chart is built.
							for (int i = 0; i < jsonarray.length(); i++) {
								ChairmanDo cd = new ChairmanDo();
								Log.e("location ::::","" + jsonarray.getJSONObject(i).getString("location"));
								newjson = jsonarray.getJSONObject(i);
								// The location is stored in the day field and the amount is kept
								// as text. createDataset later reads the day as the bar's key and
								// parses the amount.
								cd.setDay(newjson.getString("location"));
								cd.setAmount(newjson.getString("amount"));
								growthList.add(cd);
								System.out
										.println("is calleed....000000 model"
												+ cd);
							}
							Log.e("GROWTH LIST SIZE",""
									+ growthList.size());
							// The chart is created once, after all rows are added, and it reads
							// growthList through the shared reference.
							chart = new OveralGrothchart(FeeGraphsFour.this,
									growthList);
							relative.addView(chart);
							// Attaching the shared detector to the chart lets a swipe that starts
							// on the chart still change screens.
							chart.setOnTouchListener(activitySwipeDetector);
						} else {
							Toast.makeText(FeeGraphsFour.this,
									"Reports not found, please try again later",
									1000).show();
						}

					} catch (JSONException e) {
						Toast.makeText(FeeGraphsFour.this,
								"Reports not found, please try again later",
								Toast.LENGTH_SHORT).show();
					}
				} else {
					Toast.makeText(FeeGraphsFour.this,
							"Reports not found, please try again later", 1000)
							.show();
				}
			} else {
				// The builder also uses the parent activity as its context. The empty click
				// handler works only because a dialog button closes the dialog by default.
				AlertDialog.Builder alertDialog = new AlertDialog.Builder(
						FeeGraphsFour.this.getParent());
				alertDialog.setTitle("Network error");
				alertDialog
						.setMessage("Unable to connect to the network. Please check your connection and try again later ");
				alertDialog.setPositiveButton("Ok",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
							}
						});
				alertDialog.show();
			}
		}
	}

}
