/*
 * Renders a caller-supplied list of daily homework models with the dairylistnew row layout,
 * showing subject, creator's user name, teacher comments and created date. The list is kept by
 * reference and drives the count and each row, while the ArrayAdapter's own storage stays empty.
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
import android.widget.TextView;

import com.zenviren.kaushalya.Models.DailyHomeWorkSubjectMainModel;

import java.util.ArrayList;
import java.util.List;

public class DairyListAdapterNew extends ArrayAdapter<DailyHomeWorkSubjectMainModel> {
	Context context;

	private List<DailyHomeWorkSubjectMainModel> arrayList = new ArrayList<>();

	public DairyListAdapterNew(Context context, int resourceId,
							   List<DailyHomeWorkSubjectMainModel> arrayList) {
		// No list is passed to super, so ArrayAdapter's add, clear and filter never see these
		// rows; getCount below reads the held list instead.
		super(context, resourceId);
		this.context = context;
		this.arrayList = arrayList;
	}

	@Override
	public int getCount() {

		return arrayList.size();
	}

	@Override
	public DailyHomeWorkSubjectMainModel getItem(int arg0) {
		// getItem returns null for every position, so click handlers must index the list they
		// supplied.
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@Override
	public int getItemViewType(int arg0) {
		return 0;
	}

	@Override
	@SuppressLint("NewApi") 
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN) 
	public View getView(int position, View convertView, ViewGroup parent) {
		final LayoutInflater layoutInflater = LayoutInflater.from(context);
		// A new row is inflated on every call, and convertView is ignored.
		convertView = layoutInflater.inflate(R.layout.dairylistnew, null);
		
		TextView title=(TextView) convertView.findViewById(R.id.subjecttitle);
		TextView rightText=(TextView)convertView.findViewById(R.id.righttext);
		TextView createdDate=(TextView)convertView.findViewById(R.id.createddate);
		TextView descText=(TextView)convertView.findViewById(R.id.desctext);
		DailyHomeWorkSubjectMainModel model=arrayList.get(position);
		title.setText(model.getDailyHomeWork().getSubject_name());
		// Every row must carry a non-null user. The JSON parsing in DailyHomeworkSubjects sets
		// only the DailyHomeWork part.
		createdDate.setText("Created By:"+model.getUser().getUser_name());
		descText.setText(model.getDailyHomeWork().getTeacher_comments());
		rightText.setText(model.getDailyHomeWork().getCreated_date());
		return convertView;
	}
}
