/* Stand-in for the AFreeChart library: only the members this app calls. */
package org.afree.graphics;

import android.graphics.Paint;
import android.graphics.RectF;

/**
 * A single ARGB colour.
 */
public class SolidColor extends PaintType {
    private final int color;

    public SolidColor(int color) {
        this.color = color;
    }

    @Override
    public void applyTo(Paint paint, RectF bounds) {
        paint.setShader(null);
        paint.setColor(color);
    }
}
