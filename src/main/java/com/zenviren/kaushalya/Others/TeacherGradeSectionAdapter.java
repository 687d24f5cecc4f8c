/*
 * Lists teacher attendance records as either grades or sections, chosen once by the type string
 * passed to the constructor. Every row shows a forward arrow and a title taken from the record at
 * that position. The count and the rows come from the list held here, as the superclass receives
 * no items.
 */
package com.zenviren.kaushalya.Others;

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

import com.zenviren.kaushalya.Models.TeacherAttendenceMainMode;
import com.zenviren.kaushalya.R;

import java.util.List;

public class TeacherGradeSectionAdapter extends ArrayAdapter<TeacherAttendenceMainMode> {

    private final List<TeacherAttendenceMainMode> values;
    Context context;
    /**
     * Expected to be "GRADE" or "SECTION"; it must not be null, because getView calls equals on
     * it.
     */
    private String type;

    public TeacherGradeSectionAdapter(Context context, int textViewResourceId, List<TeacherAttendenceMainMode> objects, String type) {
        super(context, textViewResourceId);
        this.context = context;
        this.values=objects;
        this.type=type;
    }

    @Override
    public TeacherAttendenceMainMode getItem(int position) {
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
    @Override
    public int getCount() {
        return values.size();
    }

    @SuppressLint("NewApi")
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @SuppressWarnings("deprecation")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View v = layoutInflater.inflate(R.layout.sylbuslist, null);

        TextView seventtitle = (TextView) v.findViewById(R.id.seventtitle);
        ImageView srightImage = (ImageView) v.findViewById(R.id.srightImage);

        srightImage.setImageResource(R.drawable.frwd);

        TeacherAttendenceMainMode teacherAttendenceMainMode=values.get(position);

        // "GRADE" shows the class name and "SECTION" shows the section name. With any other type,
        // the title keeps whatever the inflated layout holds. The record's class or section object
        // must be non-null for whichever branch is taken.
        if(type.equals("GRADE"))
            seventtitle.setText(teacherAttendenceMainMode.getSchoolClass().getClass_name());
        else if(type.equals("SECTION"))
            seventtitle.setText(teacherAttendenceMainMode.getSection().getSection_name());

        return v;


    }



}
