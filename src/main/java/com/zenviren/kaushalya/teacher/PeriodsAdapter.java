/*
 * Renders rows from a list of string maps, using one of two layouts chosen by the `value` flag.
 * When `value` is 0, each row is an event: its icon comes from "event_type_id", and it shows
 * either a single date with a time or time range, or a date range. Any other `value` turns each
 * row into class, subject and period text. getView inflates a new row on every call. The data
 * lives only in `arrayList`, so getCount is overridden and getItem, getItemId and getItemViewType
 * return fixed values.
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
import com.zenviren.kaushalya.db.DataBaseHelper;

import java.util.ArrayList;
import java.util.HashMap;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
@SuppressLint("NewApi")
public class PeriodsAdapter extends ArrayAdapter<String> {
	Context context;
	/**
	 * The constructor replaces this initial list with the caller's list, and every row reads its
	 * map by position.
	 */
	private ArrayList<HashMap<String, String>> arrayList = new ArrayList<HashMap<String, String>>();
	/**
	 * Mode selector: 0 means event rows, any other number means class/subject/period rows.
	 */
	int value;
	DataBaseHelper dbhelper;

	public PeriodsAdapter(Context context, int TextViewResourceId,
			ArrayList<HashMap<String, String>> arrayList, int value) {
		// No items are passed to ArrayAdapter, so its own list stays empty and row count comes
		// only from getCount.
		super(context, TextViewResourceId);
		this.context = context;
		this.arrayList = arrayList;
		this.value = value;
	}

	@Override
	public int getCount() {
		// Reports the size of the caller's list, since the superclass holds no items.
		return arrayList.size();
	}

	@Override
	@SuppressLint("NewApi")
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	public View getView(int position, View convertView, ViewGroup parent) {

		LayoutInflater mine = LayoutInflater.from(context);
		// A new row is inflated for every call and convertView is ignored, so no row view is ever
		// reused.
		View mView = mine.inflate(R.layout.perodiclist, null);
		TextView eventTitle = (TextView) mView.findViewById(R.id.eventTitle);
		TextView from = (TextView) mView.findViewById(R.id.todayfromdate);
		ImageView eventImg = (ImageView) mView.findViewById(R.id.eventImg);

		TextView to = (TextView) mView.findViewById(R.id.todayenddate);

		// Each map must contain "event_type_id"; a missing key gives null and equalsIgnoreCase
		// then throws. Values other than 1, 2, 3 and 6 keep the layout's default image, so "2"
		// shows the field-trip icon but "4" changes nothing.
		String event_type_id = arrayList.get(position).get("event_type_id");

		if (event_type_id.equalsIgnoreCase("1")) {
			eventImg.setImageResource(R.drawable.specialday_icon);
		} else if (event_type_id.equalsIgnoreCase("2")) {
			eventImg.setImageResource(R.drawable.fieldtrip_icon);
		} else if (event_type_id.equalsIgnoreCase("3")) {
			eventImg.setImageResource(R.drawable.meeting_icon);
		} else if (event_type_id.equalsIgnoreCase("6")) {
			eventImg.setImageResource(R.drawable.celebrations);
		}

		ImageView studentImage = (ImageView) mView
				.findViewById(R.id.studentImage);
		@SuppressWarnings("unused")
		ImageView arrow = (ImageView) mView.findViewById(R.id.rightImage);

		if (value == 0) {
			// "time" must be present in event mode, because toString on a missing entry throws
			// NullPointerException.
			String time = arrayList.get(position).get("time").toString();
			System.out.println("adapter time::" + time);
			// A non-empty time marks a single-day event, labelled "On" with its start date.
			if (!time.equalsIgnoreCase("")) {
				TextView dfrom = (TextView) mView.findViewById(R.id.from);
				dfrom.setText("On");
				TextView dte = (TextView) mView.findViewById(R.id.to);

				eventTitle.setText(arrayList.get(position).get("name"));
				from.setText(arrayList.get(position).get("startdate"));
				to.setText(arrayList.get(position).get("time"));
				TextView timeTo = (TextView) mView.findViewById(R.id.timeTo);
				TextView timeEndtime = (TextView) mView
						.findViewById(R.id.timeEndtime);
				timeTo.setVisibility(View.VISIBLE);
				timeEndtime.setVisibility(View.VISIBLE);
				String endTime = arrayList.get(position).get("endtime");
				// "endtime" must also be present. With time "10:00" and endtime "11:00" the row
				// reads "On <date> From 10:00 to 11:00"; with an empty endtime it reads "On <date>
				// at 10:00" and the end-time views are removed.
				if (!endTime.equalsIgnoreCase("")) {
					dte.setText(" From");
					timeTo.setText("to");
					timeEndtime.setVisibility(View.VISIBLE);
					timeTo.setVisibility(View.VISIBLE);
					timeEndtime.setText(arrayList.get(position).get("endtime"));
				} else {
					dte.setText(" at");
					timeTo.setVisibility(View.GONE);
					timeEndtime.setVisibility(View.GONE);
				}
				timeEndtime.setText(arrayList.get(position).get("endtime"));

			} else {
				// An empty time means a date range, shown as "From <startdate> to <enddate>".
				TextView dfrom = (TextView) mView.findViewById(R.id.from);
				dfrom.setText("From");
				TextView dte = (TextView) mView.findViewById(R.id.to);
				dte.setText(" to");

				eventTitle.setText(arrayList.get(position).get("name"));
				from.setText(arrayList.get(position).get("startdate"));
				to.setText(arrayList.get(position).get("enddate"));

				TextView timeTo = (TextView) mView.findViewById(R.id.timeTo);
				TextView timeEndtime = (TextView) mView
						.findViewById(R.id.timeEndtime);
				// INVISIBLE rather than GONE keeps the space of the time views in the row layout.
				timeTo.setVisibility(View.INVISIBLE);
				timeEndtime.setVisibility(View.INVISIBLE);

			}

		} else {
			// Non-event mode: the title is the class, followed by the subject with a trailing "
			// ,".
			eventTitle.setText(arrayList.get(position).get("class"));

			TextView dfrom = (TextView) mView.findViewById(R.id.from);
			dfrom.setText("Subject :");
			from.setText(arrayList.get(position).get("subject") + " ,");

			// An empty "period" shows "---" and leaves the layout's own label text in the "to"
			// view; a missing key throws.
			if (!arrayList.get(position).get("period").equalsIgnoreCase("")) {
				TextView dte = (TextView) mView.findViewById(R.id.to);
				dte.setText(" Period :");
				to.setText(arrayList.get(position).get("period"));
			} else {
				to.setText("---");
			}

			TextView timeTo = (TextView) mView.findViewById(R.id.timeTo);
			TextView timeEndtime = (TextView) mView
					.findViewById(R.id.timeEndtime);
			timeTo.setVisibility(View.INVISIBLE);
			timeEndtime.setVisibility(View.INVISIBLE);
		}

		System.out.println("position::::" + position);
		return mView;

	}

	@Override
	public String getItem(int position) {
		// Always null, so callers must read row data from the list they passed in, not through the
		// adapter.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public int getItemViewType(int position) {
		// All rows report the same view type.
		return 0;
	}
}
