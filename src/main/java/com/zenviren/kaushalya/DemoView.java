package com.zenviren.kaushalya;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.view.View;

import org.afree.chart.AFreeChart;

/**
 * A view that draws the chart given to setChart over its whole area. The chart screens build
 * their chart in a subclass constructor and add the view to a layout.
 */
public class DemoView extends View {
	private AFreeChart chart;

	public DemoView(Context context) {
		super(context);
	}

	public void setChart(AFreeChart chart) {
		this.chart = chart;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (chart != null) {
			chart.draw(canvas, new RectF(0, 0, getWidth(), getHeight()));
		}
	}
}
