/*
 * A ListView that sizes itself to the full height of all its rows instead of scrolling, so it can
 * sit inside a scrolling parent; the three constructors only forward to ListView.
 */
package com.zenviren.kaushalya;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

public class NonScrollListView extends ListView{
	 public NonScrollListView(Context context, AttributeSet attrs, int defStyle) {
	 super(context, attrs, defStyle);
	 }
	 public NonScrollListView(Context context, AttributeSet attrs) {
	 super(context, attrs);
	 }
	 public NonScrollListView(Context context) {
	 super(context);
	 }
	 @Override
	 public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) 
	 {
	 // Measure with an unbounded height so every row is laid out
	 heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(536870911, View.MeasureSpec.AT_MOST);
	 super.onMeasure(widthMeasureSpec, heightMeasureSpec);

	 android.view.ViewGroup.LayoutParams params = getLayoutParams();
	 // Writing the measured height into the layout params makes later layout passes keep that full
	 // height.
	 params.height = getMeasuredHeight();
	 }
	}
