/*
 * Draws one exam's class-wise marks as a bar chart on one page of a swiping pager. create stores
 * the page index in the arguments, and onCreate reads it back. onCreateView then sets the left and
 * right arrows from the "exam_count" preference and adds a SectionWiseChart built over
 * Globaldto.getClassarry(). That chart's createDataset takes the JSON object at the page index,
 * writes its exam name into the title and turns up to four mark fields into bars, which
 * createChart styles with AFreeChart.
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

public class ScreenSlideClasswiseFragment extends Fragment {

	TextView mtitleview_head, nodue, header_tv;
	RelativeLayout relative;
	Globaldto global;
	LinearLayout linear;
	ImageView backBtn, backbtnarrow, rightArrow;
	Globals globals;
	MenuItem item;
	public static final String ARG_PAGE = "page";
	private int mPageNumber;
	ProgressDialog mProgressDialog;
	boolean dataLoaded = false;
	SharedPreferences preferences;

	/**
	 * The page index goes in the arguments Bundle, which the framework restores when it re-creates
	 * the fragment through the empty constructor.
	 */
	public static ScreenSlideClasswiseFragment create(int pageNumber) {
		ScreenSlideClasswiseFragment fragment = new ScreenSlideClasswiseFragment();
		Bundle args = new Bundle();
		args.putInt(ARG_PAGE, pageNumber);
		fragment.setArguments(args);
		return fragment;
	}

	public ScreenSlideClasswiseFragment() {
	}

	public void onBackPressed() {

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		global = new Globaldto();
		global.getSectionarry();
		// Requires arguments set by create; without them getArguments() returns null.
		mPageNumber = getArguments().getInt(ARG_PAGE);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		ViewGroup rootView = (ViewGroup) inflater.inflate(
				R.layout.growthchart_native1, container, false);

		relative = (RelativeLayout) rootView.findViewById(R.id.relativechart);
		linear = (LinearLayout) rootView.findViewById(R.id.linear_main);
		backbtnarrow = (ImageView) rootView.findViewById(R.id.leftarrow_text);
		rightArrow = (ImageView) rootView.findViewById(R.id.rightarrow_text);
		header_tv = (TextView) rootView.findViewById(R.id.header_tv);
		mtitleview_head = (TextView) rootView
				.findViewById(R.id.charttitle_text);

		backBtn = (ImageView) rootView.findViewById(R.id.backarrow);
		backBtn.setVisibility(View.INVISIBLE);
		Log.e("In menuItem", "item" + mPageNumber);
		Log.e("In menuItem", "item" + getPageNumber());

		preferences = PreferenceManager
				.getDefaultSharedPreferences(getActivity());

		String pages = preferences.getString("exam_count", "");
		Log.e("In menuItem", "item" + Integer.parseInt(pages));
		// NUM_PAGES is the last page index, not the count: an exam_count of "3" gives 2. The
		// preference must hold an integer string, as parseInt throws on the "" default.
		int NUM_PAGES = Integer.parseInt(pages) - 1;
		Log.e("In menuItem", "item" + NUM_PAGES);

		// With NUM_PAGES 2, page 0 shows only the right arrow, page 2 only the left and page 1
		// both; with one exam (NUM_PAGES 0), page 0 shows neither.
		if (mPageNumber == 0 && mPageNumber != NUM_PAGES) {

			rightArrow.setVisibility(View.VISIBLE);
			backbtnarrow.setVisibility(View.INVISIBLE);
		} else if (mPageNumber == 0 && mPageNumber == NUM_PAGES) {

			rightArrow.setVisibility(View.INVISIBLE);
			backbtnarrow.setVisibility(View.INVISIBLE);
		} else if (mPageNumber == NUM_PAGES) {

			rightArrow.setVisibility(View.INVISIBLE);
			backbtnarrow.setVisibility(View.VISIBLE);
		} else {

			rightArrow.setVisibility(View.VISIBLE);
			backbtnarrow.setVisibility(View.VISIBLE);
		}
		header_tv.setText("ClassWise Reports");
		global = new Globaldto();
		// Built only after mtitleview_head is bound above, because createDataset writes the exam
		// title into it while this constructor runs.
		SectionWiseChart chart = new SectionWiseChart(getActivity(),
				global.getClassarry());
		relative.addView(chart);
		return rootView;
	}

	public int getPageNumber() {
		return mPageNumber;
	}

	/**
	 * A DemoView whose constructor builds the dataset for the enclosing fragment's page, styles a
	 * chart from it and passes that chart to setChart.
	 */
	public class SectionWiseChart extends DemoView {

		public JSONArray growthlist;

		public SectionWiseChart(Activity context, JSONArray l) {
			super(context);
			growthlist = l;
			setChart(createChart(createDataset()));
		}

		private CategoryDataset createDataset() {
			DefaultCategoryDataset dataset = new DefaultCategoryDataset();
			try {
				JSONArray list;
				// get(0) throws JSONException on an empty array; the catch below then leaves the
				// dataset empty, so no bars are drawn.
				Log.e("growth list in unit1", growthlist.get(0) + "");
				list = new JSONArray(this.growthlist.toString());
				// getString returns a JSON null as the text "null", which this test catches after
				// trimming; an exame_name of "Unit Test 1" gives "ClassWise Unit Test 1 Reports".
				if (!list.getJSONObject(mPageNumber).getString("exame_name")
						.trim().equals("null")){
					mtitleview_head.setText("ClassWise "
							+ list.getJSONObject(mPageNumber)
									.getString("exame_name") + " Reports");
				}
				else
				{
					mtitleview_head.setText("ClassWise Reports");
				}
				// Each mark key is optional: a missing key adds no bar and a null value adds 0.0.
				// Series take colour indices in the order they are added, so without
				// highest_marks, Marks2 becomes series 0 and draws red. Only JSONException is
				// caught, so a value that is neither numeric nor "null" makes parseDouble throw
				// out of the constructor.
				if (list.getJSONObject(mPageNumber).has("highest_marks")) {
					if(!list.getJSONObject(mPageNumber)
							.getString("highest_marks").equals("null"))
					dataset.addValue(Double.parseDouble(list.getJSONObject(
							mPageNumber).getString("highest_marks")), "Marks1",
							"  Highest Marks");
					else
					{
						dataset.addValue(0.0, "Marks1",
								"  Highest Marks");
					}
						
				}
				if (list.getJSONObject(mPageNumber).has("average_marks")) {
					if(!list.getJSONObject(mPageNumber)
							.getString("average_marks").equals("null")){
							dataset.addValue(
							Double.parseDouble(list.getJSONObject(mPageNumber)
									.getString("average_marks")), "Marks2",
							"Average Marks");
					}
					else
					{
						dataset.addValue(0.0, "Marks2",
								"Average Marks");
					}
				}
				if (list.getJSONObject(mPageNumber).has("lowest_marks")) {
					if(!list.getJSONObject(mPageNumber)
							.getString("lowest_marks").equals("null")){
						dataset.addValue(
							Double.parseDouble(list.getJSONObject(mPageNumber)
									.getString("lowest_marks")), "Marks3",
									"Lowest Marks");
					}
					else
					{
						dataset.addValue(0.0, "Marks3",
								"Lowest Marks");
					}
				}
				if (list.getJSONObject(mPageNumber).has("my_marks")) {
					if(!list.getJSONObject(mPageNumber)
							.getString("my_marks").equals("null")){
					dataset.addValue(Double.parseDouble(list.getJSONObject(
							mPageNumber).getString("my_marks")), "Marks4",
							"My Marks");
					}
					else
					{
						dataset.addValue(0.0, "Marks4",
								"My Marks");
					}
				}

			} catch (JSONException e) {
				// Bars added before a JSON failure stay in the dataset, and a chart is still
				// drawn.
				e.printStackTrace();
			}
			return dataset;
		}

		private AFreeChart createChart(CategoryDataset dataset) {

			AFreeChart chart = ChartFactory.createBarChart("", "", "", dataset,
					PlotOrientation.VERTICAL, true, true, false);

			chart.setBackgroundPaintType(new SolidColor(Color.WHITE));
			GradientColor gradientcolor = new GradientColor(Color.RED,
					Color.rgb(0xff, 0, 0));

			CategoryPlot plot = (CategoryPlot) chart.getPlot();

			// whole-number ticks on the marks axis
			NumberAxis rangeAxis = (NumberAxis) plot.getRangeAxis();
			rangeAxis.setStandardTickUnits(NumberAxis.createIntegerTickUnits());
			BarRenderer renderer = (BarRenderer) plot.getRenderer();
			renderer.setDrawBarOutline(false);
			// With all four keys present, these map highest to red, average to yellow, lowest to
			// blue and my marks to green.
			renderer.setSeriesPaintType(0, new SolidColor(Color.RED));
			renderer.setSeriesPaintType(1, new SolidColor(Color.YELLOW));
			renderer.setSeriesPaintType(2, new SolidColor(Color.BLUE));
			renderer.setSeriesPaintType(3, new SolidColor(Color.GREEN));

			renderer.setSeriesPaintType(4, new SolidColor(Color.BLUE));
			renderer.setSeriesPaintType(6, new SolidColor(Color.YELLOW));

			renderer.setSeriesPaintType(5, new SolidColor(Color.RED));
			renderer.setSeriesPaintType(7, new SolidColor(Color.GREEN));
			renderer.setShadowVisible(false);
			renderer.setItemMargin(0.20);

			CategoryAxis domainAxis = plot.getDomainAxis();
			domainAxis.setLabelFont(new Font("Tahoma", 1, 26));

			domainAxis.setMaximumCategoryLabelLines(2);

			domainAxis.setTickLabelFont(new Font("Tahoma", 1, 16));
			domainAxis.setTickLabelsVisible(true);

			// Tilts category labels up by 30 degrees, PI times 30/180 or about 0.524 radians.
			domainAxis.setCategoryLabelPositions(CategoryLabelPositions
					.createUpRotationLabelPositions(Math.PI
							* (30.0 / 180.0)));
			return chart;
		}
	}
}
