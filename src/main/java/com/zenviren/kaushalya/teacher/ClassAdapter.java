/*
 * Shows one row per ClassDetails in the given list, with its class name as the row text. The
 * superclass holds no items, so getCount and getView read the passed list directly.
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

@SuppressLint("NewApi")
@TargetApi(16)
public class ClassAdapter extends ArrayAdapter<String> {
	Context context;

	private final List<ClassDetails> values;

	public ClassAdapter(Context context, int textViewResourceId,
			List<ClassDetails> objects) {
		super(context, textViewResourceId);
		this.context = context;
		this.values = objects;

	}

	@Override
	public int getCount() {
		return this.values.size();
	}

	@SuppressLint("NewApi")
	@TargetApi(16)
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// A new row is inflated on every call; convertView is never reused.
		View vi = LayoutInflater.from(context).inflate(R.layout.sylbuslist,
				null);

		TextView title = (TextView) vi.findViewById(R.id.seventtitle);
		ImageView rightImg = (ImageView) vi.findViewById(R.id.srightImage);
		title.setText(values.get(position).getClassName());

		return vi;
	}

	@Override
	public String getItem(int position) {
		// Returns null for every position; callers must use the list they passed in.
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
