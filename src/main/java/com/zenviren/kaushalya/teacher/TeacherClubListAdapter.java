/*
 * Renders house or club rows from a list of TeacherHouseDataModel. The fromName string picks the
 * branch: "house", matched case-insensitively, gives the house icon, and any other value gives the
 * club icon. The title is hidden when the name is null or empty, and the subtitle is hidden when
 * the PDF title is the literal text "null". Row count and content come from the list reference
 * kept in values, not from ArrayAdapter's own storage, because the superclass receives no items.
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

import com.zenviren.kaushalya.Models.TeacherHouseDataModel;
import com.zenviren.kaushalya.R;

import java.util.List;

public class TeacherClubListAdapter extends ArrayAdapter<TeacherHouseDataModel> {
	private final List<TeacherHouseDataModel> values ;

	Context context;
	String fromName;

	public TeacherClubListAdapter(Context context,
			int textViewResourceId, List<TeacherHouseDataModel> items,String fromName) {

		// No items are passed up, so ArrayAdapter's internal list is empty; getCount and getView
		// read values instead.
		super(context, textViewResourceId);
		this.context=context;
		this.values=items;
		this.fromName=fromName;

	}

	@Override
	public int getCount() {
		return values.size();
	}

	@Override
	@SuppressLint("NewApi")
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	public View getView(final int position, View convertView, ViewGroup parent) {

		LayoutInflater inflater = LayoutInflater.from(context);

		// A new row is inflated for every call, and the passed convertView is never reused.
		convertView  = inflater.inflate(R.layout.house_club_item_layout,null);

		TextView title=(TextView)convertView.findViewById(R.id.house_club_title);
		TextView subtitle=(TextView)convertView.findViewById(R.id.house_club_subtitle);
		ImageView rightImage=(ImageView)convertView.findViewById(R.id.rightImage);
		ImageView clubHouseImage=(ImageView)convertView.findViewById(R.id.club_house_Image);
		rightImage.setImageResource(R.drawable.frwd);

		TeacherHouseDataModel model =values.get(position);

		// fromName must be non-null, since equalsIgnoreCase is called on it.
		if(fromName.equalsIgnoreCase("house")){

			if(model.getHouse_type_name()==null || model.getHouse_type_name().equals("")){
				title.setVisibility(View.GONE);
			}
			else{
				title.setText(model.getHouse_type_name());
			}

			// In the house branch a null PDF title is also hidden, while an empty string is still
			// set as the subtitle text.
			if(model.getPdf_title()==null ||model.getPdf_title().equals("null")){
				subtitle.setVisibility(View.GONE);
			}else{
				subtitle.setText(model.getPdf_title());
			}

			clubHouseImage.setImageResource(R.drawable.house);

		}else{

			if(model.getHouse_type_name()==null || model.getHouse_type_name().equals("")){
				title.setVisibility(View.GONE);
			}else{
				title.setText(model.getHouse_type_name());
			}

			if(!model.getPdf_title().equals("null")){
				subtitle.setText(model.getPdf_title());
			}else{
				subtitle.setVisibility(View.GONE);
			}

			clubHouseImage.setImageResource(R.drawable.club);

		}

		return convertView;
	}

	@Override
	public TeacherHouseDataModel getItem(int position) {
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
