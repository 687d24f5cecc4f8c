package com.zenviren.kaushalya;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenviren.kaushalya.Models.CircularMainModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds one notification row per CircularMainModel from arrayList.
 */
@SuppressLint("NewApi")
public class NotificationAdapter extends ArrayAdapter<CircularMainModel> {

	private List<CircularMainModel> arrayList = new ArrayList<CircularMainModel>();
	Context c;

	public NotificationAdapter(Context context, int resource,
			List<CircularMainModel> data) {

		// The super constructor gets no data, so ArrayAdapter's own storage stays empty. The count
		// and rows come only from arrayList.
		super(context, resource);
		this.c = context;
		this.arrayList = data;
	}

	@Override
	public int getItemViewType(int position) {
		return 0;
	}

	@Override
	public int getCount() {
		return arrayList.size();
	}

	@Override
	public CircularMainModel getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	@SuppressLint("NewApi")
	public View getView(int position, View convertView, ViewGroup parent) {

		View view = null;

		LayoutInflater inflater = LayoutInflater.from(c);
		view = inflater.inflate(R.layout.notification_list, null);

		TextView t1 = (TextView) view.findViewById(R.id.notificationtitle);
		TextView t2 = (TextView) view
				.findViewById(R.id.notificationsubtitle);
		RelativeLayout back=(RelativeLayout)view.findViewById(R.id.notifback);

		ImageView i = (ImageView) view.findViewById(R.id.studentImage);
		ImageView right = (ImageView) view.findViewById(R.id.rightImage);

		// Shows the created date only up to the first space. If there is no space, the whole
		// string is shown.
		String[] evnt = arrayList.get(position).getNotification().getCreated_date().split(" ");

		System.out.println("evntc ::: " + evnt[0]);
		t1.setText(evnt[0]);

		try {
			// Unread notifications are shown in bold
			if (arrayList.get(position).getSenderReceiverMap().get(0)
					.getView_status() != null)
				if (!arrayList.get(position).getSenderReceiverMap().get(0)
						.getView_status()) {
					t2.setText(arrayList.get(position).getNotification().getMessage());
					t2.setTypeface(null, Typeface.BOLD);
				} else {
					t2.setText(arrayList.get(position).getNotification().getMessage());
					t2.setTypeface(null, Typeface.NORMAL);
				}
			else
				t2.setText(arrayList.get(position).getNotification().getMessage());
		} catch (Exception e) {
			e.printStackTrace();
		}

		i.setImageResource(R.drawable.circluricon);
		right.setImageResource(R.drawable.frwd);
		return view;
	}
}
