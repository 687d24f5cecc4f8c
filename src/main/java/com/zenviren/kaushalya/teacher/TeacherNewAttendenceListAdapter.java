/*
 * Binds each student in an attendance list to a row showing a name and a checkbox, and keeps the
 * selection in each model's selected flag. That selection is kept in step with an external
 * select-all checkbox. Both the row checkboxes and the select-all checkbox report to the adapter's
 * single onCheckedChanged. That method updates the models and refreshes the list, and for row
 * changes it hands the whole list to the ObjectManager callback.
 */
package com.zenviren.kaushalya.teacher;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.TextView;

import com.zenviren.kaushalya.Models.TeacherAttendenceStudentModel;
import com.zenviren.kaushalya.R;

import java.util.ArrayList;
import java.util.List;

public class TeacherNewAttendenceListAdapter extends BaseAdapter implements
		OnCheckedChangeListener {
	List<TeacherAttendenceStudentModel> teamList = new ArrayList<TeacherAttendenceStudentModel>();
	Context context;
	String loc;
	IplHolder holder;
	CheckBox check_all;
	private ObjectManager objectManager;

	public interface ObjectManager {
		public void OnItemClicked(List<TeacherAttendenceStudentModel> item);
	}

	public TeacherNewAttendenceListAdapter(Context context,
			List<TeacherAttendenceStudentModel> deptList, CheckBox check_all,
			ObjectManager objectManager) {
		this.context = context;
		this.teamList = deptList;
		this.check_all = check_all;
		this.objectManager = objectManager;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		View vi = convertView;
		IplHolder holder;
		if (vi == null) {
			vi = ((Activity) context).getLayoutInflater().inflate(
					R.layout.teacher_new_attendence_list_item, null);
			holder = new IplHolder();
			holder.teamName = (TextView) vi.findViewById(R.id.seventtitle);
			holder.teamCheckbox = (CheckBox) vi.findViewById(R.id.check_box);
			vi.setTag(holder);
		} else {
			holder = (IplHolder) vi.getTag();
		}

		TeacherAttendenceStudentModel task = teamList.get(position);

		holder.teamName.setText(task.getUser().getUser_name());

		// The tag carries the row position that onCheckedChanged uses to find the model. Because
		// the tag is set before setChecked, any listener call during rebinding writes back to this
		// row's own model.
		holder.teamCheckbox.setTag(position);
		check_all.setOnCheckedChangeListener(this);
		holder.teamCheckbox.setChecked(teamList.get(position).isSelected());
		holder.teamCheckbox.setOnCheckedChangeListener(this);
		return vi;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

		// Select-all copies its state to every model, swaps the checkbox image to match and
		// redraws the list.
		if (buttonView == check_all) {
			check_all.setChecked(isChecked);

			if (isChecked) {
				check_all.setButtonDrawable(R.drawable.checkedcheckbox);
			} else {
				check_all.setButtonDrawable(R.drawable.checkboxwhite);
			}
			for (int i = 0; i < teamList.size(); i++) {
				teamList.get(i).setSelected(isChecked);
			}
			this.notifyDataSetChanged();
		} else {
			int i = (Integer) buttonView.getTag();

			if (isChecked) {
				teamList.get(i).setSelected(true);
			} else {
				teamList.get(i).setSelected(false);
				// Unchecking one row while select-all is on: clearing select-all fires this method
				// for check_all, which deselects every model. The loop therefore re-selects all
				// models and clears only row i.
				if (check_all.isChecked()) {
					check_all.setChecked(false);
					for (int j = 0; j < teamList.size(); j++) {
						teamList.get(j).setSelected(true);
						teamList.get(i).setSelected(false);
					}
				}
			}

			notifyDataSetChanged();
			// Both sides of this comparison are the same value, so the callback receives the full
			// list after every single-row change.
			if (teamList.size() == teamList.size()) {
				objectManager.OnItemClicked(teamList);
			}
		}
	}

	static class IplHolder {
		TextView teamName;
		CheckBox teamCheckbox;

	}

	@Override
	public int getCount() {
		return teamList.size();
	}

	@Override
	public Object getItem(int position) {
		return teamList.get(position);
	}

	@Override
	public long getItemId(int position) {

		// Returns the first index of an item equal to the one at position; this equals position
		// unless an earlier equal item exists.
		return teamList.indexOf(getItem(position));
	}

}
