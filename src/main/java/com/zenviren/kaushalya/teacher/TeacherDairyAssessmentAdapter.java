/*
 * Lists DailyHomeWorkSubjectModel entries as diary rows, each showing that entry's teacher
 * comments beside fixed exam and forward icons. The constructor replaces the initial empty
 * ArrayList with the caller's list, and getCount and getView read that reference, because the
 * superclass receives no items.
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

import com.zenviren.kaushalya.Models.DailyHomeWorkSubjectModel;
import com.zenviren.kaushalya.R;

import java.util.ArrayList;
import java.util.List;

public class TeacherDairyAssessmentAdapter extends ArrayAdapter<DailyHomeWorkSubjectModel> {
   
private  List<DailyHomeWorkSubjectModel> arrayList=new ArrayList<DailyHomeWorkSubjectModel>();
	Context context;
	public TeacherDairyAssessmentAdapter(Context context,
			int textViewResourceId,List<DailyHomeWorkSubjectModel> assessmentlist) {
		super(context, textViewResourceId);
		this.context=context;
		this.arrayList=assessmentlist;
	}

	@Override
	public int getCount() {
		
		return arrayList.size();
	}
	
	@Override
	@SuppressLint("NewApi")
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	public View getView(int position, View convertView, ViewGroup parent) {
		
		LayoutInflater inflater = LayoutInflater.from(context);

		// Every call inflates a fresh row, and the text comes from the model at the same index in
		// arrayList.
		convertView  = inflater.inflate(R.layout.diary_list,null);
		
		TextView diarydate=(TextView) convertView.findViewById(R.id. diarydate);
		ImageView studentImage=(ImageView) convertView.findViewById(R.id. studentImage);
		ImageView rightImage=(ImageView) convertView.findViewById(R.id. rightImage);
		
		diarydate.setText(arrayList.get(position).getTeacher_comments());
		
		studentImage.setImageResource(R.drawable.exam_icon);
		rightImage.setImageResource(R.drawable.frwd);

return convertView;
		
	}

	/**
	 * Returns null for every position, so callers must look items up in the list they passed in.
	 */
	@Override
	public DailyHomeWorkSubjectModel getItem(int position) {
		return null;
		
	}

	@Override
	public int getItemViewType(int position) {
		 return 0;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	
}
