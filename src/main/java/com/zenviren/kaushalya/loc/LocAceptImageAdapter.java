/*
 * Supplies a grid with five fixed icons, loaded through Globals.getImage when the adapter is
 * built. getView creates a new ImageView on every call, sizes it as a square half the screen
 * width, and scales any non-null bitmap to 200x200 pixels before showing it.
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

public class LocAceptImageAdapter extends BaseAdapter {
	private Context mContext;
	Globals globals;

	// references to our images
	Bitmap[] mThumbIds={null,null,null,null,null};
	public LocAceptImageAdapter(Context c,Globals gb) {
		mContext = c;
		globals=gb;
		loadImages();

	}
    public void loadImages(){
    	mThumbIds[0]=globals.getImage("studentGridImages/tab2/opinionpollsnew.png");// opinionpollsnew
    	mThumbIds[1]=globals.getImage("studentGridImages/tab2/parentsmeetingnew.png");
    	mThumbIds[2]=globals.getImage("studentGridImages/tab3/circularnew.png");
    	mThumbIds[3]=globals.getImage("studentGridImages/tab3/messagesnew.png");
    	mThumbIds[4]=globals.getImage("studentGridImages/tab2/fieldtrip.png");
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
		
		// The display width is read on every getView call; on a 1080-pixel-wide screen each cell
		// is 540x540.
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
			// A new 200x200 bitmap is created on each call, and FIT_XY then stretches it to fill
			// the cell.
			bitmap = Bitmap.createScaledBitmap(bitmap, 200, 200, true);
			
			imageView.setImageBitmap(bitmap);

		}

		return imageView;
	}

	
}
