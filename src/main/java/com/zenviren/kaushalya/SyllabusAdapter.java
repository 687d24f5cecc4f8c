/*
 * Binds SyllabusDetails rows to a list while extending ArrayAdapter<String>. The superclass holds
 * no items, so getCount and getView read the private list directly, and each row shows the entry's
 * month value as its title.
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

import com.zenviren.kaushalya.db.SyllabusDetails;

import java.util.List;

@SuppressLint("NewApi")
@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class SyllabusAdapter extends ArrayAdapter<String> {

	Context context;
	private final List<SyllabusDetails> values;

	public SyllabusAdapter(Context context, int cellid,
			List<SyllabusDetails> strings) {
		// The superclass gets only the layout id and no data, which is why getCount is overridden
		// to use values.
		super(context, cellid);
		this.context = context;
		this.values = strings;

	}

	@Override
	public int getCount() {
		return values.size();

	}

	@SuppressLint("NewApi")
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = LayoutInflater.from(context);
		// A new row is inflated on every call, convertView is ignored, and the layout is fixed
		// whatever cellid was.
		View rowView = inflater.inflate(R.layout.sylbuslist, null);
		TextView eventtitle = (TextView) rowView.findViewById(R.id.seventtitle);
		ImageView rightarrow = (ImageView) rowView
				.findViewById(R.id.srightImage);

		eventtitle.setText(values.get(position).getMonth());

		return rowView;
	}

	@Override
	public int getItemViewType(int position) {

		return 0;
	}

	@Override
	public String getItem(int position) {

		// Returns null for every position, and getItemId returns 0; Syllabus resolves taps by
		// indexing its own list.
		return null;
	}

	@Override
	public long getItemId(int position) {

		return 0;
	}

}
