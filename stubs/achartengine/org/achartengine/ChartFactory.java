/* Stand-in for the AChartEngine library: only the members this app calls. */
package org.achartengine;

import android.content.Context;

import org.achartengine.model.CategorySeries;
import org.achartengine.renderer.DefaultRenderer;

/**
 * Makes chart views.
 */
public class ChartFactory {

    /** A view drawing a pie of the series' values, slice i in renderer i's colour. */
    public static GraphicalView getPieChartView(Context context, CategorySeries series,
            DefaultRenderer renderer) {
        return new GraphicalView(context, series, renderer);
    }
}
