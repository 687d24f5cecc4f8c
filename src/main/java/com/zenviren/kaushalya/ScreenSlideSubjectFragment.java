/*
 * Builds one page of a paged set of subject growth charts. The page index from the fragment
 * arguments selects a subject name from globals.getArray(). That subject's object inside
 * globals.getSubjectwise() supplies exam values, and a line chart of them is added to the layout.
 * The points are ordered by Constants.getInstance().getExamList(), not by the JSON key order, and
 * only exams present in both appear. The stored preference "subject_count" decides which
 * navigation arrows show.
 */
package com.zenviren.kaushalya;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Set;

import org.afree.chart.AFreeChart;
import org.afree.chart.ChartFactory;
import org.afree.chart.axis.CategoryAxis;
import org.afree.chart.axis.CategoryLabelPositions;
import org.afree.chart.axis.NumberAxis;
import org.afree.chart.plot.CategoryPlot;
import org.afree.chart.plot.PlotOrientation;
import org.afree.chart.renderer.category.LineAndShapeRenderer;
import org.afree.data.RangeType;
import org.afree.data.category.CategoryDataset;
import org.afree.data.category.DefaultCategoryDataset;
import org.afree.graphics.GradientColor;
import org.afree.graphics.SolidColor;
import org.json.JSONObject;

/**
 * This fragment class describes the behavior we want for each page of the activity.
 */
public class ScreenSlideSubjectFragment extends Fragment {
	/**
	 * The argument key for the page number this fragment represents.
	 */
	public static final String ARG_PAGE = "page";

	/**
	 * The fragment's page number, which is set to the argument value for {@link #ARG_PAGE}.
	 */
	private int mPageNumber;
	RelativeLayout relative;
	/**
	 * Factory method for this fragment class. Constructs a new fragment for the given page number.
	 */
	public static ScreenSlideSubjectFragment create(int pageNumber) {
		ScreenSlideSubjectFragment fragment = new ScreenSlideSubjectFragment();
		Bundle args = new Bundle();
		args.putInt(ARG_PAGE, pageNumber);
		fragment.setArguments(args);
		return fragment;
	}

	TextView nodue;
	Globaldto globals;
	ProgressDialog mProgressDialog;
	LinearLayout linear;
	TextView mtitleview_head;

	ImageView backBtn, backbtnarrow,rightArrow;

	TextView header_tv;
	Globals globals2;

	public ScreenSlideSubjectFragment() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		globals = new Globaldto();

		globals.getSectionarry();

		mPageNumber = getArguments().getInt(ARG_PAGE);

	}

	boolean dataLoaded = false;

	@Override
	@SuppressLint("ClickableViewAccessibility")
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		ViewGroup rootView;

		rootView = (ViewGroup) inflater.inflate(R.layout.growthchart_native1, container, false);
		relative = (RelativeLayout) rootView.findViewById(R.id.relativechart);
		linear = (LinearLayout) rootView.findViewById(R.id.linear_main);
		backbtnarrow = (ImageView) rootView.findViewById(R.id.leftarrow_text);
		rightArrow = (ImageView) rootView.findViewById(R.id.rightarrow_text);

		header_tv = (TextView) rootView.findViewById(R.id.header_tv);
		mtitleview_head = (TextView) rootView.findViewById(R.id.charttitle_text);
		backBtn = (ImageView) rootView.findViewById(R.id.backarrow);
		header_tv.setText("Growth Chart");
		backBtn.setVisibility(View.INVISIBLE);
		Log.e("json in 1234545678", "" + globals.getSubjectwise());
		
		// The chart is built before the arrow logic, so it is already added even if the preference
		// parse below throws. Its constructor sets the title text, so mtitleview_head must be
		// looked up first.
		chart = new SectionWiseChart(getActivity(),
				globals.getSubjectwise());
		relative.addView(chart);
		
		Log.e("In menuItem", "item" + mPageNumber);
		Log.e("In menuItem", "item" + this.getPageNumber());
		
		
		preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
		// An empty default makes Integer.parseInt throw NumberFormatException when the preference
		// was never stored.
		final String count = preferences.getString("subject_count", "");
		Log.e("In menuItem", "item" + Integer.parseInt(count));
		int val = Integer.parseInt(count);
		val = val - 1;
		Log.e("In menuItem", "item" + val);
		// The same arrow table applies as on the section pages: the first of several pages gets
		// only the right arrow, a single page gets none, the last page only the left arrow and
		// middle pages both.
		if(mPageNumber == 0 && mPageNumber != val){
			Log.e("mPageNumber == 0", "mPageNumber == 0");
			rightArrow.setVisibility(View.VISIBLE);
			backbtnarrow.setVisibility(View.INVISIBLE);

		
		}else if(mPageNumber == 0 && mPageNumber==val){
			rightArrow.setVisibility(View.INVISIBLE);
			backbtnarrow.setVisibility(View.INVISIBLE);

		}else if(mPageNumber==val){
			Log.e("mPageNumber == 0111", "mPageNumber == 0111");

			rightArrow .setVisibility(View.INVISIBLE);
			backbtnarrow.setVisibility(View.VISIBLE);

		}
		else{
			rightArrow .setVisibility(View.VISIBLE);
			backbtnarrow.setVisibility(View.VISIBLE);

		}
		
	
		
		
		return rootView;
	}

	/**
	 * Returns the page number represented by this fragment object.
	 */
	public int getPageNumber() {
		return mPageNumber;
	}

	
	SharedPreferences preferences;
	/**
	 * Holds the chart view added to the layout in onCreateView.
	 */
	SectionWiseChart chart;
	public class SectionWiseChart extends DemoView {

		public JSONObject growthlist;

		public SectionWiseChart(Activity context, JSONObject growthlist) {
			super(context);
			this.growthlist = growthlist;
			setChart(createChart(createDataset()));
		}

		private CategoryDataset createDataset() {
			DefaultCategoryDataset dataset = new DefaultCategoryDataset();
			try {
				JSONObject reports = new JSONObject(growthlist.toString());
				Log.e("json in 1234545678", "" + reports);

				Iterator<String> key = reports.keys();
				Log.e("category keysssss", "" + key);

				// next() throws NoSuchElementException when the subject-wise object is empty; the
				// catch-all below then returns an empty dataset and the title stays unset.
				Log.e("category keysssss", "" + key.next());
				
				// If this page's subject is missing, nothing is added and the chart is empty. An
				// index past the subject list throws and is caught below.
				if(growthlist.has(globals.getArray().get(mPageNumber))){
					Log.e("reports.getString;", "" + growthlist.getString(globals.getArray().get(mPageNumber)).toString());

				reports = reports.getJSONObject(globals.getArray().get(mPageNumber));
				
				mtitleview_head.setText(globals.getArray().get(mPageNumber)
						+ " Subject Report");
			
			// parse the subject's exam values out of the JSON text as "name":value pairs
			String jsonText =  reports.toString().replace(" ", "").replace("{", "").toString();
		    // The text is split by hand rather than read through the JSON API. For example, {"Unit
		    // Test 1":45.5,"Mid Term":60} becomes the pieces "UnitTest1":45.5 and "MidTerm":60}.
		    // Each key keeps its quotes and loses its spaces.
		    String[] str=jsonText.split(",");
		 
		    Log.e("json in 1234545678", "" + reports);
		    Log.e("json in 1234545678keys", "" + reports.keys());
		    
		    System.out.println("json in 1234545678keys str"+str);
		    
		    Hashtable<String, String> hashTable = new Hashtable<String, String>();
		    LinkedHashMap<String, String> keyExamName = new LinkedHashMap<String, String>();
		    for(String str1:str){
		    	
		    	// A piece without a colon is skipped. A later piece whose key matches after spaces
		    	// are removed overwrites the earlier value.
		    	String [] keyHashTable=str1.replace(" ", "").replace("}", "").split(":");
		    	if(keyHashTable.length>1){
		    	String sKey=keyHashTable[0];
		    	
		    	hashTable.put(sKey, keyHashTable[1]);
	    		Log.e("hashTable123", "hash123:::"+hashTable);
		    	Log.e("hashTable123", "sKey:::"+sKey);
		    	}
		    }
		    
		    // The exam list fixes the point order. The LinkedHashMap keeps that insertion order,
		    // and when two names collapse to the same spaceless key, the first position is kept.
		    ArrayList<ExamReultsListModel> examListOuter=Constants.getInstance().getExamList();
		    Log.e("examNameOuter", "examNameOuter size::"+examListOuter);
		    for(int i=0;i<examListOuter.size();i++){
		    	Log.e("examNameOuter", "examNameOuter size::"+examListOuter.get(i).getExamName());
		    	String examNameOuter=examListOuter.get(i).getExamName().replace(" ", "").trim();
		    	// The name is wrapped in quotes and stripped of spaces to match the parsed keys;
		    	// for example, "Mid Term" looks up "\"MidTerm\"".
		    	String value=hashTable.get('"'+examNameOuter+'"');
		    	if(value!=null){
		    		Log.e("examNameOuter", "examNameOuter::"+examNameOuter);
		    		Log.e("examNameOuter", "examNameOuter hashtable::"+hashTable);
		    		Log.e("value", "examNameOuter Value::"+value);
		    		keyExamName.put(examNameOuter, value);
		    	}
		    }
		    Log.e("value", "examNameOuter Value new hash1::"+keyExamName);
		    
		    	for(String key1:keyExamName.keySet()){
		    		
		    		// A value that is quoted text or the word null fails Double.parseDouble. The
		    		// outer catch then keeps only the points added before it.
		    		dataset.addValue(
							Double.parseDouble(keyExamName.get(key1)), "Growth%", key1);
		    	}
		   
				}
				
				
			} catch (Exception e) {
				e.printStackTrace();
			}
			return dataset;
		}

		private AFreeChart createChart(final CategoryDataset dataset) {
			// create the chart...
			AFreeChart chart = ChartFactory.createLineChart("", // chart
																// title
					"Exams", // domain axis label
					"Growth %", // range axis label
					dataset, // data
					PlotOrientation.VERTICAL, // orientation
					true, // include legend
					true, // tooltips?
					false // URLs?
					);

			// set the background color for the chart...
			chart.setBackgroundPaintType(new SolidColor(Color.WHITE));
			// A gradient from transparent to dark blue, used for the range label, both axis lines
			// and the line of series 0.
			GradientColor chartColor = new GradientColor(Color.TRANSPARENT,
					Color.rgb(40, 70, 120));
			CategoryPlot plot = (CategoryPlot) chart.getPlot();
			plot.setBackgroundPaintType(new SolidColor(Color.WHITE));
			plot.setRangeGridlinesVisible(true);
			plot.setDomainGridlinesVisible(true);
			NumberAxis rangeAxis = (NumberAxis) plot.getRangeAxis();
			rangeAxis.setStandardTickUnits(NumberAxis.createIntegerTickUnits());
			rangeAxis.setLimitRange(0, 900);
			// POSITIVE keeps the automatic range from extending below zero.
			rangeAxis.setRangeType(RangeType.POSITIVE);
			rangeAxis.setLabelPaintType(chartColor);
			rangeAxis.setAxisLinePaintType(chartColor);

			GradientColor color1 = new GradientColor(Color.RED, Color.rgb(
					255, 0, 0));
			CategoryAxis xAxis = plot.getDomainAxis();
			// Labels are rotated up by π/8 (22.5 degrees), and with a width ratio of 1 each label
			// may use the full category width.
			final CategoryLabelPositions p = CategoryLabelPositions.createUpRotationLabelPositions(Math.PI / 8.0);
			xAxis.setCategoryLabelPositions(p);
			xAxis.setTickMarksVisible(false);
			xAxis.setUpperMargin(0.04);
			xAxis.setAxisLinePaintType(chartColor);
			xAxis.setAxisLineStroke(1f);
			xAxis.setMaximumCategoryLabelWidthRatio(1f);
			// This renderer replaces the default one. The dataset has a single series, "Growth%",
			// which is drawn 2.5 wide with each point's value printed beside it.
			LineAndShapeRenderer renderer = new LineAndShapeRenderer();
			renderer.setSeriesPaintType(0, chartColor);
			renderer.setSeriesPaintType(1, color1);
			renderer.setSeriesStroke(0, 2.5f);
			renderer.setBaseItemLabelsVisible(true);
			plot.setRenderer(renderer);

			LineAndShapeRenderer renderer1 = new LineAndShapeRenderer();
			chart.getCategoryPlot().setRenderer(renderer);
			

			return chart;
		}
	}
}
