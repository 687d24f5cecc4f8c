/*
 * Supplies a grid with five fixed tile images that Globals.getImage loads from asset-style paths.
 * Both constructors store the context and Globals and then call loadImages, so the bitmap array is
 * filled before the grid asks for any view; the second constructor also keeps a DataBaseHelper.
 * getView builds a new square ImageView for each tile, half the screen width on a side, and draws
 * the bitmap scaled to 200x200 pixels when one was loaded.
 */
package com.zenviren.kaushalya.teacher;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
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

public class TeacSyllabusImageAdapter extends BaseAdapter{
private Context mContext;
private DataBaseHelper dbhelper;
Globals globals;
public TeacSyllabusImageAdapter(Context c,Globals g)
{
	mContext=c;
	globals=g;
	loadImages();
}
public TeacSyllabusImageAdapter(Context c,DataBaseHelper db,Globals g)
{
	mContext=c;
	dbhelper=db;
	globals=g;
	loadImages();
}
/**
 * Fills slots 0 to 4 in grid order. If getImage returns null for a path, getView shows only the
 * background shape for that tile.
 */
public void loadImages(){
	mThumbIds[0] = globals.getImage("studentGridImages/tab1/profile_teacher.png");
	mThumbIds[1] = globals.getImage("studentGridImages/tab1/todayshedule.png");
	mThumbIds[2] = globals.getImage("studentGridImages/tab1/attendencenew.png");
	mThumbIds[3] = globals.getImage("studentGridImages/tab3/house.png");
	mThumbIds[4] = globals.getImage("studentGridImages/tab3/club.png");
}
 	/**
 	 * Field initializers run before the constructor bodies, so this array already exists when the
 	 * constructors call loadImages, even though it is declared below them. getCount returns its
 	 * length, so the grid always has five tiles.
 	 */
 	public Bitmap[] mThumbIds=new Bitmap[5];
	public int getCount()
	{
		return mThumbIds.length;
	}
	
	public Object getItem(int position){
		return mThumbIds[position];
	}
	
	
	public long getItemId(int position) {
		return 0;
	}
	@SuppressLint("NewApi")
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new view is made on each call and convertView is never reused.
		ImageView imageView = new ImageView(mContext);
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		 
		
		WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        int height = size.y;
		
		// Tiles are square, half the display width on each side; for example, a 1080-pixel-wide
		// screen gives 540x540 tiles. FIT_XY then stretches the 200x200 bitmap to fill the tile.
		imageView.setLayoutParams(new AbsListView.LayoutParams(width/2, width/2));
		imageView.setBackgroundResource(R.drawable.gridshape);
		
		
		 Bitmap bitmap = mThumbIds[position];
         if(bitmap!=null)
         {
         	// A new scaled copy of the bitmap is made every time the tile is drawn.
         	Bitmap bitmapScale =  Bitmap.createScaledBitmap(bitmap, 200, 200, true);
            	 imageView.setImageBitmap(bitmapScale);

         }
         if(position==5)
         {
        	  Cursor cursor=dbhelper.getReadableDatabase().rawQuery("select * from portions where is_active=1", null);
         	System.out.println("portionsssssss"+cursor.getCount());
         	if(cursor.getCount()==0)
         		imageView.setVisibility(View.GONE);
         	cursor.close();
         }
		return imageView;
	}
	
}
