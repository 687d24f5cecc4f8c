/*
 * Binds a list of EventRowItem objects to list rows built from the events_list layout. Each row
 * shows two text fields, an icon chosen from the event type id, and a right-hand image. The items
 * are kept in a private list rather than given to ArrayAdapter, so getCount and getView both read
 * that list. The ListView sees a single view type.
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

import com.zenviren.kaushalya.db.DataBaseHelper;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NewApi")
@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class EventAdapters extends ArrayAdapter<EventRowItem> {

	Context context;
	DataBaseHelper dbhelper;
	/**
	 * This is the only data source for the rows; the superclass is built without items, so its own
	 * storage stays empty.
	 */
	private ArrayList<EventRowItem> arrayList = new ArrayList<EventRowItem>();

	public EventAdapters(Context context, int resourceId,
			List<EventRowItem> items) {
		super(context, resourceId);
		this.context = context;
		// The cast needs the caller to pass an ArrayList. The reference is kept, so later changes
		// to the caller's list show up here after notifyDataSetChanged.
		arrayList = (ArrayList<EventRowItem>) items;

	}

	public EventAdapters(Context context, int resourceId,
			List<EventRowItem> items, DataBaseHelper dbhelper) {
		super(context, resourceId);
		this.context = context;
		arrayList = (ArrayList<EventRowItem>) items;
		// Only this constructor sets dbhelper; with the other one it stays null.
		this.dbhelper = dbhelper;

	}

	/**
	 * A constant 0 means every row shares one layout type for recycling.
	 */
	public int getItemViewType(int position) {

		return 0;
	}

	public int getCount() {
		// Row count follows the stored list, so an empty list shows no rows.
		return arrayList.size();
	}

	public EventRowItem getItem(int position) {
		return null;

	}

	public long getItemId(int position) {

		return 0;
	}

	@SuppressLint("NewApi")
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	public View getView(int position, View convertView, ViewGroup parent) {
		View vi;
		LayoutInflater layout_inflater = LayoutInflater.from(context);

		// A new row view is inflated on every call; convertView is not reused.
		vi = layout_inflater.inflate(R.layout.events_list, null);

		TextView eventsubtitle = (TextView) vi.findViewById(R.id.eventsubtitle);
		TextView eventtitle = (TextView) vi.findViewById(R.id.eventtitle);
		ImageView eventImage = (ImageView) vi.findViewById(R.id.studentImage);
		ImageView rightImage = (ImageView) vi.findViewById(R.id.rightImage);
		eventsubtitle.setText(arrayList.get(position).getEventtitle());
		eventtitle.setText(arrayList.get(position).getEventsubtitle());

		System.out.println("event type id"
				+ arrayList.get(position).getEventTypeId());
		// Ids 1 to 5 map to fixed icons: special day, field trip, meeting, exam and poll. For
		// example, id 3 shows meeting_icon.
		if (arrayList.get(position).getEventTypeId() == 1) {

			eventImage.setImageResource(R.drawable.specialday_icon);
		} else if (arrayList.get(position).getEventTypeId() == 2) {

			eventImage.setImageResource(R.drawable.fieldtrip_icon);
		} else if (arrayList.get(position).getEventTypeId() == 3) {
			eventImage.setImageResource(R.drawable.meeting_icon);
		} else if (arrayList.get(position).getEventTypeId() == 4) {
			eventImage.setImageResource(R.drawable.exam_icon);
		} else if (arrayList.get(position).getEventTypeId() == 5) {
			eventImage.setImageResource(R.drawable.poll_icon);
		} else {
			// Any other type id uses the drawable resource id stored on the item itself.
			eventImage
					.setImageResource(arrayList.get(position).getEventImage());
		}

		// The right-hand image is always taken from the item, whatever its type.
		rightImage.setImageResource(arrayList.get(position).getRightImage());
		return vi;
	}

}
