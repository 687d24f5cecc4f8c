/*
 * Shows today's fee collection per location as a bar chart. onCreate formats today's date and
 * starts OverallGrowthdataService, which POSTs it to a report endpoint off the main thread. On the
 * main thread its onPostExecute parses the JSON into ChairmanDo records in growthList, builds an
 * OveralGrothchart from them and adds it to the relative layout. One ActivitySwipeDetector
 * instance is shared by both layouts and the chart, and a right-to-left swipe opens FeeGraphsTwo
 * inside the parent TabGroupActivity.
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

public class FeeGraphsOne extends Activity {
    StudentDetails details;
    TextView mtitleview_text,header_tv,nodue;
    ImageView backBtn,rightArrow;
    Globals globals;
    /**
     * Filled only by onPostExecute and handed to the chart by reference; it is never cleared, so
     * each response's records are appended to whatever is already there.
     */
    ArrayList<ChairmanDo> growthList = null;
    OveralGrothchart chart;
    ActivitySwipeDetector activitySwipeDetector;
    ArrayList<String> arr;
    boolean dataLoaded = false;
    LinearLayout linear;
    ArrayList<ChairmanDo> growthListSorted = new ArrayList<ChairmanDo>();
    String date;
    RelativeLayout relative;
    ProgressDialog mProgressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.growthchart_native);
        relative = (RelativeLayout)findViewById(R.id.relativechart);
        linear = (LinearLayout)findViewById(R.id.linear_main);

        // Year-month-day with zero padding and no time part; this string is sent as the date query
        // parameter.
        date = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        Log.e("date", date);
        // The task is started before growthList and the other fields below are assigned. This
        // still works because onPostExecute is posted to the main thread, so it can only run after
        // onCreate has returned.
        new OverallGrowthdataService(date).execute();

        header_tv = (TextView)findViewById(R.id.header_tv);
        mtitleview_text = (TextView)findViewById(R.id.charttitle_text);
        backBtn = (ImageView)findViewById(R.id.backarrow);
        // Only the back arrow is hidden here; the right arrow is made visible in onPostExecute
        // once the response arrives.
        backBtn.setVisibility(View.INVISIBLE);
        rightArrow = (ImageView)findViewById(R.id.rightarrow_text);
        mtitleview_text.setText("Daily Fee Collection");
        header_tv.setText("Fee Collection");
        arr = new ArrayList<String>();
        globals = (Globals)getApplicationContext();
        growthList = new ArrayList<ChairmanDo>();
        // One detector instance serves both layouts now and the chart later, so a swipe starting
        // on any of them is handled the same way.
        activitySwipeDetector = new ActivitySwipeDetector(this);
        linear.setOnTouchListener(activitySwipeDetector);
        relative.setOnTouchListener(activitySwipeDetector);

    }

    public class ActivitySwipeDetector implements View.OnTouchListener {

        private Context activity;
        /**
         * Threshold in touch coordinates (pixels); a swipe must be strictly longer than this on
         * its dominant axis.
         */
        static final int MIN_DISTANCE = 100;
        private float downX, downY, upX, upY;
        static final String logTag = "ActivitySwipeDetector";
        private FragmentTransaction fragmentTransaction;

        public ActivitySwipeDetector(Context context)
        {
            activity = context;
        }

        /**
         * Called when the finger moves right to left (deltaX positive). getParent() must be a
         * TabGroupActivity or the cast throws ClassCastException.
         */
        public void onRightSwipe()
        {
            Log.i(logTag, "RightToLeftSwipe!");
            Intent in4 = new Intent(FeeGraphsOne.this, FeeGraphsTwo.class);
            TabGroupActivity parentActivity4 = (TabGroupActivity) getParent();
            parentActivity4.startChildActivity("Growth Charts", in4);
            overridePendingTransition(R.anim.right_slide_in, R.anim.right_slide_out);
        }


        /**
         * A left-to-right swipe is consumed but only logged, so there is no way back from this
         * screen by swiping.
         */
        public void onLeftSwipe()
        {
            Log.i(logTag, "LeftToRightSwipe!");

        }
        public void onDownSwipe()
        {
            Log.i(logTag, "onTopToBottomSwipe!");
        }
        public void onUpSwipe()
        {
            Log.i(logTag, "onBottomToTopSwipe!");
        }

        @Override
        public boolean onTouch(View v, MotionEvent event)
        {
            switch(event.getAction())
            {
                case MotionEvent.ACTION_DOWN:
                {
                    downX = event.getX();
                    downY = event.getY();
                    // Consuming ACTION_DOWN is required; a listener that returns false here does
                    // not receive the later ACTION_UP for the same gesture.
                    return true;
                }
                case MotionEvent.ACTION_UP:
                {
                    upX = event.getX();
                    upY = event.getY();

                    // Down minus up, so a positive deltaX means the finger moved left. Example:
                    // down x=400, up x=250 gives deltaX=150; if |deltaY| is smaller and 150 > 100,
                    // onRightSwipe runs.
                    float deltaX = downX - upX;
                    float deltaY = downY - upY;

                    // swipe horizontal?
                    if(Math.abs(deltaX) > Math.abs(deltaY) )
                    {
                        // Example: a horizontal move of 80 fails the check, is logged, and returns
                        // false so other handlers can still see the event.
                        if(Math.abs(deltaX) > MIN_DISTANCE)
                        {
                            // left or right
                            if(deltaX > 0)
                            {   this.onRightSwipe(); return true; }
                            if(deltaX < 0)
                            {   this.onLeftSwipe(); return true; }
                        }
                        else {
                            Log.i(logTag, "Horizontal Swipe was only " + Math.abs(deltaX) + " long, need at least " + MIN_DISTANCE);
                            return false; // We don't consume the event
                        }
                    }
                    // swipe vertical?
                    else {
                        if(Math.abs(deltaY) > MIN_DISTANCE)
                        {
                            // top or down
                            if(deltaY < 0)
                            {    this.onDownSwipe(); return true; }
                            if(deltaY > 0)
                            {    this.onUpSwipe(); return true;   }
                        }
                        else {
                            Log.i(logTag, "Vertical Swipe was only " + Math.abs(deltaY) + " long, need at least " + MIN_DISTANCE);
                            return false; // We don't consume the event
                        }
                    }
                    return true;
                }
            }
            // ACTION_MOVE and every other action are not consumed.
            return false;
        }

    }

    /**
     * Chart view built entirely in its constructor from the list it is given; it does not track
     * later changes to the list.
     */
    public class OveralGrothchart extends DemoView{
        public OveralGrothchart(Context context,ArrayList<ChairmanDo> growthlist2) {
            super(context);
            // Must be assigned before createDataset runs on the next line, because that method
            // reads this field.
            this.growthlist =growthlist2;

            setChart(createChart(createDataset()));
        }

        public ArrayList<ChairmanDo> growthlist;
        /**
         * Each record becomes one value whose row key and column key are both its location, so
         * every location is its own series and category, with its own legend entry and colour. A
         * repeated location overwrites the earlier value rather than adding to it.
         */
        private CategoryDataset createDataset() {
            DefaultCategoryDataset dataset = new DefaultCategoryDataset();
            Log.e("growthlist in overall chart", growthlist.size()+"");
            for (int i = 0; i < growthlist.size(); i++) {
                Log.e("ADDMISSION", growthlist.get(i).getAmount() + "");
                Log.e("LOCATION", growthlist.get(i).getLocation() + "");
                // The amount must be an integer string; a value such as "12.5" makes parseInt
                // throw NumberFormatException, which the JSONException handler in onPostExecute
                // does not catch.
                dataset.addValue(Integer.parseInt(growthlist.get(i).getAmount()),
                        growthlist.get(i).getLocation(), growthlist.get(i)
                                .getLocation());
            }
            Log.e("DATASET SIZE", dataset.getRowCount() + "");
            return dataset;
        }

        private AFreeChart createChart(CategoryDataset dataset) {
            AFreeChart chart = ChartFactory.createBarChart(
                    "Daily Fee Collection", // chart title
                    "", // domain axis label
                    "", // range axis label
                    dataset, // data
                    PlotOrientation.VERTICAL, // orientation
                    true, // include legend
                    true, // tooltips
                    false // urls
            );

            chart.setBackgroundPaintType(new SolidColor(Color.WHITE));
            GradientColor gp0 = new GradientColor(Color.RED, Color.rgb(255, 0, 0));

            CategoryPlot plot = (CategoryPlot) chart.getPlot();
            NumberAxis rangeAxis = (NumberAxis) plot.getRangeAxis();
            // Integer tick units keep the range axis labelled in whole amounts.
            rangeAxis.setStandardTickUnits(NumberAxis.createIntegerTickUnits());
            BarRenderer renderer = (BarRenderer) plot.getRenderer();
            renderer.setDrawBarOutline(false);
            // Series colours are set by row index, i.e. by the order in which locations first
            // appear in the response; series beyond index 7 use the renderer defaults.
            renderer.setSeriesPaintType(0, new SolidColor(Color.BLUE));
            renderer.setSeriesPaintType(1, new SolidColor(Color.YELLOW));
            renderer.setSeriesPaintType(2, new SolidColor(Color.BLUE));
            renderer.setSeriesPaintType(3, new SolidColor(Color.GREEN));
            renderer.setSeriesPaintType(4, new SolidColor(Color.BLUE));
            renderer.setSeriesPaintType(6, new SolidColor(Color.YELLOW));
            renderer.setSeriesPaintType(5, new SolidColor(Color.RED));
            renderer.setSeriesPaintType(7, new SolidColor(Color.GREEN));
            renderer.setShadowVisible(false);
            renderer.setItemMargin(-1.2);
            // Caps each bar at 0.2 of the available axis length, so a single location does not
            // fill the whole plot.
            renderer.setMaximumBarWidth(.200);
            plot.setRenderer(renderer);

            CategoryAxis categoryAxis = (CategoryAxis) plot.getDomainAxis();
            categoryAxis.setLabelFont(new Font("Tahoma", Typeface.BOLD, 26));
            categoryAxis.setMaximumCategoryLabelLines(2);
            categoryAxis.setTickLabelFont(new Font("Tahoma", Typeface.BOLD, 16));
            categoryAxis.setTickLabelsVisible(true);

            // Tick labels are rotated upward by pi/8 (22.5 degrees) so long location names fit.
            categoryAxis
                    .setCategoryLabelPositions(CategoryLabelPositions
                            .createUpRotationLabelPositions(Math.PI / 8.0));

            return chart;
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            return true;
        }
    }

    private class OverallGrowthdataService extends
            AsyncTask<Void, Void, String> {

        String date;
        /**
         * Spinner shown from onPreExecute until onPostExecute dismisses it.
         */
        ProgressDialog pd;

        public OverallGrowthdataService(String date) {
            this.date = date;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // Built on the parent activity's context rather than this embedded activity's.
            pd = new ProgressDialog(FeeGraphsOne.this.getParent(), AlertDialog.THEME_HOLO_LIGHT);
            pd.setMessage("Preparing graph....");
            pd.setIndeterminate(true);
            pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            // Not cancelable, so the user cannot dismiss it before the response arrives.
            pd.setCancelable(false);
            pd.show();
        }

        /**
         * Copies the entity stream into memory in 4096-byte chunks until read returns a
         * non-positive count. The stream is closed in the finally block even if a read throws.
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
            // Decoded with the platform default charset.
            return new String(out.toByteArray());
        }

        @Override
        protected String doInBackground(Void... params) {
            HttpClient httpClient = new DefaultHttpClient();
            HttpContext localContext = new BasicHttpContext();

            HttpPost httpPost = new HttpPost(
                    "http://reports.example//masters/getDayFeecollection?date="+date);

            String text = null;
            try {
                HttpResponse response = httpClient.execute(httpPost,
                        localContext);

                HttpEntity entity = response.getEntity();
                text = getASCIIContentFromEntity(entity);

            } catch (Exception e) {
                System.out.println(e.getLocalizedMessage());
                return e.getLocalizedMessage();
            } finally {
                // Runs on both success and failure, releasing the client's connections.
                httpClient.getConnectionManager().shutdown();
            }
            return text;
        }

        @Override
        protected void onPostExecute(String results) {
            // Dismissed first so the spinner closes on every path below.
            pd.dismiss();

            rightArrow.setVisibility(View.VISIBLE);
            // Connectivity is checked only after the request has finished. With no active
            // connected network the alert is shown whatever results holds.
            ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            if (conMgr.getActiveNetworkInfo() != null
                    && conMgr.getActiveNetworkInfo().isAvailable()
                    && conMgr.getActiveNetworkInfo().isConnected()) {
                System.out.println("login results:" + results);
                if (results != null) {

                    try {
                        JSONObject resultsObj = new JSONObject(results);

                        // A missing "status" key throws JSONException, which leads to the same
                        // toast as a non-success status; the comparison ignores case.
                        if (resultsObj.getString("status").equalsIgnoreCase(
                                "Success")) {
                            JSONArray jsonArray = resultsObj
                                    .getJSONArray("data");

                            Log.e("growth in admissions one",
                                    jsonArray.toString() + "");
                            // Each element needs both "location" and "amount". If one is missing,
                            // JSONException stops the loop, records already appended stay in
                            // growthList, and no chart is built.
                            for (int i = 0; i < jsonArray.length(); i++) {
                                ChairmanDo aObj = new ChairmanDo();
                                Log.e("location ::::",
                                        jsonArray.getJSONObject(i).getString(
                                                "location"));
                                JSONObject obj = jsonArray.getJSONObject(i);
                                aObj.setLocation(obj.getString("location"));
                                aObj.setAmount(obj.getString("amount"));
                                growthList.add(aObj);
                                System.out.println("is calleed....000000 model"
                                        + aObj);
                            }

                            Log.e("GROWTH LIST SIZE", growthList.size() + "");
                            // Built only after the whole array has been parsed, so the chart sees
                            // every record from this response.
                            chart = new OveralGrothchart(FeeGraphsOne.this,
                                    growthList);
                            relative.addView(chart);
                            // Lets swipes over the chart navigate; otherwise its own onTouchEvent
                            // would swallow them.
                            chart.setOnTouchListener(activitySwipeDetector);
                        } else {
                            Toast toast = Toast.makeText(FeeGraphsOne.this,
                                    "Reports not found, please try again later",
                                    1000);
                            toast.show();
                        }
                    } catch (JSONException e) {
                        Toast.makeText(FeeGraphsOne.this,
                                "Reports not found, please try again later",
                                1000).show();
                    }

                } else {
                    Toast toast = Toast.makeText(FeeGraphsOne.this,
                            "Reports not found, please try again later", 1000);
                    toast.show();
                }
            } else {
                // Built on the parent activity's context, like the progress dialog; the Ok button
                // only closes it.
                AlertDialog.Builder altDialog = new AlertDialog.Builder(
                        FeeGraphsOne.this.getParent());
                altDialog.setTitle("Network error");
                altDialog
                        .setMessage("Unable to connect to the network. Please check your connection and try again later ");
                altDialog.setPositiveButton("Ok",
                        new DialogInterface.OnClickListener() {
                            public void onClick(
                                    DialogInterface dialoginterface, int i) {

                            }
                        });
                altDialog.show();
            }
        }
    }

}
