/* Stand-in for the AFreeChart library: only the members this app calls. */
package org.afree.graphics;

import android.graphics.Paint;
import android.graphics.RectF;

/**
 * A way of filling or stroking chart parts; sets itself on an Android Paint.
 */
public abstract class PaintType {

    /** Sets this colour on paint for a shape that covers bounds. */
    public abstract void applyTo(Paint paint, RectF bounds);
}
