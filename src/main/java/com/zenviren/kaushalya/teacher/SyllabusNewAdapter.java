/*
 * Lists TeaCalItem titles in the sylbuslist layout, one row per item, each with the frwd image as
 * its right-hand arrow. getView inflates a new row on every call and ignores convertView. The
 * superclass holds no items, so getCount returns the size of `values`, and the other item
 * accessors return fixed values.
 */
package com.zenviren.kaushalya.teacher;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenviren.kaushalya.R;

import java.util.List;

public class SyllabusNewAdapter extends ArrayAdapter<String> {
	Context context;
	private final List<TeaCalItem> values;

	public SyllabusNewAdapter(Context context, int TextViewResourceId,
			List<TeaCalItem> OrderList) {
		// No items are passed up, which is why getCount is overridden.
		super(context, TextViewResourceId);
		this.context = context;
		this.values = OrderList;
	}

	@Override
	public int getCount() {
		return values.size();
	}

	@Override
	@SuppressLint("NewApi")
	@TargetApi(16)
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater mine = LayoutInflater.from(context);
		View mView = mine.inflate(R.layout.sylbuslist, null);
		TextView oTitle = (TextView) mView.findViewById(R.id.seventtitle);
		ImageView rightimage = (ImageView) mView
				.findViewById(R.id.srightImage);

		oTitle.setText(values.get(position).getTitle());
		// The arrow is set on every row, so every row shows the same forward image.
		rightimage.setImageResource(R.drawable.frwd);

		return mView;

	}

	@Override
	public String getItem(int position) {
		// Always null; callers read TeaCalItem data from their own list.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public int getItemViewType(int position) {
		return 0;
	}
}
