/*
 * Feeds a grid with five tile bitmaps that Globals.getImage loads by path when the adapter is
 * built. Each cell is a new square ImageView half the display width. The tile is drawn on the
 * gridshape background and scaled to a 200x200 copy first.
 */
package com.zenviren.kaushalya;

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

@SuppressLint("NewApi") 
public class DairyImageAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Fixed at five slots, so the grid always reports five cells; a slot whose load returned null
     * renders as an empty background tile.
     */
    public   Bitmap[] mThumbIds=new Bitmap[5];
    Globals globals;

    public DairyImageAdapter(Context c,Globals globals) {

        mContext = c;
        this.globals=globals;
        loadImages();

    }
    
    public void loadImages(){

        // The array index, not the order of these statements, fixes each tile's grid position,
        // with dailyassignmntnew at 0 and examinationtimetablenew at 4.
        mThumbIds[1]=globals.getImage("studentGridImages/tab4/weekendassignmntnew.png");
        mThumbIds[2]=globals.getImage("studentGridImages/tab4/holidayassignmentsnew.png");
        mThumbIds[3]=globals.getImage("studentGridImages/tab4/gradetime.png");
    	mThumbIds[0]=globals.getImage("studentGridImages/tab4/dailyassignmntnew.png");
    	mThumbIds[4]=globals.getImage("studentGridImages/tab4/examinationtimetablenew.png");
    	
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

    
    
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh ImageView is built on each call, and convertView is never reused.
        ImageView imageView = new ImageView(mContext);
        
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        
        Display display = ((WindowManager)mContext.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay(); 
   	 
        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        int height = size.y;
        
        // Example: a display 1080 pixels wide gives 540x540 cells; height is read but not used in
        // sizing.
        int gridwidth  =width/2;
        imageView.setLayoutParams(new AbsListView.LayoutParams(gridwidth, gridwidth));
        imageView.setBackgroundResource(R.drawable.gridshape);
    	Bitmap img=mThumbIds[position];
    	if(img!=null){
    		// createScaledBitmap allocates a new 200x200 copy on every call. FIT_XY then stretches
    		// that copy to the cell size.
    		Bitmap newImage= Bitmap.createScaledBitmap(img, 200, 200, true);
    		
    		imageView.setImageBitmap(newImage);
    	}
      
        return imageView;
    }
   
}
