/*
 * Supplies the status images for LocHead's grid. Each getView call builds a new square ImageView
 * and shows a 200-by-200 pixel scaled copy of the drawable at that position.
 */
package com.zenviren.kaushalya.loc;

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

public class LocHeadImageAdapter extends BaseAdapter{
	 private Context mContext;
	 
	 public LocHeadImageAdapter(Context c){
		 mContext=c;
	 }
	 
	 public int getCount(){
		 // The cell count follows mThumbIds, so adding a drawable there adds a grid cell.
		 return mThumbIds.length;
	 }
	 
	 public Object getItem(int position){
		 return mThumbIds[position];
	 }
	 
	 public long getItemId(int position){
		 // Every item reports id 0.
		 return 0;
	 }

	 	 @SuppressLint("NewApi")
	@Override
	 public View getView(int position, View convertView, ViewGroup parent){
		 ImageView imageView;
		 // convertView is never reused, so each call decodes and scales its bitmap again.
		 imageView = new ImageView(mContext);
		 imageView.setScaleType(ImageView.ScaleType.FIT_XY);						
			// Each cell is a square half the screen width wide
			Display display = ((WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
			Point size = new Point();
			
			display.getSize(size);
			int width = size.x;
			int height = size.y;
			// For example, a display 1080 pixels wide gives 540-by-540 pixel cells.
			int ratio = width / 2;
			imageView.setLayoutParams(new AbsListView.LayoutParams(ratio,ratio));
			
			imageView.setBackgroundResource(R.drawable.gridshape);
			Bitmap srcBmp = BitmapFactory.decodeResource(mContext.getResources(), mThumbIds[position]);
			// decodeResource returns null when it cannot decode the resource, and the cell then
			// shows only its background shape.
			if(srcBmp!=null) {
				imageView.setImageBitmap( Bitmap.createScaledBitmap(srcBmp, 200, 200, true) );
			}
			
			return imageView;
	 }
	 
	 /**
	  * This order is the position that LocHead passes on as "id".
	  */
	 public Integer [] mThumbIds={
			 R.drawable.accepted,
			 R.drawable.rejected,
			 R.drawable.pending};
 
}
