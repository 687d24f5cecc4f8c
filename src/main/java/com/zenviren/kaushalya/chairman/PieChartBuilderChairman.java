/*
 * Fetches today's staff attendance counts for the location held in Globals from a server in the
 * background and draws them as a two-slice pie chart, absent in red and present in green. onCreate
 * formats today's date, starts OverallGrowthdataService, then looks up the views and attaches one
 * shared ActivitySwipeDetector to both layouts. onPostExecute parses the JSON reply, builds the
 * series and renderer, and either shows a default image or adds the chart view, which also gets
 * the swipe detector. A right-to-left swipe opens PieChartBuilderChairmanTwo as a child of the
 * parent TabGroupActivity.
 */
package com.zenviren.kaushalya.chairman;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.FragmentTransaction;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zenviren.kaushalya.Globals;
import com.zenviren.kaushalya.R;
import com.zenviren.kaushalya.TabGroupActivity;
import com.zenviren.kaushalya.db.DataBaseHelper;
import com.zenviren.kaushalya.db.StudentDetails;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.achartengine.ChartFactory;
import org.achartengine.GraphicalView;
import org.achartengine.model.CategorySeries;
import org.achartengine.model.SeriesSelection;
import org.achartengine.renderer.DefaultRenderer;
import org.achartengine.renderer.SimpleSeriesRenderer;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;
import org.json.JSONException;
import org.json.JSONObject;

public class PieChartBuilderChairman extends Activity {

	private static int[] COLORS = new int[] { Color.GREEN, Color.BLUE,
			Color.MAGENTA, Color.CYAN };
	private static double[] VALUES = new double[] { 10, 11, 12 };
	private Button mAdd;
	private EditText mValue;

	private static String[] NAME_LIST = new String[] { "Accept", "Deny",
			"Can't Say" };

	DataBaseHelper dbhelper;
	StudentDetails details;
	Globals globals;
	String event_id;
	TextView mtitleview_text;
	TextView header_tv;
	ImageView backBtn;
	ImageView rightArrow;
	ArrayList<String> arr;
	CategorySeries mSeries;
	DefaultRenderer mRenderer;
	ProgressDialog mProgressDialog;
	ArrayList<ChairmanDo> growthList = null;
	ImageView iv;
	TextView nodue;
	RelativeLayout relative;
	String date;
	boolean dataLoaded = false;

	LinearLayout linear;
	ArrayList<ChairmanDo> growthListSorted = new ArrayList<ChairmanDo>();
	/**
	 * Stays null until the first successful reply builds a chart, so the chart view is added to
	 * the layout at most once.
	 */
	private GraphicalView mChartView;

	ActivitySwipeDetector activitySwipeDetector;
	ImageView defaultimage;

	@SuppressLint("NewApi")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.growthchart_native);
		// The application object is cast to Globals; getLocid on it supplies the location id sent
		// with the request.
		globals = ((Globals) getApplication());

		relative = (RelativeLayout) findViewById(R.id.relativechart);

		linear = (LinearLayout) findViewById(R.id.linear_main);

		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

		Date actualDate = new Date();

		date = sdf.format(actualDate);
		Log.e("date", "" + date);

		// The task starts before the views below are looked up; this works because onPostExecute
		// runs on the UI thread, which cannot happen until onCreate has returned.
		new OverallGrowthdataService(date).execute();
		header_tv = (TextView) findViewById(R.id.header_tv);
		mtitleview_text = (TextView) findViewById(R.id.charttitle_text);
		backBtn = (ImageView) findViewById(R.id.backarrow);
		defaultimage = (ImageView) findViewById(R.id.defaultimage);
		backBtn.setVisibility(View.INVISIBLE);
		rightArrow = (ImageView) findViewById(R.id.rightarrow_text);
		mtitleview_text.setText("Teacher Attendance");
		header_tv.setText("Attendance");
		arr = new ArrayList<String>();
		growthList = new ArrayList<ChairmanDo>();



		// detect swipe gestures and open the corresponding chart
		activitySwipeDetector = new ActivitySwipeDetector(this);
		// The same detector instance is shared by both layouts and later the chart, so a swipe
		// over any of them is handled the same way.
		linear.setOnTouchListener(activitySwipeDetector);
        relative.setOnTouchListener(activitySwipeDetector);
        

	}


	/**
	 * Classifies a gesture from its ACTION_DOWN and ACTION_UP positions by whichever axis moved
	 * further, and counts it as a swipe only if that movement exceeds MIN_DISTANCE.
	 */
	public class ActivitySwipeDetector implements View.OnTouchListener {
		static final String logTag = "ActivitySwipeDetector";
		private Context activity;
		/**
		 * Compared with a strict greater-than, so a movement of exactly 100 pixels counts as too
		 * short.
		 */
		static final int MIN_DISTANCE = 100;
		private float downX, downY, upX, upY;
		private FragmentTransaction fragmentTransaction;
		
		

		public ActivitySwipeDetector(Context activity){
			this.activity = activity;

		}

		/**
		 * Runs when the finger moves right to left; it assumes the parent activity is a
		 * TabGroupActivity, otherwise the cast throws ClassCastException.
		 */
		public void onRightSwipe(){
			Log.i(logTag, "RightToLeftSwipe!");
			
			Intent in = new Intent(PieChartBuilderChairman.this, PieChartBuilderChairmanTwo.class);
			((TabGroupActivity) getParent())
					.startChildActivity("Growth Charts", in);
			
			// Applies the slide-in and slide-out animations to the switch to the next chart.
			overridePendingTransition(R.anim.right_slide_in, R.anim.right_slide_out);

		}

		/**
		 * Only logs; left-to-right, down and up swipes start nothing.
		 */
		public void onLeftSwipe(){
			Log.i(logTag, "LeftToRightSwipe!");
			
		}

		public void onDownSwipe(){
			Log.i(logTag, "onTopToBottomSwipe!");
			
		}

		public void onUpSwipe(){
			Log.i(logTag, "onBottomToTopSwipe!");
			
		}

		public boolean onTouch(View v, MotionEvent event) {
			switch(event.getAction()) {
			// Returning true for ACTION_DOWN keeps the rest of the gesture, including ACTION_UP,
			// coming to this listener.
			case MotionEvent.ACTION_DOWN: 
			{
				downX = event.getX();
				downY = event.getY();
				return true;
			}
			case MotionEvent.ACTION_UP: 
			{
				upX = event.getX();
				upY = event.getY();

				// Down minus up, so a positive deltaX means the finger moved left; for example
				// down at x=300 and up at x=150 gives 150, which beats 100 and fires onRightSwipe
				// if vertical movement was smaller.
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
			// Events other than down and up, such as move or cancel, are not consumed.
			return false;
		}

	}

	

	/**
	 * Posts the date and location id to the attendance service off the UI thread and hands the
	 * response body, or an exception message, to onPostExecute.
	 */
	private class OverallGrowthdataService extends
			AsyncTask<Void, Void, String> {

		ProgressDialog pd;
		String date;

		public OverallGrowthdataService(String date) {

			super();
			this.date = date;

		}

		@Override
		protected void onPreExecute() {

			super.onPreExecute();

			// Built against the parent activity because this activity is hosted inside a tab
			// group; it cannot be cancelled by the user.
			pd = new ProgressDialog(getParent(),	AlertDialog.THEME_HOLO_LIGHT);
			pd.setMessage("Preparing graph....");
			pd.setIndeterminate(true);
			pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			pd.setCancelable(false);

		}

		/**
		 * Reads the whole entity in 4096-byte chunks until read returns zero or -1, closes the
		 * stream in the finally block even if a read throws, and decodes the bytes with the
		 * platform default charset.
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

			HttpClient httpClient = new DefaultHttpClient();
			HttpContext localContext = new BasicHttpContext();
			// The date and the location id from Globals are passed as query parameters.
			HttpPost httpPost = new HttpPost("http://attendance-server.example//masters/getStaffAttendance?date=" + date + "&location_id=" + globals.getLocid());
				
			String text = null;
			try {
				HttpResponse response = httpClient.execute(httpPost,
						localContext);

				HttpEntity entity = response.getEntity();

				text = getASCIIContentFromEntity(entity);

			} catch (Exception e) {
				System.out.println(e.getLocalizedMessage());
				// Any failure returns the exception message as the result, so onPostExecute either
				// fails to parse it as JSON and shows the toast, or gets null when there is no
				// message and shows the same toast.
				return e.getLocalizedMessage();

			} finally {
				// Runs on both the success and failure paths, releasing the client's connections.
				httpClient.getConnectionManager().shutdown();
			}
			return text;

		}

		@Override
		protected void onPostExecute(String pic) {

			rightArrow.setVisibility(View.VISIBLE);

			// Connectivity is checked only once the request has finished; with no active connected
			// network an alert is shown and the reply is not parsed.
			ConnectivityManager check = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
			if (check.getActiveNetworkInfo() != null
					&& check.getActiveNetworkInfo().isAvailable()
					&& check.getActiveNetworkInfo().isConnected()) {
			}

			else {
				AlertDialog.Builder builder = new AlertDialog.Builder(
						getParent());
				builder.setTitle("Network error");
				builder.setMessage("Unable to connect to the network. Please check your connection and try again later ");
				builder.setPositiveButton("Ok",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int thisButton) {

							}
						});
				builder.show();

				return;
			}

			System.out.println("login results:" + pic);

			if (pic != null) {
				try {

					JSONObject obj = new JSONObject(pic);

					// The reply must hold status and a data object with present, absent and
					// attendance; a missing key makes getString throw JSONException, which lands
					// in the catch below.
					if (obj.getString("status").equalsIgnoreCase("Success")) {

						JSONObject dataObj = obj.getJSONObject("data");

						Log.e("growth in admissions one", "" + dataObj.toString());

	

						String present = null;
						String absent = null;
                        String attend = null;
						present = dataObj.getString("present");
						absent = dataObj.getString("absent");
						attend =  dataObj.getString("attendance");
						
						Log.e("growth in admissions present", "" + present);
						Log.e("growth in admissions absent", "" + absent);


						// Counts go into the legend labels, so absent 3 and present 17 give
						// "Absent = 3   " and "Present = 17", with slices split 3 to 17, that is
						// 15% and 85%.
						String[] codes = new String[] { "Absent"+" = "+absent+"   ", "Present"+" = "+ present };
						double[] values = new double[] { Double.parseDouble(absent), Double.parseDouble(present) };

						int[] colors = new int[] { Color.RED, Color.GREEN };

						mSeries = new CategorySeries("Teacher Attendance");
						for (int i = 0; i < codes.length; i++) {
							mSeries.add(codes[i], values[i]);
						}

						DefaultRenderer defaultRenderer = new DefaultRenderer();
						defaultRenderer.setChartTitle("Teacher Attendance");
						defaultRenderer.setChartTitleTextSize(30);
						defaultRenderer.setShowLegend(true);
						defaultRenderer.setPanEnabled(false);
						defaultRenderer.setInScroll(false);
						defaultRenderer.setZoomEnabled(false);
						defaultRenderer.setLabelsColor(Color.BLACK);
						defaultRenderer.setShowAxes(false);
						defaultRenderer.setShowLabels(false);
						defaultRenderer.setLabelsTextSize(20);
						defaultRenderer.setLegendTextSize(25);
						defaultRenderer.setDisplayValues(false);

						

						// Series renderers pair with series entries by index, so colors[i] paints
						// codes[i] and the arrays must stay the same length.
						for (int i = 0; i < codes.length; i++) {
							SimpleSeriesRenderer seriesRenderer = new SimpleSeriesRenderer();
							seriesRenderer.setColor(colors[i]);
							defaultRenderer.addSeriesRenderer(seriesRenderer);
						}
                        // An attendance value of "false", compared without regard to case, shows
                        // the default image and builds no chart.
                        if(attend.equalsIgnoreCase("false")){
						defaultimage.setVisibility(View.VISIBLE);
                        }else{
                        	
                        
						if (mChartView == null) {
							mChartView = ChartFactory.getPieChartView(
									getApplicationContext(), mSeries,
									defaultRenderer);
							// Repaints the chart when the tap falls on a slice.
							mChartView.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {

									SeriesSelection seriesSelection = mChartView
											.getCurrentSeriesAndPoint();
									if (seriesSelection != null) {
										mChartView.repaint();
									}
								}
							});

							// Without this the chart view would take the touches and swipes over
							// it would not change the chart.
							mChartView.setOnTouchListener(activitySwipeDetector);
							relative.addView(mChartView,
									new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
											ViewGroup.LayoutParams.MATCH_PARENT));
						}
						else {
							mChartView.repaint();
						}}
					} else {

						Toast.makeText(PieChartBuilderChairman.this,
								"Reports not found, please try again later",
								1000).show();

					}

				} catch (JSONException e) {
					Toast.makeText(PieChartBuilderChairman.this,
							"Reports not found, please try again later", 1000)
							.show();

				}

			} else {

				Toast.makeText(PieChartBuilderChairman.this,
						"Reports not found, please try again later", 1000)
						.show();

			}

		}
	}


}
