/* Stand-in for the AFreeChart library: only the members this app calls. */
package org.afree.chart.axis;

/**
 * How category labels sit under the axis: level, or turned up (anticlockwise) by an angle so
 * that each label ends at its category.
 */
public class CategoryLabelPositions {
    static final CategoryLabelPositions STANDARD = new CategoryLabelPositions(0);

    final double angle;

    private CategoryLabelPositions(double angle) {
        this.angle = angle;
    }

    /** Labels turned up by angle radians. */
    public static CategoryLabelPositions createUpRotationLabelPositions(double angle) {
        return new CategoryLabelPositions(angle);
    }
}
