/* Stand-in for the AFreeChart library: only the members this app calls. */
package org.afree.chart.renderer.category;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import org.afree.chart.axis.CategoryAxis;
import org.afree.chart.axis.NumberAxis;
import org.afree.data.category.CategoryDataset;

/**
 * Draws each value as a bar from zero. Within a category the series' bars sit side by side;
 * itemMargin is the share of the category width left between them (negative values overlap
 * them), and no bar is wider than maximumBarWidth times the data area width.
 */
public class BarRenderer extends CategoryItemRenderer {
    private static final float SHADOW_OFFSET = 4f;

    private boolean drawBarOutline = true;
    private boolean shadowVisible = true;
    private double itemMargin = 0.2;
    private double maximumBarWidth = 1.0;

    public void setDrawBarOutline(boolean draw) {
        drawBarOutline = draw;
    }

    public void setShadowVisible(boolean visible) {
        shadowVisible = visible;
    }

    public void setItemMargin(double margin) {
        itemMargin = margin;
    }

    public void setMaximumBarWidth(double fraction) {
        maximumBarWidth = fraction;
    }

    @Override
    public void drawItems(Canvas canvas, RectF dataArea, CategoryDataset dataset,
            CategoryAxis domainAxis, NumberAxis rangeAxis) {
        int rows = dataset.getRowCount();
        int columns = dataset.getColumnCount();
        float categoryWidth = domainAxis.getCategoryWidth(columns, dataArea);
        float barWidth = rows > 1 ? (float) (categoryWidth * (1 - itemMargin) / rows) : categoryWidth;
        float gap = rows > 1 ? (float) (categoryWidth * itemMargin / (rows - 1)) : 0;
        barWidth = Math.min(barWidth, (float) (maximumBarWidth * dataArea.width()));
        float groupWidth = rows * barWidth + (rows - 1) * gap;
        // Bars always grow from zero here, or from the range end nearest zero, because this stub
        // has no setting for the base value; the library's renderer has a settable base.
        float base = rangeAxis.baseY(dataArea);

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        Paint shadow = new Paint();
        shadow.setColor(Color.GRAY);
        Paint outline = new Paint(Paint.ANTI_ALIAS_FLAG);
        outline.setStyle(Paint.Style.STROKE);
        outline.setColor(Color.BLACK);
        for (int c = 0; c < columns; c++) {
            float start = domainAxis.getCategoryMiddle(c, columns, dataArea) - groupWidth / 2;
            for (int r = 0; r < rows; r++) {
                Number value = dataset.getValue(r, c);
                if (value == null) {
                    continue;
                }
                float x = start + r * (barWidth + gap);
                float y = rangeAxis.valueToY(value.doubleValue(), dataArea);
                RectF bar = new RectF(x, Math.min(y, base), x + barWidth, Math.max(y, base));
                if (shadowVisible) {
                    canvas.drawRect(bar.left + SHADOW_OFFSET, bar.top + SHADOW_OFFSET,
                            bar.right + SHADOW_OFFSET, bar.bottom, shadow);
                }
                getSeriesPaintType(r).applyTo(paint, bar);
                canvas.drawRect(bar, paint);
                if (drawBarOutline) {
                    canvas.drawRect(bar, outline);
                }
            }
        }
    }
}
