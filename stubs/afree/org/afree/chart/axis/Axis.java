/* Stand-in for the AFreeChart library: only the members this app calls. */
package org.afree.chart.axis;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;

import org.afree.graphics.PaintType;
import org.afree.graphics.SolidColor;
import org.afree.graphics.geom.Font;

/**
 * What both chart axes share: a label, tick labels, tick marks and the axis line.
 */
public abstract class Axis {
    /** Length of a tick mark and the gap between an axis part and the next, in pixels. */
    static final float TICK = 4f;
    static final float GAP = 4f;

    final String label;
    Font labelFont = new Font("SansSerif", Typeface.NORMAL, 18);
    PaintType labelPaint = new SolidColor(Color.BLACK);
    Font tickLabelFont = new Font("SansSerif", Typeface.NORMAL, 16);
    boolean tickLabelsVisible = true;
    boolean tickMarksVisible = true;
    PaintType axisLinePaint = new SolidColor(Color.GRAY);
    float axisLineStroke = 1f;

    Axis(String label) {
        this.label = label;
    }

    public void setLabelFont(Font font) {
        labelFont = font;
    }

    public void setLabelPaintType(PaintType paint) {
        labelPaint = paint;
    }

    public void setTickLabelFont(Font font) {
        tickLabelFont = font;
    }

    public void setTickLabelsVisible(boolean visible) {
        tickLabelsVisible = visible;
    }

    public void setTickMarksVisible(boolean visible) {
        tickMarksVisible = visible;
    }

    public void setAxisLinePaintType(PaintType paint) {
        axisLinePaint = paint;
    }

    public void setAxisLineStroke(float width) {
        axisLineStroke = width;
    }

    /** Height of the axis label's line, or 0 when the axis has no label. */
    float labelHeight() {
        if (label == null || label.length() == 0) {
            return 0;
        }
        Paint.FontMetrics fm = textPaint(labelFont).getFontMetrics();
        return fm.descent - fm.ascent + GAP;
    }

    /** Draws the axis label centred on (x, y), turned by degrees. */
    void drawLabel(Canvas canvas, float x, float y, float degrees) {
        if (labelHeight() == 0) {
            return;
        }
        Paint paint = textPaint(labelFont);
        float width = paint.measureText(label);
        Paint.FontMetrics fm = paint.getFontMetrics();
        labelPaint.applyTo(paint, new RectF(-width / 2, fm.ascent, width / 2, fm.descent));
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.save();
        canvas.translate(x, y);
        canvas.rotate(degrees);
        canvas.drawText(label, 0, -(fm.ascent + fm.descent) / 2, paint);
        canvas.restore();
    }

    void drawAxisLine(Canvas canvas, float x0, float y0, float x1, float y1) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        axisLinePaint.applyTo(paint, new RectF(x0, y0, x1, y1));
        paint.setStrokeWidth(axisLineStroke);
        canvas.drawLine(x0, y0, x1, y1, paint);
    }

    static Paint textPaint(Font font) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        font.applyTo(paint);
        return paint;
    }
}
