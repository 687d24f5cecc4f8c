/* Stand-in for the AFreeChart library: only the members this app calls. */
package org.afree.chart.renderer.category;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import org.afree.chart.axis.CategoryAxis;
import org.afree.chart.axis.NumberAxis;
import org.afree.data.category.CategoryDataset;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

/**
 * Draws each series as a line through its values, one point per category, with a dot on each
 * point and, when item labels are on, the value above it. A missing value breaks the line.
 */
public class LineAndShapeRenderer extends CategoryItemRenderer {
    private static final float LABEL_SIZE = 14f;

    private final Map<Integer, Float> seriesStrokes = new HashMap<Integer, Float>();
    private boolean baseItemLabelsVisible;

    public void setSeriesStroke(int series, float width) {
        seriesStrokes.put(series, width);
    }

    public void setBaseItemLabelsVisible(boolean visible) {
        baseItemLabelsVisible = visible;
    }

    @Override
    public void drawItems(Canvas canvas, RectF dataArea, CategoryDataset dataset,
            CategoryAxis domainAxis, NumberAxis rangeAxis) {
        int columns = dataset.getColumnCount();
        Paint label = new Paint(Paint.ANTI_ALIAS_FLAG);
        label.setColor(Color.BLACK);
        label.setTextSize(LABEL_SIZE);
        label.setTextAlign(Paint.Align.CENTER);
        DecimalFormat format = new DecimalFormat("0.##");
        for (int r = 0; r < dataset.getRowCount(); r++) {
            Float stroke = seriesStrokes.get(r);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            getSeriesPaintType(r).applyTo(paint, dataArea);
            paint.setStrokeWidth(stroke != null ? stroke : 1f);
            float lastX = 0;
            float lastY = 0;
            boolean hasLast = false;
            for (int c = 0; c < columns; c++) {
                Number value = dataset.getValue(r, c);
                if (value == null) {
                    hasLast = false;
                    continue;
                }
                float x = domainAxis.getCategoryMiddle(c, columns, dataArea);
                float y = rangeAxis.valueToY(value.doubleValue(), dataArea);
                if (hasLast) {
                    canvas.drawLine(lastX, lastY, x, y, paint);
                }
                // Every series gets a circle here, while the library picks a different shape for
                // each series.
                canvas.drawCircle(x, y, 3 + paint.getStrokeWidth(), paint);
                // Labels are drawn here without any item label generator; the library draws item
                // labels only when a generator is set.
                if (baseItemLabelsVisible) {
                    canvas.drawText(format.format(value.doubleValue()), x, y - 8, label);
                }
                lastX = x;
                lastY = y;
                hasLast = true;
            }
        }
    }
}
