/*
 * Draws one location report as a bar chart on a page of the pager in
 * ScreenSlideLocationwiseActivity. The flow matches the class-wise fragment: create stores the
 * page index, onCreate reads it back, and onCreateView sets the arrows from the "location_count"
 * preference and builds a SectionWiseChart over Globaldto.getLocationarry(). Its createDataset
 * reads the JSON object at the page index and treats the highest, average and lowest marks as
 * required, while a null my_marks becomes a 0.0 bar. createChart then styles the bars with
 * AFreeChart.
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

public class ScreenSlideLocationwiseFragment extends Fragment {
 
	
	TextView mtitleview_head, nodue, header_tv;
	RelativeLayout relative;
	Globaldto global;
	LinearLayout linear;
    ImageView backBtn ,backbtnarrow,rightArrow;
	Globals globals;
	MenuItem item;
	public static final String ARG_PAGE = "page";
	private int mPageNumber;
	ProgressDialog mProgressDialog;
	boolean dataLoaded = false;
	SharedPreferences preferences;
	
	/**
	 * The page index travels in the arguments Bundle, which the framework restores when it
	 * re-creates the fragment through the empty constructor.
	 */
	public static ScreenSlideLocationwiseFragment create(int pageNumber) {
		ScreenSlideLocationwiseFragment fragment = new ScreenSlideLocationwiseFragment();
		Bundle args = new Bundle();
		args.putInt(ARG_PAGE, pageNumber);
		fragment.setArguments(args);
		return fragment;
	}

	public ScreenSlideLocationwiseFragment() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		global = new Globaldto();
		global.getSectionarry();
		// Requires arguments set by create; mPageNumber indexes both the location array and the
		// arrow logic below.
		mPageNumber = getArguments().getInt(ARG_PAGE);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		ViewGroup rootView = (ViewGroup) inflater.inflate(
				R.layout.growthchart_native1, container, false);
 
		relative = (RelativeLayout) rootView.findViewById(R.id.relativechart);
		linear = (LinearLayout) rootView.findViewById(R.id.linear_main);
		backbtnarrow=(ImageView) rootView.findViewById(R.id.leftarrow_text);
    	rightArrow=(ImageView) rootView.findViewById(R.id.rightarrow_text);
		header_tv = (TextView) rootView.findViewById(R.id.header_tv);
		mtitleview_head = (TextView) rootView
				.findViewById(R.id.charttitle_text);

		backBtn = (ImageView) rootView.findViewById(R.id.backarrow);
		backBtn.setVisibility(View.INVISIBLE);
		Log.e("In menuItem","item"+mPageNumber);
		Log.e("In menuItem","item"+getPageNumber());

		preferences =PreferenceManager.getDefaultSharedPreferences(getActivity());
		
		String pages = preferences.getString("location_count", "");
		Log.e("In menuItem","item"+Integer.parseInt(pages));
		// Last valid page index: a location_count of "5" gives 4. The preference must hold an
		// integer string, as parseInt throws on the "" default.
		int NUM_PAGES=Integer.parseInt(pages)-1;
		Log.e("In menuItem","item"+NUM_PAGES);
		// With one location (NUM_PAGES 0), page 0 hides both arrows; otherwise page 0 shows only
		// the right arrow, the last page only the left, and the pages between show both.
		if(mPageNumber==0 && mPageNumber!=NUM_PAGES){
			
			rightArrow.setVisibility(View.VISIBLE);
	        backbtnarrow.setVisibility(View.INVISIBLE);
		}
		else
			if(mPageNumber==0 && mPageNumber==NUM_PAGES){
				
				rightArrow.setVisibility(View.INVISIBLE);
		        backbtnarrow.setVisibility(View.INVISIBLE);
			}
		else
		if(mPageNumber==NUM_PAGES){
			
			rightArrow.setVisibility(View.INVISIBLE);
	        backbtnarrow.setVisibility(View.VISIBLE);
		}
			else{
		
		rightArrow.setVisibility(View.VISIBLE);
        backbtnarrow.setVisibility(View.VISIBLE);
			}
		header_tv.setText("LocationWise Reports");
		global = new Globaldto();
		// Built after mtitleview_head is bound above, since createDataset sets the title while the
		// constructor runs.
		SectionWiseChart chart = new SectionWiseChart(getActivity(),
			global.getLocationarry());
		
		relative.addView(chart);
		return rootView;
	}
	public int getPageNumber() {
		return mPageNumber;
	}
	/**
	 * Shares its name with the class-wise fragment's inner chart, but each one is nested in its
	 * own fragment and reads that fragment's mPageNumber and mtitleview_head.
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
		 			// An empty array makes get(0) throw JSONException, which is caught below, so
		 			// the chart is drawn with no bars.
		 			Log.e("growth list in unit1", growthlist.get(0)+"");
		 			list=new JSONArray(this.growthlist.toString());
		 		 	// Unlike the class-wise title check there is no trim, so only the exact text
		 		 	// "null" from a JSON null selects the plain "LocationWise Reports" title;
		 		 	// "Zone A" gives "LocationWise Zone A Reports".
		 		 	if (!list.getJSONObject(mPageNumber).getString("exame_name").equals("null"))
		 		 		mtitleview_head.setText("LocationWise "+list.getJSONObject(mPageNumber).getString("exame_name") +" Reports");	
		 		 		else
		 		 			mtitleview_head.setText("LocationWise "+"Reports");
		 		 		
					// Highest, average and lowest marks are required. A missing key throws
					// JSONException, which is caught with only the earlier bars added. A JSON null
					// reaches parseDouble as "null", and its NumberFormatException is caught the same way.
					dataset.addValue(Double.parseDouble(list.getJSONObject(mPageNumber).getString("highest_marks")),
							"Marks1", "Highest Marks");
					dataset.addValue(Double.parseDouble(list.getJSONObject(mPageNumber).getString("average_marks")),
							"Marks2", "Average Marks");
					dataset.addValue(Double.parseDouble(list.getJSONObject(mPageNumber).getString("lowest_marks")),
							"Marks3", "Lowest Marks");
					// my_marks must also be present, since getString throws on a missing key; only
					// its null value is mapped to a 0.0 bar, so a successful run adds four series
					// in fixed order, Marks1 to Marks4.
					if(!list.getJSONObject(mPageNumber).getString("my_marks").equals("null")){
					dataset.addValue(Double.parseDouble(list.getJSONObject(mPageNumber).getString("my_marks")),
							"Marks4", "My Marks");
					}
					else
					{
						dataset.addValue(0.0, "Marks4",
								"My Marks");
					}
					
						
	
			} catch (JSONException e) {
				// Either catch keeps the bars added before the failure; a null highest_marks, for
				// example, leaves the dataset empty.
				e.printStackTrace();
			} catch (NumberFormatException e) {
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
			// Because a successful createDataset adds all four series in the same order, highest
			// is red, average yellow, lowest blue and my marks green.
			renderer.setSeriesPaintType(0, new SolidColor(Color.RED));
			renderer.setSeriesPaintType(1, new SolidColor(Color.YELLOW));
			renderer.setSeriesPaintType(2, new SolidColor(Color.BLUE));
			renderer.setSeriesPaintType(3, new SolidColor(Color.GREEN));

			renderer.setSeriesPaintType(4, new SolidColor(Color.BLUE));
			
			renderer.setSeriesPaintType(6, new SolidColor(Color.YELLOW));

			renderer.setSeriesPaintType(5, new SolidColor(Color.RED));
			renderer.setSeriesPaintType(7, new SolidColor(Color.GREEN));
			renderer.setShadowVisible(false);
			renderer.setItemMargin(-1.20);

			CategoryAxis domainAxis = plot.getDomainAxis();
			domainAxis.setLabelFont(new Font("Tahoma", 1, 26));
			domainAxis.setMaximumCategoryLabelLines(2);
			domainAxis.setTickLabelFont(new Font("Tahoma", 1, 16));
			domainAxis.setTickLabelsVisible(true);

    		// Tilts category labels up by 30 degrees, PI times 30/180 or about 0.524 radians.
    		domainAxis.setCategoryLabelPositions(CategoryLabelPositions.createUpRotationLabelPositions(Math.PI * (30.0 / 180.0))); 

			return chart;
		}

	}

}
