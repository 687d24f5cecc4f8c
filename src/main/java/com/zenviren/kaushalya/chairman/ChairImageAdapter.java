/*
 * Supplies a GridView with one ImageView per bitmap in mThumbIds. Each view is square, half the
 * screen width on a side, and draws its bitmap over the gridshape background.
 */
package com.zenviren.kaushalya.chairman;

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

public class ChairImageAdapter extends BaseAdapter {

	private Context mContext;

	public Bitmap[] mThumbIds;
	Globals globals;
	String name;


	public ChairImageAdapter(Context context, Bitmap[] mThumbIds,Globals globals) {
		this.name = name;
		mContext = context;
		this.globals = globals;
		this.mThumbIds = mThumbIds;



	}

	public int getCount() {
		// The tile count equals the array length, so each callback position is a valid index into
		// mThumbIds.
		return mThumbIds.length;
	}


	public Object getItem(int position) {
		return mThumbIds[position];


	}


	public long getItemId(int position) {
		return 0;
	}


	// create a new ImageView for each item referenced by the Adapter

	public View getView(int position, View convertView, ViewGroup parent) {
		// A new ImageView is built on every call and convertView is not reused.
		ImageView imageView = new ImageView(mContext);
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);


		/* Compute Width of displayed thumb images */

		Display display = ((WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE))
		        .getDefaultDisplay();
		Point size = new Point();
		display.getSize(size);

		int width = size.x;
		int height = size.y;
		
		// Half the screen width becomes both sides of the tile. For example, a 1080-pixel-wide
		// display gives 540 by 540 tiles.
		width=width/2;
		
		imageView.setLayoutParams(new AbsListView.LayoutParams(width, width));
		imageView.setBackgroundResource(R.drawable.gridshape);
		Bitmap bitmap = mThumbIds[position];
		if(bitmap!=null){
			// The bitmap is first scaled to 200 by 200 and then stretched to the tile size by
			// FIT_XY. A null entry leaves only the background.
			Bitmap bitmapso = Bitmap.createScaledBitmap(bitmap,200 ,200 , true);
			imageView.setImageBitmap(bitmapso);
		}
		



		return imageView;
	}

}
