/* Stand-in for the AChartEngine library: only the members this app calls. */
package org.achartengine;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import org.achartengine.model.CategorySeries;
import org.achartengine.model.SeriesSelection;
import org.achartengine.renderer.DefaultRenderer;
import org.achartengine.renderer.SimpleSeriesRenderer;

import java.text.DecimalFormat;

/**
 * A view drawing a pie chart: title on top, legend at the bottom, slices clockwise from the
 * renderer's start angle, highlighted slices pulled out. When the renderer has clicks enabled it
 * remembers where it was last touched, so a click listener can ask which slice is there.
 */
public class GraphicalView extends View {
    private static final float PAD = 10f;

    private final CategorySeries series;
    private final DefaultRenderer renderer;
    private float centerX;
    private float centerY;
    private float radius;
    private float[] sliceStarts = new float[0];
    private float[] sliceSweeps = new float[0];
    private float touchX = -1;
    private float touchY = -1;

    GraphicalView(Context context, CategorySeries series, DefaultRenderer renderer) {
        super(context);
        this.series = series;
        this.renderer = renderer;
    }

    /** Draws the chart again with the current series and renderer. */
    public void repaint() {
        invalidate();
    }

    /** The slice drawn under the last touch point, or null when there is none. */
    public SeriesSelection getCurrentSeriesAndPoint() {
        if (touchX < 0) {
            return null;
        }
        float dx = touchX - centerX;
        float dy = touchY - centerY;
        if (dx * dx + dy * dy > radius * radius) {
            return null;
        }
        float angle = (float) Math.toDegrees(Math.atan2(dy, dx));
        for (int i = 0; i < sliceSweeps.length; i++) {
            float into = ((angle - sliceStarts[i]) % 360 + 360) % 360;
            if (into < sliceSweeps[i]) {
                return new SeriesSelection(i);
            }
        }
        return null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (renderer.isClickEnabled()) {
            touchX = event.getX();
            touchY = event.getY();
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = series.getItemCount();
        Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
        text.setColor(renderer.getLabelsColor());
        text.setTextAlign(Paint.Align.CENTER);

        float top = PAD;
        String title = renderer.getChartTitle();
        if (title != null && title.length() > 0) {
            text.setTextSize(renderer.getChartTitleTextSize());
            top -= text.ascent();
            canvas.drawText(title, getWidth() / 2f, top, text);
            top += text.descent() + PAD;
        }
        float bottom = getHeight() - PAD;
        if (renderer.isShowLegend()) {
            bottom = drawLegend(canvas, bottom);
        }

        boolean labels = renderer.isShowLabels() || renderer.isDisplayValues();
        text.setTextSize(renderer.getLabelsTextSize());
        centerX = getWidth() / 2f;
        centerY = (top + bottom) / 2;
        // Room is left for the labels and for a highlighted slice pulled out by a tenth.
        radius = Math.max(0, Math.min(getWidth() / 2f, (bottom - top) / 2) - PAD
                - (labels ? 2 * text.getTextSize() : 0)) / 1.1f;

        double total = 0;
        for (int i = 0; i < count; i++) {
            total += series.getValue(i);
        }
        sliceStarts = new float[count];
        sliceSweeps = new float[count];
        Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
        DecimalFormat format = new DecimalFormat("0.##");
        float start = renderer.getStartAngle();
        for (int i = 0; i < count; i++) {
            float sweep = total > 0 ? (float) (series.getValue(i) / total * 360) : 0;
            sliceStarts[i] = start;
            sliceSweeps[i] = sweep;
            SimpleSeriesRenderer slice = rendererFor(i);
            double middle = Math.toRadians(start + sweep / 2);
            float shift = slice.isHighlighted() ? radius / 10 : 0;
            float x = centerX + (float) Math.cos(middle) * shift;
            float y = centerY + (float) Math.sin(middle) * shift;
            fill.setColor(slice.getColor());
            canvas.drawArc(new RectF(x - radius, y - radius, x + radius, y + radius), start, sweep,
                    true, fill);
            if (labels) {
                String label = renderer.isShowLabels() ? series.getCategory(i) : "";
                if (renderer.isDisplayValues()) {
                    String value = format.format(series.getValue(i));
                    label = label.length() > 0 ? label + " (" + value + ")" : value;
                }
                double side = Math.cos(middle);
                text.setTextAlign(side > 0.3 ? Paint.Align.LEFT
                        : side < -0.3 ? Paint.Align.RIGHT : Paint.Align.CENTER);
                float out = radius + text.getTextSize() / 2;
                canvas.drawText(label, x + (float) Math.cos(middle) * out,
                        y + (float) Math.sin(middle) * out + text.getTextSize() / 3, text);
            }
            start += sweep;
        }
    }

    /** Draws one legend line per item above bottom; returns the legend's top. */
    private float drawLegend(Canvas canvas, float bottom) {
        Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
        text.setColor(renderer.getLabelsColor());
        text.setTextSize(renderer.getLegendTextSize());
        float line = text.getTextSize() + PAD / 2;
        float top = bottom - series.getItemCount() * line;
        float widest = 0;
        for (int i = 0; i < series.getItemCount(); i++) {
            widest = Math.max(widest, text.measureText(series.getCategory(i)));
        }
        float left = (getWidth() - widest - line) / 2;
        Paint swatch = new Paint();
        for (int i = 0; i < series.getItemCount(); i++) {
            float y = top + i * line;
            swatch.setColor(rendererFor(i).getColor());
            canvas.drawRect(left, y + PAD / 4, left + text.getTextSize(), y + line - PAD / 4, swatch);
            canvas.drawText(series.getCategory(i), left + line, y + text.getTextSize(), text);
        }
        return top - PAD;
    }

    /** Renderer i, or the renderers again from the first when there are fewer than items. */
    private SimpleSeriesRenderer rendererFor(int index) {
        return renderer.getSeriesRendererAt(index % renderer.getSeriesRendererCount());
    }
}
