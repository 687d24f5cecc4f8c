/*
 * Supplies four fixed bitmap tiles for a grid, each fetched by asset path through Globals.getImage
 * when the adapter is built. Each constructor fills the four-slot array once, and getView turns a
 * slot into a square ImageView sized to half the display width.
 */
package com.zenviren.kaushalya.teacher;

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

public class TeaEventimgAdapter extends BaseAdapter{
	private Context mContext;

	Bitmap []mThumbIds ;
	Globals globals;

	public TeaEventimgAdapter(Context c,Globals g) {
		mThumbIds = new Bitmap[4];
		mContext = c;

		globals=g;
		// references to our images
		
		loadImages();

	}
	
	/**
	 * Picking this constructor loads the alternate set, which differs only in slot 2: the
	 * parents-meeting image replaces the staff-meeting one.
	 */
	public TeaEventimgAdapter(Context c,Globals g,String locale) {
		mThumbIds = new Bitmap[4];
		mContext = c;

		globals=g;
		// references to our images
		
		loadLocImages();

	}
	public void loadImages(){
		
		mThumbIds[0] = globals.getImage("studentGridImages/tab2/opinionpollsnew.png");
		mThumbIds[1] = globals.getImage("studentGridImages/tab2/eventgallerynew.png");
		mThumbIds[2] = globals.getImage("studentGridImages/tab2/staff_metting.png");
		mThumbIds[3] = globals.getImage("studentGridImages/tab2/fieldtrip.png");
	}
	public void loadLocImages(){
		
		mThumbIds[0] = globals.getImage("studentGridImages/tab2/opinionpollsnew.png");
		mThumbIds[1] = globals.getImage("studentGridImages/tab2/eventgallerynew.png");
		mThumbIds[2] = globals.getImage("studentGridImages/tab2/parentsmeetingnew.png");
		mThumbIds[3] = globals.getImage("studentGridImages/tab2/fieldtrip.png");
	}
	/**
	 * The count is fixed at four, the array size set in both constructors, even when a slot holds
	 * null.
	 */
	public int getCount() {
		return mThumbIds.length;
	}

	public Object getItem(int position) {
		return mThumbIds[position];
	}

	public long getItemId(int position) {
		return 0;
	}
	/**
	 * Builds a new ImageView on each call and sizes it to half the display width, so a
	 * 1080-pixel-wide display gives 540 by 540 pixel cells.
	 */
	@SuppressLint("NewApi")
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView imageView = new ImageView(mContext);

		imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		Display display = ((WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE))
		        .getDefaultDisplay();

		int width;
		int height;
		Point size = new Point();
		display.getSize(size);
		width = size.x;
		height = size.y;
		int dev_width = width/2;
		imageView.setLayoutParams(new AbsListView.LayoutParams(dev_width, dev_width));
		imageView.setBackgroundResource(R.drawable.gridshape);
		// A null slot shows only the gridshape background. Otherwise the bitmap is first filtered
		// down to 200 by 200, and FIT_XY then stretches that to fill the cell.
		Bitmap background = mThumbIds[position]; //gets the background image from array
		if (background != null) {
			imageView.setImageBitmap
			(Bitmap.createScaledBitmap(background, 200, 200, true));

		}

		return imageView;
	}

}
