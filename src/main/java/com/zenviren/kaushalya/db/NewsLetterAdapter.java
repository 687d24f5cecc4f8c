/*
 * Feeds a list view from a List of SchoolProfilDetails and shows each item's news_letters text in
 * a row inflated from the sylbuslist layout. The list is kept in a field and never handed to the
 * ArrayAdapter base, so the row count and row text both come from that field. The base class's own
 * item list is not used by these overrides.
 */
package com.zenviren.kaushalya.db;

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

import com.zenviren.kaushalya.R;

import java.util.List;

public class NewsLetterAdapter extends ArrayAdapter<String>{
	Context context;
	private final List<SchoolProfilDetails> values;
	DataBaseHelper dbhelper;
	/**
	 * values must be non-null, because getCount and getView call it directly.
	 */
	public NewsLetterAdapter(Context context, int textViewResourceId,
			List<SchoolProfilDetails> values) {
		super(context, textViewResourceId);
		this.context = context;
		this.values = values;
	}
	
	public NewsLetterAdapter(Context context, int textViewResourceId,
			List<SchoolProfilDetails> values, DataBaseHelper dbhelper) {
		super(context, textViewResourceId);
		this.context = context;
		this.values = values;
		this.dbhelper = dbhelper;
	}

	@Override
	public int getItemViewType(int position) {
		    return 0;
	}
	@Override
	@SuppressLint("NewApi")
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = LayoutInflater.from(context);
		View rowView = inflater.inflate(R.layout.sylbuslist, null);
		final TextView textView = (TextView) rowView.findViewById(R.id.seventtitle);
		ImageView rightimage=(ImageView)rowView.findViewById(R.id.srightImage);
		
		// The row text is read from values at the same position, so position must be below
		// values.size(); getCount returns exactly that size.
		textView.setText(values.get(position).getNews_letters());
		return rowView;
	}

	@Override
	public int getCount() {
		return values.size();
	}

	
	@Override
	public String getItem(int position) {
		return null;
	}
	@Override
	public long getItemId(int position) {
		return 0;
	}
}
