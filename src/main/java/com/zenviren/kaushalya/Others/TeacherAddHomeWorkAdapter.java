/*
 * Shows a list of homework entries, one row per entry, each with the subject name and the
 * right-hand image hidden. The superclass is given no items. The row count therefore comes from
 * getCount over the list passed in, and each row is built from that list by position.
 */
package com.zenviren.kaushalya.Others;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenviren.kaushalya.Models.TeacherAddHomeWorkModel;
import com.zenviren.kaushalya.R;

import java.util.List;

public class TeacherAddHomeWorkAdapter extends ArrayAdapter<TeacherAddHomeWorkModel> {

    private final List<TeacherAddHomeWorkModel> values;
    Context context;

    public TeacherAddHomeWorkAdapter(Context context, int textViewResourceId,List<TeacherAddHomeWorkModel> objects) {
        super(context, textViewResourceId);
        this.context = context;
        this.values=objects;
    }

    @Override
    public TeacherAddHomeWorkModel getItem(int position) {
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
     * Inflates a fresh row on every call instead of reusing convertView, so nothing from an
     * earlier position can carry over into the row.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View v = layoutInflater.inflate(R.layout.sylbuslist, null);
        TextView seventtitle = (TextView) v.findViewById(R.id.seventtitle);
        ImageView srightImage = (ImageView) v.findViewById(R.id.srightImage);


        seventtitle.setText((values.get(position).getSubject().getSubject_name()));
        srightImage.setVisibility(View.GONE);
        return v;


    }



}
