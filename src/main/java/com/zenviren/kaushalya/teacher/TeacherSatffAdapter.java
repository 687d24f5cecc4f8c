/*
 * Adapter for an image grid with one square cell per drawable in mThumbIds, each cell half the
 * screen width on a side.
 */
package com.zenviren.kaushalya.teacher;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.zenviren.kaushalya.R;

public class TeacherSatffAdapter extends BaseAdapter {

	private Context mContext;

	/**
	 * getCount returns this array's length, so each drawable added here adds a grid cell.
	 */
	public Integer[] mThumbIds = {
			R.drawable.staff_metting, R.drawable.fieldtrip,
	};

	public TeacherSatffAdapter(Context c) {
		mContext = c;
	}

	public int getCount() {
		return mThumbIds.length;
	}

	public Object getItem(int position) {
		return mThumbIds[position];
	}

	public long getItemId(int position) {
		// Every item reports id 0.
		return 0;
	}

	
	/**
	 * The NewApi lint check is suppressed for Display.getSize, which needs API level 13.
	 */
	@SuppressLint("NewApi")
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new ImageView is built on every call; convertView is never reused.
		ImageView imageView = new ImageView(mContext);
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		
		Display display = ((WindowManager) mContext
				.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		
		Point size = new Point();
		display.getSize(size);
		// Width is in pixels; on a 1080-pixel-wide screen each cell is 540 by 540.
		int width = size.x;

		// square cells, half the screen width
		imageView.setLayoutParams(new AbsListView.LayoutParams(width / 2, width / 2));
		imageView.setBackgroundResource(R.drawable.gridshape);
		
		Bitmap bmp = BitmapFactory.decodeResource(mContext.getResources(),
				mThumbIds[position]);

		if (bmp != null) {
			// The bitmap is first scaled to 200 by 200, and then FIT_XY stretches it to fill the
			// cell, for example to 540 by 540 on that screen.
			Bitmap getbitmp = Bitmap.createScaledBitmap(bmp, 200, 200, true);

			imageView.setImageBitmap(getbitmp);
		}

		return imageView;

	}
}
