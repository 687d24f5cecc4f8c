/* Stand-in for the AFreeChart library: only the members this app calls. */
package org.afree.chart.plot;

/**
 * Which way a plot's values run. The app only draws vertical plots (values rise up the page).
 */
public enum PlotOrientation {
    VERTICAL
}
