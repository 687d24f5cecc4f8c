/*
 * Adapts the fee rows to list rows that show only each row's title, reusing recycled views through
 * a holder. getItem and getItemId return no real data, so callers look up rows by position in the
 * list they passed in.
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

public class FeeStructureAdapter extends BaseAdapter{

	private Context mcontext;

	ArrayList<HashMap<String, String>> contactsAll;

	/**
	 * Keeps the caller's list itself, so the activity and the adapter index the same rows.
	 */
	public FeeStructureAdapter(Context context, ArrayList<HashMap<String, String>> canteenMenus) {
		this.mcontext = context;
		this.contactsAll = canteenMenus;
	}

	public int getCount() {

		return contactsAll.size();
	}

	public Object getItem(int arg0) {
		return null;

	}

	public long getItemId(int arg0) {
		return 0;
	}

	/**
	 * A recycled row already carries its holder as a tag, so findViewById runs only when a row is
	 * first inflated.
	 */
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder;
		LayoutInflater mInflater = (LayoutInflater) mcontext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		if (convertView == null) {

			convertView = mInflater.inflate(R.layout.sylbuslist, null);
			holder = new ViewHolder();
			holder.txtTitle = (TextView) convertView
					.findViewById(R.id.seventtitle);

			convertView.setTag(holder);
		} else {

			holder = (ViewHolder) convertView.getTag();
		}

		HashMap<String, String> msg = null;
		msg = contactsAll.get(position);
		holder.txtTitle.setText(msg.get("title"));

		return convertView;

	}

	private class ViewHolder {
		TextView txtTitle;
	}
}
