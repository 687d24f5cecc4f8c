/*
 * Lists class names from ClassDetails entries in the sylbuslist layout, one row per entry. Unlike
 * the syllabus class list, it leaves the right-hand image as the layout defines it. getView
 * inflates a new row on every call. Items live only in `values`, so getCount reads that list and
 * the other item accessors return fixed values.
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
import com.zenviren.kaushalya.db.ClassDetails;

import java.util.List;

public class TeaClassesAdapter extends ArrayAdapter<String> {
	Context context;
	private final List<ClassDetails> values;

	public TeaClassesAdapter(Context context, int TextViewResourceId,
			List<ClassDetails> OrderList) {
		// The superclass gets no items; row count and content come only from `values`.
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

		// Only the title is set; the image looked up above is left unchanged.
		oTitle.setText(values.get(position).getClassName());

		return mView;

	}

	@Override
	public String getItem(int position) {
		// Always null, so item data must be read from the caller's list.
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
