/* Stand-in for the AChartEngine library: only the members this app calls. */
package org.achartengine.renderer;

import android.graphics.Color;

import java.io.Serializable;

/**
 * How one item (pie slice) is drawn: its colour, and whether it is pulled out to stand out.
 */
public class SimpleSeriesRenderer implements Serializable {
    private int color = Color.BLUE;
    private boolean highlighted;

    public void setColor(int color) {
        this.color = color;
    }

    public int getColor() {
        return color;
    }

    public void setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
    }

    public boolean isHighlighted() {
        return highlighted;
    }
}
