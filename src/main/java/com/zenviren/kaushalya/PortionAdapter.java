package com.zenviren.kaushalya;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenviren.kaushalya.db.DataBaseHelper;
import com.zenviren.kaushalya.db.PortionDetails;

import java.util.List;

/**
 * Portion rows from the local database in the layout given (sylbuslist): the portion's title
 * (held in subject_name) and a forward arrow. dbhelper is taken as the portion screens pass it.
 */
public class PortionAdapter extends ArrayAdapter<PortionDetails> {

	private final int layout;

	public PortionAdapter(Context context, int layout, List<PortionDetails> items, DataBaseHelper dbhelper) {
		super(context, layout, items);
		this.layout = layout;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(getContext()).inflate(layout, parent, false);
		}
		TextView seventtitle = (TextView) convertView.findViewById(R.id.seventtitle);
		ImageView srightImage = (ImageView) convertView.findViewById(R.id.srightImage);

		seventtitle.setText(getItem(position).getSubject_name());
		srightImage.setImageResource(R.drawable.frwd);
		return convertView;
	}
}
