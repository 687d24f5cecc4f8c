/*
 * Shows one event's details above a pie chart of its poll answers, drawn with AChartEngine.
 * onCreate fills the header and the event text from the EventRowItem passed in the intent. It then
 * takes three counts from getPollCount and turns each into a labelled, coloured slice in the
 * shared mSeries and mRenderer. onResume builds the chart view from those two objects on the first
 * resume and repaints it after that; the chart's click listener highlights the tapped slice.
 * Android restores the series and renderer from the saved state bundle after onCreate, so a
 * recreated activity draws the saved chart.
 */
package com.zenviren.kaushalya.loc;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenviren.kaushalya.EventRowItem;
import com.zenviren.kaushalya.Globals;
import com.zenviren.kaushalya.R;
import com.zenviren.kaushalya.TabGroupActivity;
import com.zenviren.kaushalya.db.DataBaseHelper;

import java.util.ArrayList;
import java.util.List;

import org.achartengine.ChartFactory;
import org.achartengine.GraphicalView;
import org.achartengine.model.CategorySeries;
import org.achartengine.model.SeriesSelection;
import org.achartengine.renderer.DefaultRenderer;
import org.achartengine.renderer.SimpleSeriesRenderer;

public class LocPieChartBuilder extends Activity {
    /**
     * Assigned only in onResume, so it stays null until the first resume; onResume uses that null
     * to tell the first resume from later ones.
     */
    private GraphicalView mChartView;
    DataBaseHelper dbhelper;
    String event_id;
    TextView header_tv;
    ImageView iv;

    /**
     * Holds the slice labels and values; this object and mRenderer are the ones passed to
     * ChartFactory and stored in the saved state bundle.
     */
    private CategorySeries mSeries = new CategorySeries("");
    private DefaultRenderer mRenderer = new DefaultRenderer();

    private Button mAdd;
    private EditText mValue;

    @Override
    protected void onRestoreInstanceState(Bundle savedState) {
        super.onRestoreInstanceState(savedState);
        // Android calls this after onCreate, so these replace the series and renderer that
        // onCreate just built, and onResume then draws the restored objects.
        mSeries = (CategorySeries) savedState.getSerializable("current_series");
        mRenderer = (DefaultRenderer) savedState.getSerializable("current_renderer");
    }

    /**
     * Save the state of the series and renderer in case the device is turned
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("current_series", mSeries);
        outState.putSerializable("current_renderer", mRenderer);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xy_chart);

        header_tv = (TextView) findViewById(R.id.header_tv);
        header_tv.setText("Event Details");
        iv = (ImageView)findViewById(R.id.backarrow);
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                ((TabGroupActivity)getParent()).backPressed();
            }
        });

        Globals globals = (Globals) getApplication();
        dbhelper = DataBaseHelper.getDBHelper(getBaseContext(), globals.getUserId_2());

        Intent sIntent = getIntent();
        Bundle b = sIntent.getExtras();
        // The extras must hold an EventRowItem under "eventData"; its event id chooses which
        // poll_events rows getPollCount counts.
        EventRowItem rowItem = (EventRowItem) b.getSerializable("eventData");

        TextView eventName = (TextView) findViewById(R.id.eventName);
        TextView eventTime = (TextView) findViewById(R.id.eventTime);
        TextView eventVenue = (TextView) findViewById(R.id.eventVenue);
        TextView eventDescription = (TextView) findViewById(R.id.eventDescription);

        event_id = rowItem.getEventId();
        eventName.setText(rowItem.getEventtitle());
        eventTime.setText(rowItem.getEventsubtitle());
        eventVenue.setText(rowItem.getEventVenue());
        eventDescription.setText(rowItem.getEventDescription());

        // Customize the chart renderer
        mRenderer.setChartTitleTextSize(20);
        mRenderer.setLabelsTextSize(15);
        mRenderer.setShowLegend(true);
        mRenderer.setLegendTextSize(25);
        mRenderer.setDisplayValues(true);
        // Clicks stay off while the slices are being added; onResume turns them on once it has
        // created the view and set its listener.
        mRenderer.setClickEnabled(false);
        mRenderer.setStartAngle(180);

        // The counts come back in the order accept, deny, can't say, which matches NAME_LIST by
        // index.
        List counts = getPollCount();
        for (int i = 0; i < counts.size(); i++) {
            // Each count string is parsed to a double for both the label and the value, so a count
            // of "4" at index 0 gives a slice labelled "Accept 4.0" with value 4.
            mSeries.add(NAME_LIST[i] + " " +  Double.parseDouble((String) counts.get(i)), Double.parseDouble((String) counts.get(i)));
            SimpleSeriesRenderer renderer = new SimpleSeriesRenderer();
            // The index is the position of the slice just added, so the three slices get green,
            // blue and magenta; the modulo wraps back to green only after four slices.
            renderer.setColor(COLORS[(mSeries.getItemCount() - 1) % COLORS.length]);
            mRenderer.addSeriesRenderer(renderer);
        }

        // mChartView is set in onResume, which runs after onCreate, so a fresh creation finds null
        // here and the chart is first drawn by onResume.
        if (mChartView != null) {
            mChartView.repaint();
        }
    }

    private static double[] VALUES = new double[]{10, 11, 12};
    /**
     * Slice colours, chosen by slice position modulo the array length.
     */
    private static int[] COLORS = new int[]{Color.GREEN, Color.BLUE, Color.MAGENTA, Color.CYAN};
    /**
     * Labels in the same order as the counts getPollCount returns for choice types 1, 2 and 3.
     */
    private static String[] NAME_LIST = new String[]{"Accept", "Deny", "Can't Say"};
    /**
     * Builds one row from three scalar subqueries, each counting the poll_events rows for this
     * event with choice type 1, 2 or 3; the event id is bound once for each of the three
     * placeholders. Each count is read as a string, so the list holds entries such as "5", "2",
     * "0", and a choice with no votes gives "0".
     */
    public List<String> getPollCount() {
        String sql = "SELECT" +
                " (SELECT Count(poll_events.poll_choice_type_id) FROM poll_events " +
                " WHERE poll_events.event_id = ? AND poll_events.poll_choice_type_id = 1) AS accepts," +
                "(SELECT Count(poll_events.poll_choice_type_id) FROM poll_events" +
                " WHERE poll_events.event_id = ? AND poll_events.poll_choice_type_id = 2) AS Denys," +
                "(SELECT Count(poll_events.poll_choice_type_id) FROM poll_events" +
                " WHERE poll_events.event_id = ? AND poll_events.poll_choice_type_id = 3) AS cantsay";
        String eventIdArg = String.valueOf(event_id);
        SQLiteDatabase dbrh = dbhelper.getReadableDatabase();
        Cursor c = dbrh.rawQuery(sql, new String[]{eventIdArg, eventIdArg, eventIdArg});
        Integer i = 0;
        List<String> list = new ArrayList<String>();
        // A SELECT made only of scalar subqueries yields exactly one row, so the loop body runs
        // once and adds three entries.
        if (c.moveToFirst()) {
            do {
                list.add(c.getString(0));
                list.add(c.getString(1));
                list.add(c.getString(2));
                i = i + 1;
            } while (c.moveToNext());
        }
        c.close();
        return list;
    }
    /**
     * Create the chart view on first resume, otherwise repaint it.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // The view is added to the R.id.chart LinearLayout and fills it both ways; because of the
        // null check it is added only once.
        if (mChartView == null) {
            LinearLayout layout = (LinearLayout) findViewById(R.id.chart);
            mChartView = ChartFactory.getPieChartView(this, mSeries, mRenderer);

            // Slice clicks are enabled only from this point, after the view exists and before its
            // listener is attached.
            mRenderer.setClickEnabled(true);
            mChartView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Gives the slice under the last touch, or null when the touch hit no slice;
                    // in that case nothing changes.
                    SeriesSelection seriesSelection = mChartView.getCurrentSeriesAndPoint();
                    if (seriesSelection != null) {
                        for (int i = 0; i < mSeries.getItemCount(); i++) {
                            // Only the renderer at the tapped point index is highlighted, and
                            // every other one is cleared, so an earlier highlight does not stay
                            // on.
                            mRenderer.getSeriesRendererAt(i).setHighlighted(i == seriesSelection.getPointIndex());
                        }
                        mChartView.repaint();
                    }
                }
            });
            layout.addView(mChartView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
        } else {
            mChartView.repaint();
        }
    }
}
