/* Stand-in for the AFreeChart library: only the members this app calls. */
package org.afree.graphics;

import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

/**
 * A linear gradient from one colour at the top-left corner of a shape to another at its
 * bottom-right corner.
 */
public class GradientColor extends PaintType {
    private final int startColor;
    private final int endColor;

    public GradientColor(int startColor, int endColor) {
        this.startColor = startColor;
        this.endColor = endColor;
    }

    @Override
    public void applyTo(Paint paint, RectF bounds) {
        paint.setColor(Color.BLACK);
        if (bounds.width() == 0 && bounds.height() == 0) {
            // No extent to spread the gradient over: the end colour is used.
            paint.setShader(null);
            paint.setColor(endColor);
            return;
        }
        paint.setShader(new LinearGradient(bounds.left, bounds.top, bounds.right, bounds.bottom,
                startColor, endColor, Shader.TileMode.CLAMP));
    }
}
