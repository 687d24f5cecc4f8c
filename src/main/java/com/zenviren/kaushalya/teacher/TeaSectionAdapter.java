/*
 * Adapter that shows the names from a list of SectionDetails, one row per entry, using the
 * sylbuslist row layout. The row count comes from the list it was given, not from ArrayAdapter's
 * own storage. Every call to getView inflates a new row and fills its title.
 */
package com.zenviren.kaushalya.teacher;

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
import com.zenviren.kaushalya.db.SectionDetails;

import java.util.List;

public class TeaSectionAdapter extends ArrayAdapter<String> {
	Context context;

	private final List<SectionDetails> values;

	public TeaSectionAdapter(Context context, int textViewResourceId,

	List<SectionDetails> values) {

		// No items are handed to ArrayAdapter, so its own storage stays empty and getCount has to
		// be overridden.
		super(context, textViewResourceId);

		this.context = context;
		this.values = values;

	}

	@Override

	public int getCount() {

		return values.size();

	}

	@Override
	public String getItem(int position) {

		// Returns null for every position and 0 for every id, so callers must read sections from
		// their own list.
		return null;

	}

	@Override

	public long getItemId(int arg0) {

		return 0;

	}

	@Override
	public int getItemViewType(int position) {

		return 0;

	}

	@SuppressLint("NewApi")
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	@Override

	public View getView(final int position, View convertView, ViewGroup parent) {

		LayoutInflater inflater = LayoutInflater.from(context);

		// convertView is ignored and a fresh row is inflated for each position.
		convertView = inflater.inflate(R.layout.sylbuslist, null);

		TextView eventtitle = (TextView) convertView.findViewById(R.id.seventtitle);

		ImageView img = (ImageView) convertView.findViewById(R.id.srightImage);

		eventtitle.setText(values.get(
				position).getSectionName());

		return convertView;

	}

}
