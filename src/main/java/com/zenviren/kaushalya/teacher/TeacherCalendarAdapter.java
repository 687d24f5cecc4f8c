/*
 * Shows each TeaCalItem as a row with its title and a forward-arrow icon. The items are kept in
 * values and never passed to the ArrayAdapter superclass. For that reason getCount and getView are
 * overridden to read values directly, and getItem returns null because the adapter is typed for
 * String, not TeaCalItem.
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

import java.util.List;

public class TeacherCalendarAdapter extends ArrayAdapter<String> {
	Context context;
	private final List<TeaCalItem> values;

	public TeacherCalendarAdapter(Context context, int textViewResourceId,
			List<TeaCalItem> values) {
		// No data is passed to super, so the base adapter's own list stays empty and every count
		// comes from values.
		super(context, textViewResourceId);
		this.context = context;
		this.values = values;
	}

	 @Override
	  public int getCount()
	 {
	    // Reads the size of the caller's list on each call, so changes the caller makes to it show
	    // on the next refresh.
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

	  @Override
	  public int getItemViewType(int position) {
	    return 0;
	  }

	  @Override
	  @SuppressLint("NewApi")
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = LayoutInflater.from(context);
		// Inflates a fresh row from the syllabus row layout on every call, with no parent, and
		// ignores convertView.
		View rowView = inflater.inflate(R.layout.sylbuslist, null);

		TextView text1 = (TextView) rowView.findViewById(R.id.seventtitle);
		ImageView image = (ImageView) rowView.findViewById(R.id.srightImage);
		String logo = values.get(position).getTitle();

		text1.setText(logo);
		// Every row gets the same forward-arrow image, whatever the item.
		image.setImageResource(R.drawable.frwd);

		return rowView;
	}

}
