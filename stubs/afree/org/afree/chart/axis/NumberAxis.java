/* Stand-in for the AFreeChart library: only the members this app calls. */
package org.afree.chart.axis;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import org.afree.data.RangeType;
import org.afree.data.category.CategoryDataset;

/**
 * The value axis, drawn on the left of the plot. Its range covers zero and the dataset's values
 * (plus 5% room), kept inside the limit range and, for RangeType.POSITIVE, above zero.
 */
public class NumberAxis extends Axis {
    private TickUnits tickUnits = new TickUnits(false);
    private double limitLower = -Double.MAX_VALUE;
    private double limitUpper = Double.MAX_VALUE;
    private RangeType rangeType = RangeType.FULL;
    private double lower;
    private double upper = 1;
    private double unit = 1;

    public NumberAxis(String label) {
        super(label);
    }

    /** Tick units that only allow whole-number spacings and labels. */
    public static TickUnits createIntegerTickUnits() {
        return new TickUnits(true);
    }

    public void setStandardTickUnits(TickUnits units) {
        tickUnits = units;
    }

    /** The axis range never goes beyond lower..upper. */
    public void setLimitRange(double lower, double upper) {
        limitLower = lower;
        limitUpper = upper;
    }

    public void setRangeType(RangeType type) {
        rangeType = type;
    }

    /** Fits the range to the dataset. */
    public void configure(CategoryDataset dataset) {
        double min = 0;
        double max = 0;
        for (int r = 0; r < dataset.getRowCount(); r++) {
            for (int c = 0; c < dataset.getColumnCount(); c++) {
                Number v = dataset.getValue(r, c);
                if (v != null) {
                    min = Math.min(min, v.doubleValue());
                    max = Math.max(max, v.doubleValue());
                }
            }
        }
        double room = (max - min) * 0.05;
        lower = min < 0 ? min - room : min;
        upper = max > 0 ? max + room : max;
        if (rangeType == RangeType.POSITIVE) {
            lower = Math.max(lower, 0);
        }
        lower = Math.max(lower, limitLower);
        upper = Math.min(upper, limitUpper);
        if (upper <= lower) {
            upper = lower + 1;
        }
    }

    /** Picks the tick spacing for an axis of this height and returns the width the axis needs. */
    public float reserveWidth(float height) {
        Paint paint = textPaint(tickLabelFont);
        Paint.FontMetrics fm = paint.getFontMetrics();
        double ticks = Math.max(1, Math.floor(height / (3 * (fm.descent - fm.ascent))));
        unit = tickUnits.getCeilingTickUnit((upper - lower) / ticks);
        float width = 0;
        if (tickLabelsVisible) {
            width = Math.max(paint.measureText(tickUnits.format(lower, unit)),
                    paint.measureText(tickUnits.format(upper, unit))) + GAP;
        }
        return width + (tickMarksVisible ? TICK : 0) + labelHeight() + GAP;
    }

    /** The y coordinate of value in dataArea. */
    public float valueToY(double value, RectF dataArea) {
        return (float) (dataArea.bottom - (value - lower) / (upper - lower) * dataArea.height());
    }

    /** The y coordinate of the bar base: zero, or the range end nearest to it. */
    public float baseY(RectF dataArea) {
        return valueToY(Math.max(lower, Math.min(upper, 0)), dataArea);
    }

    /** Draws gridlines (when asked), ticks, tick labels, the axis line and the label. */
    public void draw(Canvas canvas, RectF dataArea, RectF plotArea, boolean gridlines) {
        Paint text = textPaint(tickLabelFont);
        text.setTextAlign(Paint.Align.RIGHT);
        Paint.FontMetrics fm = text.getFontMetrics();
        Paint line = new Paint();
        line.setColor(Color.LTGRAY);
        for (double v = Math.ceil(lower / unit) * unit; v <= upper + unit * 1e-9; v += unit) {
            float y = valueToY(v, dataArea);
            if (gridlines) {
                canvas.drawLine(dataArea.left, y, dataArea.right, y, line);
            }
            float x = dataArea.left;
            if (tickMarksVisible) {
                canvas.drawLine(x - TICK, y, x, y, text);
                x -= TICK;
            }
            if (tickLabelsVisible) {
                canvas.drawText(tickUnits.format(v, unit), x - GAP, y - (fm.ascent + fm.descent) / 2,
                        text);
            }
        }
        drawAxisLine(canvas, dataArea.left, dataArea.top, dataArea.left, dataArea.bottom);
        drawLabel(canvas, plotArea.left + labelHeight() / 2, dataArea.centerY(), -90);
    }
}
