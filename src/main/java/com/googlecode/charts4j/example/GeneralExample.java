package com.googlecode.charts4j.example;

import com.googlecode.charts4j.AxisLabelsFactory;
import com.googlecode.charts4j.BarChart;
import com.googlecode.charts4j.Color;
import com.googlecode.charts4j.Data;
import com.googlecode.charts4j.GCharts;
import com.googlecode.charts4j.LineChart;
import com.googlecode.charts4j.Plot;
import com.googlecode.charts4j.Plots;
import com.googlecode.charts4j.RadarChart;
import com.googlecode.charts4j.ScatterPlot;
import com.googlecode.charts4j.Shape;
import com.googlecode.charts4j.XYLineChart;

import java.util.Arrays;
import java.util.logging.Logger;

/**
 * A set of examples that illustrates how to take advantage of multiple
 * different types of charts.
 * 
 */
public class GeneralExample {

  public void example1() {
    // These values already lie within 0..100, so they need no scaling.
    LineChart chart = GCharts.newLineChart(Plots.newPlot(Data.newData(0, 66.6, 33.3, 100)));
    String url = chart.toURLString();
    Logger.getLogger("global").info(url);
  }
  
	public void example2() {
    //
    // Shows how to add a highlighted band to a chart
    //
    LineChart chart = GCharts.newLineChart(Plots.newPlot(Data.newData(0, 66.6, 33.3, 100)));
    
    // Band is drawn horizontally along Y axis between 33% moving forward to 66%.
    chart.addHorizontalRangeMarker(33.3, 66.6, Color.LIGHTBLUE);
    
    // To align with the band, add horizontal grid lines every 1/3.
    chart.setGrid(33.3, 33.3, 3, 3);
    
    // Label the peaks and the valleys of our chart
    chart.addXAxisLabels(
        AxisLabelsFactory.newAxisLabels(
            Arrays.asList("Peak", "Valley"),
            Arrays.asList(33.3, 66.6)));
    // The labels sit at the same values as the band edges and the grid lines.
    chart.addYAxisLabels(AxisLabelsFactory.newNumericAxisLabels(0.0, 33.3, 66.6, 100.0));
    
    // Log the chart URL.
    String url = chart.toURLString();
    Logger.getLogger("global").info(url);
  }
	
	public void example3() {
    //
    // Shows how to display a set of data in many different types of charts.
    //
    Plot plot = Plots.newPlot(Data.newData(0, 10, 20, 30, 40, 50, 60, 70, 80, 90));
    // Adds a blue diamond of size 12 at each data point.
    plot.addShapeMarkers(Shape.DIAMOND, Color.BLUE, 12);
    
    // Line chart
    LineChart chart1 = GCharts.newLineChart(plot);
    chart1.setSize(400, 200);
    
    // Bar chart
    BarChart chart2 = GCharts.newBarChart(plot);
    chart2.setSize(400, 200);
    
    // Radar chart
    RadarChart chart3 = GCharts.newRadarChart(plot);
    chart3.setSize(400, 200);
    
    // Scatter plot
    ScatterPlot chart4 = GCharts.newScatterPlot(plot);
    chart4.setSize(400, 200);

    // XY line chart
    XYLineChart chart5 = GCharts.newXYLineChart(plot);
    chart5.setSize(400, 200);
    
    // Log each chart URL in turn.
    String url1 = chart1.toURLString();
    String url2 = chart2.toURLString();
    String url3 = chart3.toURLString();
    String url4 = chart4.toURLString();
    String url5 = chart5.toURLString();
    Logger.getLogger("global").info(url1);
    Logger.getLogger("global").info(url2);
    Logger.getLogger("global").info(url3);
    Logger.getLogger("global").info(url4);
    Logger.getLogger("global").info(url5);
	}
	
}
