/*
 * Feeds a grid of bitmaps. Each position gets a new ImageView sized as a square half the screen
 * width, showing that position's bitmap scaled to 200 by 200 pixels and stretched to fill the
 * cell.
 */
package com.zenviren.kaushalya;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.preference.PreferenceManager;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.zenviren.kaushalya.db.DataBaseHelper;

public class ImageAdapter extends BaseAdapter {
	private Context mContext;
	private Globals globals;
	
	/**
	 * Count and items come straight from this array; a null entry leaves its cell showing only the
	 * background drawable.
	 */
	public Bitmap[] mThumbIds = null;
		

	public ImageAdapter(Context ctx, DataBaseHelper mBase, Globals global,Bitmap[] mThumbIds) {
		mContext = ctx;
		globals = global;
		this.mThumbIds=mThumbIds;
	}

	public ImageAdapter(Context ctx,Bitmap[] mThumbIds) {
		mContext = ctx;
		this.mThumbIds=mThumbIds;
	}

	public int getCount() {
		return mThumbIds.length;
	}

	public Object getItem(int position) {
		return mThumbIds[position];
	}

	public long getItemId(int position) {
		return 0;
	}

	@SuppressLint("NewApi")
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView imageView = new ImageView(mContext);
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		
		PreferenceManager.getDefaultSharedPreferences(mContext);
		// Reads the display size on every getView call to size the cell.
		WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		Point size = new Point();
		display.getSize(size);
		int width = size.x;
		int height = size.y;
			// square cell of half the screen width
			imageView.setLayoutParams(new AbsListView.LayoutParams(width / 2, width / 2));
			imageView.setBackgroundResource(R.drawable.gridshape);
			Bitmap mBitmap = mThumbIds[position];
			if (mBitmap != null) {
				// The 200 × 200 copy is then stretched by FIT_XY; on a 1080 px wide screen it
				// fills a 540 × 540 cell.
				Bitmap newbitMap = Bitmap.createScaledBitmap(mBitmap, 200, 200, true);
				imageView.setImageBitmap(newbitMap);
			}
		
		return imageView;
	}

}
