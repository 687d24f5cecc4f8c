/*
 * Builds one page of a paged set of section-wise report charts. The page index from the fragment
 * arguments selects one entry of the JSON array returned by Globaldto.getSectionarry(), and a bar
 * chart of that entry is added to the inflated layout. onCreate must run before onCreateView,
 * because the arrow logic and the nested chart both read mPageNumber. The nested SectionWiseChart
 * also writes the outer title view, so it can only be built after onCreateView has looked that
 * view up. The stored preference "exam_count1" gives the page count that decides which navigation
 * arrows show.
 */
package com.zenviren.kaushalya;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import org.json.JSONArray;
import org.json.JSONException;

/**
 * This fragment class describes the behavior we want for each page of the activity.
 */
public class ScreenSlidePageFragment extends Fragment {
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
	public static ScreenSlidePageFragment create(int pageNumber) {
		// The page number goes into the arguments Bundle rather than a field, so Android hands it
		// back when it recreates the fragment.
		ScreenSlidePageFragment fragment = new ScreenSlidePageFragment();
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
	MenuItem item;

	ImageView backBtn, backbtnarrow,rightArrow;

	TextView header_tv;
	public ScreenSlidePageFragment() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		globals = new Globaldto();

		globals.getSectionarry();

		// getArguments() is non-null only when the fragment was built through create(); a fragment
		// made with the bare constructor throws a NullPointerException here.
		mPageNumber = getArguments().getInt(ARG_PAGE);

	}

	boolean dataLoaded = false;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		ViewGroup rootView;

		rootView = (ViewGroup) inflater.inflate(R.layout.growthchart_native1,
				container, false);
		relative = (RelativeLayout) rootView.findViewById(R.id.relativechart);
		linear = (LinearLayout) rootView.findViewById(R.id.linear_main);
		backbtnarrow = (ImageView) rootView.findViewById(R.id.leftarrow_text);
		rightArrow = (ImageView) rootView.findViewById(R.id.rightarrow_text);

		header_tv = (TextView) rootView.findViewById(R.id.header_tv);
		mtitleview_head = (TextView) rootView.findViewById(R.id.charttitle_text);
		backBtn = (ImageView) rootView.findViewById(R.id.backarrow);
		backBtn.setVisibility(View.INVISIBLE);

		Log.e("In menuItem", "item" + mPageNumber);
		Log.e("In menuItem", "item" + this.getPageNumber());
		preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
		// The default is an empty string, so a missing preference makes Integer.parseInt throw
		// NumberFormatException and no view is returned.
		final String count = preferences.getString("exam_count1", "");
		Log.e("In menuItem", "item" + Integer.parseInt(count));
		int val = Integer.parseInt(count);
		// val is the index of the last page; for example, a stored "3" gives 2.
		val = val - 1;
		Log.e("In menuItem", "item" + val);
		
		// With val 2, page 0 shows only the right arrow, page 1 shows both and page 2 shows only
		// the left arrow. When only one page exists, neither arrow shows.
		if(mPageNumber == 0 && mPageNumber!= val){
			rightArrow.setVisibility(View.VISIBLE);
			backbtnarrow.setVisibility(View.INVISIBLE);
		
		}else if(mPageNumber == 0 && mPageNumber==val){
			rightArrow.setVisibility(View.INVISIBLE);
			backbtnarrow.setVisibility(View.INVISIBLE);
		
		}else if(mPageNumber==val){
			rightArrow .setVisibility(View.INVISIBLE);
			backbtnarrow.setVisibility(View.VISIBLE);
		
		}
		else{
			rightArrow .setVisibility(View.VISIBLE);
			backbtnarrow.setVisibility(View.VISIBLE);

		}
		
		// The chart constructor fills the dataset at once and sets mtitleview_head's text, which
		// is why mtitleview_head is looked up above before this point.
		globals = new Globaldto();
		SectionWiseChart chart22 = new SectionWiseChart(getActivity(),
				globals.getSectionarry());
		relative.addView(chart22);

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
	 * A non-static inner class, so it can read the fragment's mPageNumber and title view directly.
	 */
	public class SectionWiseChart extends DemoView {

		public JSONArray growthlist;

		public SectionWiseChart(Activity context, JSONArray growthlist) {
			super(context);
			this.growthlist = growthlist;
			setChart(createChart(createDataset()));
		}

		private CategoryDataset createDataset() {
			DefaultCategoryDataset dataset = new DefaultCategoryDataset();
			try {

				// getJSONObject(mPageNumber) throws JSONException when the page index is past the
				// array end; the catch below then leaves the title unset and the dataset empty.
				JSONArray json2 = new JSONArray(growthlist.toString());

				// org.json returns the text "null" for a JSON null, so this comparison also
				// catches a null name. An exam name of "Unit 1" gives the title "SectionWise Unit
				// 1 Reports".
				if (!json2.getJSONObject(mPageNumber).getString("exame_name").equals("null")){
					mtitleview_head
							.setText("SectionWise "
									+ json2.getJSONObject(mPageNumber).getString(
											"exame_name") + " Reports");
				}else{
					mtitleview_head.setText("SectionWise Reports");

				}

				// The highest, average and lowest bars are optional and appear only when their key
				// is present. Their text must parse as a double; a NumberFormatException is caught
				// as a JSONException is.
				if(json2.getJSONObject(mPageNumber).has("highest_marks")){
					// Each value gets its own row key and column, so each bar is a separate series
					// with its own colour and legend entry.
					dataset.addValue(
							Double.parseDouble(json2.getJSONObject(mPageNumber).getString(
									"highest_marks")), "Marks1", "Highest Marks");

				}
				if(json2.getJSONObject(mPageNumber).has("average_marks")){
					dataset.addValue(Double.parseDouble(json2.getJSONObject(mPageNumber).getString(
							"average_marks")), "Marks2", "Average Marks");
				}
				if(json2.getJSONObject(mPageNumber).has("lowest_marks")){
					dataset.addValue(
							Double.parseDouble(json2.getJSONObject(mPageNumber).getString(
									"lowest_marks")), "Marks3", "Lowest Marks");

				}
				// my_marks is the one required key: if it is missing, JSONException ends the
				// method. A JSON null instead draws a zero-height "My Marks" bar.
				if(!json2.getJSONObject(mPageNumber).getString(
						"my_marks").equals("null")){
					dataset.addValue(Double.parseDouble(json2.getJSONObject(mPageNumber).getString(
							"my_marks")), "Marks4", "My Marks");

				}else{
					dataset.addValue(0, "Marks4", "My Marks");

				}

			
			} catch (JSONException e) {
				// The bars added before the failure are still returned and drawn.
				e.printStackTrace();
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
			// May be only partly filled, holding just the bars added before any exception.
			return dataset;
		}

		private AFreeChart createChart(final CategoryDataset dataset) {
			// create the chart...
			AFreeChart chart = ChartFactory.createBarChart("", // chart
																// title
					"", // domain axis label
					"", // range axis label
					dataset, // data
					PlotOrientation.VERTICAL, // orientation
					true, // include legend
					true, // tooltips?
					false // URLs?
					);

			// set the background color for the chart...
			chart.setBackgroundPaintType(new SolidColor(Color.WHITE));
			GradientColor chartColor = new GradientColor(Color.RED,
					Color.rgb(255, 0, 0));
			CategoryPlot plot = (CategoryPlot) chart.getPlot();
			NumberAxis rangeAxis = (NumberAxis) plot.getRangeAxis();
			// Integer tick units keep the range-axis labels on whole numbers.
			rangeAxis.setStandardTickUnits(NumberAxis.createIntegerTickUnits());
			BarRenderer renderer = (BarRenderer) plot.getRenderer();
			renderer.setDrawBarOutline(false);
			// Series indices follow the order in which rows were first added, not the row names.
			// With all keys present, highest is red, average yellow, lowest blue and my marks
			// green. Without highest_marks, average becomes series 0 and is drawn red.
			renderer.setSeriesPaintType(0, new SolidColor(Color.RED));
			renderer.setSeriesPaintType(1, new SolidColor(Color.YELLOW));
			renderer.setSeriesPaintType(2, new SolidColor(Color.BLUE));
			renderer.setSeriesPaintType(3, new SolidColor(Color.GREEN));
			renderer.setSeriesPaintType(4, new SolidColor(Color.BLUE));
			renderer.setSeriesPaintType(6, new SolidColor(Color.YELLOW));
			renderer.setSeriesPaintType(5, new SolidColor(Color.RED));
			renderer.setSeriesPaintType(7, new SolidColor(Color.GREEN));
			renderer.setShadowVisible(false);
			// The item margin is the share of each category's width left as gaps between the bars
			// of that category.
			renderer.setItemMargin(0.2);
			plot.setRenderer(renderer);
			final CategoryAxis axis = plot.getDomainAxis();
			axis.setLabelFont(new org.afree.graphics.geom.Font("Tahoma",
					org.afree.graphics.geom.Font.BOLD, 26));
			axis.setMaximumCategoryLabelLines(2);
			axis.setTickLabelFont(new org.afree.graphics.geom.Font("Tahoma",
					org.afree.graphics.geom.Font.BOLD, 16));
			axis.setTickLabelsVisible(true);
			// Rotating labels up by π/6 (30 degrees), on up to two lines, lets labels such as
			// "Average Marks" fit under narrow bars.
			final CategoryLabelPositions p = CategoryLabelPositions
					.createUpRotationLabelPositions(Math.PI / 6.0);
			axis.setCategoryLabelPositions(p);

			return chart;
		}
	}
}
