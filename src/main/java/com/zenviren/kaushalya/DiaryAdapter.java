/*
 * Binds a list of DiaryRowItem objects to diary_list rows, each showing a title and two images.
 * The list is held in its own field rather than passed to the ArrayAdapter superclass, so getCount
 * and getView read it directly.
 */
package com.zenviren.kaushalya;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class DiaryAdapter extends ArrayAdapter<DiaryRowItem> {
	private List<DiaryRowItem> arrayList = new ArrayList<DiaryRowItem>();
	Context context;

	public DiaryAdapter(Context context, int resourceId,

	List<DiaryRowItem> listModelIdentity) {
		// The superclass gets no data; getCount below supplies the row count from arrayList.
		super(context, resourceId);
		this.context = context;
		arrayList = listModelIdentity;
	}

	@Override
	public int getCount() {
		return arrayList.size();
	}

	@SuppressLint("NewApi")
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Each call inflates a row and fills it from the item at the same index: its circular
		// title as text and its two drawable resource ids as images.
		View row1 = LayoutInflater.from(context).inflate(R.layout.diary_list,
				null);

		TextView dairydate = ((TextView) row1.findViewById(R.id.diarydate));
		ImageView diaryimage = (ImageView) row1
				.findViewById(R.id.studentImage);
		ImageView rightimage = (ImageView) row1
				.findViewById(R.id.rightImage);
		
		System.out.println("title "+arrayList.get(position).getCircularTitle());	
		dairydate.setText(arrayList.get(position).getCircularTitle());
		diaryimage.setImageResource(arrayList.get(position).getDiaryImage());
		rightimage.setImageResource(arrayList.get(position).getRightImage());
		return row1;

	}

	
	
	@Override
	public int getItemViewType(int position) {
		// A single view type covers all rows.
		return 0;
	}

	@Override
	public DiaryRowItem getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

}
