/* Stand-in for the AFreeChart library: only the members this app calls. */
package org.afree.chart.axis;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import org.afree.data.category.CategoryDataset;

import java.util.ArrayList;
import java.util.List;

/**
 * The category axis along the bottom of the plot: one slot per dataset column, with margins at
 * both ends and between categories, and a wrapped (optionally turned) label under each slot.
 */
public class CategoryAxis extends Axis {
    /**
     * AFreeChart's category axis lets its lower margin and its category margin be changed. Here
     * both are constants, at the library's usual defaults of 0.05 and 0.2.
     */
    private static final double LOWER_MARGIN = 0.05;
    private static final double CATEGORY_MARGIN = 0.2;
    /** Share of the plot height that turned labels may take. */
    private static final float ROTATED_ROOM = 0.3f;

    private double upperMargin = 0.05;
    private int maximumCategoryLabelLines = 1;
    private float maximumCategoryLabelWidthRatio = 1f;
    private CategoryLabelPositions positions = CategoryLabelPositions.STANDARD;

    public CategoryAxis(String label) {
        super(label);
    }

    public void setUpperMargin(double margin) {
        upperMargin = margin;
    }

    public void setMaximumCategoryLabelLines(int lines) {
        maximumCategoryLabelLines = lines;
    }

    /** A label line may take this share of the room its category has. */
    public void setMaximumCategoryLabelWidthRatio(float ratio) {
        maximumCategoryLabelWidthRatio = ratio;
    }

    public void setCategoryLabelPositions(CategoryLabelPositions positions) {
        this.positions = positions;
    }

    /** Width of one category's bars or points. */
    public float getCategoryWidth(int count, RectF dataArea) {
        double room = dataArea.width() * (1 - LOWER_MARGIN - upperMargin);
        return (float) (count > 1 ? room * (1 - CATEGORY_MARGIN) / count : room);
    }

    /**
     * The library's getCategoryMiddle also takes the edge the axis lies on and works along any
     * side. This one always measures left to right across dataArea, as for an axis under the plot.
     */
    public float getCategoryMiddle(int index, int count, RectF dataArea) {
        double room = dataArea.width() * (1 - LOWER_MARGIN - upperMargin);
        float width = getCategoryWidth(count, dataArea);
        double gap = count > 1 ? room * CATEGORY_MARGIN / (count - 1) : 0;
        return (float) (dataArea.left + dataArea.width() * LOWER_MARGIN + index * (width + gap)
                + width / 2);
    }

    /** Height the axis needs under a data area of dataWidth inside plotArea. */
    public float reserveHeight(CategoryDataset dataset, float dataWidth, RectF plotArea) {
        float height = 0;
        if (tickLabelsVisible) {
            Paint paint = textPaint(tickLabelFont);
            Paint.FontMetrics fm = paint.getFontMetrics();
            for (int c = 0; c < dataset.getColumnCount(); c++) {
                List<String> lines = labelLines(dataset, c, paint, dataWidth, plotArea);
                float width = 0;
                for (String line : lines) {
                    width = Math.max(width, paint.measureText(line));
                }
                float lineBlock = lines.size() * (fm.descent - fm.ascent);
                height = Math.max(height, (float) (width * Math.sin(positions.angle)
                        + lineBlock * Math.cos(positions.angle)));
            }
            height += GAP;
        }
        return height + (tickMarksVisible ? TICK : 0) + labelHeight() + GAP;
    }

    /** Draws gridlines (when asked), tick marks, category labels, the axis line and the label. */
    public void draw(Canvas canvas, CategoryDataset dataset, RectF dataArea, RectF plotArea,
            boolean gridlines) {
        int count = dataset.getColumnCount();
        Paint text = textPaint(tickLabelFont);
        text.setTextAlign(positions.angle == 0 ? Paint.Align.CENTER : Paint.Align.RIGHT);
        Paint.FontMetrics fm = text.getFontMetrics();
        Paint grid = new Paint();
        grid.setColor(Color.LTGRAY);
        float top = dataArea.bottom + (tickMarksVisible ? TICK : 0) + GAP;
        for (int c = 0; c < count; c++) {
            float x = getCategoryMiddle(c, count, dataArea);
            if (gridlines) {
                canvas.drawLine(x, dataArea.top, x, dataArea.bottom, grid);
            }
            if (tickMarksVisible) {
                canvas.drawLine(x, dataArea.bottom, x, dataArea.bottom + TICK, text);
            }
            if (tickLabelsVisible) {
                List<String> lines = labelLines(dataset, c, text, dataArea.width(), plotArea);
                canvas.save();
                canvas.translate(x, top);
                canvas.rotate((float) -Math.toDegrees(positions.angle));
                for (int i = 0; i < lines.size(); i++) {
                    canvas.drawText(lines.get(i), 0, i * (fm.descent - fm.ascent) - fm.ascent, text);
                }
                canvas.restore();
            }
        }
        drawAxisLine(canvas, dataArea.left, dataArea.bottom, dataArea.right, dataArea.bottom);
        drawLabel(canvas, dataArea.centerX(), plotArea.bottom - labelHeight() / 2, 0);
    }

    /** The column's key broken into at most maximumCategoryLabelLines lines that fit the room. */
    private List<String> labelLines(CategoryDataset dataset, int column, Paint paint,
            float dataWidth, RectF plotArea) {
        double room = positions.angle == 0
                ? dataWidth * (1 - LOWER_MARGIN - upperMargin) / dataset.getColumnCount()
                : plotArea.height() * ROTATED_ROOM / Math.sin(positions.angle);
        float width = (float) (room * maximumCategoryLabelWidthRatio);
        List<String> lines = new ArrayList<String>();
        String line = "";
        for (String word : String.valueOf(dataset.getColumnKey(column)).split(" ")) {
            String longer = line.length() == 0 ? word : line + " " + word;
            if (line.length() == 0 || paint.measureText(longer) <= width) {
                line = longer;
            } else {
                lines.add(line);
                line = word;
            }
        }
        lines.add(line);
        while (lines.size() > Math.max(1, maximumCategoryLabelLines)) {
            String last = lines.remove(lines.size() - 1);
            lines.set(lines.size() - 1, lines.get(lines.size() - 1) + " " + last);
        }
        for (int i = 0; i < lines.size(); i++) {
            String s = lines.get(i);
            if (paint.measureText(s) > width) {
                while (s.length() > 0 && paint.measureText(s + "...") > width) {
                    s = s.substring(0, s.length() - 1);
                }
                lines.set(i, s + "...");
            }
        }
        return lines;
    }
}
