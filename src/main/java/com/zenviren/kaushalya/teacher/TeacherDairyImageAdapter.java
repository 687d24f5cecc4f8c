/*
 * Supplies six square image tiles for a grid, filled from Globals.getImage into a fixed six-slot
 * array when the adapter is constructed. Slot order is fixed by the index each image is assigned
 * to in loadImages, not by the order of the calls. Each tile is half the screen width on each
 * side. When a DataBaseHelper was supplied, drawing the last tile also runs an exams query.
 */
package com.zenviren.kaushalya.teacher;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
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

public class TeacherDairyImageAdapter extends BaseAdapter {
	private Context mContext;
	/**
	 * The array length of 6 is the item count. A slot left null by getImage gives a tile with only
	 * the background shape.
	 */
	public Bitmap mThumbIds[] = new Bitmap[6];

	private DataBaseHelper dbhelper;
    Globals globals;
	public TeacherDairyImageAdapter(Context c, Globals globals) {
		mContext = c;
		this.globals = globals;

		loadImages();
	}

	/**
	 * globals comes from the application context, which must be the Globals application class or
	 * the cast throws.
	 */
	public TeacherDairyImageAdapter(Context c, DataBaseHelper dbhelper) {
		mContext = c;
		this.dbhelper = dbhelper;
		this.globals = (Globals) c.getApplicationContext();

		loadImages();
	}

	public TeacherDairyImageAdapter(Context c, DataBaseHelper dbhelper,Globals globals) {
		mContext = c;
		this.dbhelper = dbhelper;
		this.globals = globals;

		loadImages();
	}

	/**
	 * Slot 0 is assigned last, but getView reads by index, so the display order is 0 through 5
	 * whatever the order of assignment.
	 */
	public void loadImages() {
		Bitmap image;

		image = globals.getImage("studentGridImages/tab4/weekendassignmntnew.png");
		mThumbIds[1] = image;

		image = globals.getImage("studentGridImages/tab4/holidayassignmentsnew.png");
		mThumbIds[2] = image;
		
		image = globals.getImage("studentGridImages/tab4/gradetime.png");
		mThumbIds[3] = image;
		
		image = globals.getImage("studentGridImages/tab4/calendarnew.png");
		mThumbIds[4] = image;

		image = globals.getImage("studentGridImages/tab4/dailyassignmntnew.png");
		mThumbIds[0] = image;

		image = globals.getImage("studentGridImages/tab4/examinationtimetablenew.png");
		mThumbIds[5] = image;

	}

	@Override
	public int getCount() {
		return mThumbIds.length;
	}

	@Override
	public Object getItem(int position) {
		return mThumbIds[position];
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	// create a new ImageView for each item referenced by the Adapter
	@Override
	@SuppressLint("NewApi")
	public View getView(int position, View convertView, ViewGroup parent) {

		ImageView imageView = new ImageView(mContext);

		imageView.setScaleType(ImageView.ScaleType.FIT_XY);

		int width;
		int height;

		WindowManager wm = (WindowManager) mContext
				.getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		Point size = new Point();
		display.getSize(size);
		width = size.x;
		height = size.y;
		// Both sides are half the display width, so a 1080-pixel-wide screen gives 540 by 540
		// tiles whatever the height.
		imageView.setLayoutParams(new AbsListView.LayoutParams(width / 2,
				width / 2));
		imageView.setBackgroundResource(R.drawable.gridshape);
		Bitmap mbmp = mThumbIds[position];
		if (mbmp != null) {
			// Each bitmap is first scaled to 200 by 200, and FIT_XY then stretches it to fill the
			// tile.
			imageView.setImageBitmap(Bitmap.createScaledBitmap(mbmp, 200, 200,
					true));
		}

		// Runs only for the sixth tile and only when a DataBaseHelper was given. The cursor for
		// active exams at the Globals location is closed at once without its rows being read.
		if(position==5 && dbhelper != null)
		{
			SQLiteDatabase db = dbhelper.getReadableDatabase();
			
			db.rawQuery("SELECT * FROM exams where exams.is_active=1 and location_id=?",
					new String[] { String.valueOf(globals.getLocid()) }).close();
		}

				return imageView;
	}

}
