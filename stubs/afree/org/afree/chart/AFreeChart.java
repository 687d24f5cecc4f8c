/* Stand-in for the AFreeChart library: only the members this app calls. */
package org.afree.chart;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;

import org.afree.chart.plot.CategoryPlot;
import org.afree.data.category.CategoryDataset;
import org.afree.graphics.PaintType;
import org.afree.graphics.SolidColor;
import org.afree.graphics.geom.Font;

import java.util.ArrayList;
import java.util.List;

/**
 * A chart: a title on top, the plot, and a legend of the series under it; draws itself on an
 * Android Canvas.
 */
public class AFreeChart {
    private static final float PAD = 8f;
    private static final float SWATCH = 12f;

    private final String title;
    private final CategoryPlot plot;
    private final boolean legend;
    private final Font titleFont = new Font("SansSerif", Font.BOLD, 24);
    private final Font legendFont = new Font("SansSerif", Typeface.NORMAL, 16);
    private PaintType backgroundPaint = new SolidColor(Color.LTGRAY);

    public AFreeChart(String title, CategoryPlot plot, boolean legend) {
        this.title = title;
        this.plot = plot;
        this.legend = legend;
    }

    /**
     * In AFreeChart, getPlot returns the general Plot type and getCategoryPlot casts it to
     * CategoryPlot. Here both return the same CategoryPlot, because every chart this stub builds
     * has one.
     */
    public CategoryPlot getPlot() {
        return plot;
    }

    public CategoryPlot getCategoryPlot() {
        return plot;
    }

    public void setBackgroundPaintType(PaintType paint) {
        backgroundPaint = paint;
    }

    /** Draws the whole chart inside area. */
    public void draw(Canvas canvas, RectF area) {
        canvas.save();
        canvas.clipRect(area);
        Paint fill = new Paint();
        backgroundPaint.applyTo(fill, area);
        canvas.drawRect(area, fill);

        float top = area.top + PAD;
        if (title != null && title.length() > 0) {
            Paint paint = text(titleFont);
            paint.setTextAlign(Paint.Align.CENTER);
            Paint.FontMetrics fm = paint.getFontMetrics();
            canvas.drawText(title, area.centerX(), top - fm.ascent, paint);
            top += fm.descent - fm.ascent + PAD;
        }
        float bottom = area.bottom - PAD;
        if (legend) {
            bottom = drawLegend(canvas, new RectF(area.left + PAD, top, area.right - PAD, bottom));
        }
        plot.draw(canvas, new RectF(area.left + PAD, top, area.right - PAD, bottom));
        canvas.restore();
    }

    /** Draws the legend at the bottom of area, centred line by line; returns its top. */
    private float drawLegend(Canvas canvas, RectF area) {
        CategoryDataset dataset = plot.getDataset();
        Paint paint = text(legendFont);
        Paint.FontMetrics fm = paint.getFontMetrics();
        float lineHeight = Math.max(SWATCH, fm.descent - fm.ascent) + PAD / 2;

        List<List<Integer>> lines = new ArrayList<List<Integer>>();
        List<Float> widths = new ArrayList<Float>();
        List<Integer> line = new ArrayList<Integer>();
        float width = 0;
        for (int r = 0; r < dataset.getRowCount(); r++) {
            float item = itemWidth(paint, r);
            if (!line.isEmpty() && width + item > area.width()) {
                lines.add(line);
                widths.add(width);
                line = new ArrayList<Integer>();
                width = 0;
            }
            line.add(r);
            width += item;
        }
        if (!line.isEmpty()) {
            lines.add(line);
            widths.add(width);
        }

        float top = area.bottom - lines.size() * lineHeight;
        Paint swatch = new Paint();
        for (int i = 0; i < lines.size(); i++) {
            float x = area.centerX() - widths.get(i) / 2;
            float middle = top + i * lineHeight + lineHeight / 2;
            for (int r : lines.get(i)) {
                RectF box = new RectF(x, middle - SWATCH / 2, x + SWATCH, middle + SWATCH / 2);
                plot.getRenderer().getSeriesPaintType(r).applyTo(swatch, box);
                canvas.drawRect(box, swatch);
                canvas.drawText(String.valueOf(dataset.getRowKey(r)), x + SWATCH + PAD / 2,
                        middle - (fm.ascent + fm.descent) / 2, paint);
                x += itemWidth(paint, r);
            }
        }
        return top - PAD;
    }

    private float itemWidth(Paint paint, int row) {
        return SWATCH + PAD / 2 + paint.measureText(String.valueOf(plot.getDataset().getRowKey(row)))
                + 2 * PAD;
    }

    private static Paint text(Font font) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        font.applyTo(paint);
        return paint;
    }
}
