package com.zenviren.kaushalya.teacher;

import android.content.Context;

import com.zenviren.kaushalya.db.SyllabusClassDetails;

import java.util.List;

/**
 * Rows of the "custom" pick-list popups (event type, class, section, student, staff member). Each
 * row shows getSchool_classes_class_name() of its SyllabusClassDetails without the arrow, as
 * SyllabusClassAdapter draws it; callers read the pick from their own list by position.
 */
public class TeachersPopUPAdapter extends SyllabusClassAdapter {

	public TeachersPopUPAdapter(Context context, int TextViewResourceId,
			List<SyllabusClassDetails> values) {
		super(context, TextViewResourceId, values);
	}
}
