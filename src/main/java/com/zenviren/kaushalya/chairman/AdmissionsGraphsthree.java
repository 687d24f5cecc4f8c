/*
 * Shows total admissions per location as a bar chart inside a tab group. onCreate formats today's
 * date, starts OverallGrowthdataService, wires the views and installs one ActivitySwipeDetector on
 * the chart area. The task posts to the server off the main thread and reads the reply as text.
 * Back on the main thread it checks connectivity, parses the JSON into ChairmanDo items appended
 * to growthList, and builds an OveralGrothchart from that list. The chart view is added to
 * relative and given the same swipe detector, whose left-to-right swipe opens AdmissionsGraphTwo
 * through the parent TabGroupActivity; every outcome of the task dismisses the progress dialog.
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
import java.text.Format;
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
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdmissionsGraphsthree  extends Activity{
	RelativeLayout relative;
	/**
	 * Filled by the task's onPostExecute, one ChairmanDo per element of the response's data array;
	 * it is only appended to and is handed to the chart as it stands.
	 */
	ArrayList<ChairmanDo> growthList = null;
	OveralGrothchart chart;
	boolean dataLoaded = false;
	StudentDetails details;
	ArrayList<ChairmanDo> growthListSorted = new ArrayList<ChairmanDo>();
	ArrayList<String> arr;
	TextView mtitleview_text,header_tv;
	ImageView backBtn,rightArrow,leftarrow;
	LinearLayout linear;
	Globals globals;
	TextView nodue;
	ProgressDialog mProgressDialog;
    String date;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.growthchart_native);
		relative=(RelativeLayout)findViewById(R.id.relativechart);
		linear = (LinearLayout)findViewById(R.id.linear_main);
		
		// The date is formatted as year-month-day joined by hyphens and handed to the task, which
		// keeps it in its own field.
		Format formatter = new SimpleDateFormat("yyyy-MM-dd");
    	date = formatter.format(new Date());
    	Log.e("date",date);
		// Starting the task before the views and growthList are assigned below works because
		// onPostExecute is posted to the main thread and cannot run until onCreate has returned;
		// onPreExecute runs at once and needs only getParent().
		new OverallGrowthdataService(date).execute();
		
		header_tv = (TextView) findViewById(R.id.header_tv);
		mtitleview_text=(TextView)findViewById(R.id.charttitle_text);
		backBtn = (ImageView) findViewById(R.id.backarrow);
		// The back arrow is hidden; with onBackPressed empty, the only way off this screen shown
		// here is the left-to-right swipe.
		backBtn.setVisibility(View.INVISIBLE);
		rightArrow = (ImageView)findViewById(R.id.rightarrow_text);
		leftarrow = (ImageView)findViewById(R.id.leftarrow_text);
		mtitleview_text.setText("Total Admissions by Location");
		header_tv.setText("Admissions");
		arr=new ArrayList<String>();
		globals = (Globals)getApplicationContext();
		growthList = new ArrayList<ChairmanDo>();
		
		 // detect swipes on the chart area
        activitySwipeDetector = new ActivitySwipeDetector(this);
		// Both containers, and later the chart view, share this one detector instance, so one set
		// of down/up coordinates serves every view it listens on.
		relative.setOnTouchListener(activitySwipeDetector);
		linear.setOnTouchListener(activitySwipeDetector);
	}
	@Override
	public void onBackPressed() {
	}
	
	ActivitySwipeDetector activitySwipeDetector;

	/**
	 * Classifies a finished touch as a swipe by comparing the ACTION_DOWN and ACTION_UP positions;
	 * only the left-to-right swipe does anything beyond logging.
	 */
	public class ActivitySwipeDetector implements View.OnTouchListener {
	    static final String logTag = "ActivitySwipeDetector";
	    /**
	     * Minimum travel, in the pixels MotionEvent reports, along the dominant axis; the test is
	     * strict, so exactly 100 does not count.
	     */
	    static final int MIN_DISTANCE = 100;
	    private float downX, downY, upX, upY;
	    private Context activity;
	    private FragmentTransaction fragmentTransaction;

	    public ActivitySwipeDetector(Context activity){
	        this.activity = activity;
	    }
	    public void onRightSwipe(){
	        Log.i(logTag, "RightToLeftSwipe!");

	    }

	    public void onLeftSwipe(){
	        Log.i(logTag, "LeftToRightSwipe!");

	        // The next screen is started through the hosting TabGroupActivity, so this activity
	        // must run as a child of one or the cast throws ClassCastException; the slide
	        // animation is applied right after.
	        Intent intent = new Intent(AdmissionsGraphsthree.this,AdmissionsGraphTwo.class);
			((TabGroupActivity) getParent()).startChildActivity("Growth Charts", intent);
			overridePendingTransition(R.anim.left_slide_in, R.anim.left_slide_out);

	    }
	    public void onDownSwipe(){
	        Log.i(logTag, "onTopToBottomSwipe!");

	    }
	    public void onUpSwipe(){
	        Log.i(logTag, "onBottomToTopSwipe!");
	    }
	    public boolean onTouch(View v, MotionEvent event) {
	        switch (event.getAction()) {
	            // Returning true for ACTION_DOWN is what makes Android keep delivering the rest of
	            // the gesture, including ACTION_UP, to this listener.
	            case MotionEvent.ACTION_DOWN: {
	                downX = event.getX();
	                downY = event.getY();
	                return true;
	            }
	            case MotionEvent.ACTION_UP: {
	                upX = event.getX();
	                upY = event.getY();

	                // Deltas are start minus end, so a finger moving left gives a positive deltaX.
	                // Example: down at x=400, up at x=250, y unchanged gives deltaX=150, which
	                // beats |deltaY|=0 and MIN_DISTANCE, so onRightSwipe runs; up at x=550 gives
	                // -150 and onLeftSwipe runs.
	                float deltaX = downX - upX;
	                float deltaY = downY - upY;

	                // swipe horizontal?
	                if(Math.abs(deltaX) > Math.abs(deltaY)) {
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
	                // swipe vertical?
	                else {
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
	        // ACTION_MOVE and every other action fall through here unconsumed.
	        return false;
	    }

	}

	
	
	/**
	 * Bar chart view whose dataset is built once in the constructor, so items added to the list
	 * afterwards are not drawn.
	 */
	public class OveralGrothchart extends DemoView {
		public ArrayList<ChairmanDo> growthlist;

		public OveralGrothchart(Context context ,ArrayList<ChairmanDo> growthlist) {
			super(context);
			this.growthlist=growthlist;
			// createDataset runs before createChart and the chart is set during construction, so
			// the list must already be filled when this view is created.
			setChart(createChart(createDataset()));
		}

		

		private CategoryDataset createDataset() {
			DefaultCategoryDataset defaultCategoryDataset = new DefaultCategoryDataset();
			for (int i = 0; i <growthlist.size() ; i++) {
				// Location is both the series key and the category key, so each location becomes
				// its own series with one bar. Admissions must be integer text or Integer.parseInt
				// throws NumberFormatException; a repeated location overwrites the earlier value
				// for that key pair.
				defaultCategoryDataset.addValue(Integer.parseInt(growthlist.get(i).getAdmissions()), growthlist.get(i).getLocation(),
						growthlist.get(i).getLocation());
			}
			return defaultCategoryDataset;
		}

	    private AFreeChart createChart(CategoryDataset noOfStateusDataset) {
	        // The flags after the orientation turn on the legend and tooltips and turn off URLs;
	        // both axis labels are empty.
	        AFreeChart chart = ChartFactory.createBarChart(
	           "Total Admissions by Location",
	            "",
	            "",
	            noOfStateusDataset,
	            PlotOrientation.VERTICAL,
	            true,
	            true,
	            false
	        );
	        chart.setBackgroundPaintType(new SolidColor(Color.WHITE));
	        GradientColor color = new GradientColor(Color.RED, Color.rgb(255, 0, 0));
	        CategoryPlot plot = (CategoryPlot) chart.getPlot();
	        NumberAxis rangeAxis = (NumberAxis) plot.getRangeAxis();
	        // Integer tick units keep the value axis on whole numbers, as admissions are counts.
	        rangeAxis.setStandardTickUnits(NumberAxis.createIntegerTickUnits());
	        BarRenderer renderer = (BarRenderer) plot.getRenderer();
	        renderer.setDrawBarOutline(false);
	        // Because each location is its own series, these paints color the first eight
	        // locations in dataset order, indices 0 to 7; any further location is left to the
	        // renderer's defaults.
	        renderer.setSeriesPaintType(0, new SolidColor(Color.BLUE));
	        renderer.setSeriesPaintType(1, new SolidColor(Color.YELLOW));
	        renderer.setSeriesPaintType(2, new SolidColor(Color.BLUE));
	        renderer.setSeriesPaintType(3, new SolidColor(Color.GREEN));
	        renderer.setSeriesPaintType(4, new SolidColor(Color.BLUE));
	        renderer.setSeriesPaintType(6, new SolidColor(Color.YELLOW));
	        renderer.setSeriesPaintType(5, new SolidColor(Color.RED));
	        renderer.setSeriesPaintType(7, new SolidColor(Color.GREEN));
	        renderer.setShadowVisible(false);
	        renderer.setItemMargin(-1D);
	        // Each bar is capped at 0.20, that is 20 percent, of the available axis length.
	        renderer.setMaximumBarWidth(.20);
	 
	        plot.setRenderer(renderer);
	 
	        CategoryAxis Catgryaxis = plot.getDomainAxis();
	        Catgryaxis.setLabelFont(new Font("Tahoma", 1, 26));
	        Catgryaxis.setMaximumCategoryLabelLines(2);
	        Catgryaxis.setTickLabelFont(new Font("Tahoma", 1, 16));
	        Catgryaxis.setTickLabelsVisible(true);
	        // Category labels are rotated upward by PI/8, i.e. 22.5 degrees, and may wrap onto at
	        // most two lines.
	        Catgryaxis.setCategoryLabelPositions(CategoryLabelPositions.createUpRotationLabelPositions((Math.PI / 8D)));
	        return chart;
	    }


		@Override
		public boolean onTouchEvent(MotionEvent event) {
			return true;
		}
		
	}
	
	/**
	 * Fetches the admissions-by-location JSON off the main thread and builds the chart on the main
	 * thread; onPreExecute, doInBackground and onPostExecute run in that order.
	 */
	private class OverallGrowthdataService extends AsyncTask<Void, Void, String> {
		ProgressDialog pd;
		public OverallGrowthdataService(String date) {
             
			this.date=date;
		}

		String date;
		/**
		 * Reads the whole entity body into memory in 4096-byte chunks, stopping once read returns
		 * zero or -1. The bytes become a String in the platform default charset, and the stream is
		 * closed even when reading throws.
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
		@Override
		protected void onPreExecute() {
			
			super.onPreExecute();
			// The dialog is built on the parent tab-group activity, as this activity is embedded
			// in it. It cannot be cancelled, so it stays up until a branch in onPostExecute
			// dismisses it.
			pd = new ProgressDialog(AdmissionsGraphsthree.this.getParent(),ProgressDialog.THEME_HOLO_LIGHT);
			pd.setMessage("Preparing graph....");
			pd.setIndeterminate(true);
			pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			pd.setCancelable(false);
			pd.show();
		}
		@Override
		protected String doInBackground(Void... params) {
			
			HttpClient httpclient = new DefaultHttpClient();
			BasicHttpContext localContext = new BasicHttpContext();
			// The POST carries no body or parameters.
			HttpPost httpPost = new HttpPost("http://school-portal.example//masters/getTotalAdmissionsByLocation");

			String response;
			try {
				HttpResponse response1 = httpclient.execute(httpPost,localContext);
				HttpEntity entity = response1.getEntity();
				response=getASCIIContentFromEntity(entity);
				
			} catch (Exception e) {
				// Any failure becomes the returned string: the exception's localized message,
				// which may be null. onPostExecute then either fails to parse it as JSON or takes
				// its null branch, and shows the same toast.
				System.out.println(e.getLocalizedMessage());
				response  = e.getLocalizedMessage();
			} finally {
				// The connection manager is shut down on every path, so each run builds and
				// releases its own client.
				httpclient.getConnectionManager().shutdown();
			}
				
				
			return response;			
			
		
		}

		@Override
		protected void onPostExecute(String result) {

			// Only the left arrow is shown, matching onLeftSwipe being the only swipe that
			// navigates.
			rightArrow.setVisibility(View.INVISIBLE);
			leftarrow.setVisibility(View.VISIBLE);
			String json_string = result;
			ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
			// Connectivity is checked after the request has finished; with no active connected
			// network the alert is shown whatever result holds.
			if (conMgr.getActiveNetworkInfo() != null
					&& conMgr.getActiveNetworkInfo().isAvailable()
					&& conMgr.getActiveNetworkInfo().isConnected()) {
	
			System.out.println("login results:"+result);
			if (result != null) {
				try {
					JSONObject jObj = new JSONObject(json_string);
					// getString throws JSONException when status is missing, which lands in the
					// catch below like any malformed body.
					if (jObj.getString("status").equalsIgnoreCase("Success")) {

						JSONArray students = null;
						students = jObj.getJSONArray("data");
						Log.e("growth in admissions one",""+students.toString());
						for (int i = 0; i < students.length(); i++) {
							// A missing location or admissions key throws JSONException and ends
							// the loop, leaving earlier items in growthList and adding no chart;
							// the setters below store the same two values the constructor
							// received.
							ChairmanDo ab_model = new ChairmanDo(students.getJSONObject(i).getString("location"),students.getJSONObject(i).getString("admissions"));
							JSONObject c = students.getJSONObject(i);
							ab_model.setLocation(c.getString("location"));
							ab_model.setAdmissions(c.getString("admissions"));
					        
							growthList.add(ab_model);
						    System.out.println("is calleed....000000 model"+ab_model);
							   
						}
						// The chart is built only after every item is appended, since its dataset
						// is taken once in the constructor; each successful run adds another chart
						// view to relative.
						chart = new OveralGrothchart(AdmissionsGraphsthree.this,growthList);
						relative.addView(chart);
						// Giving the chart the shared detector lets swipes that start on the chart
						// still navigate.
						chart.setOnTouchListener(activitySwipeDetector);
						pd.dismiss();
					
					} else {
						pd.dismiss();
						Toast.makeText(AdmissionsGraphsthree.this,
								"Reports not found, please try again later", 1000)
								.show();

					}
				} catch (JSONException e) {
					pd.dismiss();
					Toast.makeText(AdmissionsGraphsthree.this,
							"Reports not found, please try again later", Toast.LENGTH_SHORT)
							.show();
				}
			} else {
				pd.dismiss();
				Toast.makeText(AdmissionsGraphsthree.this,
						"Reports not found, please try again later", 1000)
						.show();

			}
			}else{
				pd.dismiss();
				AlertDialog.Builder alert = new AlertDialog.Builder(getParent());
				alert.setTitle("Network error");
				alert.setMessage("Unable to connect to the network. Please check your connection and try again later ");

				// The OK button needs no action; AlertDialog closes itself when a button is
				// pressed.
				alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
				}
				});

				alert.show();
			}

		}
	}
	
	
	
	
}
