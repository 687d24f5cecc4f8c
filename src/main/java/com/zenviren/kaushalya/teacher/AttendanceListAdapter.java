/*
 * Shows one row per entry of the given SyllabusClassDetails list, with that entry's class name in
 * black. The superclass is given no items, so getCount and getView read the passed list directly,
 * and each row follows that list's current contents. One flag, fixed at construction, shows or
 * hides the tick image on every row alike.
 */
package com.zenviren.kaushalya.teacher;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenviren.kaushalya.R;
import com.zenviren.kaushalya.db.SyllabusClassDetails;

import java.util.List;

public class AttendanceListAdapter extends ArrayAdapter<String> {

	Context context;
	boolean flag;

	private final List<SyllabusClassDetails> values;

	/**
	 * The superclass gets no objects, so its own item store stays empty; getCount supplies the row
	 * count from values instead.
	 */
	public AttendanceListAdapter(Context context, int textViewResourceId,
			List<SyllabusClassDetails> values,boolean flag) {
		super(context, textViewResourceId);
		this.context = context;
		this.values = values;
		this.flag = flag;
	}

	@Override
	public int getCount() {
		return this.values.size();
	}

	@SuppressLint("NewApi")
	@TargetApi(16)
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// A new row is inflated on every call and convertView is not reused. With a null root, the
		// layout root's parameters from the XML are not applied.
		View vi = LayoutInflater.from(context).inflate(
				R.layout.attendance_student_list, null);

		TextView title = (TextView) vi.findViewById(R.id.seventtitle);

		ImageView tickimage = (ImageView) vi.findViewById(R.id.tickmark_img);
		
		// The same flag applies to all rows, so every row shows the tick or none does.
		if(flag){
			tickimage.setVisibility(View.VISIBLE);
		}else{
			tickimage.setVisibility(View.GONE);
		}

		SyllabusClassDetails object = values
				.get(position);
		
		System.out.println("data::"+object.getSchool_classes_class_name());
		title.setTextColor(context.getResources().getColor(R.color.black));

		title.setText(object.getSchool_classes_class_name());

		return vi;
	}

	@Override
	public String getItem(int position) {
		// Returns null for every position, so code holding this adapter must read items from the
		// list it passed in.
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
}
