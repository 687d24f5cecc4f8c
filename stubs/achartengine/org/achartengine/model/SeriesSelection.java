/* Stand-in for the AChartEngine library: only the members this app calls. */
package org.achartengine.model;

/**
 * The item of a chart found under a touch point.
 */
public class SeriesSelection {
    private final int pointIndex;

    public SeriesSelection(int pointIndex) {
        this.pointIndex = pointIndex;
    }

    public int getPointIndex() {
        return pointIndex;
    }
}
