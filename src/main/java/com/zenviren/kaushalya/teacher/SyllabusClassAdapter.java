/*
 * Lists class names, one row per SyllabusClassDetails entry, in the sylbuslist layout with the
 * right-hand arrow removed. Each getView call inflates a new row and sets only the title from the
 * entry's class name. Items are held only in `values`, so getCount uses that list's size and
 * getItem, getItemId and getItemViewType return fixed values.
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
import com.zenviren.kaushalya.db.SyllabusClassDetails;

import java.util.List;

public class SyllabusClassAdapter extends ArrayAdapter<String> {
	Context context;
	private final List<SyllabusClassDetails> values;

	public SyllabusClassAdapter(Context context, int TextViewResourceId,
			List<SyllabusClassDetails> OrderList) {
		// The superclass gets no items, so getCount on `values` is what sizes the list.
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
		ImageView rightimage = (ImageView) mView.findViewById(R.id.srightImage);
		// GONE removes the arrow image together with its space, so the title can use the full row
		// width.
		rightimage.setVisibility(View.GONE);

		SyllabusClassDetails data = values.get(position);
		// Logs each class name as its row is built.
		System.out.println("data::" + data.getSchool_classes_class_name());
		oTitle.setText(data.getSchool_classes_class_name());
		return mView;

	}

	@Override
	public String getItem(int position) {
		// Returns null; row data is reachable only through the list given to the constructor.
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
