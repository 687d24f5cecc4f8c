/* Stand-in for the AFreeChart library: only the members this app calls. */
package org.afree.graphics.geom;

import android.graphics.Paint;
import android.graphics.Typeface;

/**
 * A text font: family name, style (Typeface style bits) and size in pixels.
 */
public class Font {
    public static final int BOLD = Typeface.BOLD;

    private final String name;
    private final int style;
    private final int size;

    public Font(String name, int style, int size) {
        this.name = name;
        this.style = style;
        this.size = size;
    }

    /** Sets this font's typeface and size on paint. */
    public void applyTo(Paint paint) {
        paint.setTypeface(Typeface.create(name, style));
        paint.setTextSize(size);
    }
}
