/* Stand-in for the AFreeChart library: only the members this app calls. */
package org.afree.chart.renderer.category;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;

import org.afree.chart.axis.CategoryAxis;
import org.afree.chart.axis.NumberAxis;
import org.afree.data.category.CategoryDataset;
import org.afree.graphics.PaintType;
import org.afree.graphics.SolidColor;

import java.util.HashMap;
import java.util.Map;

/**
 * Draws a plot's items; holds one paint per series (row), with a default cycle of colours for
 * series given none.
 */
public abstract class CategoryItemRenderer {
    private static final int[] DEFAULT_COLORS = {Color.RED, Color.BLUE, Color.GREEN,
            Color.YELLOW, Color.MAGENTA, Color.CYAN, Color.GRAY, Color.DKGRAY};

    private final Map<Integer, PaintType> seriesPaints = new HashMap<Integer, PaintType>();

    public void setSeriesPaintType(int series, PaintType paint) {
        seriesPaints.put(series, paint);
    }

    public PaintType getSeriesPaintType(int series) {
        PaintType paint = seriesPaints.get(series);
        return paint != null ? paint : new SolidColor(DEFAULT_COLORS[series % DEFAULT_COLORS.length]);
    }

    /** Draws every item of dataset inside dataArea. */
    public abstract void drawItems(Canvas canvas, RectF dataArea, CategoryDataset dataset,
            CategoryAxis domainAxis, NumberAxis rangeAxis);
}
