/* Stand-in for the AFreeChart library: only the members this app calls. */
package org.afree.chart;

import org.afree.chart.axis.CategoryAxis;
import org.afree.chart.axis.NumberAxis;
import org.afree.chart.plot.CategoryPlot;
import org.afree.chart.plot.PlotOrientation;
import org.afree.chart.renderer.category.BarRenderer;
import org.afree.chart.renderer.category.CategoryItemRenderer;
import org.afree.chart.renderer.category.LineAndShapeRenderer;
import org.afree.data.category.CategoryDataset;

/**
 * Builds ready-made charts of a CategoryDataset. A canvas drawing has no tooltips or links, so
 * the tooltips and urls flags have nothing to switch on; plots are always vertical.
 */
public class ChartFactory {

    public static AFreeChart createBarChart(String title, String categoryAxisLabel,
            String valueAxisLabel, CategoryDataset dataset, PlotOrientation orientation,
            boolean legend, boolean tooltips, boolean urls) {
        return create(title, categoryAxisLabel, valueAxisLabel, dataset, new BarRenderer(), legend);
    }

    public static AFreeChart createLineChart(String title, String categoryAxisLabel,
            String valueAxisLabel, CategoryDataset dataset, PlotOrientation orientation,
            boolean legend, boolean tooltips, boolean urls) {
        return create(title, categoryAxisLabel, valueAxisLabel, dataset,
                new LineAndShapeRenderer(), legend);
    }

    private static AFreeChart create(String title, String categoryAxisLabel, String valueAxisLabel,
            CategoryDataset dataset, CategoryItemRenderer renderer, boolean legend) {
        CategoryPlot plot = new CategoryPlot(dataset, new CategoryAxis(categoryAxisLabel),
                new NumberAxis(valueAxisLabel), renderer);
        return new AFreeChart(title, plot, legend);
    }
}
