/*
 * Turns each NotificationsRowItem into a list row: getView reuses a recycled row when the list
 * offers one, fills the title and message text, loads the photo through Glide from filesUrl joined
 * to the item's photo_url or clears the image, and sets the arrow on every row.
 */
package com.zenviren.kaushalya;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * Director's desk rows from the local database (DataBaseHelper.getDirector) in the layout given
 * (events_list): the title (held in teachername) and the message below it, the photo loaded from
 * filesUrl + photo_url, and a forward arrow.
 */
public class DirectorDeskAdapter extends ArrayAdapter<NotificationsRowItem> {

	/**
	 * Kept besides being passed to super because getView inflates it itself when no recycled row
	 * is offered.
	 */
	private final int layout;
	private final String filesUrl;

	public DirectorDeskAdapter(Context context, int layout, List<NotificationsRowItem> items, String filesUrl) {
		super(context, layout, items);
		this.layout = layout;
		this.filesUrl = filesUrl;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(getContext()).inflate(layout, parent, false);
		}
		TextView eventtitle = (TextView) convertView.findViewById(R.id.eventtitle);
		TextView eventsubtitle = (TextView) convertView.findViewById(R.id.eventsubtitle);
		ImageView studentImage = (ImageView) convertView.findViewById(R.id.studentImage);
		ImageView rightImage = (ImageView) convertView.findViewById(R.id.rightImage);

		NotificationsRowItem item = getItem(position);
		eventtitle.setText(item.getTeachername());
		eventsubtitle.setText(item.getMessage());
		String photo = item.getPhoto_url();
		// A photo of null, "" or the text "null" counts as none; clearing the image matters
		// because a recycled row still shows the previous item's photo.
		if (photo != null && !photo.equals("") && !photo.equals("null")) {
			Glide.with(getContext()).load(filesUrl + photo).into(studentImage);
		} else {
			studentImage.setImageDrawable(null);
		}
		rightImage.setImageResource(R.drawable.frontarrow);
		return convertView;
	}
}
