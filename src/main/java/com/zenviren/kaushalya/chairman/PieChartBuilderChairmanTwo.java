/*
 * A background task fetches today's student attendance for the current location with an HTTP POST,
 * and the JSON reply is parsed on the main thread into a two-slice AChartEngine pie in the chart
 * container. One SwipeDetector is attached to the outer layout, to the container and, once it is
 * drawn, to the chart view, so a swipe is caught wherever it starts. The views are looked up
 * before the task starts, because onPostExecute writes to the arrows, the default image and the
 * container. Without a network no request is made, and a dialog is shown instead.
 */
package com.zenviren.kaushalya.chairman;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zenviren.kaushalya.Globals;
import com.zenviren.kaushalya.Others.Urls;
import com.zenviren.kaushalya.R;
import com.zenviren.kaushalya.TabGroupActivity;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.achartengine.ChartFactory;
import org.achartengine.GraphicalView;
import org.achartengine.model.CategorySeries;
import org.achartengine.renderer.DefaultRenderer;
import org.achartengine.renderer.SimpleSeriesRenderer;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.BasicHttpContext;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Second chart of the chairman's attendance swipe chain, reached by a right-to-left swipe on
 * PieChartBuilderChairman: today's student attendance of globals.getLocid() as a present/absent
 * pie, from the same server and in the same reply shape as the teacher attendance chart
 * ({"status":"Success","data":{"present","absent","attendance"}}). A left-to-right swipe goes back
 * to the teacher chart.
 */
public class PieChartBuilderChairmanTwo extends Activity {

	Globals globals;
	TextView header_tv, mtitleview_text;
	ImageView backBtn, rightArrow, leftArrow, defaultimage;
	RelativeLayout relative;
	LinearLayout linear;
	/**
	 * Null until a reply with attendance arrives.
	 */
	private GraphicalView mChartView;
	SwipeDetector swipeDetector;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.growthchart_native);
		globals = (Globals) getApplication();

		relative = (RelativeLayout) findViewById(R.id.relativechart);
		linear = (LinearLayout) findViewById(R.id.linear_main);
		header_tv = (TextView) findViewById(R.id.header_tv);
		mtitleview_text = (TextView) findViewById(R.id.charttitle_text);
		backBtn = (ImageView) findViewById(R.id.backarrow);
		// The back arrow is hidden, so this chart is left only by swiping.
		backBtn.setVisibility(View.INVISIBLE);
		rightArrow = (ImageView) findViewById(R.id.rightarrow_text);
		leftArrow = (ImageView) findViewById(R.id.leftarrow_text);
		defaultimage = (ImageView) findViewById(R.id.defaultimage);
		header_tv.setText("Attendance");
		mtitleview_text.setText("Student Attendance");

		swipeDetector = new SwipeDetector();
		linear.setOnTouchListener(swipeDetector);
		relative.setOnTouchListener(swipeDetector);

		if (Urls.checkIfHasNetwork(getApplicationContext())) {
			// Formats the device's current day in its default time zone, as a four-digit year,
			// two-digit month and two-digit day joined by dashes.
			String date = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
			new StudentAttendanceService(date).execute();
		} else {
			// The dialog is built on the parent tab group, which is the activity whose window is
			// on screen.
			AlertDialog.Builder builder = new AlertDialog.Builder(getParent());
			builder.setTitle("Network error");
			builder.setMessage("Unable to connect to the network. Please check your connection and try again later ");
			builder.setPositiveButton("Ok", null);
			builder.show();
		}
	}

	/**
	 * The back key is blocked, as on the other chairman charts.
	 */
	@Override
	public void onBackPressed() {
	}

	/**
	 * A horizontal move longer than 100 px from left to right opens PieChartBuilderChairman in
	 * the tab group; right to left does nothing, as this is the last chart of the chain.
	 */
	private class SwipeDetector implements View.OnTouchListener {
		/**
		 * Measured in pixels of touch movement.
		 */
		static final int MIN_DISTANCE = 100;
		private float downX, downY;

		public boolean onTouch(View v, MotionEvent event) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				downX = event.getX();
				downY = event.getY();
				// Consuming ACTION_DOWN is what lets this listener receive the ACTION_UP of the
				// same gesture.
				return true;
			case MotionEvent.ACTION_UP:
				// Start minus end: a negative deltaX means the finger moved right. For example, a
				// touch down at x=100 and up at x=300 gives -200.
				float deltaX = downX - event.getX();
				float deltaY = downY - event.getY();
				// The move counts only if it is mostly horizontal and longer than 100 px: dx 150
				// with dy 40 counts, while dx 80 does not.
				if (Math.abs(deltaX) > Math.abs(deltaY) && Math.abs(deltaX) > MIN_DISTANCE) {
					if (deltaX < 0) {
						Intent intent = new Intent(PieChartBuilderChairmanTwo.this,
								PieChartBuilderChairman.class);
						((TabGroupActivity) getParent()).startChildActivity("Growth Charts", intent);
						overridePendingTransition(R.anim.left_slide_in, R.anim.left_slide_out);
					}
					// A qualifying swipe is consumed even when it goes right to left and does
					// nothing.
					return true;
				}
				return false;
			}
			return false;
		}
	}

	private class StudentAttendanceService extends AsyncTask<Void, Void, String> {

		String date;

		public StudentAttendanceService(String date) {
			super();
			this.date = date;
		}

		/**
		 * Reads the body in 4 KB chunks until read returns no more bytes, then decodes it with the
		 * platform's default charset.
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
			HttpPost httpPost = new HttpPost(
					"http://attendance-server.example//masters/getStudentAttendance?date="
							+ date + "&location_id=" + globals.getLocid());
			try {
				HttpResponse response = httpClient.execute(httpPost, new BasicHttpContext());
				// The body is read inside the try, so the connection manager is shut down only
				// after the read is done.
				return getASCIIContentFromEntity(response.getEntity());
			} catch (Exception e) {
				// Any failure in the request or the read becomes null, which onPostExecute reports
				// as "Reports not found".
				System.out.println(e.getLocalizedMessage());
				return null;
			} finally {
				httpClient.getConnectionManager().shutdown();
			}
		}

		@Override
		protected void onPostExecute(String result) {
			// The arrows are set before parsing, so they show even when the reply fails: left
			// shows the way back, and right is hidden because this is the last chart.
			leftArrow.setVisibility(View.VISIBLE);
			rightArrow.setVisibility(View.INVISIBLE);
			try {
				JSONObject obj = result == null ? null : new JSONObject(result);
				// The status is compared without regard to case.
				if (obj == null || !obj.getString("status").equalsIgnoreCase("Success")) {
					Toast.makeText(PieChartBuilderChairmanTwo.this,
							"Reports not found, please try again later", Toast.LENGTH_SHORT).show();
					return;
				}
				JSONObject dataObj = obj.getJSONObject("data");
				// present and absent are read before the attendance flag, so a reply missing
				// either key ends in the JSONException handler with nothing shown.
				String present = dataObj.getString("present");
				String absent = dataObj.getString("absent");
				// An attendance flag of "false" shows the default image instead of a chart.
				if (dataObj.getString("attendance").equalsIgnoreCase("false")) {
					defaultimage.setVisibility(View.VISIBLE);
					return;
				}

				// The counts go into the legend labels. For example, absent "12" and present "88"
				// give "Absent = 12   " and "Present = 88".
				String[] codes = new String[] { "Absent" + " = " + absent + "   ", "Present" + " = " + present };
				// Index i of codes, values and colors describes the same slice, with absent first.
				double[] values = new double[] { Double.parseDouble(absent), Double.parseDouble(present) };
				int[] colors = new int[] { Color.RED, Color.GREEN };

				CategorySeries series = new CategorySeries("Student Attendance");
				DefaultRenderer renderer = new DefaultRenderer();
				renderer.setChartTitle("Student Attendance");
				renderer.setChartTitleTextSize(30);
				renderer.setShowLegend(true);
				renderer.setPanEnabled(false);
				renderer.setInScroll(false);
				// With pan and zoom off, the pie stays fixed under touches.
				renderer.setZoomEnabled(false);
				renderer.setLabelsColor(Color.BLACK);
				renderer.setShowAxes(false);
				renderer.setShowLabels(false);
				renderer.setLabelsTextSize(20);
				renderer.setLegendTextSize(25);
				// No values are drawn on the slices; the counts appear only in the legend labels.
				renderer.setDisplayValues(false);
				// Each slice gets its own SimpleSeriesRenderer, added in the same order as the
				// series entries so the colors line up by index.
				for (int i = 0; i < codes.length; i++) {
					series.add(codes[i], values[i]);
					SimpleSeriesRenderer seriesRenderer = new SimpleSeriesRenderer();
					seriesRenderer.setColor(colors[i]);
					renderer.addSeriesRenderer(seriesRenderer);
				}

				mChartView = ChartFactory.getPieChartView(getApplicationContext(), series, renderer);
				// The chart view receives the touches that land on it, so it needs the detector
				// too for swipes to work over the pie.
				mChartView.setOnTouchListener(swipeDetector);
				// The pie fills the container. Each reply with attendance adds one chart view.
				relative.addView(mChartView, new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
}
