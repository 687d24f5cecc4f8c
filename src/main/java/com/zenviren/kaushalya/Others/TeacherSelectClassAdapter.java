/*
 * Lists the classes a teacher can pick from. Each row shows, in black, the class name of the
 * attendance record at that position, with the right-hand image hidden. Counting and row building
 * read the list given to the constructor, since the superclass is handed no items.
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

public class TeacherSelectClassAdapter extends ArrayAdapter<TeacherAttendenceMainMode> {

    private final List<TeacherAttendenceMainMode> values;
    Context context;

    public TeacherSelectClassAdapter(Context context, int textViewResourceId, List<TeacherAttendenceMainMode> objects) {
        super(context, textViewResourceId);
        this.context = context;
        this.values=objects;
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

    /**
     * A new row is inflated on each call and convertView is ignored, so the hidden arrow and the
     * text color are applied every time.
     */
    @SuppressLint("NewApi")
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @SuppressWarnings("deprecation")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View v = layoutInflater.inflate(R.layout.sylbuslist, null);
        TextView seventtitle = (TextView) v.findViewById(R.id.seventtitle);
        ImageView srightImage = (ImageView) v.findViewById(R.id.srightImage);

        srightImage.setVisibility(View.GONE);
        TeacherAttendenceMainMode teacherAttendenceMainMode=values.get(position);
        // getColor(int) on Resources is deprecated, which the method's SuppressWarnings covers.
        // getSchoolClass must be non-null for the class name lookup on the next line.
        seventtitle.setTextColor(context.getResources().getColor(R.color.black));
        seventtitle.setText(teacherAttendenceMainMode.getSchoolClass().getClass_name());
        return v;


    }



}
