/*
 * Supplies a grid of notification tiles, each a square cell with an icon loaded through Globals
 * and an optional count badge. The two-argument constructor builds three tiles and sets no counts.
 * The four-argument constructor builds four tiles and takes the message and staff counts as
 * strings, shown as badges on tiles 1 and 2.
 */
package com.zenviren.kaushalya.teacher;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenviren.kaushalya.Globals;
import com.zenviren.kaushalya.R;

public class TeacherNotifiImgAdapter extends BaseAdapter {
	private Context mContext;

	/**
	 * Message count shown on tile 1; it stays null with the two-argument constructor, which hides
	 * that badge.
	 */
	private String mTOtalConversationSize;
	Bitmap[] mThumbIds;
	TextView tv;
	/**
	 * Badge text for tile 2. With the two-argument constructor it stays empty, which is not "0",
	 * so tile 2 shows a visible but empty badge.
	 */
	String staffCount = "";
	Globals globals;
	public TeacherNotifiImgAdapter(Context c,Globals glob) {
		this.mContext = c;
		this.globals = glob;
		mThumbIds = new Bitmap[3];
		mThumbIds[0] = globals.getImage("studentGridImages/tab3/circularnew.png");
		mThumbIds[1] = globals.getImage("studentGridImages/tab3/messagesnew.png");
		mThumbIds[2] = globals.getImage("studentGridImages/tab3/feedbacknew.png");
	}
	
	public TeacherNotifiImgAdapter(Context c,Globals glob, String msgsCount, String staffCount) {
		this.mContext = c;
		this.globals = glob;
		this.mTOtalConversationSize = msgsCount;
		this.staffCount = staffCount;
		System.out.println("staffCount::"+staffCount);
		System.out.println("msgsCount::"+msgsCount);
		
		mThumbIds = new Bitmap[4];
		mThumbIds[0] = globals.getImage("studentGridImages/tab3/circularnew.png");
		mThumbIds[1] = globals.getImage("studentGridImages/tab3/messagesnew.png");
		mThumbIds[2] = globals.getImage("studentGridImages/tab3/staffnotification.png");
		mThumbIds[3] = globals.getImage("studentGridImages/tab2/parentsmeetingnew.png");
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

	// inflate a badge cell for each item referenced by the Adapter
	@Override
	@SuppressLint("NewApi")
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// A new row is inflated on every call; convertView is not reused.
		View row = inflater.inflate(R.layout.teacher_notification_badge, null);

		ImageView imageView = (ImageView) row.findViewById(R.id.studentImage);
		// tv is a field, so after each call it refers only to the badge of the most recently built
		// row.
		tv = (TextView) row.findViewById(R.id.badge);
		
		Point size = new Point();
	Display	display = ((WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		
		display.getSize(size);
		// Each cell is square, with sides of half the display width; a 1080-pixel-wide display
		// gives 540 by 540 cells.
		row.setLayoutParams(new AbsListView.LayoutParams(size.x/2, size.x/2));
		row.setBackgroundResource(R.drawable.gridshape);
		Bitmap img = mThumbIds[position];
		// An icon that Globals returned as null leaves the image empty; any other icon is scaled
		// to 200 by 200 pixels regardless of cell size.
		if (img != null)
			imageView.setImageBitmap(Bitmap.createScaledBitmap(img, 200, 200,true));

		// A count of exactly "0" hides the badge; any other string is shown as it is.
		if (position == 2) {
			if(staffCount.equalsIgnoreCase("0")){
				tv.setVisibility(View.GONE);
			}else{
				tv.setVisibility(View.VISIBLE);
				tv.setText(staffCount);
			}
		}else if(position == 1 && mTOtalConversationSize != null){
			if(mTOtalConversationSize.equalsIgnoreCase("0")){
				tv.setVisibility(View.GONE);
			}else{
				tv.setVisibility(View.VISIBLE);
				tv.setText(mTOtalConversationSize);
			}
		}else {
			tv.setVisibility(View.GONE);
		}

		return row;
	}

}
