/*
 * Shows a caller-supplied array of bitmaps as a grid of square cells, each half the screen width.
 * The adapter keeps the caller's array itself, so later changes to its entries appear the next
 * time the grid asks for a view. Each null entry leaves a cell with only its background.
 */
package com.zenviren.kaushalya.loc;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.zenviren.kaushalya.Globals;
import com.zenviren.kaushalya.R;
import com.zenviren.kaushalya.db.DataBaseHelper;

public class LocDairyImageAdapter extends BaseAdapter {
	private Context mContext;
	Globals globals;
	DataBaseHelper dbhelper;
	
	
	
	
	/**
	 * Must be non-null before the grid asks for a count, because getCount reads its length.
	 */
	public Bitmap[] mThumbIds=null;
	
	public LocDairyImageAdapter(Context c,DataBaseHelper dbhelper,Globals gb, Bitmap[] bt) {
		mContext = c;
		this.dbhelper=dbhelper;
		globals=gb;
		mThumbIds=bt;
		
	}
	
	/**
	 * This constructor leaves globals null; none of the adapter's methods read globals or
	 * dbhelper.
	 */
	public LocDairyImageAdapter(Context c,DataBaseHelper dbhelper, Bitmap[] bt) {
		mContext = c;
		this.dbhelper=dbhelper;
	
		mThumbIds=bt;
		
	}
	

	public int getCount() {
		return mThumbIds.length;
	}

	public Object getItem(int position) {
		return mThumbIds[position];
	}

	/**
	 * All items report id 0.
	 */
	public long getItemId(int position) {
		return 0;
	}

	@SuppressLint("NewApi")
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView imageView;
		imageView = new ImageView(mContext);
	
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		
		
		
		// The width is read on each call; a 720-pixel-wide display gives 360x360 cells.
		Display display = ((WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		Point size = new Point();
		display.getSize(size);
		int width = size.x;
		int height = size.y;

		// square cells, half the screen width each
		imageView.setLayoutParams(new AbsListView.LayoutParams(width/2,width/2));
		imageView.setBackgroundResource(R.drawable.gridshape);
		
		Bitmap bitmap = mThumbIds[position] ;
		if(bitmap != null){
			// A new 200x200 scaled copy is made on every call, and FIT_XY then stretches it to the
			// cell size.
			bitmap = Bitmap.createScaledBitmap(bitmap, 200, 200, true);
			
			imageView.setImageBitmap(bitmap);

		}

		return imageView;
	}

	
}
