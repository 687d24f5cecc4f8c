/*
 * Backs a list with one row per map, showing its "weekday" value as the title and its "timing"
 * value as the subtitle of an events_list row. The list passed in is kept by reference, so the
 * count follows later changes to it.
 */
package com.zenviren.kaushalya;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

public class TelephoneTimingsAdapter extends BaseAdapter {

	private Context mcontext;
	ArrayList<HashMap<String, String>> contactsAll;

	public TelephoneTimingsAdapter(Context context,
			ArrayList<HashMap<String, String>> contactsList) {
		mcontext = context;
		contactsAll = contactsList;
	}

	@Override
	public int getCount() {
		return contactsAll.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	private class ViewHolder {
		TextView txtTitle, subtitle;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		LayoutInflater mInflater = (LayoutInflater) mcontext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// A recycled row already carries its ViewHolder as a tag, so the two TextViews are looked
		// up only when a row is first inflated.
		if (convertView == null) {

			convertView = mInflater.inflate(R.layout.events_list, null);
			holder = new ViewHolder();
			holder.txtTitle = (TextView) convertView
					.findViewById(R.id.eventtitle);
			holder.subtitle = (TextView) convertView
					.findViewById(R.id.eventsubtitle);

			convertView.setTag(holder);

		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// A missing key yields null, which leaves the corresponding text view empty.
		HashMap<String, String> item = contactsAll.get(position);

		holder.txtTitle.setText(item.get("weekday"));
		holder.subtitle.setText(item.get("timing"));

		return convertView;
	}

}
