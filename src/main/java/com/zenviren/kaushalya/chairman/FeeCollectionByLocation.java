/*
 * Fetches per-location fee totals for today's date from a web service, parses the JSON into
 * ChairmanDo records and draws them as a bar chart inside the activity's layout. The
 * OverallGrowthdataService task owns the request: its background step returns the raw response
 * text, and its post-execute step fills growthList and builds an OveralGrothchart from it.
 * ActivitySwipeDetector is attached to the layouts and the chart so that a long horizontal swipe
 * opens a neighbouring chart screen through the parent TabGroupActivity. The activity expects to
 * run inside such a tab group, since both the dialogs and the navigation go through getParent().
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

public class FeeCollectionByLocation extends Activity {
	Globals globals;
	OveralGrothchart chart;
	RelativeLayout relative;
	TextView mtitleview_text,header_tv,nodue;
	ImageView backBtn,rightArrow,leftarrow;
	String date;
	/**
	 * Filled only in the task's onPostExecute and passed by reference to the chart, so each
	 * location appears in it once per JSON entry.
	 */
	ArrayList<ChairmanDo> growthList=null;
	ActivitySwipeDetector activitySwipeDetector;
	boolean dataLoaded = false;
	ProgressDialog mProgressDialog;
	StudentDetails details ;
	ArrayList<String> arr ;
	LinearLayout linear;
	 ArrayList<ChairmanDo> growthListSorted=new  ArrayList<ChairmanDo>();
	 @Override
	 protected void onCreate(Bundle savedInstanceState) {
		 super.onCreate(savedInstanceState);
		 setContentView(R.layout.growthchart_native);
		 relative =(RelativeLayout)findViewById(R.id.relativechart);
		 linear = (LinearLayout)findViewById(R.id.linear_main);

		 SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
		 date = formatter.format(new Date());
		 Log.e("date",date);

		 globals = (Globals)getApplicationContext();
		 // The task starts before the arrows, title views and growthList are assigned below.
		 // onPostExecute is delivered on the main thread after onCreate returns, so those fields
		 // are set by the time it reads them.
		 new OverallGrowthdataService(date).execute();

		 header_tv = (TextView)findViewById(R.id.header_tv);
		 mtitleview_text = (TextView)findViewById(R.id.charttitle_text);
		 backBtn=(ImageView) findViewById(R.id.backarrow);
		 backBtn.setVisibility(View.INVISIBLE);
		 rightArrow= (ImageView) findViewById(R.id.rightarrow_text);
		 leftarrow= (ImageView) findViewById(R.id.leftarrow_text);

		 mtitleview_text.setText("Latest Fee Collection By Location (last 7 days)");
		 header_tv.setText("Fee Collection");
		 arr = new ArrayList<String>();

		 growthList = new ArrayList<ChairmanDo>();
		 activitySwipeDetector = new ActivitySwipeDetector(this);
		 // The same detector instance is shared by the outer layout, the chart container and later
		 // the chart itself, so a swipe starting on any of them is recognised.
		 linear.setOnTouchListener(activitySwipeDetector);
		 relative.setOnTouchListener(activitySwipeDetector);

	 }


	 private class OverallGrowthdataService extends AsyncTask<Void, Void, String> {
		 ProgressDialog pd;
		 String date;
		 public OverallGrowthdataService(String login) {
			 this.date=login;
		 }

		 @Override
		 protected void onPreExecute() {
			 super.onPreExecute();
			 // Built on the parent activity rather than this one because this screen is a child
			 // inside a tab group. Cancelling is disabled, so the spinner stays until
			 // onPostExecute dismisses it.
			 pd= new ProgressDialog(getParent(),ProgressDialog.THEME_HOLO_LIGHT);
			 pd.setMessage("Preparing graph....");
			 pd.setIndeterminate(true);
			 pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			 pd.setCancelable(false); 
			 pd.show();
		 }

		 /**
		  * Reads the whole body in 4096-byte chunks until read returns -1, then decodes it with
		  * the platform default charset, not a strict ASCII decoder. The stream is closed even if
		  * a read throws.
		  */
		 protected String getASCIIContentFromEntity(HttpEntity httpEntity) throws IllegalStateException, IOException {
			 InputStream in = httpEntity.getContent();
			 try {
				 ByteArrayOutputStream out = new ByteArrayOutputStream();
				 int n = 1;
				 while (n>0) {
					 byte[] b = new byte[4096];
					 n =  in.read(b);
					 if (n>0) out.write(b, 0, n);
				 }
				 return out.toString();
			 } finally {
				 in.close();
			 }
		 }


		 @Override
		 protected String doInBackground(Void... params) {

			 HttpClient httpClient = new DefaultHttpClient();
			 HttpContext localContext = new BasicHttpContext();
			 // The date is the yyyy-MM-dd string from onCreate, sent as a query parameter; the
			 // POST carries no body.
			 HttpPost httpPost = new HttpPost("http://school.example//masters/getLatestFeecollectionByLocation?date="+date);
			 String text = null;
			 try {
				 HttpResponse response = httpClient.execute(httpPost,localContext);
				 HttpEntity entity = response.getEntity();
				 text = getASCIIContentFromEntity(entity);

			 } catch (Exception e) {
				 System.out.println(e.getLocalizedMessage());
				 // On any failure the exception message becomes the result. That text then fails
				 // JSON parsing in onPostExecute and ends in the "Reports not found" toast. If the
				 // message is null, the null-result branch shows the same toast.
				 return e.getLocalizedMessage();
			 } finally {
				 // Shuts the client's connections down on both the success and error paths, after
				 // the body has already been read into a string.
				 httpClient.getConnectionManager().shutdown();
			 }

			 return text;

		 }

		 @Override
		 protected void onPostExecute(String results) {
			 if (pd.isShowing()) pd.dismiss();
			 rightArrow.setVisibility(View.VISIBLE);
			 leftarrow.setVisibility(View.VISIBLE);
			 ConnectivityManager conMgr = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
			 // Connectivity is checked only after the request has finished. With no active,
			 // available and connected network, the dialog below is shown and the result is
			 // ignored.
			 if ((conMgr.getActiveNetworkInfo() != null)&& conMgr.getActiveNetworkInfo().isAvailable()&& conMgr.getActiveNetworkInfo().isConnected()) {
				 System.out.println("login results:"+results);
				 if (results!=null) {
					 try {
						 JSONObject mainJson = new JSONObject(results);
						 // Expects an object with a "status" string and, on "Success"
						 // (case-insensitive), a "data" array. A missing key throws JSONException,
						 // which is caught below.
						 if (mainJson.getString("status").equalsIgnoreCase("Success")) {
							 JSONArray resultsArr = mainJson.getJSONArray("data");
							 Log.e("growth in admissions one", ""+resultsArr.toString());
							 JSONObject jsonObject1 ;
							 ChairmanDo cd;
							 for (int i = 0; i < resultsArr.length(); i++) {
								 cd = new ChairmanDo();
								 Log.e("location ::::", ""+resultsArr.getJSONObject(i).getString("location"));
								 jsonObject1 = resultsArr.getJSONObject(i);
								 // The location name is stored through setDay and the amount is
								 // kept as a string. createDataset reads both back through getDay
								 // and getAmount.
								 cd.setDay(jsonObject1.getString("location"));
								 cd.setAmount(jsonObject1.getString("amount"));
								 growthList.add(cd);
								 System.out.println("is calleed....000000 model"+cd);
							 }
							 Log.e("GROWTH LIST SIZE", ""+growthList.size());
							 // The chart is built from the fully filled list and added to the
							 // container. It also gets the swipe listener, because the chart view
							 // would otherwise take touches meant for the layouts underneath.
							 chart = new OveralGrothchart(FeeCollectionByLocation.this, growthList);
							 relative.addView(chart);
							 chart.setOnTouchListener(activitySwipeDetector);
						 } else {
							 Toast.makeText(FeeCollectionByLocation.this, "Reports not found, please try again later",1000).show();
						 }
					 } catch(JSONException e) {
						 Log.e("FeeCollectionByLocation", "Invalid response", e);
						 Toast.makeText(FeeCollectionByLocation.this, "Reports not found, please try again later",Toast.LENGTH_SHORT).show();
					 }
				 } else {
					 Toast.makeText(FeeCollectionByLocation.this, "Reports not found, please try again later",1000).show();
				 }
			 } else {
				 // The OK button's listener is empty, so pressing it only closes the dialog.
				 AlertDialog.Builder alertDialog = new AlertDialog.Builder(getParent());
				 alertDialog.setTitle("Network error");
				 alertDialog.setMessage("Unable to connect to the network. Please check your connection and try again later ");
				 alertDialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
					 public void onClick(DialogInterface dialog,int which) {

					 }
				 });
				 alertDialog.show();
			 }
		 }
	 }

	 /**
	  * A chart view whose data is fixed at construction: the constructor builds the dataset and
	  * the chart once, and nothing here refreshes it.
	  */
	 public class OveralGrothchart extends DemoView {
		 public ArrayList<ChairmanDo> growthlist;
		 public OveralGrothchart(Context context, ArrayList<ChairmanDo> growthlist) {
			 super(context);
			 this.growthlist = growthlist;
			 AFreeChart chart = createChart(createDataset());

			 setChart(chart);
		 }

		 @SuppressWarnings("deprecation")
		 /**
		  * Creates the dataset from the growth list.
		  * 
		  * @return The dataset.
		  */
		 private CategoryDataset createDataset() {
			 DefaultCategoryDataset dataset = new DefaultCategoryDataset();
			 Log.e("growthlist in overall chart", ""+growthlist.size());
			 for ( int i=0; i<growthlist.size(); i++ ) {
				 Log.e("ADDMISSION", ""+growthlist.get(i).getDay());
				 Log.e("LOCATION", ""+growthlist.get(i).getAmount());
				 // The location is used as both the series key and the category key, so each
				 // location is its own series in its own category and takes the colour of its
				 // series index. For example, entries A=500 and B=300 give series 0 "A" with 500
				 // in category "A" and series 1 "B" with 300 in category "B". Each amount must
				 // parse as an int, or parseInt throws NumberFormatException.
				 dataset.addValue(Integer.parseInt(growthlist.get(i).getAmount()),growthlist.get(i).getDay(), growthlist.get(i).getDay());

			 }

			 return dataset;

		 }

		 /**
		  * Creates a chart.
		  * 
		  * @param dataset
		  *            a dataset.
		  * 
		  * @return A chart.
		  */
		 @SuppressWarnings("deprecation")
		 private AFreeChart createChart(final CategoryDataset dataset) {

			 // create the chart...
			 AFreeChart chart = ChartFactory.createBarChart(
					 "Latest Fee Collection By Location (last 7 days)",      // chart title
					 "",               // domain axis label
					 "",                  // range axis label
					 dataset,                  // data
					 PlotOrientation.VERTICAL, // orientation
					 true,                     // include legend
					 true,                     // tooltips
					 false                     // urls
					 );

			 chart.setBackgroundPaintType(new SolidColor(Color.WHITE));



			 // NOW DO SOME OPTIONAL CUSTOMISATION OF THE CHART...
			 GradientColor gp1 = new GradientColor(Color.RED, Color.rgb( 255, 0, 0));


			 // get a reference to the plot for further customisation...
			 CategoryPlot plot = (CategoryPlot) chart.getPlot();

			 // set the range axis to display integers only...
			 final NumberAxis rangeAxis = (NumberAxis) plot.getRangeAxis();
			 // Integer tick units keep the amount axis from showing fractional labels.
			 rangeAxis.setStandardTickUnits(NumberAxis.createIntegerTickUnits());

			 // disable bar outlines...
			 BarRenderer renderer = (BarRenderer) plot.getRenderer();
			 renderer.setDrawBarOutline(false);

			 // set up solid colours for series...
			 renderer.setSeriesPaintType(0, new SolidColor(Color.BLUE));
			 // Series indices 0 to 7 get explicit colours, matching the first eight locations in
			 // response order. Any later series keep the renderer's default paint.
			 renderer.setSeriesPaintType(1, new SolidColor(Color.YELLOW));
			 renderer.setSeriesPaintType(2, new SolidColor(Color.BLUE));
			 renderer.setSeriesPaintType(3, new SolidColor(Color.GREEN));
			 renderer.setSeriesPaintType(4, new SolidColor(Color.BLUE));
			 renderer.setSeriesPaintType(6, new SolidColor(Color.YELLOW));
			 renderer.setSeriesPaintType(5, new SolidColor(Color.RED));
			 renderer.setSeriesPaintType(7, new SolidColor(Color.GREEN));

			 renderer.setShadowVisible(false);

			 renderer.setItemMargin(-1.2);

			 // Caps each bar at 20% of the available axis width, so a small number of locations
			 // does not produce very wide bars.
			 renderer.setMaximumBarWidth(0.2);

			 plot.setRenderer(renderer);


			 CategoryAxis xAxis = (CategoryAxis) plot.getDomainAxis();
			 xAxis.setLabelFont(new Font("Tahoma", Typeface.BOLD, 26));
			 xAxis.setMaximumCategoryLabelLines(2);
			 xAxis.setTickLabelFont(new Font("Tahoma", Typeface.BOLD, 16));
			 xAxis.setTickLabelsVisible(true);
			 // Tick labels are rotated upward by pi/8 (22.5 degrees) and may wrap onto two lines,
			 // which gives longer location names room.
			 xAxis.setCategoryLabelPositions(
					 CategoryLabelPositions.createUpRotationLabelPositions(Math.PI / 8.0)
					 );
			 return chart;
		 }
		 @Override
		public boolean onTouchEvent( MotionEvent event) {
			 // Returning true without calling super means every touch the swipe listener leaves
			 // unconsumed ends here. The base view's own touch handling never runs, and the event
			 // does not pass on to the parent.
			 return true;
		 }
	 }

	 public class ActivitySwipeDetector implements View.OnTouchListener  {
		 static final String logTag = "ActivitySwipeDetector";
		 private Context activity;
		 /**
		  * A distance in pixels, since it is compared with MotionEvent coordinates. A swipe must
		  * be strictly longer than this, so exactly 100 does not count.
		  */
		 static final int MIN_DISTANCE = 100;
		 private float downX, downY, upX, upY;
		 private FragmentTransaction fragmentTransaction;
		 public ActivitySwipeDetector(Context activity){
			 this.activity = activity;
		 }
		 /**
		  * A right-to-left finger movement opens FeeGraphsFour as a child of the tab group. It
		  * relies on the cast to TabGroupActivity succeeding for the parent.
		  */
		 public void onRightSwipe(){
			 Log.i(logTag, "RightToLeftSwipe!");
			 Intent i=new Intent(FeeCollectionByLocation.this,FeeGraphsFour.class);
			 ((TabGroupActivity)getParent()).startChildActivity("Growth Charts", i);
			 overridePendingTransition(R.anim.right_slide_in, R.anim.right_slide_out);

		 }
		 public void onLeftSwipe(){
			 Log.i(logTag, "LeftToRightSwipe!");
			 Intent i=new Intent(FeeCollectionByLocation.this,FeeGraphsTwo.class);
			 ((TabGroupActivity)getParent()).startChildActivity("Growth Charts", i);
			 overridePendingTransition(R.anim.left_slide_in, R.anim.left_slide_out);

		 }
		 public void onDownSwipe(){
			 Log.i(logTag, "onTopToBottomSwipe!");	
		 }
		 public void onUpSwipe(){
			 Log.i(logTag, "onBottomToTopSwipe!");
		 }

		 /**
		  * ACTION_DOWN is always consumed so that the same view goes on to receive ACTION_UP. Only
		  * the down and up points are compared; the path between them is ignored.
		  */
		 public boolean onTouch(View v, MotionEvent event) {
			 switch(event.getAction()){
			 case MotionEvent.ACTION_DOWN: {
				 downX = event.getX();
				 downY = event.getY();
				 return true;
			 }
			 case MotionEvent.ACTION_UP: {
				 upX = event.getX();
				 upY = event.getY();

				 // Differences are taken as start minus end. A positive deltaX means the finger
				 // moved left: for example, down at x=400 and up at x=250 gives 150, which is over
				 // 100 and calls onRightSwipe. A negative deltaY means the finger moved down.
				 float deltaX = downX - upX;
				 float deltaY = downY - upY;

				 // swipe horizontal?
				 if(Math.abs(deltaX) > Math.abs(deltaY)) {
					 if(Math.abs(deltaX) > MIN_DISTANCE){
						 // left or right
						 if(deltaX > 0) { this.onRightSwipe(); return true; }
						 if(deltaX < 0) { this.onLeftSwipe(); return true; }
					 } else {
						 Log.i(logTag, "Horizontal Swipe was only " + Math.abs(deltaX) + " long, need at least " + MIN_DISTANCE);
						 return false; // We don't consume the event
					 } 
				 }
				 // swipe vertical?
				 else {
					 // A gesture whose horizontal and vertical distances are equal falls into this
					 // vertical branch.
					 if(Math.abs(deltaY) > MIN_DISTANCE){
						 // top or down
						 if(deltaY < 0) { this.onDownSwipe(); return true; }
						 if(deltaY > 0) { this.onUpSwipe(); return true; }
					 } else {
						 Log.i(logTag, "Vertical Swipe was only " + Math.abs(deltaY) + " long, need at least " + MIN_DISTANCE);
						 return false; // We don't consume the event
					 } 
				 }
				 return true;
			 }
			 }
			 // Move, cancel and any other actions are not consumed here.
			 return false;
		 }

	 }

	 /**
	  * Overriding without calling super means the back key does nothing on this screen.
	  */
	 @Override
	 public void onBackPressed() {


	 }


}
