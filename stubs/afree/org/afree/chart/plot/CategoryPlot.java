/* Stand-in for the AFreeChart library: only the members this app calls. */
package org.afree.chart.plot;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import org.afree.chart.axis.CategoryAxis;
import org.afree.chart.axis.NumberAxis;
import org.afree.chart.renderer.category.CategoryItemRenderer;
import org.afree.data.category.CategoryDataset;
import org.afree.graphics.PaintType;
import org.afree.graphics.SolidColor;

/**
 * A plot of a CategoryDataset: categories along the bottom axis, values up the left axis, the
 * items drawn by the renderer inside the data area.
 */
public class CategoryPlot {
    private final CategoryDataset dataset;
    private final CategoryAxis domainAxis;
    private final NumberAxis rangeAxis;
    private CategoryItemRenderer renderer;
    private PaintType backgroundPaint = new SolidColor(0xFFEEEEEE);
    private boolean rangeGridlinesVisible = true;
    private boolean domainGridlinesVisible;

    public CategoryPlot(CategoryDataset dataset, CategoryAxis domainAxis, NumberAxis rangeAxis,
            CategoryItemRenderer renderer) {
        this.dataset = dataset;
        this.domainAxis = domainAxis;
        this.rangeAxis = rangeAxis;
        this.renderer = renderer;
    }

    public CategoryDataset getDataset() {
        return dataset;
    }

    public CategoryAxis getDomainAxis() {
        return domainAxis;
    }

    public NumberAxis getRangeAxis() {
        return rangeAxis;
    }

    public CategoryItemRenderer getRenderer() {
        return renderer;
    }

    public void setRenderer(CategoryItemRenderer renderer) {
        this.renderer = renderer;
    }

    public void setBackgroundPaintType(PaintType paint) {
        backgroundPaint = paint;
    }

    public void setRangeGridlinesVisible(boolean visible) {
        rangeGridlinesVisible = visible;
    }

    public void setDomainGridlinesVisible(boolean visible) {
        domainGridlinesVisible = visible;
    }

    /** Draws the axes and items inside area. */
    public void draw(Canvas canvas, RectF area) {
        // Here the range axis always takes the left edge and the domain axis the bottom edge, and
        // there are no plot insets or axis offsets; the library instead places each axis by its
        // axis location.
        rangeAxis.configure(dataset);
        float left = area.left + rangeAxis.reserveWidth(area.height());
        float bottom = area.bottom - domainAxis.reserveHeight(dataset, area.right - left, area);
        RectF dataArea = new RectF(left, area.top, area.right, bottom);

        Paint fill = new Paint();
        backgroundPaint.applyTo(fill, dataArea);
        canvas.drawRect(dataArea, fill);
        rangeAxis.draw(canvas, dataArea, area, rangeGridlinesVisible);
        domainAxis.draw(canvas, dataset, dataArea, area, domainGridlinesVisible);

        canvas.save();
        canvas.clipRect(dataArea);
        renderer.drawItems(canvas, dataArea, dataset, domainAxis, rangeAxis);
        canvas.restore();
    }
}
